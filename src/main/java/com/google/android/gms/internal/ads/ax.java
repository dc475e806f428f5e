package com.google.android.gms.internal.ads;

import java.util.HashMap;

/** The registrar's data exporters: a maps each provider to its exporter, b each exporter to its providers. */
public final class ax {
    public static ax c;
    public final HashMap a = new HashMap();
    public final HashMap b = new HashMap();

    public ax(int kind) {
    }
}
