/*
 * Adds no members of its own; config goes straight to WPServer's constructor.
 */
package app.restart;

import app.server.ServerConfig;
import app.server.WPServer;

/** A server whose listeners are started again when one exits while the server runs. */
public class RestartingServer extends WPServer {
    public RestartingServer(ServerConfig config) {
        super(config);
    }
}
