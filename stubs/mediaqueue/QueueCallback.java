// Stand-in for Google Cast's MediaQueue client callback (R8-renamed), tied to its queue.
package mediaqueue;

public class QueueCallback {
    public final MediaQueue queue;

    public QueueCallback(MediaQueue queue) {
        this.queue = queue;
    }
}
