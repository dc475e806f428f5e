/*
 * Wraps a map of discovery filter parameters, keeping an untouched copy and a working copy in
 * which a LOCAL_NETWORK channel is renamed to inet. The working copy drives the service id, the
 * active transports, the proximity test, equality and hashing.
 */
package filter;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import support.ChannelTransports;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ServiceFilter {
    public final HashMap originalParams;
    public final HashMap params;
    public final Boolean sameAccount;
    public final Boolean sameHousehold;
    public static final List IGNORED_CHANNELS = Arrays.asList("inet", "cloud");

    public ServiceFilter(final HashMap params) {
        this.originalParams = new HashMap(params);
        this.params = new HashMap(params);
        if (this.params.containsKey("Channels")) {
            String channels = (String)this.params.get("Channels");
            // Only the first whole LOCAL_NETWORK entry is renamed: ble,LOCAL_NETWORK gives
            // ble,inet, while LOCAL_NETWORK_X stays as it is.
            this.params.put("Channels", (channels == null) ? channels : channels.replaceFirst("(^|,)LOCAL_NETWORK(,|$)", "$1inet$2"));
        }
        // valueOf is true only for "true" in any case; a missing key gives false.
        this.sameAccount = Boolean.valueOf((String)params.get("SameAccount"));
        this.sameHousehold = Boolean.valueOf((String)params.get("SameHousehold"));
    }
    public final String getServiceIdentifier() {
        return (String)this.params.get("ServiceIdentifier");
    }
    public final List getActiveTransports() {
        List channels = splitChannels((String)this.params.get("Channels"));
        e_2.t("FilterMatcher", String.format("getActiveTransportsFromChannels gets channels: %s", new Object[]{channels}), null);
        if (channels != null && !channels.isEmpty()) {
            // The inet and cloud entries are dropped, so ble,LOCAL_NETWORK,cloud ends as [ble].
            // Entries are not trimmed.
            channels.removeAll(IGNORED_CHANNELS);
        }

        return channels;
    }
    public static List splitChannels(final String channels) {
        // A new ArrayList allows removeAll. getActiveTransports skips removeAll on the empty list
        // returned when d_2.J holds.
        return d_2.J(channels) ? Collections.emptyList() : new ArrayList(Arrays.asList(channels.split(",")));
    }
    public final boolean isProximity() {
        // Any Proximity key counts, whatever its value; otherwise a channel must remain after
        // filtering.
        if (this.params.containsKey("Proximity")) {
            return true;
        } else {
            List transports = this.getActiveTransports();
            return transports != null && !transports.isEmpty();
        }
    }
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof ServiceFilter)) {
            return false;
        } else {
            return this.params.equals(((ServiceFilter)o).params);
        }
    }
    @Override
    public final int hashCode() {
        return this.params.hashCode();
    }
    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder("Filter[")).append("sid=").append(this.getServiceIdentifier()).append(" account=").append(this.sameAccount).append(" household=").append(this.sameHousehold).append(" channels=");
        return ChannelTransports.concat(builder, (String)this.params.get("Channels"), "]");
    }
}
