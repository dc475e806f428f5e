// Stand-in for AppCompat's MenuBuilder (R8-renamed).
package m;

public class o_2 {
}
