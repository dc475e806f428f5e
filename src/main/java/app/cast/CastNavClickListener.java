/*
 * Steps a CastActivity through mediaList: a nonzero direction moves to the next item and zero
 * moves to the previous one. Each tap vibrates for 5 ms, and a toast replaces the move at either
 * end.
 */
package app.cast;

import android.view.View;
import android.widget.Toast;

import com.tv.cast.fire.CastActivity;

public final class CastNavClickListener implements View.OnClickListener {
    public final CastActivity activity;
    public final int direction;

    public CastNavClickListener(CastActivity activity, int direction) {
        this.direction = direction;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Any nonzero value counts as forward, so 1 and -1 both advance.
        if (this.direction != 0) {
            this.activity.vibrator.vibrate(5L);
            CastActivity castActivity = this.activity;
            // With a mediaList of length 4, positions run 0 to 3; at 3 the toast shows and the
            // position stays put.
            if (castActivity.castMediaPosition != castActivity.mediaList.length() - 1) {
                castActivity.castMediaPosition++;
                castActivity.loadCurrentMedia();
                return;
            } else {
                Toast.makeText(castActivity.getApplicationContext(), "No Media After this", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        this.activity.vibrator.vibrate(5L);
        CastActivity castActivity = this.activity;
        if (castActivity.castMediaPosition == 0) {
            Toast.makeText(castActivity.getApplicationContext(), "No Media Before this", Toast.LENGTH_SHORT).show();
            return;
        }
        castActivity.castMediaPosition--;
        castActivity.loadCurrentMedia();
    }
}
