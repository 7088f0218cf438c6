// Stand-in for the Google Play services class com.google.android.gms.appinvite.AppInviteInvitation,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

/** Invitations to install the game, sent to the player's contacts by the invite screen. */
public final class AppInviteInvitation {

    public static final String ACTION_SEND_INVITATION = "com.google.android.gms.appinvite.SEND_INVITATION";
    public static final String EXTRA_TITLE = "com.google.android.gms.appinvite.TITLE";
    public static final String EXTRA_MESSAGE = "com.google.android.gms.appinvite.MESSAGE";
    public static final String EXTRA_CUSTOM_IMAGE = "com.google.android.gms.appinvite.CUSTOM_IMAGE";
    public static final String EXTRA_CALL_TO_ACTION_TEXT = "com.google.android.gms.appinvite.CALL_TO_ACTION_TEXT";

    private AppInviteInvitation() {
    }

    /** Builds the Intent of the invite screen, carrying what the invitation says and shows. */
    public static final class IntentBuilder {

        private final String title;
        private String message;
        private Uri customImage;
        private String callToActionText;

        public IntentBuilder(String title) {
            this.title = title;
        }

        public IntentBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public IntentBuilder setCustomImage(Uri customImage) {
            this.customImage = customImage;
            return this;
        }

        public IntentBuilder setCallToActionText(String callToActionText) {
            this.callToActionText = callToActionText;
            return this;
        }

        public Intent build() {
            Intent intent = new Intent(ACTION_SEND_INVITATION);
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_MESSAGE, message);
            if (customImage != null) {
                intent.putExtra(EXTRA_CUSTOM_IMAGE, customImage);
            }
            intent.putExtra(EXTRA_CALL_TO_ACTION_TEXT, callToActionText);
            return intent;
        }
    }
}
