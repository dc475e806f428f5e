/*
 * Wraps a failure to read direct connection details, keeping its cause.
 */
package app.server;

public final class ConnectionInfoException extends Exception
{
    public ConnectionInfoException(Exception from)
    {
        super("Failed to get direct connection information", from);
    }
}
