/*
 * Groups static helpers for writing Thrift messages.
 */
package app.audio;

import app.compat.JsonParser;

import rpc.ThriftException;

/** Helpers for the generated clients. */
public final class ThriftMessages {
    /** Ends a request: the field stop, the end of the argument struct and the end of the message. */
    public static void finishMessage(JsonParser out) throws ThriftException {
        // Call once after the last argument field; the three closing writes must come in this
        // order to match the opening message, struct and fields.
        out.writeFieldStop();
        out.writeStructEnd();
        out.writeMessageEnd();
    }
}
