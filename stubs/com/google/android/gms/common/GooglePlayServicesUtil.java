// Stand-in for the Google Play services class com.google.android.gms.common.GooglePlayServicesUtil,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Availability of Play services and the dialog that explains an error code. The stand-ins in
 * this tree are the services, so they are always available.
 */
public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        // Fixed here; the library checks the device's Play services and can return other codes.
        return ConnectionResult.SUCCESS;
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return getErrorDialog(errorCode, activity, requestCode, null);
    }

    /**
     * A dialog explaining errorCode, or null for SUCCESS (nothing to explain). No error here has
     * a fix to start, so the dialog only closes and requestCode is never answered.
     */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode,
                                        DialogInterface.OnCancelListener cancelListener) {
        if (errorCode == ConnectionResult.SUCCESS) {
            return null;
        }
        String message;
        if (errorCode == ConnectionResult.NETWORK_ERROR) {
            message = "A network connection is needed to sign in to Google Play Games.";
        } else {
            message = "Google Play services could not connect (error " + errorCode + ").";
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        return dialog;
    }
}
