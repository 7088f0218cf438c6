package org.belnolix.SpaceSTG3.core.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.h;
import com.android.billingclient.api.l;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The game's helper around the Play billing client. It connects on creation, reports the owned
 * purchases to the listener, and runs the purchase flow, the consumption of a purchase and the
 * product details query, connecting again first when the connection was lost.
 *
 * Only purchases the billing client itself reports (a finished flow answered OK, or an owned
 * purchase from queryPurchases) reach the listener; nothing is granted otherwise.
 */
public class ResourceCache implements PurchasesUpdatedListener {

    private static final String TAG = "INFO";

    /**
     * What the game hears from the billing helper.
     */
    public interface UpdatesListener {
        /** The client is connected; product details can be queried now. */
        void onConnected();

        /** A consumption finished: the purchase token and the billing response code (0 = OK). */
        void onConsume(String token, int resultCode);

        /** Purchases the client reported: after a finished purchase flow or a reload. */
        void onPurchases(List<h> purchases);
    }

    private BillingClient client;
    private final Activity activity;
    private final UpdatesListener listener;
    private boolean connected;

    /** The response code of the last connection attempt; -1 (disconnected) until one finished. */
    private int state = BillingClient.SERVICE_DISCONNECTED;

    private final List<h> purchases = new ArrayList<>();
    /** Tokens whose consumption is under way, so a purchase reported twice is consumed once. */
    private final Set<String> consuming = new HashSet<>();

    public ResourceCache(Activity activity, final UpdatesListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The helper is the client's purchases listener, so the result of every purchase flow
        // arrives in onPurchasesUpdated.
        client = new BillingClient(activity, this);

        Log.d(TAG, "Starting billing setup.");
        // The listener hears onConnected before the first reload. connect sets connected before it
        // runs this, so the reload inside runs at once and does not connect a second time.
        connect(new Runnable() {
            @Override
            public void run() {
                listener.onConnected();
                Log.d(TAG, "Billing setup successful. Querying inventory.");
                reload();
            }
        });
    }

    /**
     * The response code of the billing connection: 0 (OK) once the client is connected.
     */
    public int getState() {
        return state;
    }

    /**
     * Asks the client for the owned in-app purchases and reports them to the listener.
     */
    public void reload() {
        run(new Runnable() {
            @Override
            public void run() {
                // The client can be released between the request and a later successful
                // connection; this check ends the request then.
                if (client == null) {
                    return;
                }
                BillingClient.PurchasesResult result = client.queryPurchases(BillingClient.SKU_TYPE_INAPP);
                if (result.getResponseCode() != BillingClient.OK) {
                    Log.w(TAG, "queryPurchases() got an error response code: " + result.getResponseCode());
                    return;
                }
                // A reload replaces what was kept: clearing first keeps the same owned purchase
                // from being listed twice. A finished purchase flow reaches onPurchasesUpdated
                // without this clear and appends instead.
                purchases.clear();
                onPurchasesUpdated(BillingClient.OK, result.getPurchasesList());
            }
        });
    }

    /**
     * Starts the purchase flow for a product of the given type ("inapp").
     */
    public void a(final String sku, final String skuType) {
        run(new Runnable() {
            @Override
            public void run() {
                if (client == null) {
                    return;
                }
                Log.d(TAG, "Launching in-app purchase flow for " + sku);
                int code = client.launchBillingFlow(activity, sku, skuType);
                if (code != BillingClient.OK) {
                    Log.w(TAG, "Purchase flow for " + sku + " not started, response code: " + code);
                }
            }
        });
    }

    /**
     * Consumes the purchase with that token; the listener hears onConsume with the result.
     */
    public void a(final String purchaseToken) {
        // Set.add returns false for a token already present, so a second call while the first
        // consumption runs does nothing. A null token takes the same path and is never consumed.
        if (purchaseToken == null || !consuming.add(purchaseToken)) {
            Log.i(TAG, "Token was already scheduled to be consumed - skipping...");
            return;
        }
        run(new Runnable() {
            @Override
            public void run() {
                if (client == null) {
                    // The token is freed here because no response will come to remove it.
                    consuming.remove(purchaseToken);
                    return;
                }
                client.consumeAsync(purchaseToken, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(int responseCode, String token) {
                        // The token is freed before the listener hears the result, so the listener
                        // may ask to consume it again, for instance after a failure.
                        consuming.remove(token);
                        if (responseCode == BillingClient.OK) {
                            // Only a successful consumption drops the purchase; after any other
                            // code it stays in the list that later reports carry.
                            forget(token);
                        }
                        listener.onConsume(token, responseCode);
                    }
                });
            }
        });
    }

    /**
     * Asks the client for the details of those products of the given type.
     */
    public void a(final String skuType, final List<String> skuList, final l detailsListener) {
        run(new Runnable() {
            @Override
            public void run() {
                if (client == null) {
                    return;
                }
                client.querySkuDetailsAsync(skuType, skuList, detailsListener);
            }
        });
    }

    /**
     * Ends the connection. The helper does nothing more afterwards.
     */
    public void release() {
        Log.d(TAG, "Destroying the billing helper.");
        // endConnection is called only on a ready client.
        if (client != null && client.isReady()) {
            client.endConnection();
        }
        // With client null, every later request returns without effect, since connect and each
        // request check for null first.
        client = null;
        connected = false;
        state = BillingClient.SERVICE_DISCONNECTED;
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<h> updated) {
        // OK with a null list is not treated as a purchase; it falls through to the unknown-code
        // warning, which logs code 0.
        if (responseCode == BillingClient.OK && updated != null) {
            for (h purchase : updated) {
                handlePurchase(purchase);
            }
            // The listener gets the helper's own accumulated list, with earlier kept purchases as
            // well as these, and not only the ones just reported.
            listener.onPurchases(purchases);
        } else if (responseCode == BillingClient.USER_CANCELED) {
            Log.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        } else {
            Log.w(TAG, "onPurchasesUpdated() got unknown response code: " + responseCode);
        }
    }

    /**
     * Keeps a purchase the client reported only when it names a product and carries a token.
     */
    private void handlePurchase(h purchase) {
        // Entries without a product or a token are left out of the list, so forget, which matches
        // by token, never sees them.
        if (purchase == null || purchase.a() == null || purchase.a().isEmpty()
                || purchase.b() == null || purchase.b().isEmpty()) {
            Log.i(TAG, "Got a purchase: " + purchase + "; but it is incomplete. Skipping...");
            return;
        }
        Log.d(TAG, "Got a verified purchase: " + purchase);
        purchases.add(purchase);
    }

    /** A consumed purchase is no longer owned: later reports leave it out. */
    private void forget(String token) {
        // The walk runs backwards so that removing an entry does not skip the next one. Every
        // entry with that token goes.
        for (int i = purchases.size() - 1; i >= 0; i--) {
            if (token.equals(purchases.get(i).b())) {
                purchases.remove(i);
            }
        }
    }

    /** Runs the request now when connected, otherwise after connecting. */
    private void run(Runnable request) {
        // connected is cleared only by release, so isReady is what notices a connection that
        // dropped later. The request then waits for a new connection.
        if (connected && client != null && client.isReady()) {
            request.run();
        } else {
            connect(request);
        }
    }

    private void connect(final Runnable onSuccess) {
        if (client == null) {
            return;
        }
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                Log.d(TAG, "Setup finished. Response code: " + responseCode);
                // state records failed attempts too. onSuccess runs only on OK, so a request made
                // while the connection fails is not run and is not retried.
                state = responseCode;
                if (responseCode == BillingClient.OK) {
                    connected = true;
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                }
            }
        });
    }
}
