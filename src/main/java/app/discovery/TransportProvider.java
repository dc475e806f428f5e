/*
 * Builds a DefaultRequestHandler over each transport passed in, carrying the encrypted and
 * verified flags fixed at construction.
 */
package app.discovery;

import app.compat.JsonParser;
import app.rpc.protocol.DefaultRequestHandler;
import protocol.ProtocolFactory;
import transport.Message2;

/**
 * A factory that produces protocols over a given transport.
 */
public final class TransportProvider implements ProtocolFactory
{
    public final boolean encrypted;

    public final boolean verified;

    public TransportProvider()
    {
        // The no-argument form leaves encryption off and verification on.
        this(false, true);
    }

    public TransportProvider(boolean encrypted, boolean verified)
    {
        this.encrypted = encrypted;
        this.verified = verified;
    }

    @Override
    public final JsonParser createProtocol(Message2 transport)
    {
        return new DefaultRequestHandler(transport, encrypted, verified);
    }
}
