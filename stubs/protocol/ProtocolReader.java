// Thrift's TProtocol read side under the name and member names the records use; j0.h_2 with readable names.
package protocol;

import rpc.ThriftException;

public class ProtocolReader extends j0.h_2 {
    public ProtocolReader(v9.d_2 transport) {
        super(transport);
    }

    public final wire.MapHeader readMapBegin() throws ThriftException {
        return s();
    }

    public final void readMapEnd() throws ThriftException {
        t();
    }

    public final wire.ListHeader readListBegin() throws ThriftException {
        return p();
    }

    public final void readListEnd() throws ThriftException {
        q();
    }

    public final short readShort() throws ThriftException {
        return m();
    }

    public final int readInt() throws ThriftException {
        return n();
    }

    public final String readString() throws ThriftException {
        return y();
    }
}
