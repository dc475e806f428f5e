// Stand-in for Play services' GACStateManager: lock a, current state u.
package app.api;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class StateManager {
    public final Lock a = new ReentrantLock();
    public Object u;
}
