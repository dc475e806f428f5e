// Stand-in for an ad-service supplier interface (R8-renamed): a_8 gives the loaded result.
package com.google.android.gms.internal.ads;

public interface nz0 {
    g01 a_8();
}
