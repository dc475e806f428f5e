// Stand-in for Google Cast's repeat-mode names (R8-renamed).
package mediastate;

import java.util.Arrays;

public class RepeatModes {
    private static final java.util.List<String> NAMES = Arrays.asList("REPEAT_OFF", "REPEAT_ALL", "REPEAT_SINGLE", "REPEAT_ALL_AND_SHUFFLE");

    /** The mode of a name, or null for an unknown one. */
    public static Integer fromString(String name) {
        int mode = NAMES.indexOf(name);
        return mode < 0 ? null : mode;
    }
}
