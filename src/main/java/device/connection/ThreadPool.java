/*
 * Passes its name on to l_2, which uses it for the names of its threads.
 */
package device.connection;

/** The runtime's thread pool; the work is done by k3.l_2. */
public class ThreadPool extends k3.l_2 {
    public ThreadPool(String name) {
        super(name);
    }
}
