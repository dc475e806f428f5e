package channel;

/** The listener serving a direct connection's server transport, second of the pair. */
public interface ChannelHandler {
}
