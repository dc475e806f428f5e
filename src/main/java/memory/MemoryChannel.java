/*
 * An in-process channel. createServerTransport binds a service to a free loopback port and records
 * that port under the service id; createTransport looks the port up to connect a client. The other
 * channel methods do nothing or return fixed values.
 */
package memory;

import app.transport.CommunicationChannel;
import app.transport.DirectTransport;
import app.transport.TransportSocket;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

import transport.Message2;
import transport.MessageException;

/** The channel of services hosted in this process: each one listens on its own loopback port. */
public class MemoryChannel implements CommunicationChannel {
    /** The port each hosted service id listens on. */
    public static final ConcurrentHashMap<String, Integer> ports = new ConcurrentHashMap<>();

    @Override
    public String getChannelId() {
        return "memory";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public Message2 createSecureTransport(int timeout, String sid) {
        return null;
    }

    public TransportSocket createServerTransport(String sid) throws MessageException {
        try {
            // Port 0 lets the system pick a free port, which is then read back.
            TServerSocket server = new TServerSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            // A second server for the same sid replaces the recorded port.
            ports.put(sid, server.getServerSocket().getLocalPort());
            return new DirectTransport(new TransportSocket(server), getChannelId(), false);
        } catch (TTransportException e) {
            // The Thrift error type and message carry over into the MessageException.
            throw new MessageException(e.getType(), e.getMessage(), e);
        }
    }

    /** A connection to the hosted service, or null when it is not hosted here. */
    @Override
    public Message2 createTransport(int timeout, String sid) {
        Integer port = ports.get(sid);
        // Negative timeouts such as -1 become 0 for the socket. An unknown sid gives null, with no
        // connection attempt.
        return port == null ? null : new Message2(new TSocket("127.0.0.1", port, Math.max(timeout, 0)));
    }
}
