/*
 * Wraps a server transport so that each accepted connection becomes a server-side DirectCallback
 * whose request headers are already read.
 */
package app.transport;

import transport.Message2;
import transport.MessageException;

/** A server transport whose connections start with DirectCallback's header exchange. */
public class DirectTransport extends TransportSocket implements router.ResultRouter {
    public final TransportSocket delegate;
    public final String channel;
    public final boolean secure;

    public DirectTransport(TransportSocket delegate, String channel, boolean secure) {
        super(delegate.server);
        this.delegate = delegate;
        this.channel = channel;
        this.secure = secure;
    }

    @Override
    public Message2 accept() throws MessageException {
        Message2 accepted = delegate.accept();
        DirectCallback connection = new DirectCallback(accepted, channel);
        try {
            // Reads the client's headers before handing the connection out; the status answer is
            // left for flushHeaders or close.
            connection.readRequest();
        } catch (MessageException e) {
            // On a bad header read the raw connection is closed, so no half-read connection is
            // left open, and the error is rethrown.
            accepted.close();
            throw e;
        }
        return connection;
    }
}
