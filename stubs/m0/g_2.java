// Stand-in for AndroidX core's AccessibilityNodeProvider bridge from API 26 (R8-renamed): wraps the compat provider.
package m0;

public class g_2 extends f_2 {
    public g_2(Object compat) {
        super(compat);
    }
}
