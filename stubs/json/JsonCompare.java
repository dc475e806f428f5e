// Stand-in for Play services' JsonUtils (R8-renamed): JSON values compared by their text.
package json;

import org.json.JSONObject;

public class JsonCompare {
    public static boolean equal(JSONObject a, JSONObject b) {
        // This compares the JSON text, so key order matters, while Play services compares the
        // values key by key.
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }
}
