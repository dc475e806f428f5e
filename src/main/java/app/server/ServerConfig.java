package app.server;

import app.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The server configuration object (in memory) for a given server.
 */
public final class ServerConfig extends BaseConfig
{
    /**
     * The display name of the server.
     */
    public String displayName = "Unnamed";

    /**
     * Holds the very list given to the constructor, so changes through either reference are
     * shared.
     */
    public final List entries;

    /**
     * Defaults to 20.
     */
    public int limit = 20;

    public ServerConfig(ArrayList entries)
    {
        this.entries = entries;
    }
}
