package app.server;

import app.transport.CommunicationChannel;
import app.device.ServiceInfo;
import rpc.RequestHandler;

/**
 * <p>
 * This interface forms a shim between the server loops that listen for
 * connections/messages and the implementations of the service.
 * </p>
 */
public interface Connection
{
    /**
     * DefaultConnectionHandler turns start, shutdown, flush and getPendingCount into no-ops, and
     * getChannelSupport into a constant.
     */
    public void start();

    public void shutdown();

    public Object getOwner();

    /**
     * Used to lookup the handler for this implementation
     *
     * @return The handler that processes incoming messages
     */
    public RequestHandler getHandler();

    /**
     * A restarting transport picks handlers by getStatus().sid, so a handler returning a null
     * status is never restarted.
     */
    public int getPendingCount();

    public void flush();

    /**
     * Gets how this service is offered on a channel (see WPServer.supportedChannels)
     *
     * @param channel The channel to check
     * @return 1 to offer it there, 2 not to, any other value to offer it unless there is an
     *         in-memory channel
     */
    public int getChannelSupport(CommunicationChannel channel);

    /**
     * Gets the {@link ServiceInfo} of the service.
     *
     * @return A {@link ServiceInfo} object about the service.
     */
    public ServiceInfo getStatus();
}
