// Stand-in for RemoteMediaPlayer.OnStatusUpdatedListener (R8-renamed into cast.media).
package cast.media;

public interface StatusListener {
    void onStatusUpdated();
}
