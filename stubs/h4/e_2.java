// Stand-in for Glide's RequestOptions (R8-renamed).
package h4;

public class e_2 extends a_2 {
}
