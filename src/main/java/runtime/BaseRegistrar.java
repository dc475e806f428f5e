package runtime;

import app.transport.CommunicationChannel;

/** The registrar is only reached from this process, through the cache channel. */
public abstract class BaseRegistrar extends BaseService {
    @Override
    public int getErrorCode(CommunicationChannel channel) {
        return "cache".equals(channel.getChannelId()) ? 1 : 2;
    }
}
