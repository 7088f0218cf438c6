// Stand-in for the Google Play services class com.google.android.gms.common.api.GoogleApiClient,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.common.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.stats.Stats;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The connection to the games service for the local player. connect() signs the local player
 * in at once, when the device has a network, and reports onConnected(null) to every added
 * ConnectionCallbacks; without a network it reports onConnectionFailed(NETWORK_ERROR) to every
 * added OnConnectionFailedListener. Each connection counts as a play session for Stats.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        private final Context context;
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
        private final List<Api> apis = new ArrayList<>();
        private final Set<Scope> scopes = new LinkedHashSet<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addScope(Scope scope) {
            scopes.add(scope);
            return this;
        }

        /**
         * No API is required here; the library's build() throws IllegalArgumentException when
         * addApi was never called.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private final List<Api> apis;
    private final Set<Scope> scopes;
    private boolean connected;
    private boolean connecting;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        connectionCallbacks = new ArrayList<>(builder.connectionCallbacks);
        failedListeners = new ArrayList<>(builder.failedListeners);
        apis = new ArrayList<>(builder.apis);
        scopes = new LinkedHashSet<>(builder.scopes);
    }

    /**
     * Reports before returning; the library's connect() returns at once and reports later on the
     * main thread.
     */
    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        if (!networkAvailable()) {
            connecting = false;
            ConnectionResult failure = new ConnectionResult(ConnectionResult.NETWORK_ERROR);
            for (OnConnectionFailedListener listener : new ArrayList<>(failedListeners)) {
                listener.onConnectionFailed(failure);
            }
            return;
        }
        connecting = false;
        synchronized (this) {
            connected = true;
            notifyAll();
        }
        Stats.recordSessionStart(context, System.currentTimeMillis());
        for (ConnectionCallbacks callbacks : new ArrayList<>(connectionCallbacks)) {
            // A callback may disconnect again; the rest are told only while still connected.
            if (!connected) {
                break;
            }
            callbacks.onConnected(null);
        }
    }

    public void disconnect() {
        if (!connected) {
            return;
        }
        connected = false;
        Stats.recordSessionEnd(context, System.currentTimeMillis());
    }

    public boolean isConnected() {
        return connected;
    }

    /** A call made off the main thread before connect() waits here, as a queued call would, until the client connects. */
    public synchronized void awaitConnected() throws InterruptedException {
        while (!connected) {
            wait();
        }
    }

    public Context getContext() {
        return context;
    }

    private boolean networkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public String toString() {
        return "GoogleApiClient{apis=" + apis + ", scopes=" + scopes + ", connected=" + connected + "}";
    }
}
