// Stand-in for androidx.collection's ArrayMap.
package collection;

import q.SimpleArrayMap;

public class KeyedStore extends SimpleArrayMap {
}
