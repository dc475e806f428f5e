// Stand-in for an ad-service result object (R8-renamed) that an ad load hands back.
package com.google.android.gms.internal.ads;

public class g01 {
}
