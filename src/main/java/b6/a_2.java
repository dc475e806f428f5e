/*
 * Runs one of the app's posted actions on the target it was built with, chosen by kind; each kind
 * needs its target to be of one exact type, or the cast throws.
 */
package b6;

import android.content.Intent;
import android.view.View;

import app.cast.DiscoveryListener;

import com.tv.cast.fire.R;
import com.tv.cast.fire.SplashActivity;
import com.tv.cast.fire.WelcomeActivity;

/** The app's posted runnables, picked by kind. */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kinds other than 5 and 6 do nothing.
        switch (kind) {
            // The first device found: the search has an answer, so its progress bar goes.
            case 5:
                ((DiscoveryListener) target).activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                break;
            // The splash has shown long enough: on to the welcome screen, for good.
            case 6:
                SplashActivity splash = (SplashActivity) target;
                splash.startActivity(new Intent(splash, WelcomeActivity.class));
                // Finishing after startActivity takes the splash off the back stack, so Back from
                // the welcome screen does not return to it.
                splash.finish();
                break;
        }
    }
}
