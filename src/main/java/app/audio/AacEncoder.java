/*
 * Builds and starts an AAC-LC MediaCodec encoder for PCM audio at the sample rate and channel
 * count given to the constructor. The bitrate is fixed at 131072 bits per second (128 × 1024).
 * Only start() sets up the codec. The other public fields (buffer info, buffer indexes, the
 * current input buffer) are written by EncodeHandler while it feeds and drains the codec.
 */
package app.audio;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import util.LogUtil;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class AacEncoder {
    public final int bitrate = 131072;
    public MediaCodec.BufferInfo bufferInfo;
    public MediaCodec codec;
    public int inputIndex;
    public ByteBuffer inputBuffer;
    public int outputIndex;
    public final int sampleRate;
    public final int channelCount;

    public AacEncoder(int sampleRate, int channelCount) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    public final void start() throws IOException {
        LogUtil.debug("open");
        MediaFormat createAudioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, this.sampleRate, this.channelCount);
        createAudioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        createAudioFormat.setInteger("bitrate", this.bitrate);
        // Until this runs, codec is null, so start() must complete before any message reaches
        // EncodeHandler.
        this.codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        // flag 1 configures the codec as an encoder
        this.codec.configure(createAudioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        this.codec.start();
    }
}
