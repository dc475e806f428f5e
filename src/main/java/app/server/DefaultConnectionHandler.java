package app.server;

import app.transport.CommunicationChannel;

/**
 * A base class that implements part of the {@link Connection} interface
 * as no-ops.  Subclasses override the methods they care about.
 */
public abstract class DefaultConnectionHandler implements Connection
{
    /**
     * start, shutdown, flush and getPendingCount do nothing here; getOwner and getHandler have no
     * default.
     */
    @Override
    public void start()
    {
    }

    @Override
    public void shutdown()
    {
    }

    @Override
    public int getPendingCount()
    {
        return 0;
    }

    @Override
    public void flush()
    {
    }

    @Override
    public int getChannelSupport(CommunicationChannel channel)
    {
        // default support value for every channel
        return 3;
    }
}
