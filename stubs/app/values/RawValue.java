// Thrift's TSet header under the name JsonParser uses.
package app.values;

/**
 * Unlike libthrift's TSet, a set header here is also a list header.
 */
public class RawValue extends BigValue {
    public RawValue(byte elemType, int size) {
        super(elemType, size);
    }
}
