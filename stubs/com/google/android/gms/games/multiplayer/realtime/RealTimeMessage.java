// Stand-in for the Google Play services class com.google.android.gms.games.multiplayer.realtime.RealTimeMessage,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.multiplayer.realtime;

/** A message from another participant of the room: its bytes. */
public final class RealTimeMessage {

    private final byte[] messageData;

    public RealTimeMessage(byte[] messageData) {
        this.messageData = messageData.clone();
    }

    public byte[] getMessageData() {
        return messageData;
    }
}
