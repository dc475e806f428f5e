/*
 * Resolves one announced mDNS service on the explorer's JmDNS instance and passes the result to
 * the manager's listener. run first cuts any name fragment off the front of the reported type.
 * Then, only while the wrapper is started and JmDNS exists, it asks JmDNS for the service info
 * with a 3000 ms timeout and passes serviceResolved an event that carries no ServiceInfo. If the
 * wrapper is stopped or jmdns is null, nothing happens.
 */
package tasks;

import app.jmdns.JmdnsManager;
import wrapper.ManagerWrapper;

/** Kind 4 resolves an announced service and hands the answer to the listener as serviceResolved. */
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
        // JmDNS cuts a name holding dots at the first one, so the type it reports can carry part of the name.
        int start = type.indexOf("_amzn-wplay.");
        // A marker at index 4 means a four-character fragment sits in front of it, and the type is
        // cut from index 4. At index 0 or when the marker is absent (-1), the type is used whole.
        String serviceType = start > 0 ? type.substring(start) : type;
        // started is volatile, so a stop made on another thread is seen here; a null jmdns also
        // skips both steps.
        if (wrapper.started && manager.jmdns != null) {
            // JmDNS cannot resolve a name holding dots itself: its records are asked for and then read
            // from its cache (ListenerTask), and the listener is told through serviceResolved.
            manager.jmdns.requestServiceInfo(serviceType, name, 3000);
            // The request is sent even when no listener is set; in that case nobody is told.
            if (manager.listener != null) {
                manager.listener.serviceResolved(new javax.jmdns.impl.ServiceEventImpl(manager.jmdns, serviceType, name, null));
            }
        }
    }
}
