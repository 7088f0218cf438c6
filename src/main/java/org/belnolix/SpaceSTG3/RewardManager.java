/*
 * Grants rewards based on the device's accounts, applies remote configuration, and unlocks
 * achievements. The constructor prepares the config. setServices must then supply the managers and
 * the API client that the other methods use, and connect starts that client. Once a fetch
 * completes and the player is past mission one, fetchRemoteConfig stores offer values and account
 * strings and compares the device's Google accounts against them. A match removes ads, resets the
 * planet limit or pays a one-time translation bonus. The check...Achievements methods turn
 * counters into achievement indices for unlockAchievement, which records each one once and only
 * while the Planet context's client is connected.
 */
package org.belnolix.SpaceSTG3;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.a;

import java.util.List;
import java.util.Locale;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;
import org.belnolix.SpaceSTG3.dialogs.TranslatePromptDialog;

public class RewardManager {

    // Digits 0-9 followed by lowercase letters a-z.
    private static final char[] BASE36_DIGITS = new char[36];

    static {
        for (int index = 0; index < 10; index++) {
            // Index 0-9 maps to the ASCII codes of '0'-'9'.
            BASE36_DIGITS[index] = (char) (index + 48);
        }
        for (int index = 10; index < 36; index++) {
            // Index 10 gives 10 + 97 - 10 = 97, which is 'a', and index 35 gives 'z'.
            BASE36_DIGITS[index] = (char) (index + 97 - 10);
        }
    }

    /**
     * This context is also cast to Planet (for its apiClient) and to Activity (for dialogs), so it
     * must be the Planet activity.
     */
    private Context appContext;
    /**
     * This field and the manager fields below stay null until setServices is called, and nearly
     * every public method dereferences them.
     */
    private InstallSourceChecker accountSettings;
    private BattleManager gameState;
    private BattleController notifier;
    private SaveManager statsTracker;
    private BattleStats playerStats;
    private DaneGracza playerData;
    private PremiumManager rewardBuffer;
    private ArrayData gameData;
    private TechManager development;

    /**
     * This is assigned only in setServices, so connect throws a NullPointerException if it is
     * called first.
     */
    private GoogleApiClient apiClient;

    /**
     * This stays null when no FirebaseApp is registered for the context.
     */
    private a remoteConfig;

    // Remote config values
    private int bestOffer = 4;
    private boolean youtubeOffer = false;
    /**
     * These keep their defaults until a fetch callback runs. fetchRemoteConfig compares them
     * against fixed strings to decide whether any account lookup happens.
     */
    private String premiumAccountEmail = "dev.alt@mail.example";
    private String premiumAccountEmail1 = "dev.alt@mail.example";
    private String translateKey = "0000dev.alt@mail.example";
    private String translateKey1 = "0000dev.alt@mail.example";

    public RewardManager(Context context) {
        this.appContext = context;
        // Running this in the constructor means the config object exists before fetchRemoteConfig
        // is called, but only when a FirebaseApp is present.
        initRemoteConfig();
    }

    /** Starts the GoogleApiClient connection. */
    public void connect() {

        this.apiClient.connect();
    }

    /**
     * Inject all dependent manager references required for reward checks.
     *
     * @param development     Technology manager
     * @param notifier        Shows messages to the player
     * @param statsTracker    Save manager
     * @param gameState       Battle state manager
     * @param playerStats     Battle stats manager
     * @param accountSettings Install source checker
     * @param rewardBuffer    Premium reward buffer
     * @param apiClient       Google API client
     * @param playerData      Persistent player data
     * @param gameData        Mission/progress data
     */
    public void setServices(TechManager development,
                            BattleController notifier, SaveManager statsTracker,
                            BattleManager gameState, BattleStats playerStats,
                            InstallSourceChecker accountSettings,
                            PremiumManager rewardBuffer,
                            GoogleApiClient apiClient,
                            DaneGracza playerData,
                            ArrayData gameData) {

        this.development = development;
        this.notifier = notifier;
        this.statsTracker = statsTracker;
        this.gameState = gameState;
        this.playerStats = playerStats;
        this.accountSettings = accountSettings;
        this.rewardBuffer = rewardBuffer;
        this.apiClient = apiClient;
        this.playerData = playerData;
        this.gameData = gameData;
    }

    public int getSelectedOption()
    {
        return this.bestOffer;
    }


    public boolean isYoutubeOffer()
    {
        return youtubeOffer;
    }

    private void initRemoteConfig()
    {
        // This is the same FirebaseApp check that fetchRemoteConfig repeats. The two must agree,
        // or fetchRemoteConfig would use a null remoteConfig.
        List<FirebaseApp> firebaseApps = FirebaseApp.a(appContext);
        if (!firebaseApps.isEmpty()) {
            remoteConfig = a.a();
            remoteConfig.a(R.xml.remoteconfig);
        }
    }

    /** Fetches the remote config and applies its values once the player is past the first mission. */
    public void fetchRemoteConfig() {
        List<FirebaseApp> firebaseApps = FirebaseApp.a(appContext);
        if (!firebaseApps.isEmpty()) {
            long cacheExpiration = 3600; // 1 hour in seconds.
            // If developer mode is enabled reduce cacheExpiration to 0 so that
            // each fetch goes to the server.
            if (remoteConfig.d().getConfigSettings().a()) {
                cacheExpiration = 0;
            }
            // The listener runs asynchronously. The fields it sets change after fetchRemoteConfig
            // has returned, so getSelectedOption and isYoutubeOffer return the old values until
            // the callback fires.
            remoteConfig.a(cacheExpiration)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // When the mission number is 1 or lower, the whole callback body is
                            // skipped, so early players keep the default offer values even after a
                            // successful fetch.
                            if (gameData.getNumerMisji() > 1) {
                                if (task.isSuccessful()) {
                                    // After config data is successfully fetched, it must be activated before newly fetched
                                    // values are returned.
                                    remoteConfig.b();
                                }

                                // These reads run whether or not the fetch succeeded. Activation
                                // happens only on success.
                                Long testValue = remoteConfig.c("best_offer_us");
                                bestOffer = testValue.intValue();
                                youtubeOffer = remoteConfig.b("youtube_offer");
                                premiumAccountEmail = remoteConfig.a("premium_account");
                                premiumAccountEmail1 = remoteConfig.a("premium_account1");
                                translateKey = remoteConfig.a("translate");
                                translateKey1 = remoteConfig.a("translate1");

                                // The account lookup runs when either premium string differs from
                                // the fixed comparison string. Any exception it throws is printed
                                // and swallowed, so the translation check and the offer override
                                // below still run.
                                if ((premiumAccountEmail.compareToIgnoreCase("dev.main@mail.example") != 0) || (premiumAccountEmail1.compareToIgnoreCase("dev.main@mail.example") != 0)) {

                                    try {
                                        checkPremiumAccounts(appContext);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Each translate string is split by position. Character 0 is
                                // ignored, characters 1-3 are parsed as the bonus amount, and the
                                // rest from index 4 is the email. For example, a string starting
                                // "0150" followed by an address gives a bonus of 150 for that
                                // address. If the first string fails to parse, the second one is
                                // not checked.
                                if ((translateKey.compareToIgnoreCase("0000dev.main@mail.example") != 0) || (translateKey1.compareToIgnoreCase("0000dev.main@mail.example") != 0)) {

                                    try {
                                        checkTranslateAccount(Integer.parseInt(translateKey.substring(1, 4)),translateKey.substring(4),appContext);
                                        checkTranslateAccount(Integer.parseInt(translateKey1.substring(1, 4)),translateKey1.substring(4),appContext);
                                    } catch (NumberFormatException exc) {
                                        exc.printStackTrace();
                                    }
                                }



                                // Once the player has more than 2000 blue currency, the config
                                // value is overridden. It becomes 8 when speedup premium is
                                // missing, otherwise 7 when ad premium is missing. With both
                                // premiums owned, the config value stays. For example, 2500 blue
                                // with speedup owned and ads not owned gives 7.
                                if (playerData.getNiebieskie() > 2000 && !(playerData.isSpeedupPremium()))
                                {
                                    bestOffer = 8;
                                } else if (playerData.getNiebieskie() > 2000 && !(playerData.isReklamaPremium()))
                                {
                                    bestOffer = 7;
                                }

                            }
                        }
                    });
        }

    }

    /**
     * Compares the given email to each Google account on the device, ignoring case. The first
     * match grants the bonus and resets the planet limit, and the break stops after that match.
     */
    private void checkTranslateAccount(int sum, String email, Context context) {

        AccountManager AM = AccountManager.get(context);
        Account[] accounts = AM.getAccountsByType("com.google");

        for (Account account:accounts) {
            if(email.equalsIgnoreCase(account.name))
            {
                grantTranslateBonus(sum, context);
                gameState.resetPlanetLimit();
                break;
            }
        }

    }

    /**
     * Either configured premium email can match. The break means disableAds and resetPlanetLimit
     * run at most once per call, even if both addresses are on the device.
     */
    private void checkPremiumAccounts(Context context) {
        AccountManager AM = AccountManager.get(context);
        Account[] accounts = AM.getAccountsByType("com.google");

        for (Account account:accounts) {
            if(premiumAccountEmail.equalsIgnoreCase(account.name))
            {
                disableAds();
                gameState.resetPlanetLimit();
                break;
            }
            else if (premiumAccountEmail1.equalsIgnoreCase(account.name))
            {
                disableAds();
                gameState.resetPlanetLimit();
                break;
            }
        }
    }

    /**
     * Pays the translation bonus once per install, guarded by a persistent flag.
     */
    private void grantTranslateBonus(int sum, Context context) {
        SharedPreferences preferenceTranslate = context.getSharedPreferences("Translate_rwd", 0);

        // Both translate keys share this one flag. Whichever key matches first collects the bonus,
        // and the other is then ignored. The planet limit reset in checkTranslateAccount still
        // happens on every match.
        if (!preferenceTranslate.getBoolean("przyznano",false))
        {
            playerData.setNiebieskieIncrease(sum);
            // Slot 0 gets -96 here, while disableAds writes -99. Slot 1 gets the amount granted.
            rewardBuffer.getIncreases()[0] = -96;
            rewardBuffer.getIncreases()[1] =  sum;

            // Zapisanie informacji o przyznanym B
            SharedPreferences.Editor editor = preferenceTranslate.edit();
            editor.putBoolean("przyznano", true);
            // apply writes the flag in the background. The in-memory preferences see it
            // immediately, so a second call in the same run finds it set.
            editor.apply();
        }
    }

    /**
     * Matches device Google accounts against a hardcoded list. The list depends on the install
     * source: 0 uses the primary list, and anything else uses the secondary list.
     */
    public void checkSpecialAccounts(Context context) {

        AccountManager AM = AccountManager.get(context);
        Account[] accounts = AM.getAccountsByType("com.google");

        String[] premiumAccounts;
        if (accountSettings.getInstallSource() == 0)
        {
            premiumAccounts = getPrimaryEmails();
        } else {
            premiumAccounts = getSecondaryEmails();
        }

        for (Account account:accounts) {
            for (String email:premiumAccounts) {
                if(email.equalsIgnoreCase(account.name))
                {
                    disableAds();
                    // This break leaves only the inner loop. Another matching account calls
                    // disableAds again, and that call takes its else branch because the rate is no
                    // longer 0.
                    break;
                }

            }

        }

    }

    /**
     * Currency and the toast are granted only while the bonus rate is 0. Setting the rate to 2
     * makes every later call fall through to the else branch, which only ensures that both premium
     * flags are true.
     */
    private void disableAds() {
        if (gameState.getBonuses().getRate() == 0) {
            gameState.getBonuses().setRate(2);
            playerData.setZolteIncrease(4000);
            playerData.setNiebieskieIncrease(2000);

            rewardBuffer.getIncreases()[0] = -99;
            rewardBuffer.getIncreases()[1] = 2000;
            playerData.setReklamaPremium(true);
            playerData.setSpeedupPremium(true);
            notifier.showToast("Ads disabled! Restart game.");

        } else {
            if (!playerData.isReklamaPremium() || !playerData.isSpeedupPremium()) {
                playerData.setReklamaPremium(true);
                playerData.setSpeedupPremium(true);
            }
        }
    }

    /**
     * Has 46 entries, used when getInstallSource() returns 0.
     */
    private String[] getPrimaryEmails() {
        return new String[]{"user01@mail.example", "user02@mail.example", "user03@mail.example",
                "user04@mail.example", "user05@mail.example", "user06@mail.example",
                "user07@mail.example", "user08@mail.example", "user09@mail.example",
                "user10@mail.example", "user11@mail.example", "user12@mail.example",
                "user13@mail.example", "user14@mail.example", "user15@mail.example",
                "user16@mail.example", "user17@mail.example", "user18@mail.example",
                "user19@mail.example", "user20@mail.example", "user21@mail.example",
                "user22@mail.example", "user23@mail.example", "user24@mail.example",
                "user25@mail.example", "user26@mail.example", "user27@mail.example",
                "user28@mail.example", "user29@mail.example", "user30@mail.example",
                "user31@mail.example", "user32@mail.example", "user33@mail.example",
                "user34@mail.example", "user35@mail.example", "user36@mail.example",
                "user37@mail.example", "user38@mail.example", "user39@mail.example",
                "user40@mail.example", "user41@mail.example", "user42@mail.example",
                "user43@mail.example", "user44@mail.example", "user45@mail.example",
                "user46@mail.example"};
    }

    /**
     * Has 12 entries, used for any other install source.
     */
    private String[] getSecondaryEmails() {
        return new String[]{"user01@mail.example", "user14@mail.example", "user15@mail.example",
                "user47@mail.example", "user21@mail.example", "user40@mail.example",
                "user31@mail.example", "user48@mail.example", "user49@mail.example",
                "user41@mail.example", "user43@mail.example", "user44@mail.example"};
    }

    public void submitExperienceScore(boolean isBestScore) {

        Bundle bundle = new Bundle();
        // The bundle carries the player's experience level and is passed to Planet.analytics under
        // "level_up" whether or not the client is connected.
        bundle.putInt("Doswiadczenie",playerData.getPoziomDosw());
        Planet.analytics.a("level_up", bundle);


        // Scores are submitted only when the Planet context's API client exists and is connected.
        // Otherwise the attempt is only logged.
        if (((Planet) appContext).apiClient != null && ((Planet) appContext).apiClient.isConnected()) {

            // If isBestScore is true but experience has reached 999999, control falls to the else
            // branch. The upgrade level is then submitted to the multiplayer board instead.
            if (isBestScore && playerStats.getExperience() < 999999) {
                Log.e("SING IN", "doswiadczenie gracza" + playerStats.getExperience());
                Games.Leaderboards.submitScore(((Planet) appContext).apiClient,
                        appContext.getString(R.string.leaderboard_experience),
                        playerStats.getExperience());
            } else {
                if (playerStats.getUpgradeLevel() < 990999) {
                    Log.e("SING IN", "doswiadczenie gracza Multi send" + playerStats.getUpgradeLevel());
                    Games.Leaderboards.submitScore(((Planet) appContext).apiClient,
                            appContext.getString(R.string.leaderboard_experience_multiplayer),
                            playerStats.getUpgradeLevel());
                }
            }
        } else
            Log.e("NOT SING IN", "Nie zalogowany" + playerStats.getExperience());
    }

    /**
     * Thresholds are cumulative. A counter of 60 requests achievements 0, 1 and 2 in one call, and
     * unlockAchievement skips any already recorded.
     */
    public void checkUnitOneAchievements(int counter) {
        if (gameState.isLoggingEnabled()) Log.i("ACHIVE", "unitOne" + counter);
        if (counter >= 10) {
            unlockAchievement(0);
        }
        if (counter >= 25) {
            unlockAchievement(1);
        }
        if (counter >= 50) {
            unlockAchievement(2);
        }
        if (counter >= 100) {
            unlockAchievement(3);
        }
    }

    /**
     * Tallies planets whose getWlasnosc() is 0 by their getCotojest() value of 0, 1 or 2. Other
     * values are ignored.
     */
    public void checkPlanetAchievements() {
        if (gameState.isLoggingEnabled()) Log.i("ACHIVE", "checkPlanet");
        int counterZero = 0;
        int counterOne = 0;
        int counterTwo = 0;

        for (DanePlanet planet : PlanetList.planets) {
            if (planet.getWlasnosc() == 0) {
                if (planet.getCotojest() == 0) {
                    counterZero++;
                } else if (planet.getCotojest() == 1) {
                    counterOne++;
                } else if (planet.getCotojest() == 2) {
                    counterTwo++;
                }
            }
        }
        // These use exact equality rather than thresholds. Four type-0 planets unlock only
        // achievement 6 in this call, and five unlock none of 4-6.
        if (counterZero == 2) {
            unlockAchievement(4);
        }
        if (counterZero == 3) {
            unlockAchievement(5);
        }
        if (counterZero == 4) {
            unlockAchievement(6);
        }

        if (counterOne == 2) {
            unlockAchievement(7);
        }
        if (counterOne == 3) {
            unlockAchievement(8);
        }
        if (counterTwo == 2) {
            unlockAchievement(9);
        }
        if (counterTwo == 3) {
            unlockAchievement(10);
        }
    }

    /**
     * Thresholds are cumulative. For example, 650 requests achievements 11, 12 and 13.
     */
    public void checkUnitsAchievements(int counter) {
        if (gameState.isLoggingEnabled()) Log.i("ACHIVE", "units" + counter);
        if (counter >= 100) {
            unlockAchievement(11);
        }
        if (counter >= 300) {
            unlockAchievement(12);
        }
        if (counter >= 600) {
            unlockAchievement(13);
        }
        if (counter >= 1000) {
            unlockAchievement(14);
        }
    }

    public void checkStarAchievements(int stars) {
        if (gameState.isLoggingEnabled()) Log.i("ACHIVE", "star" + stars);
        // Only exact star counts of 2 or 3 unlock anything.
        if (stars == 2) {
            unlockAchievement(15);
        }
        if (stars == 3) {
            unlockAchievement(16);
        }
    }

    public void checkTimeAchievements(int timeGame, int visitorLevel) {
        // A visitorLevel of 0 skips the check entirely.
        if (visitorLevel != 0) {
            if (gameState.isLoggingEnabled()) Log.i("ACHIVE", "time" + timeGame);
            // A time of 900 or less satisfies both tests, so achievements 17 and 18 are both
            // requested.
            if (timeGame <= 900) {
                unlockAchievement(17);
            }
            if (timeGame <= 1200) {
                unlockAchievement(18);
            }
        }
    }

    public void checkDevelopAchievements(int trybAtak, int level) {
        if (gameState.isLoggingEnabled()) Log.i("ACHIVE", "checkDevelop");
        // Nothing unlocks unless the queried tech level is above 0. Only the four listed
        // (trybAtak, level) pairs map to achievements.
        if (development.getTechLevel(trybAtak, level, 0, true) > 0) {

            if (trybAtak == 1 && level == 5) {
                unlockAchievement(19);
            }
            if (trybAtak == 1 && level == 0) {
                unlockAchievement(20);
            }
            if (trybAtak == 3 && level == 5) {
                unlockAchievement(21);
            }
            if (trybAtak == 3 && level == 4) {
                unlockAchievement(22);
            }
        }
    }

    public void checkFleetAchievements(int fleet) {
        if (gameState.isLoggingEnabled()) Log.i("ACHIVE", "units" + fleet);
        if (fleet >= 150) {
            unlockAchievement(23);
        }
        if (fleet >= 300) {
            unlockAchievement(24);
        }
        if (fleet >= 500) {
            unlockAchievement(25);
        }
        if (fleet >= 1000) {
            unlockAchievement(26);
        }
    }

    public void checkShieldAchievements() {
        if (gameState.isLoggingEnabled()) Log.i("ACHIVE", "checkOslona");
        unlockAchievement(27);
    }

    public void checkDevelopAllAchievements(int trybAtak) {
        if (gameState.isLoggingEnabled()) Log.i("ACHIVE", "checkDevelopAll");

        // Requires slots 0-5, and slots 6 and 7 unless trybAtak is 2, to have tech level exactly
        // 1. A trybAtak outside 0-3 can pass this test but unlocks nothing.
        if (development.getTechLevel(trybAtak, 0, 0, true) == 1 && development.getTechLevel(trybAtak, 1, 0, true) == 1 &&
                development.getTechLevel(trybAtak, 2, 0, true) == 1 && development.getTechLevel(trybAtak, 3, 0, true) == 1 &&
                development.getTechLevel(trybAtak, 4, 0, true) == 1 && development.getTechLevel(trybAtak, 5, 0, true) == 1 &&
                (development.getTechLevel(trybAtak, 6, 0, true) == 1 || trybAtak == 2) && (development.getTechLevel(trybAtak, 7, 0, true) == 1 || trybAtak == 2)) {

            if (trybAtak == 0) {
                unlockAchievement(28);
            }
            if (trybAtak == 1) {
                unlockAchievement(29);
            }
            if (trybAtak == 2) {
                unlockAchievement(30);
            }
            if (trybAtak == 3) {
                unlockAchievement(31);
            }
        }
    }

    /**
     * Thresholds are cumulative. For example, 380 points requests achievements 32, 33 and 34.
     */
    public void checkPointsAchievements(int points) {
        if (gameState.isLoggingEnabled()) Log.i("ACHIVE", "pts" + points);
        if (points >= 300) {
            unlockAchievement(32);
        }
        if (points >= 350) {
            unlockAchievement(33);
        }
        if (points >= 375) {
            unlockAchievement(34);
        }
        if (points >= 390) {
            unlockAchievement(35);
        }
        if (points >= 395) {
            unlockAchievement(36);
        }
    }

    public void checkMissionAchievements(int mission) {
        if (gameState.isLoggingEnabled()) Log.i("ACHIVE", "mission" + mission);
        if (mission == 10) {
            unlockAchievement(37);
        }
        if (mission == 20) {
            unlockAchievement(38);
        }
        if (mission == 30) {
            unlockAchievement(39);
        }
        if (mission == 40) {
            unlockAchievement(40);
        }
        // Mission 0 is treated separately and maps to achievement 41.
        if (mission == 0) {
            unlockAchievement(41);
        }
    }

    /**
     * Levels 1-10 map to achievement posiom + 41, so level 4 gives 45. Other values unlock
     * nothing.
     */
    public void checkLevelAchievements(int posiom) {
        if (gameState.isLoggingEnabled()) Log.i("ACHIVE", "level" + posiom);
        if (posiom == 1) {
            unlockAchievement(42);
        }
        if (posiom == 2) {
            unlockAchievement(43);
        }
        if (posiom == 3) {
            unlockAchievement(44);
        }
        if (posiom == 4) {
            unlockAchievement(45);
        }
        if (posiom == 5) {
            unlockAchievement(46);
        }
        if (posiom == 6) {
            unlockAchievement(47);
        }
        if (posiom == 7) {
            unlockAchievement(48);
        }
        if (posiom == 8) {
            unlockAchievement(49);
        }
        if (posiom == 9) {
            unlockAchievement(50);
        }
        if (posiom == 10) {
            unlockAchievement(51);
        }
    }

    /**
     * An entry of 0 means not yet recorded. The entry becomes 2 only when the client is connected
     * and the unlock is forwarded. A disconnected attempt leaves it at 0, so a later call retries.
     */
    private void unlockAchievement(int trofeumID) {
        if (gameData.getAchievements()[trofeumID] == 0) {
            if (((Planet) appContext).apiClient != null && ((Planet) appContext).apiClient.isConnected()) {
                gameData.getAchievements()[trofeumID] = 2;
                gameState.unlockAchievement(trofeumID);
            }
        }
    }

    public void showTranslateQuestion() {
        SharedPreferences sharedPreferencesTranslateQuestion = appContext.getSharedPreferences("TranslateQuestion", 0);
        // The default of -1 means the prompt has never been shown.
        int wersja = sharedPreferencesTranslateQuestion.getInt("translate", -1);

        // The prompt appears only above level 30, only if it was never shown, and only when the
        // device language is missing from the supported list.
        if (playerStats.getLevel() > 30) {
            if (wersja < 0 ) {
                if (!isLocalLanguageSupported()) {
                    // Showing the dialog needs the context to be an Activity.
                    FragmentManager fm = ((Activity) appContext).getFragmentManager();
                    TranslatePromptDialog dialog = new TranslatePromptDialog();
                    dialog.show(fm, "TranslateI");
                    Bundle params = new Bundle();
                    params.putInt("PlayerSessions", playerStats.getLevel());

                    SharedPreferences.Editor editor = sharedPreferencesTranslateQuestion.edit();
                    // Storing 1 makes the check on wersja fail on every later call, so the prompt
                    // is shown at most once per install.
                    editor.putInt("translate", 1);
                    editor.apply();
                }
            }
        }
    }

    /**
     * Compares the device's language code, ignoring case, against each entry of
     * R.array.jezykiskrot. An empty array makes every language unsupported.
     */
    private boolean isLocalLanguageSupported() {
        String[] languages = appContext.getResources().getStringArray(R.array.jezykiskrot);
        String lang = Locale.getDefault().getLanguage();

        for (String stringLang : languages) {
            if (stringLang.equalsIgnoreCase(lang))
                return true;

        }

        return false;
    }

    public void logStats(String from) {
        Bundle params = new Bundle();
        params.putInt("NaPolu", gameData.getNumerMisji());
        params.putInt("PlayerSessions", playerStats.getLevel());
        params.putInt("Doswiadczenie", playerStats.getExperience());
        params.putInt("Minut", gameData.getCzasGry() / 60);
    }
}
