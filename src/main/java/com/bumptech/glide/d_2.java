package com.bumptech.glide;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolUtil;

import rpc.ThriftException;

/** Helpers shared by the RPC code. */
public final class d_2 {
    /** Reads past one value of the given Thrift type, nested values included. */
    public static void S(j0.h_2 protocol, byte type) throws ThriftException {
        try {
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
        return a == null ? b == null : a.equals(b);
    }

    /** Fails unless called on the main thread. */
    public static void j(String message) {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
