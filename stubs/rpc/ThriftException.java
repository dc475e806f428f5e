// Thrift's TException under the name the code imports; extends libthrift's.
package rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.transport.TTransportException;

public class ThriftException extends TException {
    public ThriftException(String message) {
        super(message);
    }

    public ThriftException(String message, Throwable cause) {
        super(message, cause);
    }

    /** Wraps an exception thrown by libthrift in the code's own exception type. */
    public static ThriftException of(TException e) {
        if (e instanceof ThriftException) {
            return (ThriftException) e;
        }
        if (e instanceof TTransportException) {
            return new transport.MessageException(((TTransportException) e).getType(), e.getMessage(), e);
        }
        return e instanceof TProtocolException ? new t9.j_2(e.getMessage(), e) : new ThriftException(e.getMessage(), e);
    }
}
