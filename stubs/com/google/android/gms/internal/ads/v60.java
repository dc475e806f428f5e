// Stands in for play-services-ads' internal request v60 (R8-renamed): its target k, its parameters t and k().
package com.google.android.gms.internal.ads;

public class v60 {
    public interface Target {
        void h(Object a, Object b, Object c, Object d, boolean flag, Object e, int f);
    }

    public interface Params {
        Object c();

        Object m();

        Object n();
    }

    public Target k;
    public Params t;

    public Object k() {
        return null;
    }
}
