/*
 * Maps int-typed connection failures onto MessageException's type, message and cause. The
 * constructors without a message build one from the type, so type 2 gives "Connection failed: 2".
 */
package app.errors;

import transport.MessageException;

/**
 * A connection that failed at the WhisperLink level; type says why (1 no route, 2 unreachable,
 * 1006/1011/1012 fail-over cases, or the status code the service answered with).
 */
public class ConnectionException extends MessageException {
    public ConnectionException(int type) {
        super(type, "Connection failed: " + type, null);
    }

    public ConnectionException(int type, String message) {
        super(type, message, null);
    }

    public ConnectionException(int type, Throwable cause) {
        super(type, "Connection failed: " + type, cause);
    }
}
