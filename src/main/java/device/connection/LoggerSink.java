/*
 * A log receiver with four levels; each call takes a tag, a message and an optional exception.
 */
package device.connection;

/** Receives the runtime's log lines. */
public interface LoggerSink {
    void logInfo(String tag, String msg, Exception ex);

    void logWarning(String tag, String msg, Exception ex);

    void logError(String tag, String msg, Throwable tr);

    void logDebug(String tag, String msg, Throwable ex);
}
