// Thrift's TMap under the name the code imports (libthrift's is final); j0.h_2 converts between them.
package wire;

public class MapHeader extends app.values.NumberValue {
    public MapHeader(byte keyType, byte valueType, int size) {
        super(keyType, valueType, size);
    }
}
