// Stand-in for protobuf's ByteString (R8-renamed), holding protobuf-java's own.
package com.google.android.gms.internal.cast;

import com.google.protobuf.ByteString;

public class u1_2 {
    public final ByteString value;

    public u1_2(ByteString value) {
        this.value = value;
    }
}
