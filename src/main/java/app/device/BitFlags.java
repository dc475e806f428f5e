/*
 * Wraps int values as Thrift enum constants: six shared instances hold 0, 1, 2, 4, 8 and 16, and
 * getValue returns the wrapped int to Thrift code.
 */
package app.device;

import java.io.Serializable;
import org.apache.thrift.TEnum;

public final class BitFlags implements TEnum, Serializable {
    public static final BitFlags NONE;
    public static final BitFlags FLAG_1;
    public static final BitFlags FLAG_2;
    public static final BitFlags FLAG_4;
    public static final BitFlags FLAG_8;
    public static final BitFlags FLAG_16;
    public final int value;

    static 
    {
        NONE = new BitFlags(0);
        FLAG_1 = new BitFlags(1);
        FLAG_2 = new BitFlags(2);
        FLAG_4 = new BitFlags(4);
        FLAG_8 = new BitFlags(8);
        FLAG_16 = new BitFlags(16);
    }

    /**
     * The constructor is public, so any int can be wrapped; equals is not overridden, so new
     * BitFlags(4) is a different object from FLAG_4 and not equal to it.
     */
    public BitFlags(int value)
    {
        this.value = value;
    }

    @Override
    public final int getValue()
    {
        return value;
    }
}
