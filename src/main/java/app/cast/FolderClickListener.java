/*
 * Dispatches taps in FolderDisplayActivity by the action code fixed at construction, acting on its
 * drawer, its two dialogs, the shared device selection and the ThankYou screen.
 */
package app.cast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tv.cast.fire.FolderDisplayActivity;
import com.tv.cast.fire.ThankYouActivity;

public final class FolderClickListener implements View.OnClickListener {
    public final FolderDisplayActivity activity;
    public final int action;

    public FolderClickListener(FolderDisplayActivity folderDisplayActivity, int action) {
        this.action = action;
        this.activity = folderDisplayActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Action codes: 0 calls drawerLayout.q(), 1 closes the cast dialog, 2 drops the device and
        // leaves, 3 closes the exit dialog, and any other value opens ThankYouActivity and
        // then the interstitial.
        switch (this.action) {
            case 0:
                this.activity.drawerLayout.q();
                break;
            case 1:
                this.activity.castDialog.cancel();
                break;
            case 2:
                // The caller started this activity for a result, so after the RESULT_CANCELED
                // below it finds no device selected.
                this.activity.appDataHolder.connectedDevice = null;
                this.activity.castDialog.cancel();
                // setResult has to come before finish() for the result to reach the caller.
                this.activity.setResult(Activity.RESULT_CANCELED, new Intent());
                this.activity.finish();
                break;
            case 3:
                this.activity.exitDialog.cancel();
                break;
            default:
                this.activity.startActivity(new Intent(this.activity, ThankYouActivity.class));
                this.activity.appData.showInterstitialIfReady();
                break;
        }
    }
}
