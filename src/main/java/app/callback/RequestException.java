package app.callback;

/** A failure a service processor reports; the processor maps it to an error code. */
public class RequestException extends rpc.ThriftException {
    public RequestException(String message) {
        super(message);
    }
}
