// Thrift's TField (R8-renamed): a is the type, b the id; the same header as wire.FieldHeader.
package t9;

public class c extends wire.FieldHeader {
    public final byte a;
    public final short b;

    public c(byte type, short id) {
        super(type, id);
        a = type;
        b = id;
    }
}
