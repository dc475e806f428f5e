/*
 * Serves one accepted connection on a pool thread. A direct callback is first recorded in the
 * server's connection list and has its headers flushed. The message is bound to the current
 * thread, and a protocol is picked. The handler then processes requests until it returns false or
 * the server stops. Cleanup runs on every outcome: it unmaps the device, leaves the transport's
 * worker list, drops the record, unbinds the thread and closes the message. Under the
 * one-per-device policy it finally wakes any listener waiting to enqueue.
 */
package app.server;

import app.transport.DirectCallback;
import app.compat.JsonParser;
import app.rpc.protocol.DefaultRequestHandler;
import app.device.ConnectionUtils;
import transport.Message2;
import transport.MessageException;
import rpc.RequestHandler;
import rpc.ThriftException;
import com.bumptech.glide.e_2;
import device.connection.WorkerThread;

import org.apache.thrift.transport.TTransportException;

/**
 * Processes the messages of one accepted connection with the
 * handler of the target service.
 */
public final class WorkerProcess extends WorkerThread
{
    /**
     * The accepted connection to process.
     */
    public final Message2 message;

    public final ServerTransport transport;

    /**
     * The handler that processes the messages of the connection.
     */
    public final RequestHandler handler;

    /**
     * Serializes interrupt()'s close with the header flush in doRun.
     */
    public final Object lock = new Object();

    public WorkerProcess(ServerTransport transport, String id, Message2 message, RequestHandler handler)
    {
        super(id, null);
        this.transport = transport;
        this.message = message;
        this.handler = handler;
    }

    /**
     * Stops the worker by closing its connection, not by interrupting the thread. Close failures
     * are caught, so the caller carries on.
     */
    @Override
    public final void interrupt()
    {
        synchronized (lock)
        {
            try
            {
                message.close();
            }
            catch (Exception e)
            {
                e_2.T("WPServer", "Failed to interrupt connection.", e);
            }
        }
    }

    @Override
    public final void doRun()
    {
        boolean directConnection = message instanceof DirectCallback;

        if (directConnection)
        {
            DirectCallback direct = (DirectCallback) message;
            // unregister later removes a record equal to this one, matched through
            // ConnectionInfo.equals.
            transport.server.connectionInfos.add(new ConnectionInfo(direct.device.uuid, direct.description.sid, direct.connectionId, direct.channel));
            e_2.t("WPServer", describe(true) + " count=" + transport.server.connectionInfos.size(), null);
        }

        synchronized (lock)
        {
            if (message instanceof DirectCallback)
            {
                try
                {
                    // The connection may already have been closed by interrupt(), so headers are
                    // flushed only while it is open.
                    if (message.isOpen())
                    {
                        ((DirectCallback)message).flushHeaders();
                    }
                }
                catch (MessageException e)
                {
                    e_2.v("WPServer", "Fail to flush the headers back", e);
                }
            }
        }

        // Makes the message reachable from handler code on this thread. Both bindings are removed
        // in the finally, so a reused pool thread keeps no stale message.
        WPServer.threadLocal.set(message);
        WPServer.instances.put(Thread.currentThread(), message);
        try
        {
            // Default protocol from the server's factory. Direct connections replace it below.
            JsonParser parser = transport.server.parserFactory.create(message);
            transport.server.context.getClass();
            if (directConnection)
            {
                DirectCallback cb = (DirectCallback) message;
                // Built once per callback and cached on it. A null or "bp" protocol name gives a
                // DefaultRequestHandler. Any other name, for example "x", goes to
                // ConnectionUtils.createProtocol.
                if (cb.protocol == null)
                {
                    String compressionAlgo = cb.protocolName;
                    cb.protocol =
                        (compressionAlgo != null && !"bp".equals(compressionAlgo))
                            ? ConnectionUtils.createProtocol(cb.protocolName, cb)
                            : new DefaultRequestHandler(cb);
                }
                parser = cb.protocol;
            }
            // The same protocol object serves as input and output for each call.
            while (!transport.server.stopped && handler.process(parser, parser))
            {
                // keep processing until the server stops or the handler is done
            }
        }
        catch (MessageException me)
        {
            // Errors of type 4 and 5 are not logged.
            if (me.type != TTransportException.CORRUPTED_DATA && me.type != TTransportException.END_OF_FILE)
            {
                e_2.T("WPServer", "Client " + message + " has died, closing silently.", me);
            }
        }
        catch (ThriftException te)
        {
            e_2.v("WPServer", "Thrift error occurred during processing of message.", te);
        }
        catch (Exception e)
        {
            e_2.v("WPServer", "Error occurred during processing of message.", e);
        }
        finally
        {
            // Unmapping checks identity, so it clears the device entry only if no newer worker has
            // taken it.
            ServerTransport.unmapConnection(transport, this);
            transport.workers.remove(this);
            unregister();
            WPServer.instances.remove(Thread.currentThread());
            WPServer.threadLocal.remove();
            if (message != null)
            {
                message.close();
            }
        }

        // Notifies only under the policy, because only then can enqueueWithRetry be waiting on
        // workersLock.
        if (transport.onePerRemoteDevice)
        {
            synchronized (transport.workersLock)
            {
                transport.workersLock.notifyAll();
            }
        }
    }

    public final String describe(boolean starting)
    {
        if (message instanceof DirectCallback)
        {
            DirectCallback cb = (DirectCallback) message;
            return String.format("WorkerProcess: %s UUID: %s Service Id: %s, Connection Id: %s Channel: %s ",
                    starting ? "Starting" : "Closing",
                    cb.device.uuid,
                    cb.description.sid,
                    cb.connectionId,
                    cb.channel);
        }

        return "WorkerProcess:";
    }

    /**
     * Builds a record equal to the one added in doRun, so the remove finds it through
     * ConnectionInfo.equals.
     */
    public final void unregister()
    {
        if (message instanceof DirectCallback)
        {
            DirectCallback cb = (DirectCallback) message;
            ConnectionInfo info = new ConnectionInfo(cb.device.uuid, cb.description.sid, cb.connectionId, cb.channel);
            transport.server.connectionInfos.remove(info);
            e_2.t("WPServer", describe(false) + " count=" + transport.server.connectionInfos.size(), null);
        }
    }
}
