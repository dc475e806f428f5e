/*
 * Dispatches a click on the listener's kind, acting on the target it was built with.
 */
package app.wrapper;

import android.view.View;

import com.tv.cast.fire.ThankYouActivity;

/** The app's click listeners, picked by kind. */
public final class AppClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AppClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Only kind 9 acts and any other kind ignores the click; its target must be the thank-you
        // activity, or the cast throws.
        switch (kind) {
            // The thank-you screen's exit button leaves the app, as Back does there.
            case 9:
                ((ThankYouActivity) target).finishAffinity();
                break;
        }
    }
}
