/*
 * Fixes the registrar's shutdown order, stopRegistrar before onStopped, and answers channel
 * support with 1 for the channel whose id is cache and 2 for every other channel.
 */
package runtime;

import app.transport.CommunicationChannel;

/** The registrar is only reached from this process, through the cache channel. */
public abstract class BaseRegistrar extends BaseService {
    public abstract void stopRegistrar();

    public abstract void onStopped();

    @Override
    public void shutdown() {
        stopRegistrar();
        onStopped();
    }

    @Override
    public int getChannelSupport(CommunicationChannel channel) {
        // The comparison starts from the literal, so a channel with a null id gets 2 instead of a
        // NullPointerException.
        return "cache".equals(channel.getChannelId()) ? 1 : 2;
    }
}
