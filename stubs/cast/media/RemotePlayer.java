// Stand-in for Google Cast's RemoteMediaPlayer (R8-renamed into cast.media): its optional status
// and metadata listeners.
package cast.media;

public class RemotePlayer {
    /** STATUS_SUCCEEDED */
    public static final int STATUS_CODE = 0;
    public StatusListener statusListener;
    public MetadataListener metadataListener;
}
