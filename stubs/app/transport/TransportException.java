// Thrift's TTransportException under the name JsonParser declares.
package app.transport;

public class TransportException extends rpc.ThriftException {
    public TransportException(String message, Throwable cause) {
        super(message, cause);
    }
}
