// Stand-in for AppCompat's MenuBuilder (R8-renamed), on the framework's own menu builder.
package menu;

import android.content.Context;

import com.android.internal.view.menu.MenuBuilder;

public class MenuModel extends MenuBuilder {
    public MenuModel(Context context) {
        super(context);
    }
}
