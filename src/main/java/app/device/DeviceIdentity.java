/*
 * Holds a device's name, label, version, code and flags and fills them from a ProtocolReader
 * struct. read walks field headers until one has type 0 and accepts ids 1 to 5 only with the
 * expected type: type 11 through readString for name and label, type 8 through readInt for version
 * and flags, type 6 through readShort for code. The three primitive fields default to 0, which
 * cannot show absence, so isSet records which were assigned; name and label show absence by
 * staying null.
 */
package app.device;

import java.io.IOException;
import java.io.Serializable;
import protocol.ProtocolReader;
import rpc.ThriftException;
import wire.FieldHeader;

public final class DeviceIdentity implements Serializable
{
    /**
     * Each constant pairs a type byte with a field id, the same pairs read checks, e.g. CODE_FIELD
     * is type 6 with id 4, the combination read decodes with readShort.
     */
    public static final FieldHeader NAME_FIELD = new FieldHeader((byte)11, (short)1);
    public static final FieldHeader LABEL_FIELD = new FieldHeader((byte)11, (short)2);
    public static final FieldHeader VERSION_FIELD = new FieldHeader((byte)8, (short)3);
    public static final FieldHeader CODE_FIELD = new FieldHeader((byte)6, (short)4);
    public static final FieldHeader FLAGS_FIELD = new FieldHeader((byte)8, (short)5);
    // Tracks which of version, code and flags have been assigned.
    public final boolean[] isSet = new boolean[3];
    public String name;
    public String label;
    public int version;
    public short code;
    public int flags;

    public DeviceIdentity()
    {
    }

    public final void read(ProtocolReader protocol)
        throws IOException, ThriftException
    {
        protocol.readStructBegin();
        do
        {
            FieldHeader field = protocol.readFieldBegin();
            if (field.type == 0)
            {
                protocol.readStructEnd();
                return;
            }
            int id = field.id;
            if (id != 1)
            {
                if (id != 2)
                {
                    // isSet indexes: 0 is version, 1 is code, 2 is flags; name and label have no
                    // entry.
                    boolean set[] = isSet;
                    if (id != 3)
                    {
                        if (id != 4)
                        {
                            // Id 5 reaches flags only as type 8; any other id, or a known id with
                            // the wrong type, goes to com.bumptech.glide.d_2.S with its type.
                            if (id == 5 && field.type == 8)
                            {
                                flags = protocol.readInt();
                                set[2] = true;
                            } else
                            {
                                com.bumptech.glide.d_2.S(protocol, field.type);
                            }
                        } else
                        if (field.type == 6)
                        {
                            code = protocol.readShort();
                            set[1] = true;
                        } else
                        {
                            com.bumptech.glide.d_2.S(protocol, field.type);
                        }
                    } else
                    if (field.type == 8)
                    {
                        version = protocol.readInt();
                        set[0] = true;
                    } else
                    {
                        com.bumptech.glide.d_2.S(protocol, field.type);
                    }
                } else
                if (field.type == 11)
                {
                    label = protocol.readString();
                } else
                {
                    com.bumptech.glide.d_2.S(protocol, field.type);
                }
            } else
            if (field.type == 11)
            {
                name = protocol.readString();
            } else
            {
                com.bumptech.glide.d_2.S(protocol, field.type);
            }
            protocol.readFieldEnd();
        } while (true);
    }

    /**
     * Marks all three primitive fields set, unlike the no-argument constructor, which leaves isSet
     * all false until read assigns them.
     */
    public DeviceIdentity(String name, String label, int version, short code, int flags)
    {
        this.name = name;
        this.label = label;
        this.version = version;
        isSet[0] = true;
        this.code = code;
        isSet[1] = true;
        this.flags = flags;
        isSet[2] = true;
    }
}
