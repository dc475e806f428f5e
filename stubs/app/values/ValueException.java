// Thrift's TProtocolException under the name JsonParser's read side declares.
package app.values;

public class ValueException extends rpc.ThriftException {
    public ValueException(String message, Throwable cause) {
        super(message, cause);
    }
}
