/*
 * Holds a list of maps and collects, in list order, the value each map stores under a given class
 * key; the constructor picks an ArrayList for 1 and a LinkedList otherwise.
 */
package platform;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public final class ServiceMapList {
    public final AbstractList maps;

    public ServiceMapList(int ordered) {
        if (ordered != 1) {
            this.maps = new LinkedList<>();
        } else {
            this.maps = new ArrayList<>();
        }
    }

    public final LinkedList collect(Class type) {

        LinkedList linkedList;

        linkedList = new LinkedList();

        for (Map m : (AbstractList<Map>) this.maps) {
            if (m.containsKey(type)) {
                linkedList.add(m.get(type));
            }
        }

        return linkedList;
    }
}
