/*
 * Hashes a string to a 64-character lower-case hex SHA-256 digest.
 */
package connection;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {
    /** The SHA-256 of a string, as lower-case hex. */
    public static String hash(String value) {
        try {
            // The string is hashed as its UTF-8 bytes. A null value throws NullPointerException
            // here.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops a negative byte from sign-extending, so each byte gives
                // exactly two hex digits; -1 becomes "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected; if it
            // happens, the error is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
