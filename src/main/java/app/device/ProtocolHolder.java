package app.device;

import app.compat.JsonParser;
import app.rpc.ServiceIface;

/**
 * Holds the same protocol pair and counter as DeviceServiceClient but defines no calls.
 */
public final class ProtocolHolder implements ServiceIface {

    public final JsonParser inputProtocol;
    public final JsonParser outputProtocol;
    public int sequenceId = 0;
    
	public ProtocolHolder(JsonParser inputProtocol, JsonParser outputProtocol) {
		this.inputProtocol = inputProtocol;
		this.outputProtocol = outputProtocol;
	}
}
