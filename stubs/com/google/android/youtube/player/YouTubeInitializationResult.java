// Stand-in for the YouTube Android Player library class YouTubeInitializationResult, for running the game on
// the JVM/Robolectric. SERVICE_MISSING means no YouTube app is installed; its error dialog says so and offers
// the app's store page, opened with the caller's request code.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {

    /**
     * The only value here; the real enum also has SUCCESS and other error results.
     */
    SERVICE_MISSING;

    private static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube app is not installed on this device.")
                .setPositiveButton("Get YouTube", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent store = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + YOUTUBE_PACKAGE));
                        try {
                            activity.startActivityForResult(store, requestCode);
                        } catch (ActivityNotFoundException e) {
                            dialog.dismiss();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
