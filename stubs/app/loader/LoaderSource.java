// Stand-in for the source a Glide loader factory hands to its loaders (R8-renamed).
package app.loader;

public interface LoaderSource {
}
