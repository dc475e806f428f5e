/*
 * Implements the external transport over TCP, using one lazily bound loopback server socket that
 * getRoute, createServerTransport and getConnectionInfo all hand out or describe. The system picks
 * the socket's port on first use, so a route is only known after server() has run. stop() drops
 * the socket, and the next call binds a new one, possibly on a different port. Outgoing transports
 * are plain TSockets to the ipv4 address and unsecure port of the given route.
 */
package androidtransport;

import android.content.Context;

import app.device.Route;
import app.transport.ExternalTransport;
import app.transport.TransportOptions;
import app.transport.TransportSocket;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

import transport.Message2;
import transport.MessageException;

/** The "inet" channel: TCP to other devices' routes; this device listens on 127.0.0.1 only. */
public class AndroidTransport extends ExternalTransport {
    public final Context context;
    public final Object networkListener;
    /**
     * Null until first needed and again after stop; guarded by this object's monitor.
     */
    private TServerSocket server;

    public AndroidTransport(Context context, Object networkListener) {
        this.context = context;
        this.networkListener = networkListener;
    }

    @Override
    public String getId() {
        return "inet";
    }

    @Override
    public boolean isConnected() {
        // Always reports connected, whatever the network state.
        return true;
    }

    private synchronized TServerSocket server() throws MessageException {
        if (server == null) {
            try {
                // Port 0 asks the system for any free port; the bind is to loopback, so only this
                // device can connect.
                server = new TServerSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            } catch (TTransportException e) {
                // Keeps the Thrift exception's type as the MessageException code.
                throw new MessageException(e.getType(), e.getMessage(), e);
            }
        }
        return server;
    }

    @Override
    public Route getRoute() throws MessageException {
        Route route = new Route();
        route.ipv4 = "127.0.0.1";
        route.setUnsecurePort(server().getServerSocket().getLocalPort());
        return route;
    }

    @Override
    public Message2 createTransport(TransportOptions options) throws MessageException {
        Route route = options.route;
        if (route == null || route.ipv4 == null) {
            // Fails with code 1 when the options carry no route or the route lacks an IPv4
            // address.
            throw new MessageException(1, "No inet route", null);
        }
        return new Message2(new TSocket(route.ipv4, route.unsecurePort, options.readTimeout));
    }

    /** The router's server transport: the socket the route names. */
    @Override
    public TransportSocket createServerTransport() throws MessageException {
        return new TransportSocket(server());
    }

    @Override
    public String getConnectionInfo(TransportSocket transport, boolean secure) {
        return "127.0.0.1:" + ((TServerSocket) transport.server).getServerSocket().getLocalPort();
    }

    @Override
    public synchronized void stop() {
        if (server != null) {
            server.close();
            server = null;
        }
    }
}
