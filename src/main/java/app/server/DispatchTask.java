package app.server;

/**
 * Passes two values to {@link WPServer#onStopped(long, long)} when run.
 */
public final class DispatchTask implements Runnable
{
    /**
     * The server that created this task.
     */
    public final WPServer server;
    public final long from;
    public final long to;

    /**
     * All fields are final, so the values given to onStopped are fixed when the task is built.
     */
    public DispatchTask(WPServer server, long from, long to)
    {
        this.server = server;
        this.from = from;
        this.to = to;
    }

    @Override
    public final void run()
    {
        server.onStopped(from, to);
    }
}
