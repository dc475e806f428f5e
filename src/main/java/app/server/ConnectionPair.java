package app.server;

import app.wrapper.MultiHolder;

/**
 * Simple container holding two {@link MultiHolder} values.
 */
public final class ConnectionPair
{
    /**
     * The first value in the pair.
     */
    public MultiHolder first;

    /**
     * The second value in the pair.
     */
    public MultiHolder second;
}
