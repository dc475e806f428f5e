// Stand-in for Glide's MultiModelLoaderFactory (R8-renamed).
package app.loader;

public class LoaderRegistry {
}
