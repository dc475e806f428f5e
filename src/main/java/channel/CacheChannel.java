package channel;

import app.transport.CommunicationChannel;

/** The channel of services called in the caller's thread through CacheRegistry. */
public class CacheChannel implements CommunicationChannel {
    @Override
    public String getChannelId() {
        return "cache";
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
}
