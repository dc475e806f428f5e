// Stands in for play-services-ads' internal a40 (R8-renamed): the two debug switches WhisperLinkLogger.g sets.
package com.google.android.gms.internal.ads;

public interface a40 {
    void S(boolean debug);

    void J(boolean debug);
}
