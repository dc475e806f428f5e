/*
 * Each message carries one raw PCM chunk in obj, and it is handled on the looper's thread. The
 * chunk is queued into the started AAC encoder. All output that is ready is then drained into a
 * single byte array and sent through ConnectionUtils with the owner session's handler. The
 * encoder's start() must have run first, and the owner's handler must be set before any output is
 * sent.
 */
package app.audio;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.device.ConnectionUtils;
import util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class EncodeHandler extends Handler {
    public final AacEncoder encoder;
    public final AudioCaptureSession owner;

    public EncodeHandler(AudioCaptureSession audioCaptureSession, Looper looper, AacEncoder aacEncoder) {
        super(looper);
        this.owner = audioCaptureSession;
        this.encoder = aacEncoder;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        EncodedChunk toSend;
        byte[] input = (byte[]) message.obj;
        AacEncoder aacEncoder = this.encoder;
        if (input != null) {
            // The wait is 1000 microseconds. If no input buffer frees up in time, this chunk is
            // dropped, but the output already pending is still drained below.
            int dequeueInputBuffer = aacEncoder.codec.dequeueInputBuffer(1000L);
            aacEncoder.inputIndex = dequeueInputBuffer;
            if (dequeueInputBuffer >= 0) {
                ByteBuffer inputBuffer = aacEncoder.codec.getInputBuffer(dequeueInputBuffer);
                aacEncoder.inputBuffer = inputBuffer;
                inputBuffer.clear();
                // An input larger than the buffer's capacity makes put throw
                // BufferOverflowException, and the chunk is not queued.
                aacEncoder.inputBuffer.put(input);
                aacEncoder.inputBuffer.limit(input.length);
                // Every chunk is queued with presentation time 0 and no flags, so end of stream is
                // never signalled here.
                aacEncoder.codec.queueInputBuffer(aacEncoder.inputIndex, 0, input.length, 0L, 0);
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            aacEncoder.bufferInfo = new MediaCodec.BufferInfo();
            while (true) {
                int dequeueOutputBuffer = aacEncoder.codec.dequeueOutputBuffer(aacEncoder.bufferInfo, 1000L);
                aacEncoder.outputIndex = dequeueOutputBuffer;
                // Any negative result ends the drain, including try-again-later and
                // output-format-changed codes. Output still held inside the codec is collected on
                // a later message.
                if (dequeueOutputBuffer < 0) {
                    break;
                }
                int i = aacEncoder.bufferInfo.size;
                // Zero-size output buffers are released without copying, so they add nothing to
                // the payload.
                if (i > 0) {
                    byte[] chunk = new byte[i];
                    ByteBuffer outputBuffer = aacEncoder.codec.getOutputBuffer(dequeueOutputBuffer);
                    MediaCodec.BufferInfo bufferInfo = aacEncoder.bufferInfo;
                    outputBuffer.get(chunk, bufferInfo.offset, bufferInfo.size);
                    byteArrayOutputStream.write(chunk, 0, i);
                }
                // Each dequeued buffer is released whether or not it held data, so the codec does
                // not run out of output buffers.
                aacEncoder.codec.releaseOutputBuffer(aacEncoder.outputIndex, false);
            }
            EncodedChunk encoded = new EncodedChunk(0);
            encoded.timestamp = 0L;
            encoded.payload = byteArrayOutputStream.toByteArray();
            // When the drain produced no bytes, toSend is null and nothing is sent for this
            // message.
            toSend = ((byte[]) encoded.payload).length > 0 ? encoded : null;
        } else {
            LogUtil.log("Invalid input stream");
            toSend = null;
        }
        if (toSend != null) {
            // The timestamp is always 0, since it is set just above and is never derived from the
            // input.
            ConnectionUtils.send(this.owner.handler, toSend.timestamp, (byte[]) toSend.payload);
        }
    }
}
