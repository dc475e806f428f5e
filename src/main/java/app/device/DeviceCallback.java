/*
 * Holds a device, the service to call back and two optional strings, and moves them to and from a
 * parser stream as numbered fields 1 to 4. A null field counts as absent everywhere: equals and
 * hashCode check presence first, write skips null fields, and read only fills fields whose id and
 * type byte match. Because read never clears a field, any field missing from the input keeps its
 * prior value. The copy constructor deep-copies the two nested objects and shares the strings.
 */
package app.device;

import java.io.IOException;
import java.io.Serializable;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public final class DeviceCallback implements Serializable {

  /**
   * Field 1 on the wire; deepEquals compares it with fieldsEqual, while hashCode goes through its
   * own hashCode.
   */
  public DeviceInfo device;

  public ServiceInfo callbackService;

  /**
   * Optional; when null it is left out of both toString and write, unlike device and
   * callbackService, which toString prints as "null".
   */
  public String commChannelId;

  public String connInfo;

  public DeviceCallback() {
  }


  /**
   * The service comes first and the device second, the reverse of the field order; commChannelId
   * and connInfo stay null.
   */
  public DeviceCallback(
      ServiceInfo callbackService,
      DeviceInfo device) {
    this();
    this.device = device;
    this.callbackService = callbackService;
  }

  /**
   * Checks the four fields in declaration order and returns false at the first mismatch. For each
   * field, both null counts as equal and exactly one null as unequal. Two non-null values are
   * compared with fieldsEqual for the nested objects and String.equals for the strings. Example:
   * two callbacks with the same device and service, one with commChannelId "a" and one with null,
   * are unequal at the third field.
   */
  public boolean deepEquals(DeviceCallback oThat) {
    if (null == oThat) {
      return false;
    }


    boolean _this_present_device = true && (null != this.device);
    boolean _that_present_device = true && (null != oThat.device);
    // Entered when at least one side has a device; the inner check rejects the case where only one
    // does, so the dereference below never sees null.
    if (_this_present_device || _that_present_device) {
      if (!(_this_present_device && _that_present_device)) {
        return false;
      }


      if (!this.device.fieldsEqual(oThat.device)) {
        return false;
      }
    }


    boolean _this_present_callbackService = true && (null != this.callbackService);
    boolean _that_present_callbackService = true && (null != oThat.callbackService);
    if (_this_present_callbackService || _that_present_callbackService) {
      if (!(_this_present_callbackService && _that_present_callbackService)) {
        return false;
      }


      if (!this.callbackService.fieldsEqual(oThat.callbackService)) {
        return false;
      }
    }


    boolean _this_present_commChannelId = true && (null != this.commChannelId);
    boolean _that_present_commChannelId = true && (null != oThat.commChannelId);
    if (_this_present_commChannelId || _that_present_commChannelId) {
      if (!(_this_present_commChannelId && _that_present_commChannelId)) {
        return false;
      }


      if (!this.commChannelId.equals(oThat.commChannelId)) {
        return false;
      }
    }


    boolean _this_present_connInfo = true && (null != this.connInfo);
    boolean _that_present_connInfo = true && (null != oThat.connInfo);
    if (_this_present_connInfo || _that_present_connInfo) {
      if (!(_this_present_connInfo && _that_present_connInfo)) {
        return false;
      }


      if (!this.connInfo.equals(oThat.connInfo)) {
        return false;
      }
    }


    return true;
  }

  /**
   * The class is final, so instanceof here accepts exactly DeviceCallback and nothing else.
   */
  @Override
  public boolean equals(Object that) {
    if (null == that) {
      return false;
    }
    if (that instanceof DeviceCallback)
      return this.deepEquals((DeviceCallback) that);
    return false;
  }

  @Override
  public int hashCode() {
    // Appends a presence flag before each non-null value, in the same field order as deepEquals,
    // so an absent field and a present one feed different sequences. HashCodeBuilder hashes the
    // nested objects with their own hashCode.
    HashCodeBuilder builder = new HashCodeBuilder();

    boolean present_device = (null != device);
    builder.append(present_device);
    if (present_device)
      builder.append(device);

    boolean present_callbackService = (null != callbackService);
    builder.append(present_callbackService);
    if (present_callbackService)
      builder.append(callbackService);

    boolean present_commChannelId = (null != commChannelId);
    builder.append(present_commChannelId);
    if (present_commChannelId)
      builder.append(commChannelId);

    boolean present_connInfo = (null != connInfo);
    builder.append(present_connInfo);
    if (present_connInfo)
      builder.append(connInfo);

    return builder.toHashCode();
  }

  @Override
  public String toString() {
    // device and callbackService always appear, as "null" when absent, while the two strings
    // appear only when set; a callback built with a service and no device prints
    // DeviceCallback(device:null, callbackService:...).
    StringBuffer buf = new StringBuffer();
    buf.append("DeviceCallback(");
    {
      buf.append("device:");
      if (null == device) {
        buf.append("null");
      }
      else {
        buf.append(device);
      }
    }
    buf.append(", ");
    {
      buf.append("callbackService:");
      if (null == callbackService) {
        buf.append("null");
      }
      else {
        buf.append(callbackService);
      }
    }
    if (null != this.commChannelId) {
      buf.append(", ");
      buf.append("commChannelId:");
      if (null == commChannelId) {
        buf.append("null");
      }
      else {
        buf.append(commChannelId);
      }
    }
    if (null != this.connInfo) {
      buf.append(", ");
      buf.append("connInfo:");
      if (null == connInfo) {
        buf.append("null");
      }
      else {
        buf.append(connInfo);
      }
    }
    buf.append(")");
    return buf.toString();
  }



  /**
   * Copies the nested objects through their copy constructors and shares the strings, which are
   * immutable. A null argument throws NullPointerException at the first field access.
   */
  public DeviceCallback(DeviceCallback other) {
    if (null != other.device) {
      this.device = new DeviceInfo(other.device);
    }
    if (null != other.callbackService) {
      this.callbackService = new ServiceInfo(other.callbackService);
    }
    if (null != other.commChannelId) {
        this.commChannelId = other.commChannelId;
    }
    if (null != other.connInfo) {
        this.connInfo = other.connInfo;
    }
  }

  /**
   * Descriptors that write hands to the parser. The byte matches the type that read checks for
   * each field: 12 for the nested objects and 11 for the strings. The short is the id the read
   * switch uses.
   */
  public static final t9.c deviceFieldDesc = new t9.c((byte) 12, (short)1);
  public static final t9.c callbackServiceFieldDesc = new t9.c((byte) 12, (short)2);
  public static final t9.c commChannelIdFieldDesc = new t9.c((byte) 11, (short)3);
  public static final t9.c connInfoFieldDesc = new t9.c((byte) 11, (short)4);

  /**
   * Loops over incoming fields until the end marker and dispatches on field.b. A field is stored
   * only when field.a matches the byte that write would send. Any mismatched or unknown field goes
   * to S with its type byte instead. Nothing is reset first, so fields absent from the input keep
   * their current values.
   */
  public final void read(final j0.h_2 parser) throws IOException, rpc.ThriftException {
    t9.c field; {
      parser.z();
    }

    while (true) {
      field = parser.k();
      // field type 0 marks the end of the struct
      if (field.a == 0) {
        { parser.A(); }
        break;
      }
      switch (field.b) {

        case 1: // DEVICE
          if (field.a == 12) {
            // A fresh DeviceInfo is built each time, so a repeated field 1 replaces the earlier
            // value instead of adding to it.
            this.device = new DeviceInfo();
            this.device.read(parser);
          }
          else { com.bumptech.glide.d_2.S(parser, field.a); }
          break;

        case 2: // CALLBACK_SERVICE
          if (field.a == 12) {
            this.callbackService = new ServiceInfo();
            this.callbackService.read(parser);
          }
          else { com.bumptech.glide.d_2.S(parser, field.a); }
          break;

        case 3: // COMM_CHANNEL_ID
          if (field.a == 11) {
            this.commChannelId = parser.y();
          }
          else { com.bumptech.glide.d_2.S(parser, field.a); }
          break;

        case 4: // CONN_INFO
          if (field.a == 11) {
            this.connInfo = parser.y();
          }
          else { com.bumptech.glide.d_2.S(parser, field.a); }
          break;

        default:
          { com.bumptech.glide.d_2.S(parser, field.a); }
      }
      // Runs after every field, stored or skipped, before the next one is fetched.
      parser.l();
    }
  }

  /**
   * Emits only the non-null fields, in id order 1 to 4, each between C with its descriptor and D;
   * E and Q follow the last field. Read into a fresh object, a skipped field comes back null.
   */
  public final void write(final j0.h_2 parser) throws rpc.ThriftException {
    parser.P();

    if (this.device != null) {
      parser.C(deviceFieldDesc);
      this.device.write(parser);
      parser.D();
    }
    if (this.callbackService != null) {
      parser.C(callbackServiceFieldDesc);
      this.callbackService.write(parser);
      parser.D();
    }
    if (this.commChannelId != null) {
      parser.C(commChannelIdFieldDesc);
      parser.O(this.commChannelId);
      parser.D();
    }
    if (this.connInfo != null) {
      parser.C(connInfoFieldDesc);
      parser.O(this.connInfo);
      parser.D();
    }

    parser.E();
    parser.Q();
  }

}
