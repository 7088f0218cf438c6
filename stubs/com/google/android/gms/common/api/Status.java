// Stand-in for the Google Play services class com.google.android.gms.common.api.Status,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.common.api;

/**
 * A status code, as the GamesStatusCodes constants give them. Code 0 (STATUS_OK) is success;
 * it is itself a Result, for calls that report nothing but their status.
 */
public final class Status implements Result {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
