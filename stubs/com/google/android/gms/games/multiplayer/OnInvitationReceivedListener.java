// Stand-in for the Google Play services class com.google.android.gms.games.multiplayer.OnInvitationReceivedListener,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.multiplayer;

/** Told of invitations to play that reach the local player (see Invitations.deliver). */
public interface OnInvitationReceivedListener {

    void onInvitationReceived(Invitation invitation);

    void onInvitationRemoved(String invitationId);
}
