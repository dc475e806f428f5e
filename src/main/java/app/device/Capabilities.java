/*
 * Holds a string-to-string map and reads and writes it as one Thrift struct with a single map
 * field. Unknown fields are skipped on read, and the field is left out on write when the map is
 * null.
 */
package app.device;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import rpc.ThriftException;

/** A device's capabilities as string keys and values (field 1); null when none were sent. */
public final class Capabilities implements Serializable {
  public static final wire.FieldHeader entriesField = new wire.FieldHeader((byte) 13, (short) 1);

  public Map<String, String> entries;

  public Capabilities() {
  }

  /**
   * Copies the map into a new HashMap, so later changes to either object's map leave the other
   * alone; a null map stays null.
   */
  public Capabilities(Capabilities other) {
    if (other.entries != null) {
      entries = new HashMap<>(other.entries);
    }
  }

  public boolean matches(Capabilities other) {
    // Two objects with null maps match; a null argument never does.
    return other != null && Objects.equals(entries, other.entries);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(entries);
  }

  @Override
  public String toString() {
    return "Capabilities(entries:" + entries + ")";
  }

  public final void read(j0.h_2 parser) throws ThriftException {
    parser.z();
    while (true) {
      t9.c field = parser.k();
      if (field.a == 0) {
        break;
      }
      // The loop ends at a header whose a is 0. Only the pair b 1 and a 13, the same pair
      // entriesField is built from, fills entries; any other header is handed to
      // com.bumptech.glide.d_2.S with its a.
      if (field.b == 1 && field.a == 13) {
        wire.MapHeader map = parser.s();
        // Sized at twice the entry count, e.g. 3 entries give an initial capacity of 6; a repeated
        // key keeps its last value.
        entries = new HashMap<>(2 * map.size);
        for (int i = 0; i < map.size; i++) {
          String key = parser.y();
          entries.put(key, parser.y());
        }
        parser.t();
      } else {
        com.bumptech.glide.d_2.S(parser, field.a);
      }
      parser.l();
    }
    parser.A();
  }

  public final void write(j0.h_2 parser) throws ThriftException {
    parser.P();
    // A null map writes no field at all, so a reader gets null back; an empty map is written and
    // read back as empty.
    if (entries != null) {
      parser.C(entriesField);
      parser.K(new wire.MapHeader((byte) 11, (byte) 11, entries.size()));
      for (Iterator<Map.Entry<String, String>> it = entries.entrySet().iterator(); it.hasNext();) {
        Map.Entry<String, String> entry = it.next();
        parser.O(entry.getKey());
        parser.O(entry.getValue());
      }
      parser.L();
      parser.D();
    }
    parser.E();
    parser.Q();
  }
}
