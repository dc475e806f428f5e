// Thrift's TField under the name the code imports; extends libthrift's (type, id; no name).
package wire;

import org.apache.thrift.protocol.TField;

public class FieldHeader extends TField {
    public FieldHeader(byte type, short id) {
        super("", type, id);
    }
}
