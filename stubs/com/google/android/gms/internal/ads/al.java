// Stand-in for the ad service's mediation adapter creator.
package com.google.android.gms.internal.ads;

public class al {
}
