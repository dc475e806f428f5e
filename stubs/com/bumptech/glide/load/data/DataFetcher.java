// Stand-in for Glide's DataFetcher under its own name, with its DataCallback.
package com.bumptech.glide.load.data;

import com.bumptech.glide.load.DataSource;

/**
 * Only getDataSource is declared; Glide's DataFetcher is generic and also declares loadData,
 * cleanup, cancel and getDataClass.
 */
public interface DataFetcher {
    DataSource getDataSource();

    interface DataCallback {
        void onDataReady(Object data);

        void onLoadFailed(Exception e);
    }
}
