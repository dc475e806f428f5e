// Stand-in for RemoteMediaPlayer.MediaChannelResult (R8-renamed into cast.media).
package cast.media;

import com.google.android.gms.common.api.Status;

public interface PlayerResult extends api.ApiResult {
    Status getStatus();
}
