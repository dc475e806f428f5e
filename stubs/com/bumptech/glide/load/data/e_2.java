// Stand-in for Glide's DataFetcher (R8-renamed), the fetchers' type.
package com.bumptech.glide.load.data;

public interface e_2 extends DataFetcher {
}
