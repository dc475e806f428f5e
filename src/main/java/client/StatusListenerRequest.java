/*
 * Holds the input and output protocols of a player-service client and a mutable sequence id,
 * starting at 0, for its calls.
 */
package client;

import app.compat.JsonParser;

/** The player service's client: its protocol pair and the sequence id of its last call. */
public final class StatusListenerRequest {
    public final JsonParser input;
    public final JsonParser output;
    public int sequenceId;

    public StatusListenerRequest(JsonParser input, JsonParser output) {
        this.input = input;
        this.output = output;
    }
}
