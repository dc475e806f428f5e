/*
 * Handles taps in WelcomeActivity by action code: 0 opens ConnectActivity, 1 cancels the exit
 * dialog and any other value opens ThankYouActivity. Both navigation paths then ask the DataHolder
 * to show an interstitial if one is ready.
 */
package app.cast;

import android.content.Intent;
import android.view.View;

import com.tv.cast.fire.ConnectActivity;
import com.tv.cast.fire.ThankYouActivity;
import com.tv.cast.fire.WelcomeActivity;

public final class WelcomeClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;
    public final int action;

    public WelcomeClickListener(WelcomeActivity welcomeActivity, int action) {
        this.action = action;
        this.activity = welcomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.action == 0) {
            this.activity.startActivity(new Intent(this.activity, ConnectActivity.class));
            this.activity.dataHolder.showInterstitialIfReady();
        } else if (this.action != 1) {
            this.activity.startActivity(new Intent(this.activity, ThankYouActivity.class));
            this.activity.dataHolder.showInterstitialIfReady();
        } else {
            this.activity.exitDialog.cancel();
        }
    }
}
