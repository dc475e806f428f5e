// Stand-in for AndroidX emoji2's EmojiTextViewHelper (R8-renamed).
package v0;

import android.widget.TextView;

public class i_2 {
    /**
     * The text view is dropped here, while emoji2's EmojiTextViewHelper keeps it to work on.
     */
    public i_2(TextView textView) {
    }
}
