// Stand-in for Glide's SourceGenerator: its fetch under way, the data waiting for the cache, and its job.
package engine;

import load.ResourceKey;
import model.FetchHolder;

public class LoadRequest {
    public FetchHolder activeFetch;
    public DecodeHelper helper;
    public Object cachedData;
    public FetcherReadyCallback listener;
    public ResourceKey sourceKey;
}
