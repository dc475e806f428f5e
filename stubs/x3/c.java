// Stand-in for Glide's ByteArrayLoader.Converter (R8-renamed): d converts the bytes, b names the data class.
package x3;

public interface c {
    Object d(byte[] model);

    Class b();
}
