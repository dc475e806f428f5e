// Stand-in for Google Cast's JSON and list helpers (R8-renamed).
package castcommon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

public class CastUtils {
    public static ArrayList<Integer> toList(int[] values) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int value : values) {
            list.add(value);
        }
        return list;
    }

    public static int[] toIntArray(Collection<Integer> values) {
        int[] array = new int[values.size()];
        int i = 0;
        for (int value : values) {
            array[i++] = value;
        }
        return array;
    }

    /** The string at key, or null when it is absent or JSON null. */
    public static String optStringOrNull(String key, JSONObject json) {
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }

    /** Seconds to milliseconds. */
    public static long toMillis(double seconds) {
        return (long) (seconds * 1000.0d);
    }
}
