// Stand-in for protobuf's Internal (R8-renamed): a is UTF-8.
package com.google.android.gms.internal.cast;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class j2_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
