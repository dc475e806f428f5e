// Stand-in for Play services' BaseImplementation.ApiMethodImpl (R8-renamed): a call run on the
// client's connection that completes as a pending result.
package calls;

import api.ApiResult;
import api.ResultHandler;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import remote.RemoteClient;

public abstract class BaseApiCall extends BasePendingResult {
    public BaseApiCall(Object client, int api) {
        super(client);
    }

    /** The result the call ends with when the client is gone. */
    public abstract ApiResult clientDisconnected(Status status);

    public abstract void run(RemoteClient connection);

    /** setResultCallback */
    public BaseApiCall setCallback(ResultHandler handler) {
        a(handler);
        return this;
    }
}
