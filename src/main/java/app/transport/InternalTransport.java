/*
 * A plain Message2 over a given transport, with no header exchange before the calls.
 */
package app.transport;

/** A connection inside this process that needs no header exchange. */
public class InternalTransport extends transport.Message2 {
    public InternalTransport(org.apache.thrift.transport.TTransport transport) {
        super(transport);
    }
}
