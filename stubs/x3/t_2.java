// Stand-in for Glide's ModelLoader (R8-renamed).
package x3;

public interface t_2 {
}
