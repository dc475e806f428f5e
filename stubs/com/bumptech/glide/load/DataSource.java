// Stand-in for Glide's DataSource: where fetched data came from.
package com.bumptech.glide.load;

/**
 * Only LOCAL exists here; Glide's DataSource also has REMOTE and the disk and memory cache
 * sources.
 */
public enum DataSource {
    LOCAL
}
