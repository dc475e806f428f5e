// Thrift's TTransport as JsonParser hands it out: flush sends what was written.
package app.transport;

public interface Transport {
    void flush() throws rpc.ThriftException;
}
