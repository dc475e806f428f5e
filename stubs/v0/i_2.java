// Stand-in for AndroidX emoji2's EmojiTextViewHelper (R8-renamed), kept for its TextView.
package v0;

import android.widget.TextView;

public class i_2 {
    public final TextView textView;

    public i_2(TextView textView) {
        this.textView = textView;
    }
}
