// Stands in for play-services-ads' internal kg1 (R8-renamed): the debug switch WhisperLinkLogger.g sets.
package com.google.android.gms.internal.ads;

public interface kg1 {
    void k(boolean debug);
}
