// Stand-in for Google Cast's session store (R8-renamed); a is its logger.
package com.google.android.gms.internal.cast;

import androidx.appcompat.widget.y3_2;

public class a_2 {
    public static final y3_2 a = new y3_2("SessionStore");
}
