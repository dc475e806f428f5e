package tasks;

import app.jmdns.JmdnsManager;
import wrapper.ManagerWrapper;

/** Kind 4 asks JmDNS to resolve an announced service; its answer comes back as serviceResolved. */
public final class ConnectionInfo implements Runnable {
    public final ManagerWrapper wrapper;
    public final String type;
    public final String name;
    public final String host;
    public final int kind;

    public ConnectionInfo(ManagerWrapper wrapper, String type, String name, String host, int kind) {
        this.wrapper = wrapper;
        this.type = type;
        this.name = name;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        JmdnsManager manager = (JmdnsManager) wrapper.manager;
        if (wrapper.started && manager.jmdns != null) {
            manager.jmdns.requestServiceInfo(type, name);
        }
    }
}
