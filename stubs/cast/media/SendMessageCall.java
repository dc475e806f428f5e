// Stand-in for Google Cast's sendMessage call (R8-renamed into cast.media): writes one message to
// the receiver and completes with its Status.
package cast.media;

import api.ApiClient;
import api.ApiResult;

import castcommon.CastClientImpl;

import com.google.android.gms.common.api.Status;

import java.io.IOException;

import remote.RemoteClient;

public class SendMessageCall extends calls.BaseApiCall {
    public final String namespace;
    public final String message;

    public SendMessageCall(ApiClient client, String namespace, String message) {
        super(client, 1);
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public ApiResult clientDisconnected(Status status) {
        return status;
    }

    @Override
    public void run(RemoteClient connection) {
        try {
            ((CastClientImpl) connection).sendMessage(namespace, message);
            setResult(new Status(0));
        } catch (IOException | RuntimeException e) {
            setResult(new Status(7, String.valueOf(e)));
        }
    }
}
