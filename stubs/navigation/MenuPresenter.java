// Stand-in for Material's NavigationMenuPresenter (R8-renamed): the item list of a navigation
// view, headed by its header layout.
package navigation;

import android.content.Context;
import android.widget.LinearLayout;

public class MenuPresenter {
    public final LinearLayout menuView;
    public final LinearLayout headerLayout;
    public int topPadding;
    public boolean applyTopPadding = true;

    public MenuPresenter(Context context) {
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.VERTICAL);
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        menuView.addView(headerLayout);
    }
}
