package app.discovery;

import app.device.Registrar;

import device.connection.ConnectionState;

import discovery.DiscoveryManager2;

import java.util.HashMap;

/** Discovery transport identified by an id and a name; stops itself when its connection is lost. */
public final class TransportAdapter extends CallbackProcessor {

    /**
     * Filled once in the static initializer with two entries. This class never changes it
     * afterwards.
     */
    public static final HashMap TRANSPORT_NAMES;

    /** The name of this transport. */
    public final String transportName;

    /** The transport ID. */
    public final String transportId;

    /** The DiscoveryManager. */
    public DiscoveryManager2 owner;

    /** The Registrar service. */
    public Registrar session;

    public TransportAdapter(String transportId, String transportName) {
        this.transportId = transportId;
        this.transportName = transportName;
    }

    @Override
    public final void onStatus(ConnectionState status) {
        // Any status that is not connected stops the transport. Connected statuses are ignored.
        if (!status.wifiOrEthernet) {
            stop();
        }
    }

    @Override
    public final String getName() {
        return transportName;
    }

    @Override
    public final void initialize(DiscoveryManager2 manager, RegistrarService registrar) {
        // stop() passes owner and session on. Before initialize runs, both are null.
        this.owner = manager;
        this.session = registrar;
    }

    @Override
    public final String getId() {
        return transportId;
    }

    @Override
    public final void stop() {
        ExplorerEvents.explorerStopped(this, this.owner, this.session);
    }

    static {
        TRANSPORT_NAMES = new HashMap();
        TRANSPORT_NAMES.put("inet", "icinet");
        TRANSPORT_NAMES.put("cloud", "ictcomm");
    }
}
