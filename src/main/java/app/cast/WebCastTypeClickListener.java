/*
 * Sets the WebCast media type by action code: 0 for Video, 1 for Audio and any other value for
 * Image. The matching view is highlighted with colorAccent2 and the other two are reset to white.
 * WebCastSubmitListener switches on this type string, so these three spellings must match its
 * cases.
 */
package app.cast;

import android.view.View;

import com.tv.cast.fire.R;
import com.tv.cast.fire.WebCast;

public final class WebCastTypeClickListener implements View.OnClickListener {
    public final WebCast cast;
    public final int action;

    public WebCastTypeClickListener(WebCast webCast, int action) {
        this.action = action;
        this.cast = webCast;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.action == 0) {
            this.cast.type = "Video";
            this.cast.videoTypeView.setBackgroundResource(R.color.colorAccent2);
            this.cast.audioTypeView.setBackgroundResource(R.color.white);
            this.cast.imageTypeView.setBackgroundResource(R.color.white);
        } else if (this.action != 1) {
            this.cast.type = "Image";
            this.cast.videoTypeView.setBackgroundResource(R.color.white);
            this.cast.audioTypeView.setBackgroundResource(R.color.white);
            this.cast.imageTypeView.setBackgroundResource(R.color.colorAccent2);
        } else {
            this.cast.type = "Audio";
            this.cast.videoTypeView.setBackgroundResource(R.color.white);
            this.cast.audioTypeView.setBackgroundResource(R.color.colorAccent2);
            this.cast.imageTypeView.setBackgroundResource(R.color.white);
        }
    }
}
