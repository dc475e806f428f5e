// Stand-in for AppCompat's MenuItemImpl (R8-renamed).
package m;

public class q_2 {
}
