/*
 * The list is empty and immutable, so adding to it throws UnsupportedOperationException.
 */
package plugins;

import java.util.Collections;
import java.util.List;

/** The plugin classes the platform tries to load; this build ships none. */
public final class DefaultPlugins {
    public static final List<String> classNames = Collections.emptyList();
}
