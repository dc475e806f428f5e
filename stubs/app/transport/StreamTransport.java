// Thrift's TTransport under the name the generated clients cast to before flushing.
package app.transport;

public interface StreamTransport extends Transport {
}
