// Thrift's TProtocolException (R8-renamed): libthrift's protocol errors arrive as this.
package t9;

public class j_2 extends rpc.ThriftException {
    public j_2(String message, Throwable cause) {
        super(message, cause);
    }
}
