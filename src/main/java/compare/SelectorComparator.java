/*
 * Sorts by the text of each sid, so "10" comes before "9". A null sid compares as the string
 * "null".
 */
package compare;

import app.device.ServiceInfo;

import java.util.Comparator;

/** Orders services by id, so a list's hash does not depend on its order. */
public final class SelectorComparator implements Comparator<ServiceInfo> {
    public SelectorComparator(int kind) {
    }

    @Override
    public int compare(ServiceInfo a, ServiceInfo b) {
        return String.valueOf(a.sid).compareTo(String.valueOf(b.sid));
    }
}
