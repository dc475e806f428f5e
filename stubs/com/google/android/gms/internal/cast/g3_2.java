// Stand-in for protobuf's Schema (R8-renamed): f writes a message through a writer, g gives its
// serialized size.
package com.google.android.gms.internal.cast;

public interface g3_2 {
    void f(o1_2 message, Object writer);

    int g(o1_2 message);
}
