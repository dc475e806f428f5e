/*
 * Decodes the argument struct of remoteServicesFound and remoteServicesLost; only read is defined.
 * Unlike DeviceServices.read, it lets the IOException from DeviceInfo.read reach the caller
 * instead of wrapping it in ThriftException.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

import rpc.ThriftException;

/**
 * The arguments of remoteServicesFound and remoteServicesLost: the device (field 1), its services
 * (field 2) and the explorer's sid (field 3). A field that does not arrive stays null.
 */
public final class ServiceListArgs {
  public static final wire.FieldHeader deviceField = new wire.FieldHeader((byte) 12, (short) 1);
  public static final wire.FieldHeader servicesField = new wire.FieldHeader((byte) 15, (short) 2);
  public static final wire.FieldHeader sidField = new wire.FieldHeader((byte) 11, (short) 3);

  public DeviceInfo device;
  public List<ServiceInfo> services;
  public String sid;

  public final void read(j0.h_2 parser) throws ThriftException, java.io.IOException {
    parser.z();
    while (true) {
      t9.c field = parser.k();
      if (field.a == 0) {
        break;
      }
      if (field.b == 1 && field.a == 12) {
        // A fresh DeviceInfo is built for each occurrence, so a repeated field 1 replaces the
        // earlier one.
        device = new DeviceInfo();
        device.read(parser);
      } else if (field.b == 2 && field.a == 15) {
        services = ServiceInfo.readList(parser);
      } else if (field.b == 3 && field.a == 11) {
        sid = parser.y();
      } else {
        // A known id arriving with another type, such as sid as type 8, takes this branch and
        // leaves that field unset.
        com.bumptech.glide.d_2.S(parser, field.a);
      }
      parser.l();
    }
    parser.A();
  }
}
