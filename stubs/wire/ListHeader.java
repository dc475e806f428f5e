// Thrift's TList under the name the code imports (libthrift's is final); j0.h_2 converts between them.
package wire;

public class ListHeader {
    public final byte elemType;
    public final int size;

    public ListHeader(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
