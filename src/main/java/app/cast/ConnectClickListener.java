/*
 * Handles taps in ConnectActivity by action code: 0 shows a toast, 1 cancels the exit dialog, and
 * any other value opens ThankYouActivity. On that last path it then asks the DataHolder to show an
 * interstitial if one is ready.
 */
package app.cast;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tv.cast.fire.ConnectActivity;
import com.tv.cast.fire.ThankYouActivity;

public final class ConnectClickListener implements View.OnClickListener {
    public final ConnectActivity activity;
    public final int action;

    public ConnectClickListener(ConnectActivity connectActivity, int action) {
        this.action = action;
        this.activity = connectActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.action == 0) {
            Toast.makeText(this.activity.activity, "Click Listner", Toast.LENGTH_SHORT).show();
        } else if (this.action != 1) {
            this.activity.startActivity(new Intent(this.activity, ThankYouActivity.class));
            this.activity.dataHolder.showInterstitialIfReady();
        } else {
            this.activity.exitDialog.cancel();
        }
    }
}
