// Stand-in for Glide's ModelLoaderFactory (R8-renamed): q builds the loader.
package x3;

public interface u_2 {
    t_2 q(a0_2 multiFactory);
}
