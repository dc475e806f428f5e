package k3;

import app.rpc.RpcDispatcher;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A named pool of threads. Its type 17 RpcDispatcher keeps the running tasks in n and their count
 * in r, both under o; n is null before configure and after stop.
 */
public final class l_2 {
    public final String a_3;
    public final Object o = new Object();
    public HashSet<k_2> n;
    public final AtomicInteger r = new AtomicInteger();
    public int s;
    private ExecutorService executor;
    private final RpcDispatcher tracker = new RpcDispatcher(this);

    public l_2(String name) {
        a_3 = name;
    }

    /** Starts the pool with size threads. */
    public void configure(int size) {
        synchronized (o) {
            s = size;
            n = new HashSet<>();
            executor = Executors.newFixedThreadPool(size);
        }
    }

    public void execute(k_2 task) {
        executor.execute(() -> {
            tracker.addTask(task);
            try {
                task.run();
            } finally {
                tracker.removeTask(task);
            }
        });
    }

    /** Interrupts the running tasks, takes no new ones and waits up to millis for them to end. */
    public void stop(long millis) throws InterruptedException {
        ExecutorService running;
        synchronized (o) {
            if (n != null) {
                for (k_2 task : n) {
                    task.interrupt();
                }
            }
            n = null;
            running = executor;
        }
        running.shutdown();
        running.awaitTermination(millis, TimeUnit.MILLISECONDS);
    }
}
