// Stands in for play-services-ads' internal listener interface b40 (R8-renamed), as WhisperLinkLogger implements it.
package com.google.android.gms.internal.ads;

public interface b40 {
    void e();

    void h();
}
