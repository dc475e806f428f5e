/*
 * Runs a Cast request against a connected client while holding the player's lock. run takes the
 * weakly held ApiClient and, if it is still alive, publishes it in the player's slot only while
 * execute runs, then clears it. If the client was collected, or execute throws anything except
 * IllegalArgumentException, the call completes with a StatusResult carrying status code 2100.
 */
package cast.media;

import api.ApiClient;
import remote.RemoteClient;
import api.ApiResult;

import calls.BaseApiCall;

import castrequest.RequestCallback;
import castcommon.CastClientImpl;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

public abstract class CastApiCall extends BaseApiCall {
    public RequestDispatcher pending;
    public final RemotePlayer client;
    /**
     * Weak, so a pending call does not keep a discarded ApiClient alive; run checks it for null on
     * every call.
     */
    public final WeakReference clientRef;

    public CastApiCall(RemotePlayer clientHolder, ApiClient apiClient) {
        super(apiClient, 1);
        this.client = clientHolder;
        this.clientRef = new WeakReference<>(apiClient);
    }

    @Override
    public final ApiResult clientDisconnected(Status status) {
        return new StatusResult(status);
    }

    @Override
    public final void run(RemoteClient connection) {
        CastClientImpl castClient = (CastClientImpl) connection;
        synchronized (this.client.lock) {
            ApiClient apiClient = (ApiClient) this.clientRef.get();
            if (apiClient != null) {
                this.client.slot.apiClient = apiClient;
                try {
                    execute(castClient);
                } catch (IllegalArgumentException e) {
                    // IllegalArgumentException passes through to the caller; every other Throwable
                    // becomes a 2100 status result.
                    throw e;
                } catch (Throwable th) {
                    Status status = new Status(2100, null, null);
                    setResult(new StatusResult(status));
                } finally {
                    // The slot is cleared even when execute throws, so no later call sees this
                    // call's client.
                    this.client.slot.apiClient = null;
                }
                return;
            }
            Status status = new Status(2100, null, null);
            setResult(new StatusResult(status));
        }
    }

    /**
     * Created lazily on first use, then reused, so repeated calls share one dispatcher.
     */
    public final RequestCallback getPendingCall() {
        if (this.pending == null) {
            this.pending = new RequestDispatcher(6, this);
        }
        return this.pending;
    }

    public abstract void execute(CastClientImpl castClient);
}
