/*
 * Collects the services to announce in the primary set of a MultiHolder, with the queue's own lock
 * guarding it.
 */
package app.wrapper;

import java.util.List;
import java.util.Set;

/** The services waiting to be announced (current, a kind-12 MultiHolder) and whether discovery has begun announcing. */
public final class TaskQueue {
    public MultiHolder current = new MultiHolder(12);
    public boolean dirty;

    public TaskQueue(int kind) {
    }

    /** Drops the services waiting to be announced. */
    public synchronized void clear() {
        // Replaces the holder rather than emptying it, so a set obtained earlier keeps its
        // contents.
        current = new MultiHolder(12);
        dirty = false;
    }

    /** Queues services for the next announcement; true when one must be scheduled for them. */
    public synchronized boolean register(List services) {
        ((Set) current.primary).addAll(services);
        // Adding to a set drops services already queued; the result is the dirty flag as it stood.
        return dirty;
    }
}
