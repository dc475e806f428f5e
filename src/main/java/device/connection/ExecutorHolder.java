/*
 * Static executors: a four-thread pool, a single-thread scheduler and a single-thread serial
 * queue, all on daemon threads. The run wrapper gives each task a thread name for its duration and
 * logs its RuntimeException.
 */
package device.connection;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The runtime's shared executors. execute runs named steps one after another on serial; submit,
 * post and runTask run a task on executor under the given thread name; runInThread gives it a
 * thread of its own. A task's failure is logged.
 */
public final class ExecutorHolder {
    /**
     * All four pool threads share the name WP_Main; run renames them for each task.
     */
    public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4, task -> daemon(task, "WP_Main"));
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(task -> daemon(task, "WP_Scheduler"));
    /** Named runtime steps run one after another, in the order they were queued (the mDNS steps rely on it). */
    public static final java.util.concurrent.ExecutorService serial = Executors.newSingleThreadExecutor(task -> daemon(task, "WP_Serial"));

    /**
     * Daemon threads let the process exit even while tasks remain queued.
     */
    private static Thread daemon(Runnable task, String name) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        return thread;
    }

    public static void execute(String name, Runnable task) {
        run(serial, name, task);
    }

    private static void run(java.util.concurrent.Executor on, String name, Runnable task) {
        on.execute(() -> {
            Thread thread = Thread.currentThread();
            String old = thread.getName();
            thread.setName(name);
            // The name is restored in finally, so a thread never carries one task's name into the
            // next.
            try {
                task.run();
            } catch (RuntimeException e) {
                com.bumptech.glide.e_2.v("ExecutorHolder", name + " failed", e);
            } finally {
                thread.setName(old);
            }
        });
    }

    /** submit, post and runTask run beside the serial steps, on the pool. */
    public static void submit(String name, Runnable task) {
        run(executor, name, task);
    }

    public static void post(String name, Runnable task) {
        run(executor, name, task);
    }

    public static void runTask(String name, Runnable task) {
        run(executor, name, task);
    }

    public static void runInThread(String name, Runnable task) {
        // Unlike the other methods, this starts a fresh daemon thread that runs the task directly,
        // with no catch and no logging.
        daemon(task, name).start();
    }
}
