// Stand-in for Glide's ArrayPool: arrays of at least a size, by array class.
package recycle;

public interface ArrayBufferPool {
    <T> T get(int size, Class<T> arrayClass);
}
