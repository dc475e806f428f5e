// Stand-in for androidx.lifecycle.MethodCallsLogger: which observer methods an event already
// called.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * Lacks the library's approveCall; only the raw map is exposed.
 */
public class MethodCallsLogger {
    public final Map a = new HashMap();
}
