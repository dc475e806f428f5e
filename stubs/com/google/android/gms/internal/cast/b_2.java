// Stand-in for Play services' parcel helper (R8-renamed): c writes an interface's binder.
package com.google.android.gms.internal.cast;

import android.os.IInterface;
import android.os.Parcel;

public class b_2 {
    public static void c(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
