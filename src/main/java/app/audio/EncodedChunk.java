/*
 * Carries one chunk's data in mutable fields set after construction; only kind is fixed.
 */
package app.audio;

/**
 * One encoded audio chunk for EncodeHandler: its timestamp and AAC bytes.
 */
public final class EncodedChunk {
    public final int kind;
    public long timestamp;
    public Object payload;

    public EncodedChunk(int kind) {
        this.kind = kind;
    }
}
