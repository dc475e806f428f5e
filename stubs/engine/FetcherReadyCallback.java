// Stand-in for Glide's DataFetcherGenerator.FetcherReadyCallback (the DecodeJob).
package engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import load.ResourceKey;

public interface FetcherReadyCallback {
    void reschedule();

    void onFetchReady(ResourceKey sourceKey, Object data, DataFetcher fetcher, DataSource source, ResourceKey attemptedKey);

    void onFetchFailed(ResourceKey attemptedKey, Exception e, DataFetcher fetcher, DataSource source);
}
