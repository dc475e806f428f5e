/*
 * Encryption modes as shared constant instances, each carrying the int it reports through
 * getValue, plus a lookup by exact constant name. The class does not override equals, so an
 * instance made through the public constructor is a different object from the constant with the
 * same value. Compare modes by getValue.
 */
package app.device;

import org.apache.thrift.TEnum;

import java.io.Serializable;

public final class EncryptionMode implements TEnum, Serializable {
    public static final EncryptionMode AUTHENTICATED = new EncryptionMode(8);
    public static final EncryptionMode AUTHENTICATED_EXTERNAL_ENCRYPTION = new EncryptionMode(9);
    public static final EncryptionMode EXTERNAL_ENCRYPTION = new EncryptionMode(1);
    public static final EncryptionMode INTERNAL_ENCRYPTION = new EncryptionMode(4);
    public static final EncryptionMode NO_ENCRYPTION = new EncryptionMode(0);
    public static final EncryptionMode SERVICE_ENCRYPTION = new EncryptionMode(2);
    public final int value;

    public EncryptionMode(int value) {
        this.value = value;
    }

    /**
     * Matches the name exactly and with case. Any other string, null included, returns null.
     */
    public static EncryptionMode fromName(String name) {
        if ("NO_ENCRYPTION".equals(name)) {
            return NO_ENCRYPTION;
        }
        if ("EXTERNAL_ENCRYPTION".equals(name)) {
            return EXTERNAL_ENCRYPTION;
        }
        if ("SERVICE_ENCRYPTION".equals(name)) {
            return SERVICE_ENCRYPTION;
        }
        if ("INTERNAL_ENCRYPTION".equals(name)) {
            return INTERNAL_ENCRYPTION;
        }
        if ("AUTHENTICATED".equals(name)) {
            return AUTHENTICATED;
        }
        if ("AUTHENTICATED_EXTERNAL_ENCRYPTION".equals(name)) {
            return AUTHENTICATED_EXTERNAL_ENCRYPTION;
        }
        return null;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
