/*
 * Maps a transport id to an explorer id. "inet" gives "mdns", other ids go through
 * TRANSPORT_NAMES, and an unlisted id such as "x" comes back unchanged.
 */
package explorer;

/** The explorer serving each transport in this build: mDNS for inet, the cloud adapter for cloud. */
public final class ExplorerIds {
    public static String fromTransport(String transportId) {
        if ("inet".equals(transportId)) {
            return "mdns";
        }
        String adapter = (String) app.discovery.TransportAdapter.TRANSPORT_NAMES.get(transportId);
        return adapter != null ? adapter : transportId;
    }
}
