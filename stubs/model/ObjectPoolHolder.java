// Stand-in for Glide's ModelLoaderRegistry.ModelLoaderCache: the model loaders built, by model class.
package model;

import java.util.HashMap;

public class ObjectPoolHolder extends HashMap<Class<?>, Object> {
}
