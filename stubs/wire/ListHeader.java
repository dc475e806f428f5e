// Thrift's TList under the name the code imports (libthrift's is final); j0.h_2 converts between them.
package wire;

public class ListHeader extends app.values.BigValue {
    public ListHeader(byte elemType, int size) {
        super(elemType, size);
    }
}
