/*
 * Holds the two exporter–provider maps and a static slot for a shared store. The maps are raw and
 * unsynchronized, so callers choose the key and value types and any locking.
 */
package com.google.android.gms.internal.ads;

import java.util.HashMap;

/**
 * The registrar's data exporters: exporterByProvider maps each provider to its exporter,
 * providersByExporter each exporter to its providers.
 */
public final class RegistrarStore {
    public static RegistrarStore instance;
    public final HashMap exporterByProvider = new HashMap();
    public final HashMap providersByExporter = new HashMap();

    public RegistrarStore(int kind) {
    }
}
