/*
 * Maps a namespace number to its log label: 1 gives "AppLocal", and any other value gives
 * "Global".
 */
package engine;

/** Names used in the platform's configuration log lines. */
public final class Diagnostics {
    /** The configuration namespace a number stands for: 1 is the app's own, others global. */
    public static String namespaceName(int namespace) {
        return namespace == 1 ? "AppLocal" : "Global";
    }
}
