/*
 * Carries a remote error code and message as a ThriftException. readFrom and write leave the
 * encoding to libthrift's TApplicationException and convert its TException through
 * ThriftException.of, so callers handle one exception type.
 */
package app.rpc;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

import rpc.ThriftException;

/**
 * An error sent back in place of a reply (message type 3). type is the code: 1 unknown method,
 * 4 out of sequence, 5 unknown result, 7 protocol error. libthrift's TApplicationException does
 * the encoding.
 */
public class RemoteException extends ThriftException {
    public final int type;

    public RemoteException(int type, String message) {
        super(message);
        this.type = type;
    }

    /** Reads the error that a reply of message type 3 carries. */
    public static RemoteException readFrom(j0.h_2 input) throws ThriftException {
        try {
            // The type and message are copied out of the decoded error, so the libthrift object is
            // not kept.
            TApplicationException x = TApplicationException.readFrom(input.p);
            return new RemoteException(x.getType(), x.getMessage());
        } catch (TException e) {
            throw ThriftException.of(e);
        }
    }

    public final void write(j0.h_2 output) throws ThriftException {
        try {
            // Builds a fresh TApplicationException from type and getMessage() on each call.
            new TApplicationException(type, getMessage()).write(output.p);
        } catch (TException e) {
            throw ThriftException.of(e);
        }
    }
}
