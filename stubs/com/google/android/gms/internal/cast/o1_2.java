// Stand-in for protobuf's AbstractMessageLite (R8-renamed): a and b read and keep the memoized
// serialized size, -1 while unknown.
package com.google.android.gms.internal.cast;

public abstract class o1_2 {
    public int memoizedSize = -1;

    public int a() {
        return memoizedSize;
    }

    public void b(int size) {
        memoizedSize = size;
    }
}
