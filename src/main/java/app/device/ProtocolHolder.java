/*
 * Sends DeviceListener callbacks over outputProtocol, each built by send: a message named after
 * the callback, a struct of optional device, service and explorer-id fields, then a flush.
 * serviceAdded, serviceRemoved and searchComplete use type byte 4 and return right after the
 * flush. discoveryComplete uses type byte 1 and then reads one reply from inputProtocol. All four
 * share sequenceId, which is raised before each message.
 */
package app.device;

import app.compat.JsonParser;
import app.rpc.RemoteException;
import app.rpc.ServiceIface;
import app.transport.StreamTransport;

import com.google.android.gms.internal.ads.gu0;

import rpc.ThriftException;
import wire.FieldHeader;

public final class ProtocolHolder implements ServiceIface, DeviceListener {

    public final JsonParser inputProtocol;
    public final JsonParser outputProtocol;
    public int sequenceId = 0;
    
	public ProtocolHolder(JsonParser inputProtocol, JsonParser outputProtocol) {
		this.inputProtocol = inputProtocol;
		this.outputProtocol = outputProtocol;
	}

	/** Sends one registrar callback: a device, a service and an explorer id, or only the explorer id. */
	private void send(String name, byte type, DeviceInfo device, ServiceInfo service, String explorerId) throws ThriftException {
		JsonParser oprot = this.outputProtocol;
		// The prefix increment raises the counter before it is used, so the first callback from
		// this instance carries 1.
		oprot.writeMessageBegin(new gu0(type, ++this.sequenceId, name));
		oprot.writeStructBegin();
		if (device != null) {
			oprot.writeFieldBegin(new FieldHeader((byte) 12, (short) 1));
			device.write(oprot);
			oprot.writeFieldEnd();
		}
		if (service != null) {
			oprot.writeFieldBegin(new FieldHeader((byte) 12, (short) 2));
			service.write(oprot);
			oprot.writeFieldEnd();
		}
		if (explorerId != null) {
			// The explorer id's field number depends on device. With a device it is 3, so
			// serviceAdded(d, s, "e") writes fields 1, 2 and 3. Without one it is 1, so
			// searchComplete("e") writes only field 1.
			oprot.writeFieldBegin(new FieldHeader((byte) 11, (short) (device == null ? 1 : 3)));
			oprot.writeString(explorerId);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
		oprot.writeMessageEnd();
		((StreamTransport) oprot.backing).flush();
	}

	@Override
	public void serviceAdded(DeviceInfo deviceInfo, ServiceInfo serviceInfo, String explorerId) throws ThriftException {
		send("serviceAdded", (byte) 4, deviceInfo, serviceInfo, explorerId);
	}

	@Override
	public void serviceRemoved(DeviceInfo deviceInfo, ServiceInfo serviceInfo, String explorerId) throws ThriftException {
		send("serviceRemoved", (byte) 4, deviceInfo, serviceInfo, explorerId);
	}

	@Override
	public void searchComplete(String explorerId) throws ThriftException {
		send("searchComplete", (byte) 4, null, null, explorerId);
	}

	/** The one two-way callback: waits for the listener's empty reply. */
	@Override
	public void discoveryComplete(String explorerId) {
		try {
			send("discoveryComplete", (byte) 1, null, null, explorerId);
			gu0 reply = this.inputProtocol.readMessageBegin();
			if (reply.b == 3) {
				RemoteException x = RemoteException.readFrom(this.inputProtocol);
				this.inputProtocol.readMessageEnd();
				throw x;
			}
			new ServiceCallArgs(26).read(this.inputProtocol);
			this.inputProtocol.readMessageEnd();
		} catch (ThriftException e) {
			throw new IllegalStateException("discoveryComplete failed", e);
		}
	}
}
