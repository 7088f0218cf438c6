// Stand-in for the Google Play services class com.google.android.gms.games.multiplayer.realtime.RoomConfig,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * What a room is made or joined with: the listeners that hear about it, the players invited,
 * the auto-match criteria, the game variant, or the invitation accepted.
 */
public final class RoomConfig {

    private static final String KEY_MIN_AUTOMATCH = "min_automatch_players";
    private static final String KEY_MAX_AUTOMATCH = "max_automatch_players";
    private static final String KEY_EXCLUSIVE_BIT_MASK = "exclusive_bit_mask";

    public static final class Builder {

        private final RoomUpdateListener roomUpdateListener;
        private RealTimeMessageReceivedListener messageReceivedListener;
        private RoomStatusUpdateListener roomStatusUpdateListener;
        private final ArrayList<String> invitedPlayerIds = new ArrayList<>();
        private Bundle autoMatchCriteria;
        private int variant = -1;
        private String invitationId;

        private Builder(RoomUpdateListener listener) {
            // A null listener is kept here without complaint, unlike Play services, whose builder
            // rejects a missing RoomUpdateListener.
            this.roomUpdateListener = listener;
        }

        public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
            this.messageReceivedListener = listener;
            return this;
        }

        public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
            this.roomStatusUpdateListener = listener;
            return this;
        }

        public Builder addPlayersToInvite(ArrayList<String> playerIds) {
            if (playerIds != null) {
                invitedPlayerIds.addAll(playerIds);
            }
            return this;
        }

        public Builder setAutoMatchCriteria(Bundle criteria) {
            this.autoMatchCriteria = criteria;
            return this;
        }

        /** Only rooms of the same variant are matched together; -1 (the default) is any. */
        public Builder setVariant(int variant) {
            // Any int is kept here, unlike Play services, which rejects variants other than -1 or
            // a positive number.
            this.variant = variant;
            return this;
        }

        public Builder setInvitationIdToAccept(String invitationId) {
            this.invitationId = invitationId;
            return this;
        }

        public RoomConfig build() {
            return new RoomConfig(this);
        }
    }

    private final RoomUpdateListener roomUpdateListener;
    private final RealTimeMessageReceivedListener messageReceivedListener;
    private final RoomStatusUpdateListener roomStatusUpdateListener;
    private final List<String> invitedPlayerIds;
    private final Bundle autoMatchCriteria;
    private final int variant;
    private final String invitationId;

    private RoomConfig(Builder builder) {
        roomUpdateListener = builder.roomUpdateListener;
        messageReceivedListener = builder.messageReceivedListener;
        roomStatusUpdateListener = builder.roomStatusUpdateListener;
        invitedPlayerIds = new ArrayList<>(builder.invitedPlayerIds);
        autoMatchCriteria = builder.autoMatchCriteria;
        variant = builder.variant;
        invitationId = builder.invitationId;
    }

    public static Builder builder(RoomUpdateListener listener) {
        return new Builder(listener);
    }

    /** Criteria for min..max auto-matched opponents; exclusiveBitMask 0 means no roles. */
    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        criteria.putInt(KEY_MIN_AUTOMATCH, minAutoMatchPlayers);
        criteria.putInt(KEY_MAX_AUTOMATCH, maxAutoMatchPlayers);
        criteria.putLong(KEY_EXCLUSIVE_BIT_MASK, exclusiveBitMask);
        return criteria;
    }

    RoomUpdateListener getRoomUpdateListener() {
        return roomUpdateListener;
    }

    RealTimeMessageReceivedListener getMessageReceivedListener() {
        return messageReceivedListener;
    }

    RoomStatusUpdateListener getRoomStatusUpdateListener() {
        return roomStatusUpdateListener;
    }

    List<String> getInvitedPlayerIds() {
        return invitedPlayerIds;
    }

    /** Fewest auto-matched opponents the criteria ask for; 0 without criteria. */
    int getMinAutoMatchPlayers() {
        return autoMatchCriteria == null ? 0 : autoMatchCriteria.getInt(KEY_MIN_AUTOMATCH, 0);
    }

    String getInvitationId() {
        return invitationId;
    }

    @Override
    public String toString() {
        return "RoomConfig{invited=" + invitedPlayerIds + ", minAutoMatch=" + getMinAutoMatchPlayers()
                + ", variant=" + variant + ", invitationId=" + invitationId + "}";
    }
}
