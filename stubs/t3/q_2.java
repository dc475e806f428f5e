// Stand-in for Glide's DiskCacheStrategy (R8-renamed); a is NONE.
package t3;

public class q_2 {
    public static final q_2 a = new q_2();
}
