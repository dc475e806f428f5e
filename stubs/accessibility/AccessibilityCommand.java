// Stand-in for androidx AccessibilityViewCommand (R8-renamed).
package accessibility;

import android.view.View;

public interface AccessibilityCommand {
    boolean perform(View view);
}
