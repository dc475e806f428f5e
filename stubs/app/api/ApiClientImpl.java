// Stand-in for Play services' GoogleApiClientImpl: lock b, resuming flag i, o() whether to resume,
// q() reconnects.
package app.api;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class ApiClientImpl {
    public final Lock b = new ReentrantLock();
    public boolean i;

    public abstract boolean o();

    public abstract void q();
}
