/*
 * Wraps a task so that each run is bracketed by a START_TIMER and a STOP_TIMER call under one
 * metric name. The period and delay values are only stored here.
 */
package connection;

import com.bumptech.glide.e_2;
import device.connection.MetricType;

/** Runs a task under a name and records how long it took. */
public final class PeriodicTask implements Runnable {
    public final long period;
    public final long delay;
    public final Runnable task;
    public final String metricPrefix;
    public final String name;

    public PeriodicTask(long period, long delay, Runnable task, String metricPrefix, String name) {
        this.period = period;
        this.delay = delay;
        this.task = task;
        this.metricPrefix = metricPrefix;
        this.name = name;
    }

    @Override
    public void run() {
        // The metric name is the prefix joined directly to the name, so "sync." and "poll" give
        // "sync.poll".
        e_2.C(metricPrefix + name, MetricType.START_TIMER, 0.0);
        try {
            task.run();
        } finally {
            e_2.C(metricPrefix + name, MetricType.STOP_TIMER, 0.0);
        }
    }
}
