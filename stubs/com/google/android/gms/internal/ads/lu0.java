// Stands in for play-services-ads' internal version constant holder lu0 (R8-renamed).
package com.google.android.gms.internal.ads;

public final class lu0 {
    public static int a;
}
