/*
 * Pairs a log tag with a MediaRecorder; the recorder field is mutable, so it can be replaced or
 * cleared after construction.
 */
package app.audio;

import android.media.MediaRecorder;

/**
 * The recorder ActionRunnable kind 0 stops and releases, and the tag its log lines start with.
 */
public final class RecorderHolder {
    public final String tag;
    public MediaRecorder mediaRecorder;

    public RecorderHolder(String tag, MediaRecorder mediaRecorder) {
        this.tag = tag;
        this.mediaRecorder = mediaRecorder;
    }
}
