// Stand-in for Glide's ModelLoaderFactory (R8-renamed): build makes the loader.
package app.loader;

/**
 * No teardown here, unlike Glide's ModelLoaderFactory.
 */
public interface LoaderFactory {
    Loader build(LoaderRegistry registry);
}
