// Stand-in for R8's outlined helper (a.i_2) that the Toolbar code calls on each menu provider.
package a;

public final class i_2 {
    public static void B(Object o) {
    }
}
