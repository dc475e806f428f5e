/*
 * The flag values are distinct powers of two, so any set of them ORs into one mask.
 */
package model;

import org.apache.thrift.TEnum;

/** Bits of ServiceInfo.flags. */
public enum ServiceFlag implements TEnum {
    RESTRICTED(1), INTERNAL(2), BRIDGED(4);

    private final int value;

    ServiceFlag(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
