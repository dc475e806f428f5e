/*
 * Holds one channel's two direct-connection server transports, plain and encrypted, each as one
 * MultiHolder.
 */
package app.server;

import app.wrapper.MultiHolder;

/** The direct-connection server transports of one channel: plain and encrypted, each a (transport, listener) pair. */
public final class ChannelTransports {
    public MultiHolder plain;
    public MultiHolder encrypted;
}
