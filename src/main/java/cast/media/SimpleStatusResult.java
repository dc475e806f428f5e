/*
 * Holds one Status fixed at construction and returns it unchanged wherever a StatusProvider is
 * expected.
 */
package cast.media;

import com.google.android.gms.common.api.Status;

public final class SimpleStatusResult implements StatusProvider {
    public final Status status;

    public SimpleStatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
