/*
 * Defines an in-process channel's lifecycle, start and stop, and how it hands out plain or
 * encrypted connections to the services hosted on it, looked up by service id.
 */
package app.transport;

/** A channel inside this process (memory, cache) that hosted services listen on. */
public interface CommunicationChannel {
    String getChannelId();

    boolean isEnabled();

    void start();

    void stop();

    /** A connection to a service hosted on this channel in this process, or null. */
    transport.Message2 createTransport(int timeout, String sid);

    /** An encrypted one; null when the channel cannot encrypt. */
    transport.Message2 createSecureTransport(int timeout, String sid);
}
