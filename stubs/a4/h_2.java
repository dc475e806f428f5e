// Stand-in for Glide's CenterCrop transformation (R8-renamed).
package a4;

public class h_2 {
}
