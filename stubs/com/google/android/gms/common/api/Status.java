// Stand-in for Play services' Status; k is the status code, message its text.
package com.google.android.gms.common.api;

public class Status implements api.ApiResult {
    public final int k;
    public final String message;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, String message) {
        k = statusCode;
        this.message = message;
    }

    public Status(int statusCode, String message, android.app.PendingIntent resolution) {
        // The resolution is dropped, so this Status never has one, unlike Play services' Status,
        // which keeps it for getResolution.
        this(statusCode, message);
    }

    /** isSuccess */
    public boolean g() {
        return k <= 0;
    }
}
