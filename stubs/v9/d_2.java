// Thrift's TTransport (R8-renamed, c() is flush): hands every call to a libthrift transport.
package v9;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class d_2 extends TTransport {
    public final TTransport transport;

    public d_2(TTransport transport) {
        this.transport = transport;
    }

    @Override
    public boolean isOpen() {
        return transport.isOpen();
    }

    @Override
    public void open() throws TTransportException {
        transport.open();
    }

    @Override
    public void close() {
        transport.close();
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TTransportException {
        return transport.read(buf, off, len);
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TTransportException {
        transport.write(buf, off, len);
    }

    @Override
    public void flush() throws TTransportException {
        transport.flush();
    }

    public final void c() throws rpc.ThriftException {
        try {
            flush();
        } catch (TTransportException e) {
            throw rpc.ThriftException.of(e);
        }
    }
}
