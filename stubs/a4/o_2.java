// Stand-in for Glide's DownsampleStrategy (R8-renamed); c is CENTER_OUTSIDE.
package a4;

public class o_2 {
    public static final o_2 c = new o_2();
}
