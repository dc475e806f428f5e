/*
 * Models one service description and its wire form through the j0.h_2 parser. read fills fields in
 * place by id and type, and write emits them in id order. readList and writeList apply the same
 * per-element read and write to the lists that DeviceServices and ServiceListArgs embed. equals
 * and hashCode cover exactly the seven wire fields, so cdsId and isSet never affect equality.
 */
package app.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rpc.ThriftException;

/**
 * Describes one service: its id (sid), access level, version, security, flags, the lowest version
 * it still serves and a short name. A null string is left out of the written form; the numbers
 * are always written.
 */
public final class ServiceInfo implements Serializable {
  /**
   * Type 11 goes with the string fields, 8 with the ints and 6 with the shorts. read checks the
   * same pairs as literals, so changing a pair here alone sends that field to read's else branch.
   */
  public static final wire.FieldHeader sidField = new wire.FieldHeader((byte) 11, (short) 1);
  public static final wire.FieldHeader accessLevelField = new wire.FieldHeader((byte) 8, (short) 2);
  public static final wire.FieldHeader versionField = new wire.FieldHeader((byte) 6, (short) 3);
  public static final wire.FieldHeader securityField = new wire.FieldHeader((byte) 8, (short) 4);
  public static final wire.FieldHeader flagsField = new wire.FieldHeader((byte) 8, (short) 5);
  public static final wire.FieldHeader minVersionField = new wire.FieldHeader((byte) 6, (short) 6);
  public static final wire.FieldHeader shortNameField = new wire.FieldHeader((byte) 11, (short) 7);

  public String sid;
  public int accessLevel;
  public short version;
  public int security;
  public int flags;
  public short minVersion;
  public String shortName;
  /** Not sent on the wire: the cloud id a registered service may carry, and which optional fields were set. */
  public String cdsId;
  public final boolean[] isSet = new boolean[4];

  public ServiceInfo() {
  }

  /**
   * security, flags and minVersion stay 0, and shortName stays null.
   */
  public ServiceInfo(String sid, int accessLevel, short version) {
    this.sid = sid;
    this.accessLevel = accessLevel;
    this.version = version;
  }

  /**
   * Copies only the seven wire fields. cdsId and isSet keep their defaults, so a copy of a service
   * that carries a cdsId has none.
   */
  public ServiceInfo(ServiceInfo other) {
    sid = other.sid;
    accessLevel = other.accessLevel;
    version = other.version;
    security = other.security;
    flags = other.flags;
    minVersion = other.minVersion;
    shortName = other.shortName;
  }

  public boolean fieldsEqual(ServiceInfo other) {
    // Strings are compared with Objects.equals, so two null sids match. A null other gives false.
    return other != null && Objects.equals(sid, other.sid) && accessLevel == other.accessLevel
        && version == other.version && security == other.security && flags == other.flags
        && minVersion == other.minVersion && Objects.equals(shortName, other.shortName);
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof ServiceInfo && fieldsEqual((ServiceInfo) that);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that fieldsEqual compares, so equal descriptions get equal
    // hashes, as HashMap and HashSet keys require.
    return Objects.hash(sid, accessLevel, version, security, flags, minVersion, shortName);
  }

  @Override
  public String toString() {
    return "ServiceInfo(sid:" + sid + ", accessLevel:" + accessLevel + ", version:" + version
        + ", security:" + security + ", flags:" + flags + ", minVersion:" + minVersion
        + ", shortName:" + shortName + ")";
  }

  /** A known id with an unexpected type is skipped like an unknown id. */
  public final void read(j0.h_2 parser) throws ThriftException {
    // Assigns into this instance, so a field missing from the input keeps its current value: 0 or
    // null on a fresh object, the old value on a reused one.
    parser.z();
    while (true) {
      t9.c field = parser.k();
      if (field.a == 0) {
        break;
      }
      if (field.b == 1 && field.a == 11) {
        sid = parser.y();
      } else if (field.b == 2 && field.a == 8) {
        accessLevel = parser.n();
      } else if (field.b == 3 && field.a == 6) {
        version = parser.m();
      } else if (field.b == 4 && field.a == 8) {
        security = parser.n();
      } else if (field.b == 5 && field.a == 8) {
        flags = parser.n();
      } else if (field.b == 6 && field.a == 6) {
        minVersion = parser.m();
      } else if (field.b == 7 && field.a == 11) {
        shortName = parser.y();
      } else {
        com.bumptech.glide.d_2.S(parser, field.a);
      }
      parser.l();
    }
    parser.A();
  }

  public final void write(j0.h_2 parser) throws ThriftException {
    parser.P();
    // A null sid or shortName is left out and reads back as null. Numbers are always sent, so a 0
    // arrives as an explicit 0.
    if (sid != null) {
      parser.C(sidField);
      parser.O(sid);
      parser.D();
    }
    parser.C(accessLevelField);
    parser.G(accessLevel);
    parser.D();
    parser.C(versionField);
    parser.F(version);
    parser.D();
    parser.C(securityField);
    parser.G(security);
    parser.D();
    parser.C(flagsField);
    parser.G(flags);
    parser.D();
    parser.C(minVersionField);
    parser.F(minVersion);
    parser.D();
    if (shortName != null) {
      parser.C(shortNameField);
      parser.O(shortName);
      parser.D();
    }
    parser.E();
    parser.Q();
  }

  /** Reads a list of services, as sent in a field of type 15. */
  public static List<ServiceInfo> readList(j0.h_2 parser) throws ThriftException {
    wire.ListHeader list = parser.p();
    // Sized from the header. A count of 0 yields an empty list, never null.
    List<ServiceInfo> services = new ArrayList<>(list.size);
    for (int i = 0; i < list.size; i++) {
      ServiceInfo service = new ServiceInfo();
      service.read(parser);
      services.add(service);
    }
    parser.q();
    return services;
  }

  public static void writeList(j0.h_2 parser, List<ServiceInfo> services) throws ThriftException {
    // Declares element type 12 and the list's size up front, so services must be non-null, and a
    // null element throws at service.write after the header is already out.
    parser.I(new wire.ListHeader((byte) 12, services.size()));
    for (ServiceInfo service : services) {
      service.write(parser);
    }
    parser.J();
  }
}
