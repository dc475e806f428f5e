// Stands in for play-services-ads' internal consumer interface rj0 (R8-renamed), as WhisperLinkLogger implements it.
package com.google.android.gms.internal.ads;

public interface rj0 {
    void g(Object object);
}
