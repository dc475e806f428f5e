/*
 * Encodes a list of services as a Thrift list of structs, written through an in-memory buffer and
 * returned as a byte array.
 */
package connection;

import app.device.ServiceInfo;
import app.rpc.protocol.DefaultRequestHandler;

import java.util.List;

import org.apache.thrift.transport.TMemoryBuffer;

import serialization.SerializationException;
import transport.Message2;

/** A services list as Thrift binary: a list of ServiceInfo structs. */
public final class ServiceSerializer {
    public static byte[] serialize(List services) throws SerializationException {
        // 256 is only the starting capacity; the buffer grows as structs are written.
        TMemoryBuffer buffer = new TMemoryBuffer(256);
        DefaultRequestHandler protocol = new DefaultRequestHandler(new Message2(buffer));
        try {
            // 12 is the Thrift type id for a struct. The header carries the element count, so an
            // empty list yields only the header.
            protocol.writeListBegin(new wire.ListHeader((byte) 12, services.size()));
            for (Object service : services) {
                ((ServiceInfo) service).write(protocol);
            }
            protocol.writeListEnd();
        } catch (Exception e) {
            // Any failure surfaces as SerializationException, including the ClassCastException
            // thrown for an element that is not a ServiceInfo.
            throw new SerializationException("Failed to serialize services", e);
        }
        // The backing array can be longer than what was written, so it is trimmed to the written
        // length unless the two already match.
        return buffer.getArray().length == buffer.length() ? buffer.getArray() : java.util.Arrays.copyOf(buffer.getArray(), buffer.length());
    }
}
