// Stand-in for Glide's DataFetcher (R8-renamed).
package com.bumptech.glide.load.data;

public interface e_2 {
}
