/*
 * Holds the parts of a service name of the form serviceId:uuid:hash:version, split out by parse.
 * revision (starting at 1) and completed can change; the other fields are fixed.
 */
package app.jmdns;

import support.ChannelTransports;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;


public final class MdnsRecord {
	public final String serviceId;
	public final String uuid;
	public final String hash;
	public final int sequence;
	public int revision = 1;
	public boolean completed;
	public final String serviceName;

	public MdnsRecord(String sid, String id, String hash, int seq, String name) {
		this.serviceId = sid;
		this.uuid = id;
		this.hash = hash;
		this.sequence = seq;
		this.serviceName = name;
	}

	public static MdnsRecord parse(String name) {
		if (d_2.J(name)) {
			// A name for which d_2.J holds throws instead of returning null.
			throw new IllegalArgumentException(ChannelTransports.concat("Invalid avahi service name=", name));
		} else {
			// split drops trailing empty parts, so "a:b:c:" gives three parts and parse returns
			// null.
			String[] strs = name.split(":");
			if (strs != null && strs.length == 4) {
				String versionStr = strs[3];
				int version;
				try {
					version = Integer.parseInt(versionStr);
				} catch (NumberFormatException e) {
					e_2.v("AndroidMdnsRecord", "Fail to parse version str=" + versionStr, null);
					// An unparsable version becomes -1 and fails the range check below.
					version = -1;
				}

				String serviceId = strs[0];
				String uuid = strs[1];
				String hash = strs[2];
				if (!d_2.J(serviceId) && !d_2.J(uuid) && !d_2.J(hash)) {
					// Accepts versions from 0 to 999999: "a:b:c:42" gives sequence 42, while
					// "a:b:c:1000000" gives null.
					if (version < 1000000 && version >= 0) {
						return new MdnsRecord(serviceId, uuid, hash, version, name);
					}
				}
			}

			return null;
		}
	}

	@Override
	public synchronized String toString() {
		return "avahi service name=" + this.serviceName + " sid=" + this.serviceId + " uuid=" + this.uuid + " hash=" + this.hash + " sequence=" + this.sequence + " completed=" + this.completed;
	}

}
