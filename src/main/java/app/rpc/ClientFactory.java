/*
 * Has a single method, so a lambda fits, as in ConnectionUtils.getRegistrarConnection.
 */
package app.rpc;

import app.compat.JsonParser;

/** Makes the generated client of a service over a protocol (Thrift's TServiceClientFactory). */
public interface ClientFactory {
    Object getClient(JsonParser protocol);
}
