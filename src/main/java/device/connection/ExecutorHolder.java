package device.connection;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The runtime's shared executors. execute, submit, post and runTask run a task on executor under
 * the given thread name; runInThread gives it a thread of its own.
 */
public final class ExecutorHolder {
    public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4, task -> daemon(task, "WP_Main"));
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(task -> daemon(task, "WP_Scheduler"));

    private static Thread daemon(Runnable task, String name) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        return thread;
    }

    public static void execute(String name, Runnable task) {
        executor.execute(() -> {
            Thread thread = Thread.currentThread();
            String old = thread.getName();
            thread.setName(name);
            try {
                task.run();
            } finally {
                thread.setName(old);
            }
        });
    }

    public static void submit(String name, Runnable task) {
        execute(name, task);
    }

    public static void post(String name, Runnable task) {
        execute(name, task);
    }

    public static void runTask(String name, Runnable task) {
        execute(name, task);
    }

    public static void runInThread(String name, Runnable task) {
        daemon(task, name).start();
    }
}
