/*
 * Holds no state; subclasses put the deferred work in run.
 */
package app.device;

/** A task that a later event runs once, such as a client waiting to resume. */
public abstract class TimedTask {
    public abstract void run();
}
