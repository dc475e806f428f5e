/*
 * Holds an Android Context for later use through the ContextAware interface.
 */
package platform;

import android.content.Context;

public final class AppContextHolder implements ContextAware {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
