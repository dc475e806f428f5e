package channel;

/** A plugin adding a channel to the platform; none is built in. */
public interface ChannelPlugin {
}
