// Stands in for play-services-ads' internal state hf1 (R8-renamed): a flag M and the listeners k told of it.
package com.google.android.gms.internal.ads;

public class hf1 {
    public boolean M;
    public listener.ListenerQueue k;
}
