// Stand-in for the Google Play services class com.google.android.gms.common.api.PendingResult,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.common.api;

/**
 * The result of a call. The stand-ins finish their work before handing this out, so await()
 * returns at once and a callback set with setResultCallback gets the result straight away,
 * on the calling thread.
 */
public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
