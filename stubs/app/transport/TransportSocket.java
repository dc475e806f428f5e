// Thrift's TServerTransport under the name the server uses: accept hands each connection over as a Message2.
package app.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransportException;

import transport.Message2;
import transport.MessageException;

public class TransportSocket {
    public final TServerTransport server;

    public TransportSocket(TServerTransport server) {
        this.server = server;
    }

    public void listen() throws MessageException {
        try {
            server.listen();
        } catch (TTransportException e) {
            throw new MessageException(e.getType(), e.getMessage(), e);
        }
    }

    public Message2 accept() throws MessageException {
        try {
            return new Message2(server.accept());
        } catch (TTransportException e) {
            throw new MessageException(e.getType(), e.getMessage(), e);
        }
    }

    /** Makes a blocked accept return. */
    public void interrupt() {
        server.interrupt();
    }

    public void close() {
        server.close();
    }
}
