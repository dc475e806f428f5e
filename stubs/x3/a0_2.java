// Stand-in for Glide's MultiModelLoaderFactory (R8-renamed).
package x3;

public class a0_2 {
}
