// Stand-in for the Google Play services class com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.multiplayer.realtime;

/** Told how creating, joining, connecting and leaving a room went (GamesStatusCodes). */
public interface RoomUpdateListener {

    void onRoomCreated(int statusCode, Room room);

    void onJoinedRoom(int statusCode, Room room);

    void onLeftRoom(int statusCode, String roomId);

    void onRoomConnected(int statusCode, Room room);
}
