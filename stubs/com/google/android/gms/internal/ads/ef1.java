// Stands in for play-services-ads' internal wrapper ef1 (R8-renamed) around an hf1.
package com.google.android.gms.internal.ads;

public class ef1 {
    public hf1 a;
}
