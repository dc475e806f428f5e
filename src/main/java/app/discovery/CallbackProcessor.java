/*
 * Gives every DiscoveryTransport lifecycle and search call an empty body, so subclasses override
 * only what they need, and these calls have no effect here in any order.
 */
package app.discovery;

import device.connection.ConnectionState;

/** An explorer that only follows a transport's state: the search and announce steps do nothing. */
public abstract class CallbackProcessor implements DiscoveryTransport {
    @Override
    public void connect() {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void release() {
    }

    @Override
    public void startSearch() {
    }

    @Override
    public void cancelSearch() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
