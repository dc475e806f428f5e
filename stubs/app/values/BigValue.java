// Thrift's TList/TSet header under the name JsonParser uses (libthrift's are final); wire.ListHeader is one.
package app.values;

public class BigValue {
    public final byte elemType;
    public final int size;

    public BigValue(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
