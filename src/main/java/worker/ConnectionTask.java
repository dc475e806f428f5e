/*
 * Runs once for each accepted connection. It looks up the in-process transport for the sid the
 * caller named, copies the caller's description, device and protocol name onto it, and opens it.
 * It then passes the resulting status back to the caller. After a successful open, two daemon
 * threads copy bytes, one for each direction; only the request-direction thread closes both ends
 * when it finishes.
 */
package worker;

import app.discovery.ServiceRouter;
import app.transport.DirectCallback;
import channel.WrappedTransport;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import transport.Message2;
import transport.MessageException;

/**
 * One connection the router accepted: opens the service it names inside this process (through the
 * registrar), answers the caller with that service's status, then copies bytes both ways.
 */
public final class ConnectionTask implements Runnable {
    public final ServiceRouter router;
    public final Message2 client;
    public Object callback;

    public ConnectionTask(ServiceRouter router, Message2 client) {
        this.router = router;
        this.client = client;
    }

    @Override
    public void run() {
        // client must be a DirectCallback and the internal transport a WrappedTransport, or these
        // casts throw.
        DirectCallback caller = (DirectCallback) client;
        Message2 internal = router.handler.getInternalTransport(caller.description.sid);
        if (internal == null) {
            // When no transport exists for that sid, the caller gets 404 and nothing is opened.
            caller.statusCode = 404;
            caller.close();
            return;
        }
        WrappedTransport service = (WrappedTransport) internal;
        service.description = caller.description;
        service.device = caller.device;
        service.protocolName = caller.protocolName;
        try {
            service.open();
            caller.statusCode = service.statusCode;
            caller.flushHeaders();
        } catch (MessageException e) {
            // A failed open keeps the service's own status only if it is positive and not 200;
            // otherwise the caller gets 500. So 0 or 200 become 500, while 403 stays 403.
            caller.statusCode = service.statusCode > 0 && service.statusCode != 200 ? service.statusCode : 500;
            caller.close();
            service.close();
            return;
        }
        // Both relay threads are daemons, so an open connection does not keep the process from
        // exiting.
        Thread back = new Thread(() -> pump(service.wire, caller.wire), "Router_reply");
        back.setDaemon(true);
        back.start();
        Thread forth = new Thread(() -> {
            // When the caller stops sending, both transports are closed.
            pump(caller.wire, service.wire);
            service.close();
            caller.close();
        }, "Router_request");
        forth.setDaemon(true);
        forth.start();
    }

    private static void pump(TTransport from, TTransport to) {
        // At most 4096 bytes are moved per read.
        byte[] buffer = new byte[4096];
        try {
            while (true) {
                int n = from.read(buffer, 0, buffer.length);
                // A read that returns 0 or less counts as the end of the stream.
                if (n <= 0) {
                    return;
                }
                to.write(buffer, 0, n);
                // Each chunk is flushed right away, so small replies are not held in a buffer.
                to.flush();
            }
        } catch (TTransportException e) {
            // A transport error on either side closes the destination and ends the loop; other
            // exceptions escape the thread.
            to.close();
        }
    }
}
