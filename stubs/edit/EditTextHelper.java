// Stand-in for emoji2's EmojiEditTextHelper: its helper for the edit text.
package edit;

import android.widget.EditText;

import input.InputHelper;

public class EditTextHelper {
    public final Object impl;

    public EditTextHelper(EditText editText) {
        // No null check here; emoji2's EmojiEditTextHelper throws on a null editText.
        impl = new InputHelper(editText);
    }
}
