/*
 * Models a discovered device record with nine optional fields and moves it to and from a
 * field-tagged stream through the j0.h_2 object it is given. read() loops over incoming field
 * headers until one has type 0, stores each field whose id and type code match, and passes
 * anything else with its type to d_2.S. write() emits deviceType unconditionally, the other
 * reference fields only when non-null, and extProtocolVersion only when flagged. Because an int
 * cannot be null, presenceFlags records whether the two int fields were set; read() and the
 * setters raise these flags. equals, hashCode and toString all follow the same rule of null
 * reference or raised flag.
 */
package app.device;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import rpc.ThriftException;

public final class DeviceInfo implements Serializable {
  
  /**
   * The short in each header is the id that read() switches on, so ids 1 to 9 here must stay in
   * step with the case labels in read(), or written fields will not be recognised when read back.
   */
  public static final wire.FieldHeader nameField = new wire.FieldHeader((byte)11, (short)1);
  public static final wire.FieldHeader uuidField = new wire.FieldHeader((byte)11, (short)2);
  public static final wire.FieldHeader deviceTypeField = new wire.FieldHeader((byte)8, (short)3);
  public static final wire.FieldHeader exInfoField = new wire.FieldHeader((byte)12, (short)4);
  /**
   * Type code 13 is what read() expects before the routes map, whose key and value codes write()
   * gives as 11 and 12.
   */
  public static final wire.FieldHeader routesField = new wire.FieldHeader((byte)13, (short)5);
  public static final wire.FieldHeader accountHintField = new wire.FieldHeader((byte)11, (short)6);
  public static final wire.FieldHeader familyHintField = new wire.FieldHeader((byte)11, (short)7);
  public static final wire.FieldHeader cdsIdField = new wire.FieldHeader((byte)11, (short)8);
  public static final wire.FieldHeader extProtocolVersionField = new wire.FieldHeader((byte)8, (short)9);

  /**
   * Written and read under nameField, id 1.
   */
  public String friendlyName;
  public String uuid;
  /**
   * Starts at 0 and is always written and compared, whether or not presenceFlags[0] is set.
   */
  public int deviceType;
  public ExtendedInfo exInfo;
  public Map<String, Route> routes;
  public String accountHint;
  public String familyHint;
  public String cdsId;
  public int extProtocolVersion;

  // [0]: deviceType was set, [1]: extProtocolVersion was set
  public final boolean[] presenceFlags = new boolean[2];

  /**
   * Leaves every reference null, both ints 0 and both flags false; write() on such an object still
   * emits deviceType 0.
   */
  public DeviceInfo() {
  }

  /**
   * The class is final, so instanceof cannot admit a subclass, and equality stays symmetric.
   */
  @Override
  public boolean equals(Object _rhs) {
      if (_rhs == null) return false;
      if (_rhs instanceof DeviceInfo) {
          return fieldsEqual((DeviceInfo)_rhs);
      }
      return false;
  }

  /**
   * For each reference field, both null counts as equal, exactly one null returns false, and
   * otherwise the values are compared. For example, uuid null on both sides passes, but "a"
   * against null fails.
   */
  public boolean fieldsEqual(DeviceInfo _rhs) {
      if (_rhs == null) return false;

      boolean friendlyNameIsSet = friendlyName != null;
      boolean _friendlyNameIsSet = _rhs.friendlyName != null;
      if ((friendlyNameIsSet || _friendlyNameIsSet)) {
          if (friendlyNameIsSet && _friendlyNameIsSet) {
              if (!friendlyName.equals(_rhs.friendlyName)) return false;
          }
          else return false;
      }

      boolean uuidIsSet = uuid != null;
      boolean _uuidIsSet = _rhs.uuid != null;
      if ((uuidIsSet || _uuidIsSet)) {
          if (uuidIsSet && _uuidIsSet) {
              if (!uuid.equals(_rhs.uuid)) return false;
          }
          else return false;
      }

      // Compared without looking at presenceFlags[0], so an unset 0 equals an explicitly set 0.
      if (!(deviceType == _rhs.deviceType)) return false;

      boolean exInfoIsSet = exInfo != null;
      boolean _exInfoIsSet = _rhs.exInfo != null;
      if ((exInfoIsSet || _exInfoIsSet)) {
          if (exInfoIsSet && _exInfoIsSet) {
              if (!exInfo.fieldsEqual(_rhs.exInfo)) return false;
          }
          else return false;
      }

      boolean routesIsSet = routes != null;
      boolean _routesIsSet = _rhs.routes != null;
      if ((routesIsSet || _routesIsSet)) {
          if (routesIsSet && _routesIsSet) {
              // Uses Map.equals, which needs the same key set and values that compare equal with
              // their own equals.
              if (!routes.equals(_rhs.routes)) return false;
          }
          else return false;
      }

      boolean accountHintIsSet = accountHint != null;
      boolean _accountHintIsSet = _rhs.accountHint != null;
      if ((accountHintIsSet || _accountHintIsSet)) {
          if (accountHintIsSet && _accountHintIsSet) {
              if (!accountHint.equals(_rhs.accountHint)) return false;
          }
          else return false;
      }

      boolean familyHintIsSet = familyHint != null;
      boolean _familyHintIsSet = _rhs.familyHint != null;
      if ((familyHintIsSet || _familyHintIsSet)) {
          if (familyHintIsSet && _familyHintIsSet) {
              if (!familyHint.equals(_rhs.familyHint)) return false;
          }
          else return false;
      }

      boolean cdsIdIsSet = cdsId != null;
      boolean _cdsIdIsSet = _rhs.cdsId != null;
      if ((cdsIdIsSet || _cdsIdIsSet)) {
          if (cdsIdIsSet && _cdsIdIsSet) {
              if (!cdsId.equals(_rhs.cdsId)) return false;
          }
          else return false;
      }

      // The value counts only when flagged. Two objects with flag false and extProtocolVersion 5
      // and 7 are equal, while flag true with 5 against flag false fails.
      if ((presenceFlags[1] || _rhs.presenceFlags[1])) {
          if (presenceFlags[1] && _rhs.presenceFlags[1]) {
              if (!(extProtocolVersion == _rhs.extProtocolVersion)) return false;
          }
          else return false;
      }

      return true;
  }

  /**
   * Mirrors fieldsEqual field by field: the presence boolean goes in first, then the value only
   * when present. Two objects that differ only in an unflagged extProtocolVersion therefore hash
   * alike.
   */
  @Override
  public int hashCode() {
      HashCodeBuilder hasher = new HashCodeBuilder();

      boolean friendlyNameIsSet = friendlyName != null;
      hasher.append(friendlyNameIsSet);
      if (friendlyNameIsSet)
          hasher.append(friendlyName);

      boolean uuidIsSet = uuid != null;
      hasher.append(uuidIsSet);
      if (uuidIsSet)
          hasher.append(uuid);

      // Fixed at true so deviceType always contributes, just as fieldsEqual always compares it.
      boolean deviceTypeIsSet = true;
      hasher.append(deviceTypeIsSet);
      if (deviceTypeIsSet)
          hasher.append(deviceType);

      boolean exInfoIsSet = exInfo != null;
      hasher.append(exInfoIsSet);
      if (exInfoIsSet)
          hasher.append(exInfo);

      boolean routesIsSet = routes != null;
      hasher.append(routesIsSet);
      if (routesIsSet)
          hasher.append(routes);

      boolean accountHintIsSet = accountHint != null;
      hasher.append(accountHintIsSet);
      if (accountHintIsSet)
          hasher.append(accountHint);

      boolean familyHintIsSet = familyHint != null;
      hasher.append(familyHintIsSet);
      if (familyHintIsSet)
          hasher.append(familyHint);

      boolean cdsIdIsSet = cdsId != null;
      hasher.append(cdsIdIsSet);
      if (cdsIdIsSet)
          hasher.append(cdsId);

      boolean extProtocolVersionIsSet = presenceFlags[1];
      hasher.append(extProtocolVersionIsSet);
      if (extProtocolVersionIsSet)
          hasher.append(extProtocolVersion);

      return hasher.toHashCode();
  }
  
  @Override
  public String toString() {
      // The first three entries are always printed, with null shown as "null"; later entries
      // appear only when present. The first flag puts ", " between entries, giving output such as
      // Device(friendlyName:null, uuid:u1, deviceType:3).
      StringBuffer buff = new StringBuffer("Device(");
      boolean first = true;

      if (first)
          first = false;
      else
          buff.append(", ");
      buff.append("friendlyName:");
      if (friendlyName == null) {
          buff.append("null");
      } else {
          buff.append(friendlyName);
      }

      if (first)
          first = false;
      else
          buff.append(", ");
      buff.append("uuid:");
      if (uuid == null) {
          buff.append("null");
      } else {
          buff.append(uuid);
      }

      if (first)
          first = false;
      else
          buff.append(", ");
      buff.append("deviceType:");
      buff.append(deviceType);

      boolean exInfoCanShow = exInfo != null;
      if (exInfoCanShow) {
          if (first)
              first = false;
          else
              buff.append(", ");
          buff.append("exInfo:");
          if (exInfo == null) {
              buff.append("null");
          } else {
              buff.append(exInfo);
          }
      }

      boolean routesCanShow = routes != null;
      if (routesCanShow) {
          if (first)
              first = false;
          else
              buff.append(", ");
          buff.append("routes:");
          if (routes == null) {
              buff.append("null");
          } else {
              buff.append(routes);
          }
      }

      boolean accountHintCanShow = accountHint != null;
      if (accountHintCanShow) {
          if (first)
              first = false;
          else
              buff.append(", ");
          buff.append("accountHint:");
          if (accountHint == null) {
              buff.append("null");
          } else {
              buff.append(accountHint);
          }
      }

      boolean familyHintCanShow = familyHint != null;
      if (familyHintCanShow) {
          if (first)
              first = false;
          else
              buff.append(", ");
          buff.append("familyHint:");
          if (familyHint == null) {
              buff.append("null");
          } else {
              buff.append(familyHint);
          }
      }

      boolean cdsIdCanShow = cdsId != null;
      if (cdsIdCanShow) {
          if (first)
              first = false;
          else
              buff.append(", ");
          buff.append("cdsId:");
          if (cdsId == null) {
              buff.append("null");
          } else {
              buff.append(cdsId);
          }
      }

      boolean extProtocolVersionCanShow = presenceFlags[1];
      if (extProtocolVersionCanShow) {
          if (first)
              first = false;
          else
              buff.append(", ");
          buff.append("extProtocolVersion:");
          buff.append(extProtocolVersion);
      }

      buff.append(")");
      return buff.toString();
  }

  /**
   * Loops over the headers returned by k(). A header of type 0 ends the struct through A() and
   * stops the loop. Any other header is dispatched by id, and an unknown id or an unexpected type
   * code goes to d_2.S with that type. l() runs after every handled field.
   */
  public void read(j0.h_2 _jp)
          throws IOException, ThriftException
  {
    _jp.z();
    for (;;) {
      wire.FieldHeader _fHeader = _jp.k();
      if (_fHeader.type == 0) {
        _jp.A(); break;
      }
      switch (_fHeader.id) {
        case 1:
          if (_fHeader.type == 11) {
            friendlyName = _jp.y();
          } else {
            com.bumptech.glide.d_2.S(_jp, _fHeader.type);

          }
          break;
        case 2:
          if (_fHeader.type == 11) {
            uuid = _jp.y();
          } else {
            com.bumptech.glide.d_2.S(_jp, _fHeader.type);

          }
          break;
        case 3:
          if (_fHeader.type == 8) {
            deviceType = _jp.n();

            // The flag is raised only when the type code matched, so a mistyped field 3 leaves it
            // false.
            presenceFlags[0] = true;
          } else {
            com.bumptech.glide.d_2.S(_jp, _fHeader.type);

          }
          break;
        case 4:
          if (_fHeader.type == 12) {
            exInfo = new ExtendedInfo();

            exInfo.read(_jp);
          } else {
            com.bumptech.glide.d_2.S(_jp, _fHeader.type);

          }
          break;
        case 5:
          if (_fHeader.type == 13) {
            {
              wire.MapHeader _fMap = _jp.s();
              // A capacity of 2*size keeps the map below HashMap's default 0.75 load factor. For
              // example, 3 entries ask for 6, which rounds up to 8 buckets with threshold 6, so no
              // resize happens. A size of 0 still yields an empty, non-null map.
              routes = new HashMap(2*_fMap.size);
              for (int _i=0; _i<_fMap.size; ++_i) {
                String routeKey;
                Route routeValue;
                // Each entry is read key first, then value, the same order write() emits. A
                // repeated key replaces the earlier Route.
                routeKey = _jp.y();
                routeValue = new Route();

                routeValue.read(_jp);

                routes.put(routeKey, routeValue);
              }
              _jp.t();
            }
          } else {
            com.bumptech.glide.d_2.S(_jp, _fHeader.type);

          }
          break;
        case 6:
          if (_fHeader.type == 11) {
            accountHint = _jp.y();
          } else {
            com.bumptech.glide.d_2.S(_jp, _fHeader.type);

          }
          break;
        case 7:
          if (_fHeader.type == 11) {
            familyHint = _jp.y();
          } else {
            com.bumptech.glide.d_2.S(_jp, _fHeader.type);

          }
          break;
        case 8:
          if (_fHeader.type == 11) {
            cdsId = _jp.y();
          } else {
            com.bumptech.glide.d_2.S(_jp, _fHeader.type);

          }
          break;
        case 9:
          if (_fHeader.type == 8) {
            extProtocolVersion = _jp.n();

            presenceFlags[1] = true;
          } else {
            com.bumptech.glide.d_2.S(_jp, _fHeader.type);

          }
          break;
        default:
          com.bumptech.glide.d_2.S(_jp, _fHeader.type);

          break;
      }
      // Runs once per field, after the switch, whether the field was stored or passed to d_2.S.
      _jp.l();
    }
  }

  /**
   * Fields are emitted in ascending id order between P() and E()/Q(). deviceType is emitted even
   * if never set, while extProtocolVersion depends on presenceFlags[1].
   */
  public void write(j0.h_2 _jp)
          throws ThriftException
  {
    _jp.P();
    if (friendlyName != null) {
      _jp.C(nameField);
      _jp.O(friendlyName);
      _jp.D();
    }
    if (uuid != null) {
      _jp.C(uuidField);
      _jp.O(uuid);
      _jp.D();
    }
    _jp.C(deviceTypeField);
    _jp.G(deviceType);
    _jp.D();
    if (exInfo != null) {
      _jp.C(exInfoField);
      exInfo.write(_jp);
      _jp.D();
    }
    if (routes != null) {
      _jp.C(routesField);
      // The map header carries key code 11, value code 12 and the entry count. Entries follow in
      // HashMap iteration order, which is unspecified, but read() rebuilds the map by key, so the
      // order does not matter.
      _jp.K(new wire.MapHeader((byte)11, (byte)12, routes.size()));
      for (Iterator routeIter = routes.entrySet().iterator(); routeIter.hasNext();) {
        Map.Entry routeEntry = (Map.Entry)routeIter.next();
        _jp.O((String)routeEntry.getKey());
        ((Route)routeEntry.getValue()).write(_jp);
      }
      _jp.L();
      _jp.D();
    }
    if (accountHint != null) {
      _jp.C(accountHintField);
      _jp.O(accountHint);
      _jp.D();
    }
    if (familyHint != null) {
      _jp.C(familyHintField);
      _jp.O(familyHint);
      _jp.D();
    }
    if (cdsId != null) {
      _jp.C(cdsIdField);
      _jp.O(cdsId);
      _jp.D();
    }
    if (presenceFlags[1]) {
      _jp.C(extProtocolVersionField);
      _jp.G(extProtocolVersion);
      _jp.D();
    }
    _jp.E();
    _jp.Q();
  }

  /**
   * Raises presenceFlags[0]; the shown methods other than read() never consult that flag.
   */
  public void setDeviceType(int deviceType) {
    this.deviceType = deviceType;
    presenceFlags[0] = true;
  }

  /**
   * A null map counts as 0 routes.
   */
  public int routeCount() {
    return (this.routes == null) ? 0 : this.routes.size();
  }

  /**
   * Creates the map on first use. Note that the argument order is route then key, and putting an
   * existing key replaces its Route.
   */
  public void putRoute(Route route, String key) {
    if (this.routes == null) {
      this.routes = new HashMap();
    }
    this.routes.put(key, route);
  }

  /**
   * Raising the flag makes write(), equals, hashCode and toString include the value.
   */
  public void setExtProtocolVersion(int extProtocolVersion) {
    this.extProtocolVersion = extProtocolVersion;
    presenceFlags[1] = true;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public DeviceInfo(DeviceInfo other) {
    // A null other throws NullPointerException here. The flags are copied first so the copy keeps
    // the same presence state. Strings are immutable, so they share references, while exInfo and
    // each Route go through their own copy constructors into a new map.
    System.arraycopy(
            other.presenceFlags, 0, presenceFlags, 0,
            other.presenceFlags.length);
    if (other.friendlyName != null) {
      this.friendlyName = other.friendlyName;
    }
    if (other.uuid != null) {
      this.uuid = other.uuid;
    }
    this.deviceType = other.deviceType;
    if (other.exInfo != null) {
      this.exInfo = new ExtendedInfo(other.exInfo);
    }
    if (other.routes != null) {
      Map copiedRoutes = new HashMap();
      for (Iterator entryIter = other.routes.entrySet().iterator(); entryIter.hasNext();) {
        Map.Entry entry = (Map.Entry)entryIter.next();
        String key = (String)entry.getKey();
        Route otherRoute = (Route)entry.getValue();
        Route copiedRoute = new Route(otherRoute);
        copiedRoutes.put(key, copiedRoute);
      }
      this.routes = copiedRoutes;
    }
    if (other.accountHint != null) {
      this.accountHint = other.accountHint;
    }
    if (other.familyHint != null) {
      this.familyHint = other.familyHint;
    }
    if (other.cdsId != null) {
      this.cdsId = other.cdsId;
    }
    // Copied unconditionally; presenceFlags[1], already copied above, decides whether the value is
    // treated as present.
    this.extProtocolVersion = other.extProtocolVersion;
  }
}
