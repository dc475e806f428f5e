/*
 * isSet tests for any overlap: value 6 with a flag of 2 gives true, and a flag of 0 never matches.
 */
package app.flags;

import org.apache.thrift.TEnum;

public final class Flags {
    /** Whether value has the flag's bits. */
    public static boolean isSet(int value, TEnum flag) {
        return (value & flag.getValue()) != 0;
    }
}
