/*
 * Signals a missing service type as an unchecked exception with a fixed message, so callers need
 * no throws clause.
 */
package androidx.fragment.app;

/** Thrown when the platform has no service of the type asked for. */
public final class q_2 extends RuntimeException {
    public q_2() {
        super("No such service");
    }
}
