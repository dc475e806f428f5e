/*
 * Static helpers used across the RPC and parcel code: skipping Thrift values, string and equality
 * checks, a main-thread guard, and writers for a field layout in which each variable-size field
 * gets a header, a size placeholder and a size written back once the body is done.
 */
package com.bumptech.glide;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolUtil;

import rpc.ThriftException;

/** Helpers shared by the RPC code. */
public final class d_2 {
    /** Reads past one value of the given Thrift type, nested values included. */
    public static void S(j0.h_2 protocol, byte type) throws ThriftException {
        try {
            // Passes the protocol's p field to Thrift's skip and rethrows any Thrift failure as
            // ThriftException.
            TProtocolUtil.skip(protocol.p, type);
        } catch (TException e) {
            throw ThriftException.of(e);
        }
    }

    /** Whether a string is null or empty. */
    public static boolean J(String s) {
        return s == null || s.length() == 0;
    }

    /** Null-safe equality. */
    public static boolean P(Object a, Object b) {
        // Two nulls are equal; a null and a non-null value are not.
        return a == null ? b == null : a.equals(b);
    }

    /** Fails unless called on the main thread. */
    public static void j(String message) {
        // Compares loopers, so a background thread with a looper of its own still fails; message
        // becomes the exception's text.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /** SafeParcel: opens the header of an object (20293) or a field; returns where its body starts. */
    public static int m0(android.os.Parcel parcel, int id) {
        // A header int, then a zero placeholder for the size that C0 fills in later.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        // The returned position is just past the placeholder, at the first byte of the body.
        return parcel.dataPosition();
    }

    /** SafeParcel: writes the size of the body that starts at start. */
    public static void C0(android.os.Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // Steps back four bytes to the placeholder, writes the body size, then returns to the end;
        // e.g. start 8 and end 20 write 12 at position 4.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** SafeParcel field writers; a null value writes no field. */
    public static void f0(android.os.Parcel parcel, int id, android.os.Parcelable value, int flags) {
        // A null value writes nothing at all, so a reader finds the field absent.
        if (value != null) {
            int start = m0(parcel, id);
            value.writeToParcel(parcel, flags);
            C0(parcel, start);
        }
    }

    public static void d0(android.os.Parcel parcel, int id, long value) {
        // Fixed-size values get a header and the eight-byte value, with no placeholder to fill in.
        parcel.writeInt(0x80000 | id);
        parcel.writeLong(value);
    }

    public static void Y(android.os.Parcel parcel, int id, double value) {
        parcel.writeInt(0x80000 | id);
        parcel.writeDouble(value);
    }

    public static void e0(android.os.Parcel parcel, int id, long[] value) {
        if (value != null) {
            int start = m0(parcel, id);
            parcel.writeLongArray(value);
            C0(parcel, start);
        }
    }

    public static void g0(android.os.Parcel parcel, int id, String value) {
        if (value != null) {
            int start = m0(parcel, id);
            parcel.writeString(value);
            C0(parcel, start);
        }
    }
}
