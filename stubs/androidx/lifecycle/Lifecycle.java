// Stand-in for androidx.lifecycle.Lifecycle: its events.
package androidx.lifecycle;

/**
 * Only the events: no State, addObserver or getCurrentState, unlike the library class.
 */
public abstract class Lifecycle {
    public enum Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }
}
