// Stands in for play-services-ads' internal holder c60 (R8-renamed) whose m DispatchRunnable reads.
package com.google.android.gms.internal.ads;

public class c60 {
    public Object m;
}
