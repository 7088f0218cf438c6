// Stand-in for the Google Play services class com.google.android.gms.games.multiplayer.realtime.RealTimeMessage,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.multiplayer.realtime;

/** A message from another participant of the room: who sent it and its bytes. */
public final class RealTimeMessage {

    private final String senderParticipantId;
    private final byte[] messageData;

    public RealTimeMessage(String senderParticipantId, byte[] messageData) {
        this.senderParticipantId = senderParticipantId;
        this.messageData = messageData.clone();
    }

    public String getSenderParticipantId() {
        return senderParticipantId;
    }

    public byte[] getMessageData() {
        return messageData;
    }
}
