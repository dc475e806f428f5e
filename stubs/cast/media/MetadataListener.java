// Stand-in for RemoteMediaPlayer.OnMetadataUpdatedListener (R8-renamed into cast.media).
package cast.media;

public interface MetadataListener {
    void onMetadataUpdated();
}
