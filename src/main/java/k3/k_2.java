/*
 * The base task for l_2. The field a holds the name given to the worker thread. run always
 * delegates to doRun, and shutdown always goes through interrupt, which subclasses override to
 * stop their work.
 */
package k3;

/** A named task run by the pool l_2; the runtime's workers extend it. */
public abstract class k_2 implements Runnable {
    public final String a;

    public k_2(String name) {
        a = name;
    }

    /** The work itself. */
    public abstract void doRun();

    @Override
    public final void run() {
        doRun();
    }

    /** Asks a running task to end; the pool calls it when it stops. */
    public void interrupt() {
    }

    public final void shutdown() {
        interrupt();
    }
}
