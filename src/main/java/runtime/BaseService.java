/*
 * Maps the ServiceConnection hooks onto abstract methods: the handler comes from
 * getRequestHandler, the owner from asBinder, and start only runs the init hook, which is empty
 * unless a subclass overrides it.
 */
package runtime;

import app.device.ServiceInfo;
import app.server.ServiceConnection;
import rpc.RequestHandler;

/** A service the platform hosts: its description, its processor and the object in-process callers get. */
public abstract class BaseService extends ServiceConnection {
    public BaseService() {
        // This runs inside the superclass constructor before any subclass field initializer, so
        // getDefaultServiceInfo must not rely on subclass fields.
        status = getDefaultServiceInfo();
    }

    public abstract ServiceInfo getDefaultServiceInfo();

    public abstract RequestHandler getRequestHandler();

    public abstract Object asBinder();

    public void init() {
    }

    @Override
    public void start() {
        init();
    }

    @Override
    public RequestHandler getHandler() {
        return getRequestHandler();
    }

    @Override
    public Object getOwner() {
        return asBinder();
    }
}
