// Stand-in for androidx.collection's SimpleArrayMap, as a HashMap.
package q;

import java.util.HashMap;

/**
 * A java.util.HashMap here, unlike androidx's array-backed SimpleArrayMap.
 */
public class SimpleArrayMap extends HashMap {
}
