// Thrift's TTransport under the name the runtime uses, with the runtime's exceptions; wire is the libthrift side.
package transport;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class Message2 implements app.transport.StreamTransport {
    public final v9.d_2 wire;

    public Message2(TTransport transport) {
        wire = new v9.d_2(transport);
    }

    public boolean isOpen() {
        return wire.isOpen();
    }

    public void open() throws MessageException {
        try {
            wire.open();
        } catch (TTransportException e) {
            throw new MessageException(e.getType(), e.getMessage(), e);
        }
    }

    public void close() {
        wire.close();
    }

    @Override
    public void flush() throws MessageException {
        try {
            wire.flush();
        } catch (TTransportException e) {
            throw new MessageException(e.getType(), e.getMessage(), e);
        }
    }

    /** The peer application's id, when the connection carries one; a plain transport does not. */
    public String getAppId() {
        return null;
    }
}
