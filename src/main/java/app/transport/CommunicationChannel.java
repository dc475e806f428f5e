package app.transport;

/** A channel inside this process (memory, cache) that hosted services listen on. */
public interface CommunicationChannel {
    String getChannelId();

    boolean isEnabled();

    void start();

    void stop();
}
