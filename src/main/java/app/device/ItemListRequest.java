/*
 * Reads a request struct from a ProtocolReader: a nested ServiceInfo under id 1 and a list of
 * strings under id 2. read loops over field headers until one has type 0, accepting each id only
 * with the type that ITEM_FIELD or ITEMS_FIELD declares and sending anything else to
 * com.bumptech.glide.d_2.S.
 */
package app.device;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import protocol.ProtocolReader;
import rpc.ThriftException;
import wire.FieldHeader;
import wire.ListHeader;

public final class ItemListRequest implements Serializable {
    public static final FieldHeader ITEM_FIELD = new FieldHeader((byte) 12, (short) 1);
    public static final FieldHeader ITEMS_FIELD = new FieldHeader((byte) 15, (short) 2);
    public ServiceInfo item;
    public List items;

    
    public final void read(ProtocolReader protocol)
        throws IOException, ThriftException
    {
        protocol.readStructBegin();
        do
        {
            FieldHeader field = protocol.readFieldBegin();
            if (field.type == 0)
            {
                // Type 0 marks the struct's end: readStructEnd pairs with readStructBegin before
                // the only normal return.
                protocol.readStructEnd();
                return;
            }
            switch (field.id)
            {
            default:
                // Fields with an unknown id or an unexpected type are skipped.
                com.bumptech.glide.d_2.S(protocol, field.type);
                break;

            case 1:
                if (field.type == 12)
                {
                    // A fresh ServiceInfo replaces any earlier one and reads its own fields from
                    // the same reader.
                    item = new ServiceInfo();
                    item.read(protocol);
                } else
                {
                    com.bumptech.glide.d_2.S(protocol, field.type);
                }
                break;

            case 2:
                if (field.type == 15)
                {
                    ListHeader listHeader = protocol.readListBegin();
                    // The list header's size sets how many strings are read into a new ArrayList.
                    // A size of 0 leaves an empty list rather than null, so an empty list that is
                    // present differs from an absent field.
                    items = new ArrayList();
                    for (int i = 0; i < listHeader.size; i++)
                    {
                        String entry = protocol.readString();
                        items.add(entry);
                    }

                    protocol.readListEnd();
                } else
                {
                    com.bumptech.glide.d_2.S(protocol, field.type);
                }
                break;
            }
            // Every field that did not end the struct is closed here, skipped ones included.
            protocol.readFieldEnd();
        } while (true);
    }

    
    public ItemListRequest()
    {
    }
}
