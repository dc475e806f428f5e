/*
 * Shared comparator instance a sorts w5_2 items by their g field.
 */
package com.google.android.gms.internal.ads;

import java.util.Comparator;

public final class ll1 implements Comparator {
    public static final ll1 a = new ll1();

    // Orders items by descending g.
    @Override
    public final int compare(Object first, Object second) {
        w5_2 firstItem = (w5_2) first;
        // Second minus first puts larger g ahead: g values 5 and 3 give 3 - 5 = -2, so the item
        // with 5 sorts first.
        return ((w5_2) second).g - firstItem.g;
    }
}
