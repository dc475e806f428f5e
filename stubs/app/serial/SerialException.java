// Thrift's TException under the name JsonParser's value methods declare.
package app.serial;

public class SerialException extends rpc.ThriftException {
    public SerialException(String message, Throwable cause) {
        super(message, cause);
    }
}
