// Thrift's TProtocolException (R8-renamed): libthrift's protocol errors arrive as this; a ValueException.
package t9;

public class j_2 extends app.values.ValueException {
    public j_2(String message, Throwable cause) {
        super(message, cause);
    }
}
