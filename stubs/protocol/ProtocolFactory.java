// Thrift's TProtocolFactory under the name the runtime imports: makes the protocol of a connection.
package protocol;

public interface ProtocolFactory {
    app.compat.JsonParser createProtocol(transport.Message2 transport);
}
