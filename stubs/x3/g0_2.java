// Stand-in for Glide's loader built on a fetcher factory (R8-renamed).
package x3;

public class g0_2 implements t_2 {
    public g0_2(Object factory) {
    }
}
