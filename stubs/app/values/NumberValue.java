// Thrift's TMap header under the name JsonParser uses; wire.MapHeader is one.
package app.values;

public class NumberValue {
    public final byte keyType;
    public final byte valueType;
    public final int size;

    public NumberValue(byte keyType, byte valueType, int size) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.size = size;
    }
}
