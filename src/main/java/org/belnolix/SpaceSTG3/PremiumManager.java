/*
 * Runs Android billing purchases through the planet's cache and turns them into player bonuses or
 * flags. purchase starts a buy, and the cache reports back through PurchaseListener: onConnected
 * queries eight item ids and copies their texts into premiumOptions, onPurchases handles each
 * bought item, and onConsume grants the increase. The ids opcja1 to opcja5 and najlepsza are
 * consumed first and granted afterwards, with pendingSkus carrying the item from handlePurchase to
 * onConsume; reklama and speed set a playerData flag at once. setDependencies must run before the
 * callbacks, since they call the injected managers.
 */
package org.belnolix.SpaceSTG3;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.core.billing.ResourceCache;

public class PremiumManager {

    private SoundManager sound;

    private RewardManager uiManager;

    /**
     * Last granted pair: index 0 is the value given to setZolteIncrease, index 1 the value given
     * to setNiebieskieIncrease; both stay zero until a grant.
     */
    private int[] increases = new int[2];

    private BattleController panelRefresher;
    private SaveManager flowController;
    private BattleManager buildingManager;
    private ObjectInfo premiumOptions;
    private DaneGracza playerData;
    private Planet planet;

    /**
     * Slot 0 holds purchase.a(), matched against item ids in onConsume, and slot 1 holds
     * purchase.b(), matched against the consumed value; both are null until handlePurchase runs,
     * and each later purchase overwrites them.
     */
    private String[] pendingSkus = new String[2];

    private final PurchaseListener purchaseListener = new PurchaseListener();

    private int[][] bonusTable;

    public PremiumManager(Planet planet) {
        this.planet = planet;
        bonusTable = createBonusTable();
    }

    public PurchaseListener getPurchaseListener() {
        return purchaseListener;
    }

    private void handlePurchase(com.android.billingclient.api.h purchase) {
        //Remember the pending purchase
        pendingSkus[0] = purchase.a();
        // Stored before consuming, because onConsume needs both values to choose which bonus to
        // grant.
        pendingSkus[1] = purchase.b();

        //Consume the purchase
        planet.getCache().a(purchase.b());

        // No bonus is applied here; that waits for onConsume.
        panelRefresher.sendSaveGame();
    }

    public int[][] getRewardCounts() {
        // Returns the table itself, so a caller's changes also alter later grants.
        return bonusTable;
    }

    private int[][] createBonusTable() {
        int[][] settings;
        // Rows 0 to 5 are opcja1, opcja2, najlepsza, opcja3, opcja4, opcja5 as read by onConsume;
        // column 0 feeds setZolteIncrease and column 1 setNiebieskieIncrease, so najlepsza gives
        // 1000 and 500.
        settings = new int[6][2];

        //Opcja1
        settings[0][0] = 200;
        settings[0][1] = 100;

        //Opcja2
        settings[1][0] = 400;
        settings[1][1] = 200;

        //Najlepsza
        settings[2][0] = 1000;
        settings[2][1] = 500;

        //Opcja3
        settings[3][0] = 2000;
        settings[3][1] = 1000;

        //Opcja4
        settings[4][0] = 4000;
        settings[4][1] = 2000;

        //Opcja5
        settings[5][0] = 8000;
        settings[5][1] = 5000;

        return settings;
    }

    public int[] getIncreases() {
        return increases;
    }

    public void setDependencies(SoundManager sound, RewardManager uiManager, BattleController panelRefresher, SaveManager flowController, BattleManager buildingManager, ObjectInfo premiumOptions, DaneGracza playerData) {
        this.sound = sound;
        this.uiManager = uiManager;
        this.panelRefresher = panelRefresher;
        this.flowController = flowController;
        this.buildingManager = buildingManager;
        this.premiumOptions = premiumOptions;
        this.playerData = playerData;
    }

    private void applySkuOptions(com.android.billingclient.api.j detail) {
        if (detail != null) {
            // Each known id writes c() and b() of its entry into its own pair of premiumOptions
            // setters; ids match ignoring case, and a null entry or unknown id changes nothing.
            if ("najlepsza".equalsIgnoreCase(detail.a())) {
                premiumOptions.setConnectionStatus(detail.c());
                premiumOptions.setResourceText(detail.b());
            } else if ("reklama".equalsIgnoreCase(detail.a())) {
                premiumOptions.setPlayerName(detail.c());
                premiumOptions.setCoordinates(detail.b());
            } else if ("opcja1".equalsIgnoreCase(detail.a())) {
                premiumOptions.setLastReport(detail.c());
                premiumOptions.setPointsText(detail.b());
            } else if ("opcja2".equalsIgnoreCase(detail.a())) {
                premiumOptions.setRankText(detail.c());
                premiumOptions.setTimeText(detail.b());
            } else if ("opcja3".equalsIgnoreCase(detail.a())) {
                premiumOptions.setStatusText(detail.c());
                premiumOptions.setScoreText(detail.b());
            } else if ("opcja4".equalsIgnoreCase(detail.a())) {
                premiumOptions.setUpdateText(detail.c());
                premiumOptions.setVersionText(detail.b());
            } else if ("opcja5".equalsIgnoreCase(detail.a())) {
                premiumOptions.setWaitText(detail.c());
                premiumOptions.setExtraText(detail.b());
            } else if ("speed".equalsIgnoreCase(detail.a())) {
                premiumOptions.setAllianceName(detail.c());
                premiumOptions.setPlanetName(detail.b());
            }
        }
    }

    private void applyIncrease(int cost1, int cost2) {
        playerData.setZolteIncrease(cost1);
        playerData.setNiebieskieIncrease(cost2);

        increases[0] = cost1;
        increases[1] = cost2;

        // The limit is reset after the new increases are set; onConsume then also calls saveGame.
        buildingManager.resetPlanetLimit();

        panelRefresher.sendSaveGame();
    }

    public void purchase(String sku) {
        sound.playSound(R.raw.enter1);

        // Only starts the flow; the outcome arrives later through onPurchases.
        planet.getCache().a(sku, "inapp");
    }

    public void querySkus() {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("reklama");
        skuList.add("najlepsza");
        skuList.add("opcja1");
        skuList.add("opcja2");
        skuList.add("opcja3");
        skuList.add("opcja4");
        skuList.add("opcja5");
        skuList.add("speed");
        planet.getCache().a("inapp", skuList, new com.android.billingclient.api.l() {
            @Override
            public void a(int responseCode, List<com.android.billingclient.api.j> skuDetailsList) {
                // A non-zero code only logs a warning; a null or empty list changes nothing.
                if (responseCode != 0) {
                    Log.w("INFO", "Unsuccessful query for type: inapp. Error code: " + responseCode);
                } else if (skuDetailsList != null
                        && skuDetailsList.size() > 0) {
                    for (com.android.billingclient.api.j detail : skuDetailsList) {
                        Log.i("INFO", "Adding sku: " + detail);
                        applySkuOptions(detail);
                    }
                }
            }
        });
    }

    class PurchaseListener implements ResourceCache.UpdatesListener {

        private PurchaseListener() {
        }

        @Override
        public void onConnected() {
            // The item texts are requested again on every connection.
            querySkus();
        }

        @Override
        public void onConsume(String sku, int resultCode) {
            // A non-zero result grants nothing but still reaches the closing log.
            if (resultCode == 0) {
                Log.d("INFO", "Consumption successful. Provisioning.");
                // Grants only when the consumed value equals the one stored by the last
                // handlePurchase; for example pendingSkus[0] of opcja2 applies row 1, giving 400
                // and 200.
                if (pendingSkus[1].equals(sku)) {
                    if (pendingSkus[0].equals("opcja1")) {
                        applyIncrease(bonusTable[0][0], bonusTable[0][1]);
                    } else if (pendingSkus[0].equals("opcja2")) {
                        applyIncrease(bonusTable[1][0], bonusTable[1][1]);
                    } else if (pendingSkus[0].equals("najlepsza")) {
                        applyIncrease(bonusTable[2][0], bonusTable[2][1]);
                    } else if (pendingSkus[0].equals("opcja3")) {
                        applyIncrease(bonusTable[3][0], bonusTable[3][1]);
                    } else if (pendingSkus[0].equals("opcja4")) {
                        applyIncrease(bonusTable[4][0], bonusTable[4][1]);
                    } else if (pendingSkus[0].equals("opcja5")) {
                        applyIncrease(bonusTable[5][0], bonusTable[5][1]);
                    }

                    flowController.saveGame();
                }
            }
            Log.d("INFO", "End consumption flow.");
        }

        @Override
        public void onPurchases(List<com.android.billingclient.api.h> purchases) {
            for (com.android.billingclient.api.h purchase : purchases) {
                // Consumable ids go through handlePurchase, while reklama and speed set their flag
                // and save without consuming; unlisted ids are skipped.
                switch (purchase.a()) {
                    case "reklama":
                        panelRefresher.sendSaveGame();

                        playerData.setReklamaPremium(true);
                        flowController.saveGame();
                        break;
                    case "opcja1":
                        handlePurchase(purchase);
                        break;
                    case "opcja2":
                        handlePurchase(purchase);
                        break;
                    case "najlepsza":
                        handlePurchase(purchase);
                        break;
                    case "opcja3":
                        handlePurchase(purchase);
                        break;
                    case "opcja4":
                        handlePurchase(purchase);
                        break;
                    case "opcja5":
                        handlePurchase(purchase);
                        break;
                    case "speed":
                        sound.playSound(R.raw.activate1);
                        panelRefresher.sendSaveGame();
                        playerData.setSpeedupPremium(true);

                        flowController.saveGame();
                        break;
                }
            }
        }
    }
}
