// Stand-in for the Google Play services class com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.Players;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Real-time rooms for two: the local player and one opponent. create and join make the room at
 * once and report it to the listeners of the RoomConfig (created or joined, connected to the
 * room, peer connected, room connected). Messages sent are kept in getSentMessages(); a message
 * from the opponent reaches the room's RealTimeMessageReceivedListener only through this
 * stand-in's own deliver call (for tests and tries). One room is active at a time.
 */
public final class RealTimeMultiplayer {

    public interface ReliableMessageSentCallback {

        void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
    }

    /** A message the local player sent: to which participant, and its bytes. */
    public static final class SentMessage {

        private final String recipientParticipantId;
        private final byte[] messageData;

        SentMessage(String recipientParticipantId, byte[] messageData) {
            this.recipientParticipantId = recipientParticipantId;
            this.messageData = messageData.clone();
        }

        public String getRecipientParticipantId() {
            return recipientParticipantId;
        }

        public byte[] getMessageData() {
            return messageData.clone();
        }
    }

    public static final String ACTION_SHOW_WAITING_ROOM = "com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM";
    public static final String ACTION_SELECT_OPPONENTS = "com.google.android.gms.games.SHOW_SELECT_OPPONENTS";
    public static final String EXTRA_ROOM_ID = "com.google.android.gms.games.EXTRA_ROOM_ID";
    public static final String EXTRA_MIN_PARTICIPANTS_TO_START = "com.google.android.gms.games.EXTRA_MIN_PARTICIPANTS_TO_START";

    /** The opponent of an auto-matched room. */
    private static final String AUTOMATCH_PLAYER_ID = "automatch-player";
    private static final int REAL_TIME_MESSAGE_FAILED = -1;

    private final List<SentMessage> sentMessages = Collections.synchronizedList(new ArrayList<SentMessage>());
    private Room activeRoom;
    private RoomConfig activeConfig;
    private int nextRoomNumber = 1;
    private int nextToken = 1;

    /**
     * Makes a room of the local player and one opponent: the first invited player, or else an
     * auto-matched one when the config has auto-match criteria. With neither, the room has only
     * the local player and never connects.
     */
    public void create(GoogleApiClient client, RoomConfig config) {
        Games.requireConnected(client);
        Player opponent = null;
        if (!config.getInvitedPlayerIds().isEmpty()) {
            // Invited ids after the first are dropped; Play services rooms take up to eight
            // players.
            String invitedId = config.getInvitedPlayerIds().get(0);
            // The display name is the invited id itself; Play services gives the player's real
            // name.
            opponent = new Player(invitedId, invitedId, null);
        } else if (config.getMinAutoMatchPlayers() > 0) {
            // Always exactly one auto-matched opponent, whatever maximum the config asks; Play
            // services can match several.
            opponent = new Player(AUTOMATCH_PLAYER_ID, "Opponent", null);
        }
        List<Participant> participants = new ArrayList<>();
        participants.add(new Participant("p1", Participant.STATUS_JOINED, Players.LOCAL_PLAYER));
        if (opponent != null) {
            participants.add(new Participant("p2", Participant.STATUS_JOINED, opponent));
        }
        Room room = open(participants, config);
        // Reported before create returns; Play services reports it later, on the main thread.
        config.getRoomUpdateListener().onRoomCreated(GamesStatusCodes.STATUS_OK, room);
        connect(room, config, opponent == null ? null : "p2");
    }

    /**
     * Joins the room of the pending invitation the config accepts; the inviter is the opponent.
     * An invitation that is not pending is reported as STATUS_REAL_TIME_ROOM_NOT_JOINED.
     */
    public void join(GoogleApiClient client, RoomConfig config) {
        Games.requireConnected(client);
        Invitation invitation = config.getInvitationId() == null
                ? null : Games.Invitations.removePending(config.getInvitationId());
        if (invitation == null) {
            config.getRoomUpdateListener().onJoinedRoom(GamesStatusCodes.STATUS_REAL_TIME_ROOM_NOT_JOINED, null);
            return;
        }
        List<Participant> participants = new ArrayList<>();
        participants.add(new Participant("p1", Participant.STATUS_JOINED, invitation.getInviter()));
        participants.add(new Participant("p2", Participant.STATUS_JOINED, Players.LOCAL_PLAYER));
        Room room = open(participants, config);
        config.getRoomUpdateListener().onJoinedRoom(GamesStatusCodes.STATUS_OK, room);
        connect(room, config, "p1");
    }

    /** Leaves roomId; listener hears onLeftRoom (STATUS_REAL_TIME_ROOM_NOT_JOINED if it was not the active room). */
    public void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
        Games.requireConnected(client);
        boolean left;
        synchronized (this) {
            left = activeRoom != null && activeRoom.getRoomId().equals(roomId);
            if (left) {
                activeRoom = null;
                activeConfig = null;
            }
        }
        listener.onLeftRoom(left ? GamesStatusCodes.STATUS_OK : GamesStatusCodes.STATUS_REAL_TIME_ROOM_NOT_JOINED, roomId);
    }

    /**
     * Sends messageData to a participant of the active room and keeps it in getSentMessages().
     * Returns the message's token, or -1 when roomId is not the active room or the recipient is
     * not in it. callback, if not null, is told the message was sent.
     */
    public int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] messageData,
                                   String roomId, String recipientParticipantId) {
        Games.requireConnected(client);
        int token;
        synchronized (this) {
            if (!canSend(roomId, recipientParticipantId)) {
                return REAL_TIME_MESSAGE_FAILED;
            }
            // No length limit here; Play services caps reliable messages at 1400 bytes.
            sentMessages.add(new SentMessage(recipientParticipantId, messageData));
            token = nextToken++;
        }
        // Reported at once as delivered; Play services reports later, when the recipient
        // acknowledges or sending fails.
        if (callback != null) {
            callback.onRealTimeMessageSent(GamesStatusCodes.STATUS_OK, token, recipientParticipantId);
        }
        return token;
    }

    /** As sendReliableMessage, without delivery report; returns STATUS_OK, or -1 as there. */
    public synchronized int sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId,
                                                  String recipientParticipantId) {
        Games.requireConnected(client);
        if (!canSend(roomId, recipientParticipantId)) {
            return REAL_TIME_MESSAGE_FAILED;
        }
        // No length limit here; Play services caps unreliable messages at 1168 bytes.
        sentMessages.add(new SentMessage(recipientParticipantId, messageData));
        return GamesStatusCodes.STATUS_OK;
    }

    /** The waiting room screen for room; it closes by itself once minParticipantsToStart are connected. */
    public Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
        Games.requireConnected(client);
        Intent intent = new Intent(ACTION_SHOW_WAITING_ROOM);
        intent.putExtra(EXTRA_ROOM_ID, room.getRoomId());
        intent.putExtra(EXTRA_MIN_PARTICIPANTS_TO_START, minParticipantsToStart);
        return intent;
    }

    /**
     * The select-opponents screen. It carries the extras its result returns, set to the screen's
     * first choice: no player picked (empty Games.EXTRA_PLAYER_IDS) and, when auto-match is
     * allowed, minPlayers..maxPlayers auto-matched opponents.
     */
    public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch) {
        Games.requireConnected(client);
        Intent intent = new Intent(ACTION_SELECT_OPPONENTS);
        intent.putStringArrayListExtra(Games.EXTRA_PLAYER_IDS, new ArrayList<String>());
        if (allowAutomatch) {
            intent.putExtra(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, minPlayers);
            intent.putExtra(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, maxPlayers);
        }
        return intent;
    }

    /**
     * Stand-in hook: the participant senderParticipantId of the active room sends messageData to
     * the local player; it reaches the room's RealTimeMessageReceivedListener. Returns false when
     * there is no active room, the sender is not in it, or the room has no message listener.
     */
    public boolean deliver(String senderParticipantId, byte[] messageData) {
        RealTimeMessageReceivedListener listener;
        synchronized (this) {
            if (activeRoom == null || !hasParticipant(activeRoom, senderParticipantId)) {
                return false;
            }
            listener = activeConfig.getMessageReceivedListener();
        }
        if (listener == null) {
            return false;
        }
        listener.onRealTimeMessageReceived(new RealTimeMessage(messageData));
        return true;
    }

    /** Stand-in hook: the messages sent so far, oldest first (a live list; a test may clear it). */
    public List<SentMessage> getSentMessages() {
        return sentMessages;
    }

    /** Stand-in hook: the room the local player is in, or null. */
    public synchronized Room getActiveRoom() {
        return activeRoom;
    }

    private synchronized Room open(List<Participant> participants, RoomConfig config) {
        Room room = new Room("room-" + nextRoomNumber++, participants);
        activeRoom = room;
        activeConfig = config;
        return room;
    }

    /** Reports the local player and the peer (if any) connected, while room stays active. */
    private void connect(Room room, RoomConfig config, String peerId) {
        RoomStatusUpdateListener status = config.getRoomStatusUpdateListener();
        if (status != null && isActive(room)) {
            status.onConnectedToRoom(room);
        }
        if (peerId == null) {
            return;
        }
        List<String> peers = Collections.singletonList(peerId);
        if (status != null && isActive(room)) {
            status.onPeersConnected(room, peers);
        }
        if (status != null && isActive(room)) {
            status.onP2PConnected(peerId);
        }
        if (isActive(room)) {
            config.getRoomUpdateListener().onRoomConnected(GamesStatusCodes.STATUS_OK, room);
        }
    }

    private synchronized boolean isActive(Room room) {
        return activeRoom == room;
    }

    private boolean canSend(String roomId, String recipientParticipantId) {
        return activeRoom != null && activeRoom.getRoomId().equals(roomId)
                && hasParticipant(activeRoom, recipientParticipantId);
    }

    private static boolean hasParticipant(Room room, String participantId) {
        for (Participant participant : room.getParticipants()) {
            if (participant.getParticipantId().equals(participantId)) {
                return true;
            }
        }
        return false;
    }
}
