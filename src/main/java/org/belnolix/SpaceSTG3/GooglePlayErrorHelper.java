/*
 * Turns failed Play services connections and games result codes into dialogs shown on an Activity.
 * resolveConnectionResult tries the library's resolution flow first, then its standard error
 * dialog, then a plain message. showFailureDialog gives fixed messages for three result codes and
 * the standard dialog, or a fallback text, for any other.
 */
package org.belnolix.SpaceSTG3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;

class GooglePlayErrorHelper {

    private static void showMessageDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
    }

    /**
     * Returns true only when a resolution activity was started; its result comes back to activity
     * under requestCode. If starting it throws, the client reconnects and false is returned. With
     * no resolution, a dialog is shown and false is returned.
     */
    public static boolean resolveConnectionResult(Activity activity, GoogleApiClient apiClient, ConnectionResult result, int requestCode, String fallbackMessage) {
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                apiClient.connect();
                return false;
            }
        }

        Dialog dialog = GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), activity, requestCode);
        if (dialog != null) {
            dialog.show();
        } else {
            showMessageDialog(activity, fallbackMessage);
        }

        return false;
    }

    public static void showFailureDialog(Activity activity, int requestCode, int responseCode, int errorDescriptionId) {
        // A null activity only logs, since there is nothing to show a dialog on.
        if (activity == null) {
            Log.e("BaseGameUtils", "*** No Activity. Can't show failure dialog!");
            return;
        }

        Dialog dialog;
        switch (responseCode) {
            case 10002:
                dialog = buildErrorDialog(activity, activity.getString(R.string.gamehelper_sign_in_failed));
                break;
            case 10003:
                dialog = buildErrorDialog(activity, activity.getString(R.string.gamehelper_license_failed));
                break;
            case 10004:
                dialog = buildErrorDialog(activity, activity.getString(R.string.gamehelper_app_misconfigured));
                break;
            default:
                // Other codes show the standard dialog for the device's current Play services
                // status. When the library offers none, the errorDescriptionId text is used
                // instead.
                dialog = GooglePlayServicesUtil.getErrorDialog(GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity), activity, requestCode, null);

                if (dialog == null) {
                    Log.e("BaseGamesUtils", "No standard error dialog available. Making fallback dialog.");
                    dialog = buildErrorDialog(activity, activity.getString(errorDescriptionId));
                }
                break;
        }

        dialog.show();
    }

    /**
     * Builds the dialog without showing it; callers call show().
     */
    public static Dialog buildErrorDialog(Activity activity, String errorMessage) {
        return new AlertDialog.Builder(activity).setMessage(errorMessage).setNeutralButton(android.R.string.ok, null).create();
    }
}
