// Stand-in for androidx OnApplyWindowInsetsListener (R8-renamed).
package insets;

import android.view.View;

public interface InsetsListener {
    InsetsWrapper onApplyInsets(View view, InsetsWrapper insets);
}
