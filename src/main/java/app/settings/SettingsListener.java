/*
 * Wraps a remote-settings listener so that wrappers compare and hash by the wrapped object's
 * identity, not by its equals.
 */
package app.settings;

/** A listener of the platform's remote settings; equal when it wraps the same listener. */
public final class SettingsListener {
    public final Object listener;

    public SettingsListener(Object listener) {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        // Identity, not equals: two wrappers of the same object are equal, and so are two wrappers
        // of null.
        return o instanceof SettingsListener && ((SettingsListener) o).listener == listener;
    }

    @Override
    public int hashCode() {
        // Matches equals: the identity hash of the same object, or 0 for null.
        return System.identityHashCode(listener);
    }
}
