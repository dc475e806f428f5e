/*
 * Holds a flat set of shared wire field headers, each built from a one-byte type code and a short
 * field id, with no instance state and no methods. The class is abstract and has only static final
 * fields, so code reads these constants by name rather than creating objects. DeviceInfo builds
 * headers the same way, and its read() switches on the id and checks the type code, which shows
 * how such pairs are matched when a stream is decoded.
 */
package app.device;

import java.io.Serializable;

public abstract class DeviceFields implements Serializable {
  /**
   * Only the name tells these constants apart, because many type/id pairs repeat: listField1A and
   * listField1B are both (15, 1), and the letter suffix is the only difference.
   */
  public static final wire.FieldHeader listField1A = new wire.FieldHeader((byte)15, (short)1);
  public static final wire.FieldHeader structField1A = new wire.FieldHeader((byte)12, (short)1);
  /**
   * structField1B holds the same pair (12, 1) as structField1A, but each is its own object, so
   * comparing the two with == gives false.
   */
  public static final wire.FieldHeader structField1B = new wire.FieldHeader((byte)12, (short)1);
  /**
   * stringField2A has the same pair (11, 2) as DeviceInfo.uuidField; 11 is the type code
   * DeviceInfo.read() checks before it stores a String.
   */
  public static final wire.FieldHeader stringField2A = new wire.FieldHeader((byte)11, (short)2);
  /**
   * Nine struct headers here use field id 0. DeviceInfo.read() has no case for id 0, so a field
   * with this id inside a DeviceInfo stream would fall through to its default branch.
   */
  public static final wire.FieldHeader structField0A = new wire.FieldHeader((byte)12, (short)0);
  /**
   * DeviceInfo.read() matches no field against type code 2, so a field carrying one of these
   * byteField headers would go to its else branch.
   */
  public static final wire.FieldHeader byteField1A = new wire.FieldHeader((byte)2, (short)1);
  public static final wire.FieldHeader structField0B = new wire.FieldHeader((byte)12, (short)0);
  public static final wire.FieldHeader stringField1A = new wire.FieldHeader((byte)11, (short)1);
  public static final wire.FieldHeader structField0C = new wire.FieldHeader((byte)12, (short)0);
  public static final wire.FieldHeader stringField1B = new wire.FieldHeader((byte)11, (short)1);
  public static final wire.FieldHeader structField0D = new wire.FieldHeader((byte)12, (short)0);
  public static final wire.FieldHeader structField0E = new wire.FieldHeader((byte)12, (short)0);
  public static final wire.FieldHeader structField0F = new wire.FieldHeader((byte)12, (short)0);
  public static final wire.FieldHeader stringField1C = new wire.FieldHeader((byte)11, (short)1);
  public static final wire.FieldHeader structField0G = new wire.FieldHeader((byte)12, (short)0);
  public static final wire.FieldHeader structField1C = new wire.FieldHeader((byte)12, (short)1);
  public static final wire.FieldHeader byteField2A = new wire.FieldHeader((byte)2, (short)2);
  public static final wire.FieldHeader byteField0A = new wire.FieldHeader((byte)2, (short)0);
  public static final wire.FieldHeader structField1D = new wire.FieldHeader((byte)12, (short)1);
  public static final wire.FieldHeader listField1B = new wire.FieldHeader((byte)15, (short)1);
  public static final wire.FieldHeader structField1E = new wire.FieldHeader((byte)12, (short)1);
  public static final wire.FieldHeader structField1F = new wire.FieldHeader((byte)12, (short)1);
  public static final wire.FieldHeader structField1G = new wire.FieldHeader((byte)12, (short)1);
  public static final wire.FieldHeader listField0A = new wire.FieldHeader((byte)15, (short)0);
  public static final wire.FieldHeader stringField1D = new wire.FieldHeader((byte)11, (short)1);
  public static final wire.FieldHeader stringField0A = new wire.FieldHeader((byte)11, (short)0);
  public static final wire.FieldHeader listField0B = new wire.FieldHeader((byte)15, (short)0);
  public static final wire.FieldHeader stringField1E = new wire.FieldHeader((byte)11, (short)1);
  public static final wire.FieldHeader structField0H = new wire.FieldHeader((byte)12, (short)0);
  public static final wire.FieldHeader stringField1F = new wire.FieldHeader((byte)11, (short)1);
  public static final wire.FieldHeader structField0I = new wire.FieldHeader((byte)12, (short)0);
  public static final wire.FieldHeader stringField1G = new wire.FieldHeader((byte)11, (short)1);
}
