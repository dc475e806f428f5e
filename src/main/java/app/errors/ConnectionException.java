package app.errors;

import rpc.ThriftException;

/** A failed connection; type says why (1 no route, 2 unreachable, 1006/1011/1012 fail-over, or a status code). */
public class ConnectionException extends ThriftException {
    public final int type;

    public ConnectionException(int type) {
        this(type, "Connection failed: " + type);
    }

    public ConnectionException(int type, String message) {
        super(message);
        this.type = type;
    }

    public ConnectionException(int type, Throwable cause) {
        super("Connection failed: " + type, cause);
        this.type = type;
    }
}
