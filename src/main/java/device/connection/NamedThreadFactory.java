/*
 * Every thread it makes gets the same name, and daemon threads do not block process exit.
 */
package device.connection;

import java.util.concurrent.ThreadFactory;

/** Daemon threads with a given name. */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable task) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        return thread;
    }
}
