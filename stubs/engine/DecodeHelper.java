// Stand-in for Glide's DecodeHelper: the disk cache strategy of the load.
package engine;

public class DecodeHelper {
    public CachePolicy cachePolicy;
}
