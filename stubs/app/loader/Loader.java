// Stand-in for Glide's ModelLoader (R8-renamed).
package app.loader;

/**
 * No buildLoadData or handles here, unlike Glide's ModelLoader.
 */
public interface Loader {
}
