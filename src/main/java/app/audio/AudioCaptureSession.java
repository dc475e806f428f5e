/*
 * Holds the shared state of one audio capture: the recorder, the handler used for sending, the
 * listener, the encode handler, a fixed 48 kHz stereo format, and a thread-safe reference count.
 */
package app.audio;

import android.media.AudioRecord;
import android.os.Handler;

import listener.AudioListener;

import java.util.concurrent.atomic.AtomicInteger;

public final class AudioCaptureSession {
    public Handler handler;
    public AudioRecord audioRecord;
    public AudioListener listener;
    public EncodeHandler encodeHandler;
    public final int sampleRate = 48000;
    public final int channelCount = 2;

    public final AtomicInteger refCount = new AtomicInteger(0);
}
