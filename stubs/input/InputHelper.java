// Stand-in for emoji2's EmojiEditTextHelper.HelperInternal19 without EmojiCompat loaded: no emoji spans to
// process, so keys and input connections pass through and the flag is only kept.
package input;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class InputHelper {
    private final EditText editText;
    public boolean enabled = true;

    public InputHelper(EditText editText) {
        this.editText = editText;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public InputConnection onCreateInputConnection(InputConnection connection, EditorInfo info) {
        // The connection is returned unwrapped, while emoji2 wraps it in an EmojiInputConnection.
        return connection;
    }

    public KeyListener getKeyListener(KeyListener listener) {
        return listener;
    }
}
