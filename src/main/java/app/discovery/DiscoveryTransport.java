package app.discovery;

import device.connection.ConnectionState;

import discovery.DiscoveryManager2;

/** An interface to interact with a discovery transport. */
public interface DiscoveryTransport {

    void connect();

    void disconnect();

    void release();

    /** Tells the transport to stop. */
    void stop();

    /** Get the name for this transport. */
    String getName();

    /** Get the ID of this transport. */
    String getId();

    /** Called when the transport status has changed. */
    void onStatus(ConnectionState status);

    /**
     * startSearch pairs with cancelSearch, and pause pairs with resume.
     */
    void startSearch();

    void cancelSearch();

    void pause();

    void resume();

    /** Called when the transport is initialized. */
    void initialize(DiscoveryManager2 manager, RegistrarService registrar);
}
