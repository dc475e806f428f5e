// Stand-in for Play services' Status; k is the status code.
package com.google.android.gms.common.api;

public class Status {
    public final int k;

    public Status(int statusCode) {
        k = statusCode;
    }
}
