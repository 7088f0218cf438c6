// Stand-in for the Google Play services class com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.List;

/** Told of changes in a room: the local player's connection to it and the other participants'. */
public interface RoomStatusUpdateListener {

    void onRoomConnecting(Room room);

    void onRoomAutoMatching(Room room);

    void onPeerInvitedToRoom(Room room, List<String> participantIds);

    void onPeerDeclined(Room room, List<String> participantIds);

    void onPeerJoined(Room room, List<String> participantIds);

    void onPeerLeft(Room room, List<String> participantIds);

    void onConnectedToRoom(Room room);

    void onDisconnectedFromRoom(Room room);

    void onPeersConnected(Room room, List<String> participantIds);

    void onPeersDisconnected(Room room, List<String> participantIds);

    void onP2PConnected(String participantId);

    void onP2PDisconnected(String participantId);
}
