/*
 * Reads a struct from a ProtocolReader holding a string-to-string map under id 1 and a nested
 * ConnectionInfo under id 2. read loops over field headers until one of type 0, checks each id's
 * type before decoding, and passes mismatches to com.bumptech.glide.d_2.S.
 */
package app.device;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import protocol.ProtocolReader;
import rpc.ThriftException;
import wire.FieldHeader;
import wire.MapHeader;

public final class PreferencesRecord implements Serializable {
    public HashMap entries;
    public ConnectionInfo details;

    
    public final void read(ProtocolReader protocol)
        throws IOException, ThriftException
    {
        protocol.readStructBegin();
        do
        {
            FieldHeader field = protocol.readFieldBegin();
            if (field.type == 0)
            {
                // Ending on type 0 balances readStructBegin with readStructEnd and is the loop's
                // only normal return.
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
                if (field.type == 13)
                {
                    MapHeader mapHeader = protocol.readMapBegin();
                    // A new map replaces any earlier one; size pairs are read key then value, and
                    // a repeated key keeps the value read last since HashMap.put overwrites.
                    entries = new HashMap();
                    for (int i = 0; i < mapHeader.size; i++)
                    {
                        String key = protocol.readString();
                        String value = protocol.readString();
                        entries.put(key, value);
                    }

                    protocol.readMapEnd();
                } else
                {
                    com.bumptech.glide.d_2.S(protocol, field.type);
                }
                break;

            case 2:
                if (field.type == 12)
                {
                    // The nested struct continues reading from the reader's current position.
                    details = new ConnectionInfo();
                    details.read(protocol);
                } else
                {
                    com.bumptech.glide.d_2.S(protocol, field.type);
                }
                break;
            }
            // Follows every field except the one that ends the struct, skipped ones included.
            protocol.readFieldEnd();
        } while (true);
    }

    
    public PreferencesRecord()
    {
    }
}
