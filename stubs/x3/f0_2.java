// Stand-in for Glide's UriLoader.LocalUriFetcherFactory (R8-renamed): h builds a fetcher for a URI.
package x3;

import android.net.Uri;

public interface f0_2 {
    com.bumptech.glide.load.data.e_2 h(Uri uri);
}
