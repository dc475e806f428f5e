// Stand-in for WorkManager's Operation.State (R8 merged Glide's Preconditions into it): checkNotNull.
package app.device;

public class Preconditions {
    public static Object checkNotNull(Object o) {
        if (o == null) throw new NullPointerException("Argument must not be null");
        return o;
    }
}
