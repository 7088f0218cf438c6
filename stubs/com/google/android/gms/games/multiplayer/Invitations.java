// Stand-in for the Google Play services class com.google.android.gms.games.multiplayer.Invitations,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.multiplayer;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitations to real-time rooms. An invitation reaches the local player only through this
 * stand-in's own deliver call (for tests and tries); it then waits in the inbox until a room
 * join accepts it (RealTimeMultiplayer.join).
 */
public final class Invitations {

    public static final String ACTION_SHOW_INVITATIONS = "com.google.android.gms.games.SHOW_INVITATIONS";

    private final List<Invitation> pending = new ArrayList<>();
    private OnInvitationReceivedListener listener;
    private GoogleApiClient listenerClient;
    private int nextId = 1;

    /**
     * Registers the listener told of new invitations; it replaces the one registered before, and
     * holds while client stays connected (a disconnect drops it, as the service does).
     */
    public synchronized void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
        Games.requireConnected(client);
        this.listener = listener;
        this.listenerClient = client;
    }

    /**
     * The invitation inbox. Picking an invitation there returns it under
     * Multiplayer.EXTRA_INVITATION; this Intent carries the newest pending one, if any, that way.
     */
    public synchronized Intent getInvitationInboxIntent(GoogleApiClient client) {
        Games.requireConnected(client);
        Intent intent = new Intent(ACTION_SHOW_INVITATIONS);
        if (!pending.isEmpty()) {
            intent.putExtra(Multiplayer.EXTRA_INVITATION, pending.get(pending.size() - 1));
        }
        return intent;
    }

    /**
     * Stand-in hook: inviter invites the local player to a room. The invitation is kept pending
     * and reported to the registered listener, and returned.
     */
    public Invitation deliver(Player inviter) {
        Invitation invitation;
        OnInvitationReceivedListener current;
        synchronized (this) {
            invitation = new Invitation("invitation-" + nextId++, inviter);
            pending.add(invitation);
            current = listenerClient != null && listenerClient.isConnected() ? listener : null;
        }
        if (current != null) {
            current.onInvitationReceived(invitation);
        }
        return invitation;
    }

    /** Takes the pending invitation invitationId out of the inbox (it is accepted); null if none. */
    public synchronized Invitation removePending(String invitationId) {
        for (int i = 0; i < pending.size(); i++) {
            if (pending.get(i).getInvitationId().equals(invitationId)) {
                return pending.remove(i);
            }
        }
        return null;
    }
}
