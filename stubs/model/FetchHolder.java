// Stand-in for Glide's ModelLoader.LoadData: the key of the data and the fetcher that gets it.
package model;

import com.bumptech.glide.load.data.DataFetcher;

import load.ResourceKey;

public class FetchHolder {
    public final ResourceKey sourceKey;
    public final DataFetcher fetcher;

    public FetchHolder(ResourceKey sourceKey, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
