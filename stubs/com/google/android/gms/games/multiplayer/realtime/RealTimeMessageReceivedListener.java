// Stand-in for the Google Play services class com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.multiplayer.realtime;

/** Receives the messages other participants send to the room (see RealTimeMultiplayer.deliver). */
public interface RealTimeMessageReceivedListener {

    void onRealTimeMessageReceived(RealTimeMessage message);
}
