// Stand-in for Glide's RecyclableBufferedInputStream: its buffer and mark limit.
package bitmap;

public class ArrayHolder {
    public volatile byte[] buffer;
    public int markLimit;
}
