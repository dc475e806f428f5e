/*
 * Routes log calls to the sink in y once one is set, or to Android's log before that, and keeps
 * in-memory counters and timers whose results are logged at debug level.
 */
package com.bumptech.glide;

import android.os.SystemClock;
import android.util.Log;

import device.connection.MetricType;

import java.util.HashMap;

/** The runtime's logger: t debug, x info, T warn, v error; C records a metric. */
public final class e_2 {
    /**
     * Running totals by name, kept for the life of the process.
     */
    private static final HashMap<String, Double> counters = new HashMap<>();
    /**
     * Start times by name, from elapsedRealtime, so wall-clock changes do not affect the measured
     * time.
     */
    private static final HashMap<String, Long> timers = new HashMap<>();

    /** Where the platform's log goes once it is set up; Android's log until then. */
    public static volatile device.connection.LoggerSink y;

    public static void t(String tag, String message, Throwable error) {
        if (y != null) {
            y.logDebug(tag, message, error);
        } else {
            Log.d(tag, message, error);
        }
    }

    public static void x(String tag, String message, Throwable error) {
        if (y != null) {
            // The sink's info and warning calls take an Exception, so an Error passed here reaches
            // the sink as null.
            y.logInfo(tag, message, error instanceof Exception ? (Exception) error : null);
        } else {
            Log.i(tag, message, error);
        }
    }

    public static void T(String tag, String message, Throwable error) {
        if (y != null) {
            y.logWarning(tag, message, error instanceof Exception ? (Exception) error : null);
        } else {
            Log.w(tag, message, error);
        }
    }

    public static void v(String tag, String message, Throwable error) {
        if (y != null) {
            y.logError(tag, message, error);
        } else {
            Log.e(tag, message, error);
        }
    }

    /** Marks a point a trace would start from; nothing is traced here. */
    public static void m() {
    }

    /** Adds value to a counter, or starts, stops (logging the elapsed ms) or drops a timer. */
    public static synchronized void C(String name, MetricType type, double value) {
        // Synchronized because every caller shares the two plain maps.
        switch (type) {
            case COUNTER:
                // E.g. adding 2 then 3 to a new name logs 2.0 and then 5.0.
                double total = counters.getOrDefault(name, 0.0) + value;
                counters.put(name, total);
                Log.d("Metrics", name + "=" + total);
                break;
            case START_TIMER:
                timers.put(name, SystemClock.elapsedRealtime());
                break;
            case STOP_TIMER:
                // Removing the start means a second stop without a new start logs nothing.
                Long start = timers.remove(name);
                if (start != null) {
                    Log.d("Metrics", name + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
                }
                break;
            default:
                // Any other type drops a running timer without logging.
                timers.remove(name);
        }
    }
}
