// Thrift's TProtocol (R8-renamed, letter members): every call goes to libthrift's binary protocol.
package j0;

import com.google.android.gms.internal.ads.gu0;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import rpc.ThriftException;

public class h_2 {
    private static final TStruct STRUCT = new TStruct("");

    /** The transport the protocol reads and writes. */
    public v9.d_2 a;
    /** The libthrift protocol that does the encoding. */
    public TProtocol p;

    /** For subclasses that set a and p themselves. */
    protected h_2() {
    }

    public h_2(v9.d_2 a) {
        this.a = a;
        // The encoding is always binary here, while libthrift's TProtocol is abstract and each
        // subclass, such as TCompactProtocol, brings its own encoding.
        this.p = new TBinaryProtocol(a);
    }

    private interface Call<T> {
        T run() throws TException;
    }

    private static <T> T call(Call<T> c) throws ThriftException {
        try {
            return c.run();
        } catch (TException e) {
            throw ThriftException.of(e);
        }
    }

    public final gu0 u() throws ThriftException {
        TMessage m = call(p::readMessageBegin);
        return new gu0(m.type, m.seqid, m.name);
    }

    public final void v() throws ThriftException {
        call(() -> { p.readMessageEnd(); return null; });
    }

    public final void z() throws ThriftException {
        call(p::readStructBegin);
    }

    public final void A() throws ThriftException {
        call(() -> { p.readStructEnd(); return null; });
    }

    public final t9.c k() throws ThriftException {
        TField f = call(p::readFieldBegin);
        return new t9.c(f.type, f.id);
    }

    public final void l() throws ThriftException {
        call(() -> { p.readFieldEnd(); return null; });
    }

    public final wire.MapHeader s() throws ThriftException {
        TMap m = call(p::readMapBegin);
        return new wire.MapHeader(m.keyType, m.valueType, m.size);
    }

    public final void t() throws ThriftException {
        call(() -> { p.readMapEnd(); return null; });
    }

    public final wire.ListHeader p() throws ThriftException {
        TList l = call(p::readListBegin);
        return new wire.ListHeader(l.elemType, l.size);
    }

    public final void q() throws ThriftException {
        call(() -> { p.readListEnd(); return null; });
    }

    public final boolean h() throws ThriftException {
        return call(p::readBool);
    }

    public final short m() throws ThriftException {
        return call(p::readI16);
    }

    public final int n() throws ThriftException {
        return call(p::readI32);
    }

    public final String y() throws ThriftException {
        return call(p::readString);
    }

    public final void M(gu0 m) throws ThriftException {
        call(() -> { p.writeMessageBegin(new TMessage(m.a, m.b, m.c)); return null; });
    }

    public final void N() throws ThriftException {
        call(() -> { p.writeMessageEnd(); return null; });
    }

    public final void P() throws ThriftException {
        call(() -> { p.writeStructBegin(STRUCT); return null; });
    }

    public final void Q() throws ThriftException {
        call(() -> { p.writeStructEnd(); return null; });
    }

    public final void C(wire.FieldHeader f) throws ThriftException {
        call(() -> { p.writeFieldBegin(f); return null; });
    }

    public final void D() throws ThriftException {
        call(() -> { p.writeFieldEnd(); return null; });
    }

    public final void E() throws ThriftException {
        call(() -> { p.writeFieldStop(); return null; });
    }

    public final void K(wire.MapHeader m) throws ThriftException {
        call(() -> { p.writeMapBegin(new TMap(m.keyType, m.valueType, m.size)); return null; });
    }

    public final void L() throws ThriftException {
        call(() -> { p.writeMapEnd(); return null; });
    }

    public final void I(wire.ListHeader l) throws ThriftException {
        call(() -> { p.writeListBegin(new TList(l.elemType, l.size)); return null; });
    }

    public final void J() throws ThriftException {
        call(() -> { p.writeListEnd(); return null; });
    }

    public final void F(short v) throws ThriftException {
        call(() -> { p.writeI16(v); return null; });
    }

    public final void G(int v) throws ThriftException {
        call(() -> { p.writeI32(v); return null; });
    }

    public final void O(String v) throws ThriftException {
        call(() -> { p.writeString(v); return null; });
    }

    public final void readStructBegin() throws ThriftException {
        z();
    }

    public final void readStructEnd() throws ThriftException {
        A();
    }

    public final t9.c readFieldBegin() throws ThriftException {
        return k();
    }

    public final void readFieldEnd() throws ThriftException {
        l();
    }

    public final void writeFieldBegin(wire.FieldHeader f) throws ThriftException {
        C(f);
    }

    public final void writeFieldStop() throws ThriftException {
        E();
    }
}
