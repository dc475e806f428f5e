/*
 * Wraps a ThreadPoolExecutor that configure creates. execute renames the worker thread and
 * brackets the task with tracker calls. stop clears executor and n under o, so later execute calls
 * are rejected.
 */
package k3;

import app.rpc.RpcDispatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A named pool of at most s threads; a task given while all are busy is rejected with
 * RejectedExecutionException. Its type 17 RpcDispatcher keeps the running tasks in n and their
 * count in r, both under o; n is null before configure and after stop.
 */
public class l_2 {
    public final String a_3;
    public final Object o = new Object();
    public HashSet<k_2> n;
    public final AtomicInteger r = new AtomicInteger();
    public int s;
    private ThreadPoolExecutor executor;
    private final RpcDispatcher tracker = new RpcDispatcher(this);

    public l_2(String name) {
        a_3 = name;
    }

    /** Starts the pool with size threads; daemon threads do not keep the process alive. */
    public void configure(int size, boolean daemon) {
        synchronized (o) {
            s = size;
            n = new HashSet<>();
            // Core and maximum sizes are both size, and the queue holds nothing, so a task needs
            // an idle thread at once. With size 2 and two tasks running, a third is rejected.
            executor = new ThreadPoolExecutor(size, size, 60, TimeUnit.SECONDS, new SynchronousQueue<>(), task -> {
                Thread thread = new Thread(task, a_3);
                thread.setDaemon(daemon);
                return thread;
            });
            // Lets even core threads end after 60 idle seconds, so an idle pool holds no threads.
            executor.allowCoreThreadTimeOut(true);
        }
    }

    public void execute(k_2 task) {
        ThreadPoolExecutor running;
        synchronized (o) {
            // The executor is read under o but used outside it. If stop shuts it down in between,
            // the shut-down executor rejects the task as well.
            running = executor;
        }
        if (running == null) {
            throw new RejectedExecutionException(a_3 + " is not running");
        }
        running.execute(() -> {
            tracker.addTask(task);
            Thread thread = Thread.currentThread();
            // The thread name becomes the pool name plus the task name, such as
            // "DeviceValidator_check". It reverts to the pool name afterwards.
            thread.setName(a_3 + "_" + task.a);
            try {
                task.run();
            } finally {
                thread.setName(a_3);
                // This runs in finally, so a task that throws is still removed from tracking.
                tracker.removeTask(task);
            }
        });
    }

    public void execute(String name, Runnable runnable) {
        execute(new k_2(name) {
            @Override
            public void doRun() {
                runnable.run();
            }
        });
    }

    /** Starts a long-running worker, such as a server listener, on one of the pool's threads. */
    public void startWorker(k_2 worker) {
        execute(worker);
    }

    /**
     * Interrupts the running tasks and takes no new ones, waits up to wait ms for them to end,
     * then cancels what is left and waits up to forceWait ms more.
     */
    public void stop(long wait, long forceWait) {
        ThreadPoolExecutor running;
        ArrayList<k_2> tasks = new ArrayList<>();
        synchronized (o) {
            if (n != null) {
                tasks.addAll(n);
            }
            // Clearing n and executor under o first means no new task is accepted once the
            // interrupts begin.
            n = null;
            running = executor;
            executor = null;
        }
        for (k_2 task : tasks) {
            // The interrupts run outside the lock, so a slow interrupt cannot block other callers
            // waiting on o.
            task.interrupt();
        }
        if (running == null) {
            return;
        }
        running.shutdown();
        try {
            if (!running.awaitTermination(wait, TimeUnit.MILLISECONDS)) {
                running.shutdownNow();
                // shutdownNow interrupts the worker threads. The total wait is at most wait plus
                // forceWait, so stop(2000, 1000) waits up to 3000 ms.
                running.awaitTermination(forceWait, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            running.shutdownNow();
            // Restores the interrupt flag so the caller still sees it.
            Thread.currentThread().interrupt();
        }
    }
}
