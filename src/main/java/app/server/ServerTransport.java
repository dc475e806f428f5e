/*
 * Listens on one transport for one service and channel, and accepts connections in a loop until
 * the server stops, the 11th accept failure occurs, or listen fails. Each accepted connection is
 * wrapped in a WorkerProcess and run on the server's thread pool. Under the one-per-remote-device
 * policy, a newer connection from a device replaces that device's older worker. On exit the
 * transport is closed and any interrupt() caller waiting on lock is woken. A RestartingServer that
 * has not stopped then gets a fresh listener. Three monitors split the shared state: lock guards
 * transport, connectionLock guards the device map, and workersLock wakes pending retries.
 */
package app.server;

import app.transport.DirectCallback;
import app.device.ConnectionUtils;
import app.device.ServiceInfo;
import transport.Message2;
import transport.MessageException;
import rpc.RequestHandler;
import app.restart.RestartingServer;
import app.transport.TransportSocket;
import com.bumptech.glide.e_2;
import device.connection.MetricType;
import device.connection.WorkerThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.RejectedExecutionException;

/**
 * Worker thread that listens on a server transport and hands accepted
 * connections to worker processes.
 */
public final class ServerTransport extends WorkerThread implements channel.ChannelHandler
{
    public final String serviceId;
    public final String channel;
    public final String localUuid;
    public final WPServer server;
    /**
     * Guards transport. interrupt() waits on it until doRun's finally sets transport to null and
     * calls notifyAll.
     */
    public final Object lock = new Object();
    public TransportSocket transport;
    /**
     * Null while the policy is off. Otherwise it maps each remote device uuid to its latest
     * worker. Always read and replaced under connectionLock.
     */
    public HashMap<String, WorkerProcess> connectionsByDevice = null;
    /**
     * Copy-on-write, so interrupt() can iterate while workers remove themselves on exit.
     */
    public final CopyOnWriteArrayList<WorkerProcess> workers = new CopyOnWriteArrayList<WorkerProcess>();
    public boolean onePerRemoteDevice = false;
    /**
     * Finishing workers notify this monitor, but only while the policy is on, to wake
     * enqueueWithRetry early.
     */
    public final Object workersLock = new Object();

    public final Object connectionLock = new Object();

    /**
     * Interrupts the socket, then waits up to 6666 ms for doRun to clear transport. The wait
     * releases lock, so doRun's finally can enter. When transport is already null it skips the
     * wait. It then closes each worker's connection.
     */
    @Override
    public final void interrupt()
    {
        synchronized (lock)
        {
            TransportSocket local = transport;
            if (local != null)
            {
                local.interrupt();

                try
                {
                    lock.wait(6666);
                }
                catch (InterruptedException e)
                {
                    e_2.v("WPServer", "Exception when waiting for server transport to interrupt", e);
                }
            }

            for (WorkerProcess worker : workers)
            {
                e_2.t("WPServer", worker + " is interrupted", null);
                worker.interrupt();
            }
        }
    }

    /**
     * The thread name joins the ids. For example, service "abc" on channel "inet" gives
     * "svr_abc_inet".
     */
    public ServerTransport(WPServer server, TransportSocket transport, String serviceId, String channel)
    {
        super("svr_" + serviceId + "_" + channel, null);
        // Connections whose device uuid equals this local uuid are exempt from the one-per-device
        // policy.
        localUuid = ConnectionUtils.getLocalUuid();
        this.server = server;
        this.transport = transport;
        this.serviceId = serviceId;
        this.channel = channel;
    }

    @Override
    public final void doRun()
    {
        e_2.t("WPServer", "Running transport listener for: " + serviceId, null);
        // Reads the one-per-device policy before the first accept. If listen fails, the method
        // returns at once, with no restart, after the finally below has closed the transport.
        refreshPolicy();
        try
        {
            try
            {
                transport.listen();
            }
            catch (MessageException me)
            {
                e_2.v("WPServer", "Error occurred during listening.", me);
                e_2.t("WPServer", "Exiting transport listener: " + serviceId, null);
                return;
            }

            // Counts accept failures other than rejections and is never reset by a success.
            // Failures 1 to 10 let the loop continue; the 11th breaks out.
            int failures = 0;
            while (!server.stopped)
            {
                Message2 connection = null;
                // set once an accepted connection has to be closed here
                boolean closeConnection = false;
                try
                {
                    connection = transport.accept();
                    RequestHandler handler;
                    // Any exception from here up to the pool submission falls into the catches
                    // below, and the connection is closed.
                    Connection sc = server.findProcessorByService(serviceId);
                    handler = sc.getHandler();
                    WPServer.attachConnectionInfo(server, connection, serviceId);

                    // Without a handler the connection is not served. It is closed in the finally
                    // below.
                    if (handler != null)
                    {
                        WorkerProcess worker = new WorkerProcess(this, serviceId, connection, handler);
                        // When an older worker for the same device was just interrupted, it may
                        // still hold a pool thread. The retry loop gives the pool time to free one
                        // instead of failing on the first rejection.
                        if (interruptDuplicate(worker))
                        {
                            enqueueWithRetry(worker);
                        }
                        else
                        {
                            server.threadPool.execute(worker);
                        }

                        // Only connections handed to a worker are tracked. From here the worker
                        // owns the connection and closes it itself.
                        workers.add(worker);
                    }
                    else
                    {
                        closeConnection = true;
                    }
                }
                catch (RejectedExecutionException re)
                {
                    e_2.v("WPServer",
                            "Failed to execute connection, too many connections active. sid="
                            + serviceId + " Error Message :" + re.getMessage(), null);

                    if (connection instanceof DirectCallback)
                    {
                        ((DirectCallback) connection).statusCode = 503;
                    }

                    closeConnection = true;
                    server.logConnectionInfos("doRun(): RejectedExecutionException");
                }
                catch (Exception e)
                {
                    // Direct callbacks get a status code: 507 when the cause is a
                    // ConnectionInfoException, 500 for any other exception.
                    if (connection instanceof DirectCallback)
                    {
                        if (e instanceof ConnectionInfoException)
                        {
                            ((DirectCallback) connection).statusCode = 507;
                        }
                        else
                        {
                            ((DirectCallback) connection).statusCode = 500;
                        }
                    }
                    closeConnection = true;
                    // Exceptions raised while the server is stopping are not counted. They still
                    // close the connection.
                    if (!server.stopped)
                    {
                        failures++;
                        e_2.T("WPServer", "Transport error occurred during acceptance of message. #Failure :" + failures, e);
                    }

                    if (failures > 10)
                    {
                        e_2.T("WPServer", "Failure :" + failures + " exceeded max retries at :10. Stopping server.", null);
                        // Leaves the loop. The finally then closes the transport, and the restart
                        // logic below may start a replacement.
                        break;
                    }
                }
                finally
                {
                    // Closes only connections never handed to a worker, so a worker's connection
                    // is not closed twice here.
                    if (connection != null && closeConnection)
                    {
                        connection.close();
                    }
                }
            }
        }
        finally
        {
            // Runs after a normal stop, after the failure break, and after the listen-failure
            // return.
            transport.close();
            synchronized (lock)
            {
                // Clearing transport under lock and notifying releases an interrupt() call waiting
                // on it.
                transport = null;
                lock.notifyAll();
            }
        }

        e_2.t("WPServer", "Exiting transport listener: " + serviceId, null);
        WPServer server = this.server;
        // Holds the server's monitor so the listener list changes and the restart are not
        // interleaved with other code locking the server.
        synchronized (server)
        {
            e_2.t("WPServer",
                    "ServerTransport Exited :" + serviceId + ". Server stopped? :" + server.stopped + ". Restart On Exit? :"
                    + (server instanceof RestartingServer), null);
            // No restart when the loop ended because the server stopped, or when the server is not
            // a RestartingServer.
            if (!server.stopped && server instanceof RestartingServer)
            {
                ArrayList transports = server.serverListeners;
                if (transports != null)
                {
                    // Drops this listener. Then, for each processor whose status sid equals this
                    // service id, it builds a new listener on the same channel, registers it and
                    // runs it on the pool.
                    transports.remove(this);
                    for (Connection handler : server.processors)
                    {
                        ServiceInfo status = handler.getStatus();
                        if (status != null && !com.bumptech.glide.d_2.J(status.sid) && status.sid.equals(serviceId))
                        {
                            ServerTransport restarted = server.createTransport(handler, channel, status);
                            server.serverListeners.add(restarted);
                            e_2.t("WPServer",
                                    "Attempting a restart of the service since restartOnFailure is set :" + serviceId,
                                    null);
                            server.threadPool.execute(restarted);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies only when the policy is on, the message is a DirectCallback and its device uuid
     * differs from the local one. put returns the worker previously mapped to that uuid, which is
     * interrupted; the method returns true. Example: device U maps to worker A; new worker B maps
     * U to B, A's connection is closed, and true is returned. A null map or an exempt message
     * gives false.
     */
    public final boolean interruptDuplicate(WorkerProcess worker)
    {
        WorkerProcess nullifiedWorker = null;
        DirectCallback connection =
                onePerRemoteDevice && worker.message instanceof DirectCallback && !localUuid.equals(((DirectCallback) worker.message).device.uuid)
                        ? (DirectCallback) worker.message : null;

        if (connection != null)
        {
            synchronized (connectionLock)
            {
                if (connectionsByDevice != null)
                    nullifiedWorker = connectionsByDevice.put(connection.device.uuid, worker);
            }
        }

        boolean shouldRetry = (nullifiedWorker != null);

        if (shouldRetry)
        {
            // Every mapped worker's message is a DirectCallback, since only those are put into the
            // map.
            DirectCallback existing = (DirectCallback)nullifiedWorker.message;
            String policyAndServiceId = "ONE_PER_REMOTE_DEVICE_" + serviceId;
            e_2.C(policyAndServiceId, MetricType.COUNTER, 1.0);
            e_2.t("WPServer", String.format("CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE Interrupting client: UUID: %s Service Id: %s, Connection Id: %s Channel: %s ", existing.device.uuid, serviceId, existing.connectionId, existing.channel), null);
            nullifiedWorker.interrupt();
        }

        return shouldRetry;
    }

    /**
     * Up to 5 attempts, waiting up to 500 ms on workersLock after each rejection, about 2.5 s in
     * all. A finishing worker's notifyAll ends a wait early. A fifth rejection is thrown on.
     */
    public final void enqueueWithRetry(WorkerProcess worker)
    {
        for (int i = 0; i < 5; i++)
        {
            try
            {
                server.threadPool.execute(worker);
                return;
            }
            catch (RejectedExecutionException re)
            {
                synchronized (workersLock)
                {
                    try
                    {
                        workersLock.wait(500);
                    }
                    catch (InterruptedException ie)
                    {
                        // ignored, the next attempt follows
                    }
                }
            }
        }
        throw new RejectedExecutionException("Thread pool still full after 5 attempts");
    }

    /**
     * Uses the same eligibility test as interruptDuplicate. It removes the entry only if it still
     * points to this worker. Example: A was replaced by B for device U, so A finishing leaves U
     * mapped to B.
     */
    public static void unmapConnection(ServerTransport transport, WorkerProcess worker)
    {
        DirectCallback cb =
                transport.onePerRemoteDevice && worker.message instanceof DirectCallback && !transport.localUuid.equals(((DirectCallback) worker.message).device.uuid)
                        ? (DirectCallback) worker.message : null;

        if (cb != null)
        {
            synchronized (transport.connectionLock)
            {
                if (transport.connectionsByDevice != null)
                {
                    if (worker == transport.connectionsByDevice.get(cb.device.uuid))
                        transport.connectionsByDevice.remove(cb.device.uuid);
                }
            }
        }
    }

    /**
     * Follows the server's remoteServices set. When the setting turns on, an empty map is created,
     * so connections already running are not tracked. When it turns off, the map is dropped and
     * interruptDuplicate and unmapConnection skip all connections.
     */
    public final void refreshPolicy()
    {
        boolean desiredOnePerRemoteDevice = server.remoteServices.contains(serviceId);
        if (desiredOnePerRemoteDevice != onePerRemoteDevice)
        {
            e_2.x("WPServer", "STR.setConnectionPolicyOnePerRemoteDevice() enabled=" + desiredOnePerRemoteDevice + " service Id: " + serviceId, null);

            onePerRemoteDevice = desiredOnePerRemoteDevice;
            synchronized (connectionLock)
            {
                connectionsByDevice = desiredOnePerRemoteDevice ? new HashMap<String, WorkerProcess>() : null;
            }
        }
    }
}
