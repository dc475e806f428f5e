/*
 * Passes only the name to k_2; the second constructor argument is not stored.
 */
package device.connection;

/** A named worker run by ThreadPool; subclasses put their work in doRun. */
public abstract class WorkerThread extends k3.k_2 {
    /** The callers pass null as the second argument. */
    public WorkerThread(String name, Object unused) {
        super(name);
    }
}
