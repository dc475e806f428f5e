// Stands in for the ads SDK's listener event queue (R8-renamed): events are queued, then flushed.
package listener;

public class ListenerQueue {
    public void queueEvent(int type, Object event) {
    }

    public void flushEvents() {
    }
}
