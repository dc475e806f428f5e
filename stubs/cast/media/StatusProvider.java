// Stand-in for Play services' Result: anything that carries a Status.
package cast.media;

import com.google.android.gms.common.api.Status;

public interface StatusProvider {
    Status getStatus();
}
