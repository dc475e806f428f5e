/*
 * A callback pair for a listener: onSuccess gets the listener, onError gets an error code, and
 * either may throw ThriftException.
 */
package connection;

import rpc.ThriftException;

/** One event for a registered listener: sent once its client is connected, or told the connection failed. */
public interface CallbackProcessor {
    void onSuccess(Object listener) throws ThriftException;

    void onError(int error) throws ThriftException;
}
