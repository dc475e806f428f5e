/*
 * Base for platform initializers. It builds the name-to-transport map used for discovery: an mDNS
 * explorer plus an adapter for each channel consumer whose id maps to a known adapter name. It
 * also keeps a context, a component map and a settings holder, which start empty or unset for
 * subclasses to fill.
 */
package platform;

import android.content.Context;

import com.bumptech.glide.e_2;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import app.discovery.TransportAdapter;
import app.jmdns.JmdnsExplorer;
import app.wrapper.MultiHolder;
import app.transport.ExternalTransport;
import runtime.PlatformInitializer;

public abstract class PlatformInitializerBase implements PlatformInitializer {
    public static final ServiceMapList defaultFactory = new ServiceMapList(0);
    public Context context;
    public AppContextHolder contextHolder;
    public final MultiHolder remoteSettings;
    public final HashMap components;

    public PlatformInitializerBase() {
        this.components = new HashMap();
        this.remoteSettings = new MultiHolder(13);
    }

    /**
     * A failure from getId or put, such as a null id rejected by ConcurrentHashMap, is logged and
     * the transport is left out instead of aborting the load.
     */
    public static void putTransport(final ConcurrentHashMap<String, ExternalTransport> concurrentHashMap, final ExternalTransport externalTransport) {
        try {
            concurrentHashMap.put(externalTransport.getId(), externalTransport);
        }
        catch (Exception ex) {
            e_2.T("PlatformInitializerAndroidBase", "Failed to load external transport: " + externalTransport + "message=" + ex.getMessage(), null);
        }
    }
    
    public final HashMap buildTransports() {
        final HashMap hashMap = new HashMap();
        // The explorer receives whatever context is set when this runs.
        hashMap.put("mdns", new JmdnsExplorer(this.context));
        for (final ExternalTransport externalTransport : (Collection<ExternalTransport>) PlatformManager.getInstance().channelConsumers.values()) {
            final String name = externalTransport.getId();
            // Consumers whose id has no entry in TRANSPORT_NAMES are skipped. Matched adapters are
            // keyed by transportName, so a matching key replaces an earlier entry, including
            // "mdns".
            final String adapterName = (String)TransportAdapter.TRANSPORT_NAMES.get(name);
            TransportAdapter transportAdapter;
            if (adapterName != null) {
                transportAdapter = new TransportAdapter(name, adapterName);
            }
            else {
                transportAdapter = null;
            }
            if (transportAdapter == null) {
                continue;
            }
            hashMap.put(transportAdapter.transportName, transportAdapter);
        }
        return hashMap;
    }
}
