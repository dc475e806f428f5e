/*
 * Runs messages on a given Looper for one of two owners, chosen by mode: an ApiClientImpl or a
 * StateManager. Every branch that touches its owner holds the owner's Lock and releases it in
 * finally, so its work is serialized with any other code taking the same lock. Unknown message ids
 * are logged and dropped.
 */
package app.api;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import b1.LooperHandler;

import java.util.concurrent.locks.Lock;

public final class ApiHandler extends LooperHandler {
    // 0 handles messages for the API client, any other value for the state manager
    public final int mode;
    /**
     * Cast to ApiClientImpl when mode is 0 and to StateManager otherwise; a wrong type fails with
     * ClassCastException only when a message arrives.
     */
    public final Object owner;

    public ApiHandler(Object api, Looper looper, int mode) {
        super(looper, 2);
        this.mode = mode;
        this.owner = api;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                int i = message.what;
                Object obj = this.owner;
                // For what 1, q() runs only when o() returns true, and both calls happen while b's
                // lock is held.
                if (i == 1) {
                    Lock mLock = ((ApiClientImpl) obj).b;
                    mLock.lock();
                    try {
                        if (((ApiClientImpl) obj).o()) {
                            ((ApiClientImpl) obj).q();
                            return;
                        }
                        return;
                    } finally {
                        mLock.unlock();
                    }
                } else if (i == 2) {
                    ApiClientImpl apiClientImpl = ((ApiClientImpl) obj);
                    apiClientImpl.b.lock();
                    try {
                        if (apiClientImpl.i) {
                            apiClientImpl.q();
                            return;
                        }
                        return;
                    } finally {
                        apiClientImpl.b.unlock();
                    }
                } else {
                    Log.w("GoogleApiClientImpl", "Unknown message id: " + i);
                    return;
                }
            // Reached for every mode other than 0; the mode 0 case never falls through because
            // each of its branches returns.
            default:
                int i2 = message.what;
                if (i2 == 1) {
                    StateCallback callback = (StateCallback) message.obj;
                    StateManager stateManager = (StateManager) this.owner;
                    stateManager.a.lock();
                    try {
                        // The callback carried in obj runs only while its a equals the manager's
                        // u; otherwise it is dropped without a log.
                        if (stateManager.u == callback.a) {
                            callback.a();
                            return;
                        }
                        return;
                    } finally {
                        stateManager.a.unlock();
                    }

                } else if (i2 != 2) {
                    Log.w("GACStateManager", "Unknown message id: " + i2);
                    return;
                } else {
                    // For what 2, the RuntimeException carried in obj is rethrown on this
                    // handler's thread; any other type in obj fails the cast instead.
                    throw ((RuntimeException) message.obj);
                }
        }
    }
}
