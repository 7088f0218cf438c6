// Stand-in for the Play Billing library's client, for running the game on the JVM/Robolectric.
// Nothing is bought here: the client answers unpaid. There are no product details, no purchases unless a
// test adds them with the static hooks below, and a purchase flow that is started ends with USER_CANCELED.
// Only a test's call (addPurchase, deliverPurchase) makes something paid. Answers reach the listeners through
// the main looper, as the library's do, never inside the call that asked.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final String SKU_TYPE_INAPP = "inapp";

    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_ALREADY_OWNED = 7;
    public static final int ITEM_NOT_OWNED = 8;

    private static final Object STORE = new Object();
    /** Purchases owned and not consumed, by product type. */
    private static final Map<String, List<h>> OWNED = new HashMap<>();
    private static final List<BillingClient> CONNECTED = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    /**
     * Built with a public constructor; the library's client is abstract and comes from
     * BillingClient.newBuilder(context).setListener(...).build().
     */
    public BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        if (context == null || purchasesUpdatedListener == null) {
            throw new IllegalArgumentException("A context and a PurchasesUpdatedListener are required.");
        }
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** Connects; the listener then hears onBillingSetupFinished(OK). */
    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (STORE) {
                    ready = true;
                    if (!CONNECTED.contains(BillingClient.this)) {
                        CONNECTED.add(BillingClient.this);
                    }
                }
                // onBillingServiceDisconnected is never called here, unlike the library when its
                // connection to Google Play drops.
                listener.onBillingSetupFinished(OK);
            }
        });
    }

    public boolean isReady() {
        synchronized (STORE) {
            return ready;
        }
    }

    /** Disconnects; later calls answer SERVICE_DISCONNECTED until startConnection is called again. */
    public void endConnection() {
        synchronized (STORE) {
            ready = false;
            CONNECTED.remove(this);
        }
    }

    /** The purchases of the given type owned and not consumed (answered in the call). */
    public PurchasesResult queryPurchases(String skuType) {
        synchronized (STORE) {
            if (!ready) {
                return new PurchasesResult(SERVICE_DISCONNECTED, null);
            }
            List<h> owned = OWNED.get(skuType);
            return new PurchasesResult(OK, owned == null ? new ArrayList<h>() : new ArrayList<>(owned));
        }
    }

    /** Reports to the listener that no product details are found. */
    public void querySkuDetailsAsync(String skuType, List<String> skus, final l listener) {
        final int responseCode;
        final List<j> found;
        synchronized (STORE) {
            if (!ready) {
                responseCode = SERVICE_DISCONNECTED;
                found = null;
            } else {
                responseCode = OK;
                found = new ArrayList<>();
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(responseCode, found);
            }
        });
    }

    /**
     * Starts the purchase flow for a sku. Returns OK when the flow started (it then ends unpaid: the
     * PurchasesUpdatedListener hears USER_CANCELED), ITEM_ALREADY_OWNED when an unconsumed purchase of the sku
     * exists, SERVICE_DISCONNECTED when not connected; the listener hears the same code.
     */
    public int launchBillingFlow(Activity activity, String sku, String skuType) {
        // Takes a sku and type where the library takes BillingFlowParams, and no purchase screen
        // opens, unlike the library, which shows Google Play's.
        final int flowResult;
        int launchResult;
        synchronized (STORE) {
            if (!ready) {
                launchResult = SERVICE_DISCONNECTED;
                flowResult = SERVICE_DISCONNECTED;
            } else if (findOwned(sku) != null) {
                launchResult = ITEM_ALREADY_OWNED;
                flowResult = ITEM_ALREADY_OWNED;
            } else {
                launchResult = OK;
                flowResult = USER_CANCELED;
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(flowResult, null);
            }
        });
        return launchResult;
    }

    /** Consumes the owned purchase with that token: OK, or ITEM_NOT_OWNED when there is none. */
    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        final int responseCode;
        synchronized (STORE) {
            if (!ready) {
                responseCode = SERVICE_DISCONNECTED;
            } else if (removeOwnedByToken(purchaseToken)) {
                responseCode = OK;
            } else {
                responseCode = ITEM_NOT_OWNED;
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(responseCode, purchaseToken);
            }
        });
    }

    private static h findOwned(String sku) {
        for (List<h> purchases : OWNED.values()) {
            for (h purchase : purchases) {
                if (purchase.a().equals(sku)) {
                    return purchase;
                }
            }
        }
        return null;
    }

    private static boolean removeOwnedByToken(String purchaseToken) {
        for (List<h> purchases : OWNED.values()) {
            for (Iterator<h> it = purchases.iterator(); it.hasNext(); ) {
                if (it.next().b().equals(purchaseToken)) {
                    it.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /** Test hook: a purchase owned from before, which queryPurchases returns until it is consumed. */
    public static void addPurchase(String skuType, h purchase) {
        synchronized (STORE) {
            List<h> owned = OWNED.get(skuType);
            if (owned == null) {
                owned = new ArrayList<>();
                OWNED.put(skuType, owned);
            }
            owned.add(purchase);
        }
    }

    /**
     * Test hook: a paid purchase flow. The purchase becomes owned and every connected client's
     * PurchasesUpdatedListener hears onPurchasesUpdated(OK, [purchase]).
     */
    public static void deliverPurchase(String skuType, h purchase) {
        addPurchase(skuType, purchase);
        List<BillingClient> clients;
        synchronized (STORE) {
            clients = new ArrayList<>(CONNECTED);
        }
        final List<h> purchases = Collections.singletonList(purchase);
        for (final BillingClient client : clients) {
            client.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    client.purchasesUpdatedListener.onPurchasesUpdated(OK, purchases);
                }
            });
        }
    }

    /** Test hook: forgets every purchase the tests added, and every connection. */
    public static void reset() {
        synchronized (STORE) {
            OWNED.clear();
            for (BillingClient client : CONNECTED) {
                client.ready = false;
            }
            CONNECTED.clear();
        }
    }

    /** The answer of queryPurchases: a response code and, when OK, the purchases. */
    public static final class PurchasesResult {

        private final int responseCode;
        private final List<h> purchasesList;

        PurchasesResult(int responseCode, List<h> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return responseCode;
        }

        /** The purchases; null unless the response code is OK. */
        public List<h> getPurchasesList() {
            return purchasesList;
        }
    }
}
