/*
 * An immutable message header. The constructor takes type, sequence id and name in that order and
 * stores them into b, c and a respectively.
 */
package com.google.android.gms.internal.ads;

/**
 * The header of one RPC message: a the method name, b the message type (1 call, 2 reply,
 * 3 exception, 4 one-way) and c the sequence id that pairs a reply with its call.
 */
public final class gu0 {
    public final String a;
    public final byte b;
    public final int c;

    public gu0(byte type, int seqid, String name) {
        a = name;
        b = type;
        c = seqid;
    }
}
