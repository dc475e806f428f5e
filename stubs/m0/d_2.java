// Stand-in for AndroidX core's AccessibilityNodeInfoCompat (R8-renamed).
package m0;

public class d_2 {
}
