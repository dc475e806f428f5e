// Stand-in for Glide's Util (R8-renamed): CHARS is its table of hex digits.
package app.common;

public final class CommonUtils {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();
}
