// Stand-in for the androidx.core ActivityCompat class whose static state a recreate reads first.
package relaunch;

public final class RelaunchTag {
    public static final Object token = new Object();
}
