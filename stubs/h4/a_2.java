// Stand-in for Glide's BaseRequestOptions (R8-renamed): the placeholder and crop a request draws with.
package h4;

import android.graphics.drawable.Drawable;

import a4.h_2;
import a4.o_2;
import t3.q_2;

public class a_2 {
    public Drawable placeholder;
    public boolean centerCrop;

    /** placeholder(drawable) */
    public a_2 k(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    /** diskCacheStrategy(strategy): nothing is cached here, whatever the strategy. */
    public a_2 e(q_2 strategy) {
        return this;
    }

    /** transform(CENTER_OUTSIDE, new CenterCrop()), i.e. centerCrop() */
    public a_2 q(o_2 downsample, h_2 crop) {
        // Ignores both arguments and only sets a flag; Glide stores the strategy and applies the
        // crop.
        centerCrop = true;
        return this;
    }

    /** An option of unknown meaning; it changes nothing in this stand-in. */
    public a_2 b() {
        return this;
    }

    /** An option of unknown meaning; it changes nothing in this stand-in. */
    public a_2 f() {
        return this;
    }
}
