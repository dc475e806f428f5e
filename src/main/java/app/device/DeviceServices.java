/*
 * Pairs a device with its service list and converts the pair to and from the parser's wire form.
 * read loops over the incoming fields until one whose a is 0, and it fills a field only when both
 * its id and its type match. write emits the non-null fields in id order.
 */
package app.device;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import rpc.ThriftException;

/**
 * A device (field 1) with the services it offers (field 2). A null field is left out of the
 * written form, and a field that does not arrive stays null.
 */
public final class DeviceServices implements Serializable {
  public static final wire.FieldHeader deviceInfoField = new wire.FieldHeader((byte) 12, (short) 1);
  public static final wire.FieldHeader servicesField = new wire.FieldHeader((byte) 15, (short) 2);

  public DeviceInfo deviceInfo;
  public List<ServiceInfo> services;

  public DeviceServices() {
  }

  public DeviceServices(DeviceInfo deviceInfo, List<ServiceInfo> services) {
    this.deviceInfo = deviceInfo;
    this.services = services;
  }

  /** DeviceInfo.read declares IOException, but the protocol reports every failure as ThriftException. */
  public final void read(j0.h_2 parser) throws ThriftException {
    parser.z();
    while (true) {
      t9.c field = parser.k();
      if (field.a == 0) {
        break;
      }
      if (field.b == 1 && field.a == 12) {
        // A new DeviceInfo is built for each occurrence, so a repeated field 1 replaces the
        // earlier value.
        deviceInfo = new DeviceInfo();
        try {
          deviceInfo.read(parser);
        } catch (IOException e) {
          throw new ThriftException(e.getMessage(), e);
        }
      } else if (field.b == 2 && field.a == 15) {
        // A type mismatch, such as id 2 arriving with type 12, takes the else branch instead and
        // leaves services null.
        services = ServiceInfo.readList(parser);
      } else {
        com.bumptech.glide.d_2.S(parser, field.a);
      }
      // Runs after every field, including the ones handed to d_2.S.
      parser.l();
    }
    parser.A();
  }

  public final void write(j0.h_2 parser) throws ThriftException {
    parser.P();
    if (deviceInfo != null) {
      parser.C(deviceInfoField);
      deviceInfo.write(parser);
      parser.D();
    }
    if (services != null) {
      parser.C(servicesField);
      ServiceInfo.writeList(parser, services);
      parser.D();
    }
    parser.E();
    parser.Q();
  }
}
