/*
 * A checked exception that carries a message together with the cause it wraps.
 */
package serialization;

public class SerializationException extends Exception {
    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
