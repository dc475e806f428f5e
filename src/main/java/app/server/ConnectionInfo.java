/*
 * An immutable record of one direct connection: remote uuid, service id, connection id and
 * channel. Equality compares all four fields, so a record built later from the same callback
 * matches one stored earlier. WorkerProcess adds a record when it starts and removes an equal one
 * when it ends.
 */
package app.server;

public final class ConnectionInfo
{
    public final String connectionId;
    public final String channel;
    public final String uuid;
    public final String serviceId;

    public ConnectionInfo(String uuid, String serviceId, String connectionId, String channel)
    {
        this.uuid = uuid;
        this.serviceId = serviceId;
        this.connectionId = connectionId;
        this.channel = channel;
    }

    /**
     * True when both are the same reference, including both null, or equal strings. One null and
     * one non-null gives false.
     */
    public static boolean sameString(String a, String b)
    {
        return a == b || (a != null && b != null && a.equals(b));
    }

    @Override
    public final boolean equals(Object o)
    {
        if (!(o instanceof ConnectionInfo))
            return false;
        ConnectionInfo info = (ConnectionInfo)o;
        return sameString(uuid, info.uuid) && sameString(serviceId, info.serviceId) &&
                sameString(connectionId, info.connectionId) && sameString(channel, info.channel);
    }

    @Override
    public final String toString()
    {
        return String.format("ConnectionInfo: | UUID: %s | Service Id: %s | Connection Id: %s | Channel %s |", uuid, serviceId, connectionId, channel);
    }
}
