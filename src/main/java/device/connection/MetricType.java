/*
 * The four metric operations, each passed together with a metric name.
 */
package device.connection;

/** How e_2.C treats a metric: a count to add to, or a timer to start, stop or drop. */
public enum MetricType {
    COUNTER, START_TIMER, STOP_TIMER, REMOVE_TIMER
}
