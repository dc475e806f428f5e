// Thrift's TBinaryProtocol ("bp") in JsonParser's shape: every call goes to libthrift's binary protocol.
package app.rpc.protocol;

import app.compat.JsonParser;
import app.pool.PoolToken;
import app.serial.SerialException;
import app.storage.Location;
import app.transport.TransportException;
import app.values.BigValue;
import app.values.NumberValue;
import app.values.RawValue;
import app.values.ValueException;

import com.google.android.gms.internal.ads.gu0;

import java.nio.ByteBuffer;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;

import rpc.ThriftException;

import transport.Message2;

/**
 * JsonParser's methods carry TProtocol's names, apart from getLocation (struct begin), skipToken
 * (struct end), nextToken (field end) and readBigDecimal (set begin). Field begin and stop come
 * from j0.h_2.
 */
public class DefaultRequestHandler extends JsonParser {
    private static final TStruct STRUCT = new TStruct("");

    /** The connection is the backing StreamTransport; its libthrift side carries the bytes. */
    public DefaultRequestHandler(Message2 transport) {
        super(transport);
        a = transport.wire;
        p = new TBinaryProtocol(a);
    }

    /** With libthrift's strict-read and strict-write switches. */
    public DefaultRequestHandler(Message2 transport, boolean strictRead, boolean strictWrite) {
        super(transport);
        a = transport.wire;
        p = new TBinaryProtocol(a, strictRead, strictWrite);
    }

    private interface Op<T> {
        T run() throws TException;
    }

    /**
     * Where libthrift throws its TException, a read failure here comes out as the
     * TransportException that ThriftException.of gives, or else as a ValueException, and any other
     * kind is wrapped into a new ValueException.
     */
    private static <T> T read(Op<T> op) throws ValueException, TransportException {
        try {
            return op.run();
        } catch (TException e) {
            ThriftException t = ThriftException.of(e);
            if (t instanceof TransportException) {
                throw (TransportException) t;
            }
            throw t instanceof ValueException ? (ValueException) t : new ValueException(t.getMessage(), t);
        }
    }

    /**
     * Every failure, including a transport failure, comes out as one SerialException around
     * ThriftException.of(e), so callers of these methods cannot tell a broken connection from bad
     * data, unlike libthrift's separate TTransportException and TProtocolException.
     */
    private static <T> T value(Op<T> op) throws SerialException {
        try {
            return op.run();
        } catch (TException e) {
            throw new SerialException(e.getMessage(), ThriftException.of(e));
        }
    }

    /**
     * Any failure that is not already a TransportException, including a protocol error, is wrapped
     * into a new TransportException.
     */
    private static <T> T write(Op<T> op) throws TransportException {
        try {
            return op.run();
        } catch (TException e) {
            ThriftException t = ThriftException.of(e);
            throw t instanceof TransportException ? (TransportException) t : new TransportException(t.getMessage(), t);
        }
    }

    @Override
    public final void nextToken() throws ValueException, TransportException {
        read(() -> { p.readFieldEnd(); return null; });
    }

    @Override
    public final void skipToken() throws ValueException, TransportException {
        read(() -> { p.readStructEnd(); return null; });
    }

    @Override
    public final void readMapEnd() throws ValueException, TransportException {
        read(() -> { p.readMapEnd(); return null; });
    }

    @Override
    public final void readListEnd() throws ValueException, TransportException {
        read(() -> { p.readListEnd(); return null; });
    }

    @Override
    public final void readMessageEnd() throws ValueException, TransportException {
        read(() -> { p.readMessageEnd(); return null; });
    }

    @Override
    public final void readSetEnd() throws ValueException, TransportException {
        read(() -> { p.readSetEnd(); return null; });
    }

    /** A protocol matches no character sequences. */
    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final Location getLocation() throws ValueException, TransportException {
        read(p::readStructBegin);
        return new Location();
    }

    @Override
    public final boolean readBoolean() throws ValueException, TransportException {
        return read(p::readBool);
    }

    @Override
    public final byte readByte() throws ValueException, TransportException {
        return read(p::readByte);
    }

    @Override
    public final short readShort() throws ValueException, TransportException {
        return read(p::readI16);
    }

    @Override
    public final int readInt() throws ValueException, TransportException {
        return read(p::readI32);
    }

    @Override
    public final long readLong() throws ValueException, TransportException {
        return read(p::readI64);
    }

    @Override
    public final double readDouble() throws SerialException {
        return value(p::readDouble);
    }

    @Override
    public final BigValue readListBegin() throws SerialException {
        TList list = value(p::readListBegin);
        return new BigValue(list.elemType, list.size);
    }

    @Override
    public final BigValue readBigDecimal() throws SerialException {
        return readSetBegin();
    }

    @Override
    public final String readString() throws SerialException {
        return value(p::readString);
    }

    @Override
    public final byte[] readBinary() throws ValueException, TransportException {
        // libthrift hands back a ByteBuffer that may share the transport's buffer; this copies its
        // remaining bytes into a fresh array, so the caller gets a byte[] that later reads do not
        // touch.
        ByteBuffer buffer = read(p::readBinary);
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }

    @Override
    public final gu0 readMessageBegin() throws SerialException {
        TMessage message = value(p::readMessageBegin);
        return new gu0(message.type, message.seqid, message.name);
    }

    @Override
    public final NumberValue readMapBegin() throws ValueException, TransportException {
        TMap map = read(p::readMapBegin);
        return new NumberValue(map.keyType, map.valueType, map.size);
    }

    @Override
    public final RawValue readSetBegin() throws SerialException {
        TSet set = value(p::readSetBegin);
        return new RawValue(set.elemType, set.size);
    }

    @Override
    public final void writeMapEnd() throws TransportException {
        write(() -> { p.writeMapEnd(); return null; });
    }

    @Override
    public final void writeSetEnd() throws TransportException {
        write(() -> { p.writeSetEnd(); return null; });
    }

    @Override
    public final void writeFieldEnd() throws TransportException {
        write(() -> { p.writeFieldEnd(); return null; });
    }

    @Override
    public final void writeListEnd() throws TransportException {
        write(() -> { p.writeListEnd(); return null; });
    }

    @Override
    public final void writeBoolean(boolean value) throws SerialException {
        value(() -> { p.writeBool(value); return null; });
    }

    @Override
    public final void writeInt(int value) throws SerialException {
        value(() -> { p.writeI32(value); return null; });
    }

    @Override
    public final void writeShort(short value) throws SerialException {
        value(() -> { p.writeI16(value); return null; });
    }

    @Override
    public final void writeLong(long value) throws SerialException {
        value(() -> { p.writeI64(value); return null; });
    }

    @Override
    public final void writeMapBegin(NumberValue map) throws SerialException {
        value(() -> { p.writeMapBegin(new TMap(map.keyType, map.valueType, map.size)); return null; });
    }

    @Override
    public final void writeListBegin(BigValue list) throws SerialException {
        value(() -> { p.writeListBegin(new TList(list.elemType, list.size)); return null; });
    }

    @Override
    public final void writeMessageEnd() throws TransportException {
        write(() -> { p.writeMessageEnd(); return null; });
    }

    @Override
    public final void writeString(String value) throws SerialException {
        value(() -> { p.writeString(value); return null; });
    }

    @Override
    public final void writeSetBegin(RawValue set) throws SerialException {
        value(() -> { p.writeSetBegin(new TSet(set.elemType, set.size)); return null; });
    }

    @Override
    public final void writeMessageBegin(gu0 message) throws SerialException {
        value(() -> { p.writeMessageBegin(new TMessage(message.a, message.b, message.c)); return null; });
    }

    @Override
    public final void writeStructBegin() throws TransportException {
        write(() -> { p.writeStructBegin(STRUCT); return null; });
    }

    @Override
    public final void writeStructEnd() throws TransportException {
        write(() -> { p.writeStructEnd(); return null; });
    }

    /** A protocol is not a token pool. */
    @Override
    public final PoolToken createToken() {
        throw new UnsupportedOperationException("a protocol holds no tokens");
    }
}
