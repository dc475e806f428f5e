// Stand-in for an ad-service event listener interface (R8-renamed): g takes one event.
package com.google.android.gms.internal.ads;

public interface p5_2 {
    void g(r5_2 event);
}
