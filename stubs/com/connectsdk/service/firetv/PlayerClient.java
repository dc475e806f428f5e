// Stand-in for the Fire TV media player's generated Thrift client (service "amzn.thin.pl"), in the
// shape of DeviceServiceClient: each call writes one request and reads its one reply.
package com.connectsdk.service.firetv;

import com.google.android.gms.internal.ads.gu0;

import app.audio.ThriftMessages;
import app.compat.JsonParser;
import app.rpc.RemoteException;
import app.transport.StreamTransport;

import wire.FieldHeader;

public final class PlayerClient {
    public static final String SID = "amzn.thin.pl";

    public final JsonParser inputProtocol;
    public final JsonParser outputProtocol;
    public int sequenceId = 0;

    public PlayerClient(JsonParser inputProtocol, JsonParser outputProtocol) {
        this.inputProtocol = inputProtocol;
        this.outputProtocol = outputProtocol;
    }

    /**
     * Calls method with args as fields 1..n (String, Long, Integer or Boolean) and returns the
     * reply's field 0, or null when the method returns nothing.
     */
    public Object call(String method, Object... args) throws Exception {
        // One generic call stands in for the generated client's per-method send and receive pairs;
        // a reply field 0 that is not a string, long or int is skipped, so its result comes back
        // as null.
        JsonParser iprot = this.inputProtocol;
        JsonParser oprot = this.outputProtocol;
        int i = this.sequenceId + 1;
        this.sequenceId = i;
        oprot.writeMessageBegin(new gu0((byte) 1, i, method));
        oprot.writeStructBegin();
        for (short id = 1; id <= args.length; id++) {
            Object arg = args[id - 1];
            oprot.writeFieldBegin(new FieldHeader(arg instanceof String ? (byte) 11 : arg instanceof Long ? (byte) 10 : arg instanceof Integer ? (byte) 8 : (byte) 2, id));
            if (arg instanceof String) {
                oprot.writeString((String) arg);
            } else if (arg instanceof Long) {
                oprot.writeLong((Long) arg);
            } else if (arg instanceof Integer) {
                oprot.writeInt((Integer) arg);
            } else {
                oprot.writeBoolean((Boolean) arg);
            }
            oprot.writeFieldEnd();
        }
        ThriftMessages.finishMessage(oprot);
        ((StreamTransport) oprot.backing).flush();
        gu0 msg = iprot.readMessageBegin();
        if (msg.b == 3) {
            RemoteException x = RemoteException.readFrom(iprot);
            iprot.readMessageEnd();
            throw x;
        } else if (msg.c != this.sequenceId) {
            throw new RemoteException(4, method + " failed: out of sequence response");
        }
        iprot.readStructBegin();
        Object result = null;
        while (true) {
            t9.c field = iprot.readFieldBegin();
            if (field.a == 0) {
                iprot.readStructEnd();
                iprot.readMessageEnd();
                return result;
            }
            if (field.b == 0 && field.a == 11) {
                result = iprot.readString();
            } else if (field.b == 0 && field.a == 10) {
                result = iprot.readLong();
            } else if (field.b == 0 && field.a == 8) {
                result = iprot.readInt();
            } else {
                com.bumptech.glide.d_2.S(iprot, field.a);
            }
            iprot.readFieldEnd();
        }
    }
}
