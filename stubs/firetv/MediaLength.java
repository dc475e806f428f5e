// Part of the TV stand-ins (firetv, castreceiver): a fetched file's playing time, read from its
// header as a TV's player would, for WAV and MP4 files.
package firetv;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class MediaLength {
    private MediaLength() {
    }

    /** In ms: a WAV file's from its byte rate, an MP4 file's from its movie header (mvhd); -1 for others. */
    public static long of(byte[] media) {
        if (media.length > 44 && new String(media, 0, 4).equals("RIFF") && new String(media, 8, 4).equals("WAVE")) {
            int byteRate = ByteBuffer.wrap(media, 28, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            return byteRate <= 0 ? -1 : (media.length - 44) * 1000L / byteRate;
        }
        int box = new String(media, StandardCharsets.ISO_8859_1).indexOf("mvhd") + 4;
        if (box < 8 || box + 32 > media.length) {
            return -1;
        }
        ByteBuffer header = ByteBuffer.wrap(media, box, 32);
        boolean wide = header.get() == 1; // version 1 has 64-bit times and length
        header.position(box + (wide ? 20 : 12));
        long timescale = header.getInt() & 0xffffffffL;
        long length = wide ? header.getLong() : header.getInt() & 0xffffffffL;
        return timescale == 0 ? -1 : length * 1000 / timescale;
    }
}
