/*
 * Describes how to reach a device: a hardware address, IPv4 and IPv6 addresses, a URI and two int
 * ports, read from and written to a parser stream as fields 1 to 6. The strings use null for
 * absent, but the primitive ports rely on the isSet flags, which only the two setters turn on, and
 * read calls those setters. equals, hashCode, toString and write all consult the flags. A port
 * assigned straight to its public field, without its setter, is therefore ignored by all four.
 */
package app.device;

import java.io.Serializable;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public final class Route implements Serializable {

  /**
   * Field 1 on the wire; null means absent and is skipped by equals, hashCode, toString and write.
   */
  public String hardwareAddr;

  /**
   * IPv4 address
   */
  public String ipv4;

  /**
   * IPv6 address
   */
  public String ipv6;

  /**
   * Field 4; like the three address fields, read stores it only when it arrives with type byte 11.
   */
  public String uri;

  /**
   * Unsecure port
   */
  public int unsecurePort;

  /**
   * Secure port
   */
  public int securePort;

  public Route() {
  }

  // [0]: unsecurePort set, [1]: securePort set
  public final boolean[] isSet = new boolean[2];

  /**
   * Use this instead of assigning unsecurePort directly. The flag it sets is what makes the port
   * count in equals, hashCode, toString and write.
   */
  public final void setUnsecurePort(int unsecurePort) {
    this.unsecurePort = unsecurePort;
    isSet[0] = true;
  }
  /**
   * Same rule as setUnsecurePort, using flag index 1.
   */
  public final void setSecurePort(int securePort) {
    this.securePort = securePort;
    isSet[1] = true;
  }


  /**
   * Compares the four strings with null meaning absent, then compares each port only when at least
   * one side has its flag set. Two routes with neither port flagged are equal even if their int
   * fields hold 80 and 0. A route with securePort flagged at 8080 differs from an unflagged one,
   * even if that one's int also holds 8080.
   */
  @Override
  public boolean equals(Object o) {
    if (null == o) {
      return false;
    }
    if (o instanceof Route) {

      Route that = (Route) o;

      boolean _this_present_hardwareAddr = true && (null != this.hardwareAddr);
      boolean _that_present_hardwareAddr = true && (null != that.hardwareAddr);
      if (_this_present_hardwareAddr || _that_present_hardwareAddr) {
        if (!(_this_present_hardwareAddr && _that_present_hardwareAddr)) {
          return false;
        }
        if (!this.hardwareAddr.equals(that.hardwareAddr)) {
          return false;
        }
      }

      boolean _this_present_ipv4 = true && (null != this.ipv4);
      boolean _that_present_ipv4 = true && (null != that.ipv4);
      if (_this_present_ipv4 || _that_present_ipv4) {
        if (!(_this_present_ipv4 && _that_present_ipv4)) {
          return false;
        }
        if (!this.ipv4.equals(that.ipv4)) {
          return false;
        }
      }

      boolean _this_present_ipv6 = true && (null != this.ipv6);
      boolean _that_present_ipv6 = true && (null != that.ipv6);
      if (_this_present_ipv6 || _that_present_ipv6) {
        if (!(_this_present_ipv6 && _that_present_ipv6)) {
          return false;
        }
        if (!this.ipv6.equals(that.ipv6)) {
          return false;
        }
      }

      boolean _this_present_uri = true && (null != this.uri);
      boolean _that_present_uri = true && (null != that.uri);
      if (_this_present_uri || _that_present_uri) {
        if (!(_this_present_uri && _that_present_uri)) {
          return false;
        }
        if (!this.uri.equals(that.uri)) {
          return false;
        }
      }

      // An int field cannot be null and defaults to 0, so the flag stands in for the null check
      // used on the strings.
      boolean _this_present_unsecurePort = isSet[0];
      boolean _that_present_unsecurePort = that.isSet[0];
      if (_this_present_unsecurePort || _that_present_unsecurePort) {
        if (!(_this_present_unsecurePort && _that_present_unsecurePort)) {
          return false;
        }
        if (this.unsecurePort != that.unsecurePort) {
          return false;
        }
      }

      boolean _this_present_securePort = isSet[1];
      boolean _that_present_securePort = that.isSet[1];
      if (_this_present_securePort || _that_present_securePort) {
        if (!(_this_present_securePort && _that_present_securePort)) {
          return false;
        }
        if (this.securePort != that.securePort) {
          return false;
        }
      }

      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same presence-then-value order as equals. An unset port adds only false, so its
    // leftover int cannot split the hashes of routes that equals treats as equal.
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_hardwareAddr = true && (null != hardwareAddr);
    builder.append(present_hardwareAddr);
    if (present_hardwareAddr) {
      builder.append(hardwareAddr);
    }

    boolean present_ipv4 = true && (null != ipv4);
    builder.append(present_ipv4);
    if (present_ipv4) {
      builder.append(ipv4);
    }

    boolean present_ipv6 = true && (null != ipv6);
    builder.append(present_ipv6);
    if (present_ipv6) {
      builder.append(ipv6);
    }

    boolean present_uri = true && (null != uri);
    builder.append(present_uri);
    if (present_uri) {
      builder.append(uri);
    }

    boolean present_unsecurePort = isSet[0];
    builder.append(present_unsecurePort);
    if (present_unsecurePort) {
      builder.append(unsecurePort);
    }

    boolean present_securePort = isSet[1];
    builder.append(present_securePort);
    if (present_securePort) {
      builder.append(securePort);
    }

    return builder.toHashCode();
  }

  @Override
  public String toString() {
    // Lists only present strings and flagged ports. The first flag puts ", " only before the
    // second and later entries, so an empty Route prints Route().
    StringBuffer buf = new StringBuffer();
    buf.append("Route(");
    boolean first = true;
    if (null != this.hardwareAddr) {
      {
        buf.append("hardwareAddr:");
        buf.append(null == hardwareAddr ? "null" : hardwareAddr);
      }
      first = false;
    }
    if (null != this.ipv4) {
      if (!first)
        buf.append(", ");
      {
        buf.append("ipv4:");
        buf.append(null == ipv4 ? "null" : ipv4);
      }
      first = false;
    }
    if (null != this.ipv6) {
      if (!first)
        buf.append(", ");
      {
        buf.append("ipv6:");
        buf.append(null == ipv6 ? "null" : ipv6);
      }
      first = false;
    }
    if (null != this.uri) {
      if (!first)
        buf.append(", ");
      {
        buf.append("uri:");
        buf.append(null == uri ? "null" : uri);
      }
      first = false;
    }
    if (isSet[0]) {
      if (!first)
        buf.append(", ");
      {
        buf.append("unsecurePort:");
        buf.append(unsecurePort);
      }
      first = false;
    }
    if (isSet[1]) {
      if (!first)
        buf.append(", ");
      {
        buf.append("securePort:");
        buf.append(securePort);
      }
      first = false;
    }
    buf.append(")");

    return buf.toString();
  }

  /**
   * Copies the flags and both ints unconditionally and shares the strings, which are immutable. A
   * null argument throws NullPointerException at the arraycopy.
   */
  public Route(Route that) {
    System.arraycopy(that.isSet, 0, this.isSet, 0, that.isSet.length);
    if (null != that.hardwareAddr) {
      this.hardwareAddr = that.hardwareAddr;
    }
    if (null != that.ipv4) {
      this.ipv4 = that.ipv4;
    }
    if (null != that.ipv6) {
      this.ipv6 = that.ipv6;
    }
    if (null != that.uri) {
      this.uri = that.uri;
    }
    this.unsecurePort = that.unsecurePort;
    this.securePort = that.securePort;
  }

  /**
   * Type byte 11 marks the strings and 8 the ports; read tests field.a and field.b against these
   * same numbers.
   */
  public static final t9.c hardwareAddrFieldDesc = new t9.c((byte) 11, (short)1);
  public static final t9.c ipv4FieldDesc = new t9.c((byte) 11, (short)2);
  public static final t9.c ipv6FieldDesc = new t9.c((byte) 11, (short)3);
  public static final t9.c uriFieldDesc = new t9.c((byte) 11, (short)4);
  public static final t9.c unsecurePortFieldDesc = new t9.c((byte) 8, (short)5);
  public static final t9.c securePortFieldDesc = new t9.c((byte) 8, (short)6);


  /** The ports are marked set only when they arrive; an unexpected type is skipped. */
  public final void read(j0.h_2 parser) throws rpc.ThriftException {
    // Unlike DeviceCallback.read, A is called once after the loop exits rather than inside it
    // before the break.
    parser.z();
    while (true) {
      t9.c field = parser.k();
      if (field.a == 0) {
        break;
      }
      // Ids 1 to 4 with type 11 share one string read and are then routed by id; field.b 3, for
      // example, stores into ipv6. An id in that range with any other type byte matches none of
      // the branches and is skipped.
      if (field.a == 11 && field.b >= 1 && field.b <= 4) {
        String value = parser.y();
        if (field.b == 1) hardwareAddr = value;
        else if (field.b == 2) ipv4 = value;
        else if (field.b == 3) ipv6 = value;
        else uri = value;
      } else if (field.b == 5 && field.a == 8) {
        // Going through the setter marks the port as present, so a received port of 0 still
        // counts, unlike a port that never arrived.
        setUnsecurePort(parser.n());
      } else if (field.b == 6 && field.a == 8) {
        setSecurePort(parser.n());
      } else {
        com.bumptech.glide.d_2.S(parser, field.a);
      }
      // Runs after every field, whether it was stored or skipped.
      parser.l();
    }
    parser.A();
  }

  /**
   * Writes the strings from parallel arrays, where index i holds field id i+1, skipping nulls. It
   * then writes each port only when flagged and ends with E and Q. A never-set port is omitted
   * even if its int is nonzero, so it reads back unflagged into a fresh Route.
   */
  public final void write(j0.h_2 parser) throws rpc.ThriftException {
    parser.P();
    String[] values = {hardwareAddr, ipv4, ipv6, uri};
    t9.c[] fields = {hardwareAddrFieldDesc, ipv4FieldDesc, ipv6FieldDesc, uriFieldDesc};
    for (int i = 0; i < 4; i++) {
      if (values[i] != null) {
        parser.C(fields[i]);
        parser.O(values[i]);
        parser.D();
      }
    }
    if (isSet[0]) {
      parser.C(unsecurePortFieldDesc);
      parser.G(unsecurePort);
      parser.D();
    }
    if (isSet[1]) {
      parser.C(securePortFieldDesc);
      parser.G(securePort);
      parser.D();
    }
    parser.E();
    parser.Q();
  }
}
