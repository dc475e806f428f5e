// Stand-in for an ad-service event (R8-renamed).
package com.google.android.gms.internal.ads;

public class r5_2 {
}
