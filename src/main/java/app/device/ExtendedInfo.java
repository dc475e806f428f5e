/*
 * Carries descriptive device data, six optional strings plus an optional nested Capabilities, with
 * copying, value comparison, hashing, text output, and reading and writing through a j0.h_2
 * object. Every field uses null for absence: fieldsEqual, hashCode, toString and write branch on
 * null, and read leaves any field that does not arrive untouched. The FieldHeader constants give
 * each field its type byte and id, and write emits fields in id order 1 through 7. equals and
 * hashCode look at the same seven fields, with Capabilities compared through its matches method.
 */
package app.device;

import java.io.Serializable;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import wire.FieldHeader;

public final class ExtendedInfo implements Serializable {
    /**
     * The six strings use type 11 with ids 1 to 6 and capabilities uses type 12 with id 7; read
     * accepts exactly these pairs and write emits them.
     */
    public static final FieldHeader DEVICE_CLASS_MAJOR_FIELD = new FieldHeader((byte) 11, (short) 1);
    public static final FieldHeader DEVICE_CLASS_MINOR_FIELD = new FieldHeader((byte) 11, (short) 2);
    public static final FieldHeader MANUFACTURER_FIELD = new FieldHeader((byte) 11, (short) 3);
    public static final FieldHeader MODEL_FIELD = new FieldHeader((byte) 11, (short) 4);
    public static final FieldHeader OS_MAJOR_FIELD = new FieldHeader((byte) 11, (short) 5);
    public static final FieldHeader OS_MINOR_FIELD = new FieldHeader((byte) 11, (short) 6);
    public static final FieldHeader CAPABILITIES_FIELD = new FieldHeader((byte) 12, (short) 7);
    public String deviceClassMajor;
    public String deviceClassMinor;
    public String manufacturer;
    public String model;
    public String osMajor;
    public String osMinor;
    public Capabilities capabilities;

    /**
     * Strings are assigned by reference, while capabilities gets a new Capabilities built from the
     * other's, so the two instances hold separate Capabilities objects. A null argument throws
     * NullPointerException at the first field access, and null fields in the source leave the
     * matching fields here null.
     */
    public ExtendedInfo(ExtendedInfo other) {
        
        String value = other.deviceClassMajor;
        if (value != null)
        {
            deviceClassMajor = value;
        }
        value = other.deviceClassMinor;
        if (value != null)
        {
            deviceClassMinor = value;
        }
        value = other.manufacturer;
        if (value != null)
        {
            manufacturer = value;
        }
        value = other.model;
        if (value != null)
        {
            model = value;
        }
        value = other.osMajor;
        if (value != null)
        {
            osMajor = value;
        }
        value = other.osMinor;
        if (value != null)
        {
            osMinor = value;
        }
        Capabilities otherCapabilities = other.capabilities;
        if (otherCapabilities != null)
        {
            capabilities = new Capabilities(otherCapabilities);
        }
    }


    /**
     * Compares field by field in declaration order and returns at the first difference. For each
     * string, two nulls count as equal, one null against a value is unequal, and two values go
     * through String.equals; capabilities uses Capabilities.matches instead. Example: this.model
     * "A" against other.model null gives thisPresent true and otherPresent false, so the method
     * returns false before reaching osMajor.
     */
    public final boolean fieldsEqual(ExtendedInfo other)
    {
        if (other == null)
        {
            return false;
        }
        boolean thisPresent;
        boolean otherPresent;
        if (deviceClassMajor != null)
        {
            thisPresent = true;
        } else
        {
            thisPresent = false;
        }
        otherPresent = false;
        if (other.deviceClassMajor != null)
        {
            otherPresent = true;
        }
        // A field needs checking only when at least one side has it; both absent passes straight
        // on to the next field.
        if (thisPresent || otherPresent)
        {
            // Exactly one side present means the objects differ, without comparing values.
            if (!thisPresent || !otherPresent)
            {
                return false;
            }
            if (!deviceClassMajor.equals(other.deviceClassMajor))
            {
                return false;
            }
        }
        if (deviceClassMinor != null)
        {
            thisPresent = true;
        } else
        {
            thisPresent = false;
        }
        otherPresent = false;
        if (other.deviceClassMinor != null)
        {
            otherPresent = true;
        }
        if (thisPresent || otherPresent)
        {
            if (!thisPresent || !otherPresent)
            {
                return false;
            }
            if (!deviceClassMinor.equals(other.deviceClassMinor))
            {
                return false;
            }
        }
        if (manufacturer != null)
        {
            thisPresent = true;
        } else
        {
            thisPresent = false;
        }
        otherPresent = false;
        if (other.manufacturer != null)
        {
            otherPresent = true;
        }
        if (thisPresent || otherPresent)
        {
            if (!thisPresent || !otherPresent)
            {
                return false;
            }
            if (!manufacturer.equals(other.manufacturer))
            {
                return false;
            }
        }
        if (model != null)
        {
            thisPresent = true;
        } else
        {
            thisPresent = false;
        }
        otherPresent = false;
        if (other.model != null)
        {
            otherPresent = true;
        }
        if (thisPresent || otherPresent)
        {
            if (!thisPresent || !otherPresent)
            {
                return false;
            }
            if (!model.equals(other.model))
            {
                return false;
            }
        }
        if (osMajor != null)
        {
            thisPresent = true;
        } else
        {
            thisPresent = false;
        }
        otherPresent = false;
        if (other.osMajor != null)
        {
            otherPresent = true;
        }
        if (thisPresent || otherPresent)
        {
            if (!thisPresent || !otherPresent)
            {
                return false;
            }
            if (!osMajor.equals(other.osMajor))
            {
                return false;
            }
        }
        if (osMinor != null)
        {
            thisPresent = true;
        } else
        {
            thisPresent = false;
        }
        otherPresent = false;
        if (other.osMinor != null)
        {
            otherPresent = true;
        }
        if (thisPresent || otherPresent)
        {
            if (!thisPresent || !otherPresent)
            {
                return false;
            }
            if (!osMinor.equals(other.osMinor))
            {
                return false;
            }
        }
        if (capabilities != null)
        {
            thisPresent = true;
        } else
        {
            thisPresent = false;
        }
        otherPresent = false;
        if (other.capabilities != null)
        {
            otherPresent = true;
        }
        if (thisPresent || otherPresent)
        {
            if (!thisPresent || !otherPresent)
            {
                return false;
            }
            // capabilities is non-null here because thisPresent was true, so matches is called on
            // a real object.
            if (!capabilities.matches(other.capabilities))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Because the class is final, instanceof accepts only ExtendedInfo itself; null and any other
     * type give false.
     */
    @Override
    public final boolean equals(Object obj1)
    {
        if (obj1 == null)
        {
            return false;
        }
        if (obj1 instanceof ExtendedInfo)
        {
            return fieldsEqual((ExtendedInfo)obj1);
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // Appends, for each field in declaration order, a presence boolean followed by the value
        // when present, so an absent field contributes differently from any value. capabilities is
        // appended through its own hashCode, so equal objects get equal codes only while
        // Capabilities.hashCode gives equal codes wherever matches returns true.
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean hasDeviceClassMajor;
        boolean hasDeviceClassMinor;
        boolean hasManufacturer;
        boolean hasModel;
        boolean hasOsMajor;
        boolean hasOsMinor;
        boolean hasCapabilities;
        if (deviceClassMajor != null)
        {
            hasDeviceClassMajor = true;
        } else
        {
            hasDeviceClassMajor = false;
        }
        builder.append(hasDeviceClassMajor);
        if (hasDeviceClassMajor)
        {
            builder.append(deviceClassMajor);
        }
        if (deviceClassMinor != null)
        {
            hasDeviceClassMinor = true;
        } else
        {
            hasDeviceClassMinor = false;
        }
        builder.append(hasDeviceClassMinor);
        if (hasDeviceClassMinor)
        {
            builder.append(deviceClassMinor);
        }
        if (manufacturer != null)
        {
            hasManufacturer = true;
        } else
        {
            hasManufacturer = false;
        }
        builder.append(hasManufacturer);
        if (hasManufacturer)
        {
            builder.append(manufacturer);
        }
        if (model != null)
        {
            hasModel = true;
        } else
        {
            hasModel = false;
        }
        builder.append(hasModel);
        if (hasModel)
        {
            builder.append(model);
        }
        if (osMajor != null)
        {
            hasOsMajor = true;
        } else
        {
            hasOsMajor = false;
        }
        builder.append(hasOsMajor);
        if (hasOsMajor)
        {
            builder.append(osMajor);
        }
        if (osMinor != null)
        {
            hasOsMinor = true;
        } else
        {
            hasOsMinor = false;
        }
        builder.append(hasOsMinor);
        if (hasOsMinor)
        {
            builder.append(osMinor);
        }
        if (capabilities != null)
        {
            hasCapabilities = true;
        } else
        {
            hasCapabilities = false;
        }
        builder.append(hasCapabilities);
        if (hasCapabilities)
        {
            builder.append(capabilities);
        }
        return builder.toHashCode();
    }

    @Override
    public final String toString()
    {
        // Lists all six strings, printing null for absent ones, and adds the capabilities part
        // only when it is non-null. Example with only model set to "X":
        // ExtendedInfo(deviceClassMajor:null, deviceClassMinor:null, manufacturer:null, model:X,
        // OSMajor:null, OSMinor:null).
        StringBuffer stringbuffer = new StringBuffer("ExtendedInfo(");
        stringbuffer.append("deviceClassMajor:");
        String value = deviceClassMajor;
        if (value == null)
        {
            stringbuffer.append("null");
        } else
        {
            stringbuffer.append(deviceClassMajor);
        }
        stringbuffer.append(", ");
        stringbuffer.append("deviceClassMinor:");
        value = deviceClassMinor;
        if (value == null)
        {
            stringbuffer.append("null");
        } else
        {
            stringbuffer.append(deviceClassMinor);
        }
        stringbuffer.append(", ");
        stringbuffer.append("manufacturer:");
        value = manufacturer;
        if (value == null)
        {
            stringbuffer.append("null");
        } else
        {
            stringbuffer.append(manufacturer);
        }
        stringbuffer.append(", ");
        stringbuffer.append("model:");
        value = model;
        if (value == null)
        {
            stringbuffer.append("null");
        } else
        {
            stringbuffer.append(model);
        }
        stringbuffer.append(", ");
        // The OS fields appear in the text under the labels OSMajor and OSMinor, not under their
        // field names.
        stringbuffer.append("OSMajor:");
        value = osMajor;
        if (value == null)
        {
            stringbuffer.append("null");
        } else
        {
            stringbuffer.append(osMajor);
        }
        stringbuffer.append(", ");
        stringbuffer.append("OSMinor:");
        value = osMinor;
        if (value == null)
        {
            stringbuffer.append("null");
        } else
        {
            stringbuffer.append(osMinor);
        }
        // The capabilities segment and its leading separator are written only when present;
        // otherwise the text closes straight after OSMinor.
        if (capabilities != null)
        {
            stringbuffer.append(", ");
            stringbuffer.append("capabilities:");
            Capabilities currentCapabilities = capabilities;
            if (currentCapabilities == null)
            {
                stringbuffer.append("null");
            } else
            {
                stringbuffer.append(currentCapabilities);
            }
        }
        stringbuffer.append(")");
        return stringbuffer.toString();
    }

    /**
     * All fields start null, which read, write and the equality code treat as absent.
     */
    public ExtendedInfo()
    {
    }

    /** A field that does not arrive stays null; an unexpected type is skipped. */
    public final void read(j0.h_2 parser) throws rpc.ThriftException
    {
        // parser.z() is called once before the loop and parser.A() once after it, and parser.l()
        // follows every entry that did not stop the loop.
        parser.z();
        while (true)
        {
            t9.c field = parser.k();
            // An entry whose a is 0 stops the loop.
            if (field.a == 0)
            {
                break;
            }
            // The range check on b leaves only id 6 for the switch's default branch. Example: a 11
            // with b 4 stores the string from parser.y() in model. Fields are not reset first, so
            // on a reused instance a field absent from the input keeps its earlier value, and an
            // id repeated in the input keeps its last value.
            if (field.a == 11 && field.b >= 1 && field.b <= 6)
            {
                String value = parser.y();
                switch (field.b)
                {
                    case 1: deviceClassMajor = value; break;
                    case 2: deviceClassMinor = value; break;
                    case 3: manufacturer = value; break;
                    case 4: model = value; break;
                    case 5: osMajor = value; break;
                    default: osMinor = value;
                }
            } else if (field.b == 7 && field.a == 12)
            {
                // A new Capabilities replaces any earlier one and reads its own fields from the
                // same parser.
                capabilities = new Capabilities();
                capabilities.read(parser);
            } else
            {
                // Takes every other combination, including type 11 under id 7 or type 12 under ids
                // 1 to 6.
                com.bumptech.glide.d_2.S(parser, field.a);
            }
            parser.l();
        }
        parser.A();
    }

    /** Null fields are left out. */
    public final void write(j0.h_2 parser) throws rpc.ThriftException
    {
        parser.P();
        // values and fields are parallel arrays in which index i pairs a string with its header,
        // so reordering one without the other would write a value under the wrong id. Example:
        // with only manufacturer and model set, headers 3 and 4 are written, each followed by
        // parser.O with its string and then parser.D.
        String[] values = {deviceClassMajor, deviceClassMinor, manufacturer, model, osMajor, osMinor};
        FieldHeader[] fields = {DEVICE_CLASS_MAJOR_FIELD, DEVICE_CLASS_MINOR_FIELD, MANUFACTURER_FIELD, MODEL_FIELD, OS_MAJOR_FIELD, OS_MINOR_FIELD};
        for (int i = 0; i < values.length; i++)
        {
            if (values[i] != null)
            {
                parser.C(fields[i]);
                parser.O(values[i]);
                parser.D();
            }
        }
        // capabilities comes last, under id 7, framed by the same parser.C and parser.D calls
        // around its own write.
        if (capabilities != null)
        {
            parser.C(CAPABILITIES_FIELD);
            capabilities.write(parser);
            parser.D();
        }
        // parser.E() follows the last field and parser.Q() closes the method, matching parser.P()
        // at its start.
        parser.E();
        parser.Q();
    }
}
