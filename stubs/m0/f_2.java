// Stand-in for AndroidX core's AccessibilityNodeProvider bridge below API 26 (R8-renamed).
package m0;

public class f_2 extends android.view.accessibility.AccessibilityNodeProvider {
    public f_2(Object compat) {
    }
}
