/*
 * Immutable PlayerResult wrapping a Status, which RequestDispatcher sets on a player call when its
 * request completes or is replaced.
 */
package cast.media;

import com.google.android.gms.common.api.Status;

public final class StatusResult implements PlayerResult {

    public final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
