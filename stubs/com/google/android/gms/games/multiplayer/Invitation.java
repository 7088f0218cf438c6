// Stand-in for the Google Play services class com.google.android.gms.games.multiplayer.Invitation,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.multiplayer;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.Player;

/** An invitation to a real-time room, from the player who made the room. */
public final class Invitation implements Parcelable {

    private final String invitationId;
    private final Player inviter;

    public Invitation(String invitationId, Player inviter) {
        this.invitationId = invitationId;
        this.inviter = inviter;
    }

    public String getInvitationId() {
        return invitationId;
    }

    /**
     * This stub returns the inviter as a Player, while Play services' Invitation.getInviter()
     * returns a Participant.
     */
    public Player getInviter() {
        return inviter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(invitationId);
        out.writeString(inviter.getPlayerId());
        out.writeString(inviter.getDisplayName());
        out.writeString(inviter.getIconImageUri() == null ? null : inviter.getIconImageUri().toString());
    }

    public static final Parcelable.Creator<Invitation> CREATOR = new Parcelable.Creator<Invitation>() {
        @Override
        public Invitation createFromParcel(Parcel in) {
            String id = in.readString();
            String playerId = in.readString();
            String name = in.readString();
            String icon = in.readString();
            return new Invitation(id, new Player(playerId, name, icon == null ? null : Uri.parse(icon)));
        }

        @Override
        public Invitation[] newArray(int size) {
            return new Invitation[size];
        }
    };
}
