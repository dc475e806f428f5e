/*
 * Wraps a connection with a header exchange that precedes the service calls. On the client, open
 * sends a string map (service id, device uuid, connection id, channel, protocol, direct flag),
 * then readResponse reads the server's status code and header map, and any status but 200 fails.
 * On the server, readRequest parses that map into the same fields, and flushHeaders, or else
 * close, sends the status and headers back. The exchanged flag, used by both sides, makes the
 * answer read or sent at most once.
 */
package app.transport;

import app.compat.JsonParser;
import app.device.DeviceInfo;
import app.device.ServiceInfo;
import app.errors.ConnectionException;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TType;

import transport.Message2;
import transport.MessageException;

/**
 * A connection to one service that carries a header exchange before the calls: the client sends
 * the service id, its device and the protocol when it opens; the server answers with a status
 * code and headers before it processes the calls. Both are written with Thrift's binary protocol.
 */
public class DirectCallback extends Message2 {
    public final Message2 innerTransport;
    public final boolean client;
    public DeviceInfo device;
    public ServiceInfo description;
    public String connectionId;
    public String channel;
    public String protocolName;
    public JsonParser protocol;
    public boolean directConnection;
    public boolean defaultGroup;
    public int socketTimeout = -1;
    /**
     * Starts at 200, so a server that never sets it answers success; open refuses any other value
     * it reads back.
     */
    public int statusCode = 200;
    public HashMap<String, String> headers;
    public HashMap<String, String> responseHeaders;
    /**
     * Set once the status has been read (client) or sent (server); guards both readResponse and
     * flushHeaders.
     */
    private boolean exchanged;

    /** The client side: the headers go out when the connection opens. */
    public DirectCallback(Message2 inner, String associatedDeviceId, ServiceInfo description, DeviceInfo source,
                          DeviceInfo target, boolean isClient, String channel, String protocol, boolean secure,
                          String hint, String extras, String externalDeviceName, String accountHint, String securityLevel) {
        super(inner.wire);
        this.innerTransport = inner;
        this.client = true;
        this.description = description;
        this.device = source;
        this.channel = channel;
        this.protocolName = protocol;
        // The current nanosecond clock in hex serves as the connection id, e.g. 1234567890 gives
        // 499602d2.
        this.connectionId = Long.toHexString(System.nanoTime());
    }

    /** The server side: readRequest takes in what the client sent. */
    public DirectCallback(Message2 inner, String channel) {
        super(inner.wire);
        this.innerTransport = inner;
        this.client = false;
        this.channel = channel;
    }

    private TBinaryProtocol proto() {
        // Each call builds a new binary protocol on the same wire, so successive writes and reads
        // follow one another on that wire.
        return new TBinaryProtocol(wire);
    }

    private static void writeMap(TBinaryProtocol p, Map<String, String> map) throws TException {
        // The entry count goes first, from map.size(), so the reader knows how many key and value
        // string pairs follow.
        p.writeMapBegin(new TMap(TType.STRING, TType.STRING, map.size()));
        for (Map.Entry<String, String> e : map.entrySet()) {
            p.writeString(e.getKey());
            p.writeString(e.getValue());
        }
        p.writeMapEnd();
    }

    private static HashMap<String, String> readMap(TBinaryProtocol p) throws TException {
        TMap m = p.readMapBegin();
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < m.size; i++) {
            // Java evaluates arguments left to right, so the key is read before its value; a
            // repeated key keeps the later value.
            map.put(p.readString(), p.readString());
        }
        p.readMapEnd();
        return map;
    }

    @Override
    public void open() throws MessageException {
        // Opens the inner connection only if it is not open yet, so a connection that arrives
        // already open is reused.
        if (!innerTransport.isOpen()) {
            innerTransport.open();
        }
        HashMap<String, String> request = new HashMap<>();
        request.put("sid", description.sid);
        // The uuid is left out when there is no source device or it has none; the server then
        // reads null.
        if (device != null && device.uuid != null) {
            request.put("uuid", device.uuid);
        }
        request.put("cid", connectionId);
        if (channel != null) {
            request.put("chn", channel);
        }
        if (protocolName != null) {
            request.put("prot", protocolName);
        }
        // Always sent, as true or false.
        request.put("direct", String.valueOf(directConnection));
        try {
            writeMap(proto(), request);
            // Flushes so the headers leave before open blocks reading the answer.
            wire.flush();
        } catch (TException e) {
            throw new MessageException(1, "Failed to send the headers", e);
        }
        // Blocks for the server's status and headers; a read failure throws from here and leaves
        // statusCode at -1.
        readResponse();
        // Any status but 200 refuses the connection, even though the response was read and
        // exchanged is set.
        if (statusCode != 200) {
            throw new MessageException(1, "Connection refused with status " + statusCode, null);
        }
    }

    /** Reads the status and headers the server answered with; later calls keep the first answer. */
    public void readResponse() throws MessageException {
        // Once an answer has been read, later calls return without touching the wire.
        if (exchanged) {
            return;
        }
        try {
            TBinaryProtocol p = proto();
            statusCode = p.readI32();
            responseHeaders = readMap(p);
            // Set only after both status and headers are read, so after a failure a later call
            // reads again.
            exchanged = true;
        } catch (TException e) {
            // -1 marks the failed read for callers that inspect statusCode after catching.
            statusCode = -1;
            throw new MessageException(4, "Failed to read the response headers", e);
        }
    }

    /** Reads the client's headers (server side). */
    public void readRequest() throws MessageException {
        try {
            HashMap<String, String> request = readMap(proto());
            // Replaces description and device with fresh objects holding only what the client
            // sent; absent keys leave their fields null.
            description = new ServiceInfo();
            description.sid = request.get("sid");
            device = new DeviceInfo();
            device.uuid = request.get("uuid");
            connectionId = request.get("cid");
            // A request without a channel keeps the one given to the constructor.
            if (request.get("chn") != null) {
                channel = request.get("chn");
            }
            protocolName = request.get("prot");
            // A missing or unrecognised value parses as false.
            directConnection = Boolean.parseBoolean(request.get("direct"));
        } catch (TException e) {
            throw new MessageException(4, "Failed to read the request headers", e);
        }
    }

    /** Sends the status code and headers back (server side), once. */
    public void flushHeaders() throws MessageException {
        // The client never sends a status, and the server sends it only once.
        if (client || exchanged) {
            return;
        }
        // Set before writing, so a failed send is not attempted again, neither here nor by close.
        exchanged = true;
        try {
            TBinaryProtocol p = proto();
            p.writeI32(statusCode);
            // A null headers map goes out as an empty map, so the client always gets a status and
            // a map to read.
            writeMap(p, headers == null ? new HashMap<String, String>() : headers);
            wire.flush();
        } catch (TException e) {
            throw new MessageException(1, "Failed to send the headers", e);
        }
    }

    @Override
    public void close() {
        // A server connection closed before its status was sent still answers with the current
        // statusCode, 200 unless changed, so the client gets a reply; a failure there is only
        // logged.
        if (!client && !exchanged && innerTransport.isOpen()) {
            try {
                flushHeaders();
            } catch (MessageException e) {
                com.bumptech.glide.e_2.t("DirectCallback", "Failed to send the status", e);
            }
        }
        // The inner connection is closed in every case, after any status has been sent.
        innerTransport.close();
    }

    /** The error a refused connection's status code stands for. */
    public static ConnectionException exceptionForCode(int statusCode) {
        // Builds the error from the code alone; it does not throw it.
        return new ConnectionException(statusCode, "Connection refused with status " + statusCode);
    }

    @Override
    public String toString() {
        // Null-safe on description, which the server side has only after readRequest.
        return "DirectCallback[sid=" + (description == null ? null : description.sid) + ", channel=" + channel + ", connId=" + connectionId + "]";
    }
}
