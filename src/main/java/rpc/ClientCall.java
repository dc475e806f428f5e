/*
 * Declares one call, removeStatusListener, which takes a StatusListenerRequest and gives back its
 * result untyped, as an Object.
 */
package rpc;

import client.StatusListenerRequest;

/** A call made on a connected player client; the connection runs it and returns its result. */
public interface ClientCall {
    Object removeStatusListener(StatusListenerRequest client);
}
