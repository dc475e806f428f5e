/*
 * Collects FieldHeader constants for result structs and a helper that takes the exception out of a
 * FailureResult. Each constant pairs a type byte with a field id, as the read methods in this
 * package do when they match headers: type 11 goes with readString, 12 with a nested struct read,
 * 13 with readMapBegin and 15 with readListBegin. The class is abstract, so only subclasses are
 * instantiated, while the static members need no instance.
 */
package app.device;

import java.io.Serializable;
import result.FailureResult;
import wire.FieldHeader;

public abstract class ResultBase implements Serializable
{
    /**
     * Several constants share one pair: ERROR_FIELD, FIRST_FIELD and SECOND_FIELD are all type 12
     * with id 0, and HEADER_FIELD, LIST_FIELD, TAG_FIELD, EXTRA_FIELD and ITEMS_FIELD are all type
     * 15 with id 0, so a header alone cannot tell these apart.
     */
    public static final FieldHeader ERROR_FIELD = new FieldHeader((byte)12, (short)0);
    public static final FieldHeader HEADER_FIELD = new FieldHeader((byte)15, (short)0);
    public static final FieldHeader DETAIL_FIELD = new FieldHeader((byte)12, (short)1);
    public static final FieldHeader LIST_FIELD = new FieldHeader((byte)15, (short)0);
    public static final FieldHeader OPTION_FIELD = new FieldHeader((byte)12, (short)1);
    public static final FieldHeader TAG_FIELD = new FieldHeader((byte)15, (short)0);
    public static final FieldHeader EXTRA_FIELD = new FieldHeader((byte)15, (short)0);
    public static final FieldHeader META_FIELD = new FieldHeader((byte)12, (short)1);
    public static final FieldHeader ITEMS_FIELD = new FieldHeader((byte)15, (short)0);
    public static final FieldHeader FIRST_FIELD = new FieldHeader((byte)12, (short)0);
    public static final FieldHeader SECOND_FIELD = new FieldHeader((byte)12, (short)0);
    public static final FieldHeader THIRD_FIELD = new FieldHeader((byte)12, (short)1);
    public static final FieldHeader FOURTH_FIELD = new FieldHeader((byte)15, (short)1);
    public static final FieldHeader CALLBACK_FIELD = new FieldHeader((byte)12, (short)1);
    public static final FieldHeader NAME_FIELD = new FieldHeader((byte)11, (short)1);
    public static final FieldHeader LABEL_FIELD = new FieldHeader((byte)11, (short)1);
    public static final FieldHeader TITLE_FIELD = new FieldHeader((byte)11, (short)1);
    public static final FieldHeader FLAG_A_FIELD = new FieldHeader((byte)12, (short)1);
    public static final FieldHeader FLAG_B_FIELD = new FieldHeader((byte)12, (short)2);
    public static final FieldHeader COUNT_FIELD = new FieldHeader((byte)11, (short)3);
    public static final FieldHeader FLAG_D_FIELD = new FieldHeader((byte)12, (short)1);
    public static final FieldHeader FLAG_E_FIELD = new FieldHeader((byte)12, (short)2);
    public static final FieldHeader TOTAL_FIELD = new FieldHeader((byte)11, (short)3);
    /**
     * MAP_FIELD and SET_FIELD are the same pair, type 13 with id 1.
     */
    public static final FieldHeader MAP_FIELD = new FieldHeader((byte)13, (short)1);
    public static final FieldHeader SET_FIELD = new FieldHeader((byte)13, (short)1);
    public static final FieldHeader LIST_ITEMS_FIELD = new FieldHeader((byte)15, (short)2);
    public static final FieldHeader FLAG_J_FIELD = new FieldHeader((byte)12, (short)1);
    public static final FieldHeader FLAG_K_FIELD = new FieldHeader((byte)12, (short)1);
    /**
     * BYTE_FIELD carries type 8, the type DeviceIdentity decodes with readInt, and ID_FIELD
     * carries type 10.
     */
    public static final FieldHeader BYTE_FIELD = new FieldHeader((byte)8, (short)1);
    public static final FieldHeader ID_FIELD = new FieldHeader((byte)10, (short)2);
    public static final FieldHeader STRING_FIELD = new FieldHeader((byte)11, (short)1);
    /**
     * SHORT_FIELD carries type 11, and BOOL_FIELD and DOUBLE_FIELD both carry type 2, so only
     * their ids, 3 and 4, tell them apart.
     */
    public static final FieldHeader SHORT_FIELD = new FieldHeader((byte)11, (short)2);
    public static final FieldHeader BOOL_FIELD = new FieldHeader((byte)2, (short)3);
    public static final FieldHeader DOUBLE_FIELD = new FieldHeader((byte)2, (short)4);
    public static final FieldHeader TEXT_FIELD = new FieldHeader((byte)11, (short)5);

    // Returns the exception held by a failure result, or null for any other value.
    public static final Throwable extractThrowable(Object obj) {
        // instanceof is false for null, so a null argument also yields null rather than throwing.
        return obj instanceof FailureResult ? ((FailureResult) obj).exception : null;
    }
}
