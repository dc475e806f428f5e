// Stand-in for an ad service item that ll1 orders by g.
package com.google.android.gms.internal.ads;

public class w5_2 {
    public int g;
}
