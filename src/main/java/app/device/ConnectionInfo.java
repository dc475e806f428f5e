/*
 * Reads the struct field by field until a header whose a is 0, filling each known field from a
 * matching id and type and passing anything else to com.bumptech.glide.d_2.S.
 */
package app.device;

import rpc.ThriftException;

/**
 * How to reach a device: the device (field 1), the device the connection comes from (field 2), a
 * connection hint (field 3) and extras (field 4). A field that does not arrive stays null.
 */
public class ConnectionInfo {
  public DeviceInfo device;
  public DeviceInfo sourceDevice;
  public String connectionHint;
  public String connectionExtras;

  public final void read(j0.h_2 parser) throws java.io.IOException, ThriftException {
    parser.z();
    while (true) {
      t9.c field = parser.k();
      if (field.a == 0) {
        break;
      }
      // Ids 1 and 2 need type 12 and are read as nested DeviceInfo structs; ids 3 and 4 need type
      // 11 and are read as strings. A known id with another type is skipped like an unknown field,
      // and a repeated field overwrites the earlier value.
      if (field.b == 1 && field.a == 12) {
        device = new DeviceInfo();
        device.read(parser);
      } else if (field.b == 2 && field.a == 12) {
        sourceDevice = new DeviceInfo();
        sourceDevice.read(parser);
      } else if (field.b == 3 && field.a == 11) {
        connectionHint = parser.y();
      } else if (field.b == 4 && field.a == 11) {
        connectionExtras = parser.y();
      } else {
        com.bumptech.glide.d_2.S(parser, field.a);
      }
      parser.l();
    }
    parser.A();
  }
}
