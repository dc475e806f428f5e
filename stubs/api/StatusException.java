// Stand-in for Play services' ApiException (R8-renamed): a failure carrying its Status.
package api;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(String.valueOf(status.k));
        this.status = status;
    }
}
