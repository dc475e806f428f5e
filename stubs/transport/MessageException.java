// Thrift's TTransportException under the name the runtime imports: type is libthrift's code (4 end of file).
package transport;

import org.apache.thrift.transport.TTransportException;

public class MessageException extends app.transport.TransportException {
    public final int type;

    public MessageException(String message) {
        this(TTransportException.UNKNOWN, message, null);
    }

    public MessageException(String message, Throwable cause) {
        this(TTransportException.UNKNOWN, message, cause);
    }

    public MessageException(int type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }
}
