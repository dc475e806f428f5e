// Stand-in for androidx CoordinatorLayout.LayoutParams (R8-renamed): c the gravity, a_3 the child's behavior.
package y;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class e_2 extends FrameLayout.LayoutParams {
    public int c;
    public b_2 a_3;

    public e_2(Context context, AttributeSet attrs) {
        // Reads only FrameLayout's attributes, while androidx's LayoutParams also builds the
        // behavior from layout_behavior, which stays null here.
        super(context, attrs);
        c = gravity;
    }

    public e_2() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }
}
