/*
 * Holds three optional strings. Each FieldHeader pairs id 1, 2 or 3 with type 11, the code
 * ServiceInfo uses for its strings.
 */
package app.device;

import java.io.Serializable;

/**
 * The user signed in on a device. Any field may be null, and a null field is left out of the
 * written form.
 */
public final class UserInfo implements Serializable {
  public static final wire.FieldHeader userIdField = new wire.FieldHeader((byte) 11, (short) 1);
  public static final wire.FieldHeader userNameField = new wire.FieldHeader((byte) 11, (short) 2);
  public static final wire.FieldHeader userDataField = new wire.FieldHeader((byte) 11, (short) 3);

  public String userId;
  public String userName;
  public String userData;
}
