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
}
