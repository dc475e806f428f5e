package app.security;

import app.device.EncryptionMode;

public final class EncryptionChecks {
    /** Whether a service's security flags ask for the given encryption mode. */
    public static boolean contains(int flags, EncryptionMode mode) {
        return (flags & mode.getValue()) != 0;
    }
}
