// Stand-in for Glide's GroupedLinkedMap.LinkedEntry: a key, its values and its place in the ring.
package recycle;

import java.util.ArrayList;

public class LruNode {
    public final Object key;
    public ArrayList values;
    public LruNode prev = this;
    public LruNode next = this;

    public LruNode(Object key) {
        this.key = key;
    }
}
