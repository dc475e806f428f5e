/*
 * Renames the current thread to name while task runs, then restores the old name.
 */
package device.connection;

/** Runs a task under a thread name. */
public final class NamedTask implements Runnable {
    public final String name;
    public final Runnable task;

    public NamedTask(String name, Runnable task) {
        this.name = name;
        this.task = task;
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        String old = thread.getName();
        thread.setName(name);
        try {
            task.run();
        } finally {
            // The name is restored in finally, so a throwing task still leaves the thread's name
            // as it was; the exception propagates.
            thread.setName(old);
        }
    }
}
