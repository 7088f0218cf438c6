/*
 * Hosts the planet game screen and links it to Google Play Games services and ad networks.
 * onCreate builds the Games client, creates the shared game objects with createObjects,
 * cross-links them with wireObjects, inflates the layout, sets up ads and hands every object to
 * PlanetView. Lifecycle callbacks pause and resume ads, sound and GameState, and onStop either
 * leaves an online room or writes a cloud snapshot. Play Games callbacks feed connection results,
 * invitations, room events and peer messages to MultiplayerController, and the waiting room,
 * player picker, invitation inbox and snapshot picker report back through onActivityResult. The
 * gameMode field decides whether connecting registers for invitations or loads player stats and
 * the cloud save, and lock guards the rewardedAdLoading flag shared by the ad request and the ad
 * listener callbacks.
 */
package org.belnolix.SpaceSTG3;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.util.initUI;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.games.stats.Stats;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.dialogs.CloudLoadDialog;
import org.belnolix.SpaceSTG3.core.billing.ResourceCache;

public class Planet extends Activity implements
        RewardedVideoAdListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        OnInvitationReceivedListener,
        RealTimeMessageReceivedListener,
        RoomStatusUpdateListener,
        RoomUpdateListener {

    /**
     * Monitor for rewardedAdLoading: requestRewardedAd and the load and fail callbacks all change
     * the flag inside synchronized blocks on this object.
     */
    private final Object lock = new Object();
    /**
     * Cleared in onConnected when a join or a connection-hint invitation opens the invitation
     * inbox.
     */
    private boolean firstLaunch = true;
    private YouTubeLauncher captureManager;
    private PlanetList rankingManager;
	private SaveManager storage;
    private Calculator dataManager;
    private FleetGenerator tracker;
    private BattleManager profileManager;
	private Tutorial mapManager;
    private FleetManager resourceManager;
    private TechManager notificationManager;
	private ResourceCache cache;
    private BattleStats statsTracker;
	private PremiumManager galleryManager;
	/**
	 * Request codes passed to startActivityForResult, and matched against in onActivityResult to
	 * tell the player picker, invitation inbox and waiting room results apart.
	 */
	private static final int RC_SELECT_PLAYERS = 3002;
	private static final int RC_INVITATION_INBOX = 3003;
    private static final int RC_WAITING_ROOM = 3004;
	/**
	 * Replaced with a new InterstitialAd on every loadInterstitialAd call; stays null when initAds
	 * skips loading, either because there is no network or because isReklamaPremium is set.
	 */
	public static InterstitialAd interstitial;
	/**
	 * Last three digits of the versionCode, set in onCreate from getBuildNumber.
	 */
	static int buildNumber;
	/**
	 * Both progress dialogs are built lazily, reused while they exist, and set back to null when
	 * dismissed, so the next cloud operation builds a fresh one.
	 */
	private ProgressDialog loadingDialog = null;
    private ProgressDialog savingDialog = null;
    /**
     * Only created in setupAds when the network is available, so it stays null on an offline
     * start, and onPause, onResume and requestRewardedAd check for that.
     */
    private RewardedVideoAd rewardedVideoAd;

	private AdView adView;

    private LinearLayout adLayout;
	private RewardManager dialogManager;

	private AttackPresets attackPresets;
    
    /**
     * Starts true and is cleared by checkVersion only when the stored version code matches the
     * running one, so a fresh install or an update keeps it true for this launch.
     */
    private boolean versionChanged = true;
    private DaneGracza playerData;
	private ArrayData arrayData;
	private GameState planetControl;
	private MultiplayerController syncManager;

	/**
	 * Value of the "join" intent extra; 1 makes onConnected open the invitation inbox in online
	 * mode, after which it is reset to 0.
	 */
	private int joinCode = 0;
	private ObjectInfo shipManager;
	private PlanetLayout uiManager;

	private ObjectActions itemManager;

	private CloudSaveManager multiplayerManager;
	private EnemyAi combatManager;
	/**
	 * Snapshot name used by openCloudSave and downloadCloudSave; onActivityResult replaces it when
	 * the player picks an existing snapshot or asks for a new one.
	 */
	private String saveName = "SpaceSTG3Save";
	private DailyBonus rewardTimer;
	private NoOpTask gameAddon;
    private SoundManager lifecycleManager;
    private GameController renderController;
    private PlanetView.RenderThread renderThread;
    private BattleController2 multiplayerSession;
    private GameDataProvider inventory;
    private FpsCounter gameSettings;
    private MissionManager battleManager;
    private MessageLog questManager;
	private ScrollController viewState;
    private BackgroundCache eventManager;
    private BattleController purchaseManager;
    private ColonyController planetController;
    private ShipState shopData;
    private InstallSourceChecker hudController;
    /**
     * True while a sign-in resolution activity is outstanding; onConnectionFailed ignores further
     * failures until onActivityResult for code 1001 clears it.
     */
    private boolean signInPending = false;
    /**
     * Starts true and is cleared on the first resolution attempt, so onConnectionFailed tries to
     * resolve a failure at most once per activity instance.
     */
    private boolean signInErrorShown = true;
    private PlanetView planetView;
    private PaintPalette hudPanel;
    /**
     * Set through setGameMode; 41 is the online lobby and match, which changes what onConnected,
     * onConnectionFailed and onResume do.
     */
    private int gameMode;

    public GoogleApiClient apiClient;

    /**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

        // Runs first so classes in secondary dex files can be loaded before the client builder and
        // the game objects below touch them.
        MultiDex.install(this);

        // The client asks for the Games API plus the Drive app-folder scope that snapshots use; it
        // only connects in onStart, and this activity receives the connected and failed callbacks.
        apiClient = new GoogleApiClient.Builder(this).
                addConnectionCallbacks(this).
                addOnConnectionFailedListener(this).
                addApi(Games.API).
                addScope(Games.SCOPE_GAMES).
                addScope(Drive.SCOPE_APPFOLDER).
                build();

        // The client is built before super.onCreate so apiClient is already set when wireObjects
        // hands it to RewardManager.
        super.onCreate(savedInstanceState);

        try {

            MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

            // createObjects has to run before wireObjects, which passes the fields it fills;
            // checkVersion also needs the SaveManager it creates.
            createObjects();
            wireObjects();
 	        buildNumber = getBuildNumber();
            checkVersion();

            // setupWindow calls setContentView, so it has to come before every findViewById below,
            // including the ad layout in setupAds and the PlanetView.
            setupWindow();

            // setupAds loads the last save first, so the premium flag it then reads from
            // playerData reflects the stored game.
            setupAds();

            // Ustawienie obiektu ResourceCache
            cache = new ResourceCache(this, galleryManager.getPurchaseListener());

            // Read before onStart connects the client, so onConnected already sees the join
            // request.
            readJoinExtra();

            // The view gets all the shared objects in one call; reattachViewObjects repeats the
            // same call with the current fields.
            planetView = (PlanetView) findViewById(R.id.spacePlanet);
            planetView.attachObjects(viewState, syncManager, resourceManager, lifecycleManager,
                    uiManager, shipManager, rewardTimer, dataManager, rankingManager, tracker,
                    battleManager, mapManager, notificationManager, dialogManager, planetController,
                    planetControl, eventManager, purchaseManager, captureManager, statsTracker,
                    questManager, hudPanel, renderController, gameSettings, shopData,
                    multiplayerSession, itemManager, multiplayerManager, hudController,
                    galleryManager, attackPresets, storage, profileManager, combatManager,
                    inventory, gameAddon, playerData, arrayData);
            // Many callbacks below use renderThread without a null check, so it must be set here
            // before any of them can fire.
            renderThread = planetView.getThread();
            renderController.setPlanetView(planetView);

            // Needs resourceManager, which createObjects has already built.
            scaleForScreen();
            setupChat();

            initAds();

            // After an install or update the banner is hidden and the game state index is set to
            // 102; otherwise old auto-backup snapshots are trimmed.
            if (versionChanged) {
                if (adView != null)
                    adView.setVisibility(View.INVISIBLE);
                planetControl.setIndex(102);
            } else {
                deleteOldSnapshots();
            }

            analytics = FirebaseAnalytics.getInstance(this);

            // Reacts when the ad layout changes size, for example when the banner appears above
            // the game view.
            adLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Restarts the level only when the surface exists and the view's height no
                    // longer matches the one ScrollController recorded; for example, if a banner
                    // shrinks the view from 1920 to 1800 pixels, startLevel runs with height 1800.
                    if (viewState != null && renderController != null && planetView != null && viewState.getSurfaceHolder() != null && planetView.getHeight() != viewState.getViewHeight()) {
                        renderController.startLevel(viewState.getScale(), planetView.getWidth(), planetView.getHeight());
                    }
                }
            });

        } catch (NullPointerException e) {
            // Any null met during set-up ends the activity instead of leaving it half-built.
            e.printStackTrace();
            this.finish();
        }

        new initUI(this);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        String lang_code;
        // Runs before onCreate, so the storage field is not set yet and a separate SaveManager
        // reads the saved language from the new base context.
        SaveManager sm = new SaveManager(newBase);
        lang_code = sm.getLanguage();

        // With a stored language code the context is wrapped by Formatter.wrap; a null code keeps
        // the system's settings.
        if (lang_code != null) {
            super.attachBaseContext(Formatter.wrap(newBase, lang_code));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * AdColony takes its app id and its rewarded and interstitial zone ids from string resources.
     */
    private void initAds(){

	    AdColony.configure( this, getString(R.string.app_id_colony), getString(R.string.zone_rewarded),getString(R.string.zone_interstatial));

        // Interstitials are skipped offline and for players whose data reports isReklamaPremium.
        if (purchaseManager.isNetworkAvailable() && !playerData.isReklamaPremium())
            loadInterstitialAd();
    }

    /**
     * The new InterstitialAd is stored before the package check, so after this call the field is
     * never null, though a build under another package leaves it with no ad unit and no load.
     */
    private void loadInterstitialAd() {
        interstitial = new InterstitialAd(this);
        // The interstitial ad unit is set only when the running package matches packageName,
        // ignoring case. Builds under another package name do not load an interstitial.
        if (getPackageName().compareToIgnoreCase(packageName)!=0)
            return;
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);

    }

    /**
     * Shown after the player picks an existing snapshot, once saveName already holds that
     * snapshot's unique name.
     */
    private void showSaveDialog(){

        FragmentManager fm = this.getFragmentManager();
        CloudLoadDialog dialog = new CloudLoadDialog();
        dialog.show(fm, "MyDialog3");
    }

    /**
     * Ensures the key file exists, then compares the running versionCode with the one stored under
     * "Wersja" in the "Ustawienia" preferences.
     */
    private void checkVersion(){

        try {
            // A failure here is only logged; the version check still runs.
            storage.ensureKeyFile();
        } catch (NoSuchAlgorithmException | IOException invalidKey) {
            invalidKey.printStackTrace();
        }

        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int actual_version = info.versionCode;

        // The default of -1 never matches a real version code, so a first install counts as a
        // version change.
        SharedPreferences settings = getSharedPreferences("Ustawienia", 0);
        int version_code = settings.getInt("Wersja", -1);
        SharedPreferences.Editor editor = settings.edit();
        // The current code is written before the comparison; for example stored 57 and running 58
        // keeps versionChanged true now, and the next launch reads 58 and clears it.
        editor.putInt("Wersja", actual_version);

        editor.apply();

        if (version_code==actual_version)
            versionChanged = false;
    }

    /**
     * Loads the snapshot list on a background thread and, on the UI thread, deletes auto backups
     * beyond the first 200 counted.
     */
    private void deleteOldSnapshots() {

        try {

            AsyncTask<Void, Void, Snapshots.LoadSnapshotsResult> askForData = new AsyncTask<Void, Void, Snapshots.LoadSnapshotsResult>() {
                @Override
                protected Snapshots.LoadSnapshotsResult doInBackground(Void... params) {

                    // await blocks until the list arrives, which is why this runs in
                    // doInBackground and not on the UI thread.
                    return Games.Snapshots.load(apiClient, false).await();
                }

                @Override
                protected void onPostExecute(Snapshots.LoadSnapshotsResult result) {
                    processSnapshots(result);
                }

                // Copies the snapshot buffer into a list, then counts names containing
                // "AutoBackup-" in list order.
                protected void processSnapshots(Snapshots.LoadSnapshotsResult result) {
                    try {

                        if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND) {

                        }

                        ArrayList<SnapshotMetadata> allSnapshots = new ArrayList<>();
                        Iterator<SnapshotMetadata> iterator = result.getSnapshots().iterator();

                        while (iterator.hasNext()) {
                            allSnapshots.add(iterator.next());
                        }

                        // Nothing is deleted unless there are more than 200 snapshots of any kind.
                        if (allSnapshots.size() > 200) {
                            int counter = 0;

                            for (int a = 0; a < allSnapshots.size(); a++) {
                                if (allSnapshots.get(a).getUniqueName().contains("AutoBackup-")) {
                                    counter++;

                                    // Only auto backups past the 200th counted are deleted; for
                                    // example 230 snapshots with 210 auto backups delete the 201st
                                    // through 210th in list order, ten in all.
                                    if (counter > 200) {
                                        // Deletion is skipped for any snapshot met while the
                                        // client is disconnected.
                                        if (apiClient != null && apiClient.isConnected())
                                            Games.Snapshots.delete(apiClient, allSnapshots.get(a));
                                    }
                                }
                            }
                        }

                    } catch (NullPointerException n) {
                        n.printStackTrace();
                    }

                }
            };

            // Starts the task; the NullPointerException handler around it and the one inside
            // processSnapshots only log.
            askForData.execute();

        } catch (NullPointerException n) {
            n.printStackTrace();
        }
    }

    /**
     * Resolves snapshot conflicts by keeping the most recently modified version.
     */
    private Snapshot resolveSnapshot(Snapshots.OpenSnapshotResult result, int counter) {

        // Must run off the UI thread because resolveConflict uses await; openCloudSave calls it
        // from doInBackground with counter 0.
        Snapshot snapshot = null;
        // Counts attempts: starting at 0, the first call sees 1, and a third conflict in a row
        // reaches 3, which stops the recursion.
        counter++;

        // OK and CONTENTS_UNAVAILABLE both return the opened snapshot; any other status except a
        // conflict returns null.
        int status = result.getStatus().getStatusCode();

        Log.i("TAG","Save Result status: " + status);

        if (status == GamesStatusCodes.STATUS_OK) {
            return result.getSnapshot();
        } else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE) {
            return result.getSnapshot();
        } else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {
            // On a conflict, result.getSnapshot and getConflictingSnapshot hold the two competing
            // versions.
            Snapshot snapshot1 = result.getSnapshot();
            Snapshot snapshot2 = result.getConflictingSnapshot();

            // The later modification time wins, and a tie keeps snapshot1; for example timestamps
            // 1000 and 2000 pick snapshot2.
            Snapshot snapshot3 = null;
            if (snapshot1.getMetadata().getLastModifiedTimestamp() < snapshot2.getMetadata()
                    .getLastModifiedTimestamp()) {
                snapshot3 = snapshot2;
            }
            else {
                snapshot3 = snapshot1;
            }

            // The resolution is sent and the outcome, which can itself be another conflict, is fed
            // back into this method.
            Snapshots.OpenSnapshotResult conflictResult =
                    Games.Snapshots.resolveConflict(apiClient, result.getConflictId(),
                            snapshot3).await();



            // With MAX_SNAPSHOT_RESOLVE_RETRIES at 3, up to three resolveConflict calls are made
            // before giving up and returning null.
            if (counter < MAX_SNAPSHOT_RESOLVE_RETRIES) {
                return resolveSnapshot(conflictResult, counter);
            } else {
                Log.e("TAG","Could not resolve snapshot conflicts");
            }

        }

        // A null result reaches saveToCloud, which then returns without writing.
        return snapshot;
    }

    /* Maximum number of conflict resolution attempts. */
    private static final int MAX_SNAPSHOT_RESOLVE_RETRIES = 3;

    /**
     * Opens saveName, creating it if missing, resolves any conflicts, writes the current save into
     * it, and then closes the dialog.
     */
    private void openCloudSave(final boolean showMsg) {

        // An existing saving dialog is reused, and it is only shown when showMsg is true.
        if (savingDialog==null) {
            savingDialog = new ProgressDialog(this);
            savingDialog.setTitle(getString(R.string.loading));
            savingDialog.setMessage(getString(R.string.saving_from_cloud));
            savingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            savingDialog.setCancelable(false);
        }

        if (showMsg)
            savingDialog.show();

        // Start an async task to open a snapshot
        AsyncTask<Void, Void, Snapshot> openTask =
                new AsyncTask<Void, Void, Snapshot>() {
                    @Override
                    protected Snapshot doInBackground(Void... params) {
                        // The true argument creates the snapshot when no snapshot with that name
                        // exists yet.
                        Snapshots.OpenSnapshotResult res =
                                Games.Snapshots.open(apiClient, saveName, true).await();

                        return resolveSnapshot(res, 0);
                    }

                    @Override
                    protected void onPostExecute(Snapshot snapshot) {
                        handleOpenResult(snapshot);
                    }

                    protected void handleOpenResult(Snapshot snapshot) {
                        // The save is written before the dialog is dismissed, so the spinner stays
                        // up until the commit request is sent.
                        saveToCloud(snapshot);

                        if (savingDialog != null && savingDialog.isShowing()) {
                            savingDialog.dismiss();
                            savingDialog = null;
                        }
                    }
                };

        openTask.execute();
    }

    /**
     * Writes the bytes from SaveManager into the open snapshot and commits it with a cover image
     * and description.
     */
    private void saveToCloud(Snapshot snapshot) {

        // Returns when there is no snapshot, no SaveManager, or while the multiplayer controller
        // is connected, so an online match is never written to the cloud save.
        if (snapshot == null || storage == null || syncManager.isConnected())  {
            // Cos nie poszlo, nie ma save na dysku lub polaczenie odbywa sie
            return;
        }

        // Write new data to the snapshot
        byte[] tmp1 = storage.getSaveBytes();

        // The snapshot's contents are replaced with the bytes SaveManager returns.
        snapshot.getSnapshotContents().writeBytes(tmp1);

        int actual_exp = statsTracker.getExperience();

        // Create the change operation
        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                .setCoverImage(renderThread.renderBitmap())
                .setDescription("Player Save/"+ Build.MODEL + "/Exp:" + actual_exp + "("+Calendar.getInstance().getTime()+")")
                .build();

        // commitAndClose is not awaited, so the toast below is shown once the request is sent, not
        // once the commit succeeds; the description reads like "Player
        // Save/<model>/Exp:1200(<time>)".
        Games.Snapshots.commitAndClose(apiClient, snapshot, metadataChange);
        Toast.makeText(getBaseContext(),getString(R.string.cloudexp),
                Toast.LENGTH_SHORT).show();

    }

    /**
     * This downloads saveName and loads it into storage, but only on STATUS_OK. Any other status
     * leaves the local save untouched, and read or parse errors are logged and reported as
     * STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE. Save files are rechecked, and the toast is shown on
     * STATUS_OK, only if the loading dialog was still showing, so a dialog cleared by onStop
     * skips them.
     */
    public void downloadCloudSave(){

        if (loadingDialog==null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setTitle(getString(R.string.loading));
            loadingDialog.setMessage(getString(R.string.loading_from_cloud));
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();

        // Start an async task to open a snapshot
        AsyncTask<Void, Void, Integer> openTask =
                new AsyncTask<Void, Void, Integer>() {
                    @Override
                    protected Integer doInBackground(Void... params) {

                        // The open uses await, so it runs in doInBackground, and it also creates
                        // the snapshot if none exists.
                        Snapshots.OpenSnapshotResult res =
                                Games.Snapshots.open(apiClient, saveName, true).await();

                        // Sprawdzenie czy save sie nie popsul
                        int state = res.getStatus().getStatusCode();

                        // Only a status of OK leads to reading the contents; every other status is
                        // returned unchanged.
                        if (state == GamesStatusCodes.STATUS_OK) {

                            Snapshot snapshot = res.getSnapshot();

                            try {
                                // Reads the whole snapshot and hands the bytes to SaveManager; any
                                // exception while reading or loading is turned into
                                // CONTENTS_UNAVAILABLE.
                                storage.loadFromBytes(snapshot.getSnapshotContents().readFully());
                            } catch (IOException f) {
                                f.printStackTrace();
                                return GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE;
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                return GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE;
                            }

                        }

                        return state;
                    }

                    @Override
                    protected void onPostExecute(Integer result) {
                        onStatusResult(result);
                    }

                    protected void onStatusResult(Integer status) {



                        if (status == GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND) {
                        }
                        else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE) {
                        }
                        else {
                        }

                        // onStop dismisses the dialog and sets it to null, so a task that finishes
                        // after the activity stopped skips this block.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            loadingDialog = null;

                            // Runs only after a download attempt whose dialog was still up,
                            // whatever its status.
                            renderController.checkSaveFiles();
                            if (status == GamesStatusCodes.STATUS_OK)
                                Toast.makeText(getBaseContext(),getString(R.string.cloudimp),
                                Toast.LENGTH_SHORT).show();
                        }
                        publishProgress();
                    }
                };

        openTask.execute();

    }

    /**
     * Reloads the background, then writes an external save when not online and the tutorial
     * manager is not active.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();

        eventManager.reloadBackground();

        // The external write is skipped both during an online match and while mapManager reports
        // isActive.
        if (!syncManager.isConnected()&&!mapManager.isActive()) {
            SaveManager2 sm = new SaveManager2(this);
            try {
                // SaveManager2 writes the data held by storage with the argument 1; an IOException
                // is only logged.
                sm.saveToExternal(storage,1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works out the screen diagonal in inches from pixel counts and physical dpi, and slows fleets
     * to 0.75 on screens above 7.5 inches.
     */
    private void scaleForScreen(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width and height in inches are squared for Pythagoras; for example 1200 by 1920 pixels
        // at 224 dpi gives about 5.36 and 8.57 inches, a diagonal of about 10.1, so the speed is
        // lowered, while 1080 by 1920 at 420 dpi gives about 5.2 and leaves it alone.
        double x = Math.pow((double) dm.widthPixels / (double) dm.xdpi, 2);
        double y = Math.pow((double) dm.heightPixels / (double) dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);

        if(screenInches>7.5)
            resourceManager.setSpeed(0.75f);

    }

    /**
     * Without extras joinCode stays 0.
     */
    private void readJoinExtra() {
        Bundle b = getIntent().getExtras();

        if (b!=null) {
            // Bundle.getInt returns 0 when "join" is absent, so only an explicit 1 starts the join
            // path in onConnected.
            joinCode = b.getInt("join");
        }
    }

    /**
     * Wires the chat panel: a send button, a message list and a button that shows or hides the
     * panel.
     */
    private void setupChat(){
        // Chat for online
        final EditText editText = (EditText) findViewById(R.id.editText);
        Button buttonChat = (Button) findViewById(R.id.buttonChat);
        buttonChat.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {

                // The typed text goes to the multiplayer controller, then the field is cleared and
                // the keyboard toggled.
                syncManager.sendChat(editText.getText().toString());
                editText.setText("");
                planetView.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
            }
        });

        ListView listMessages = (ListView) findViewById(R.id.listMessages);
        // The adapter and PlanetView receive this same list instance, so the message list shows
        // whatever entries that list holds.
        ArrayList<ChatMessage> arrayOfUsers = new ArrayList<>();

        MessageAdapter adapter = new MessageAdapter(this, arrayOfUsers);
        listMessages.setAdapter(adapter);
        final RelativeLayout bottomLeft = (RelativeLayout) findViewById(R.id.chat);

        // PlanetView needs the panel, the adapter and the backing list; planetView must already be
        // set, which onCreate ensures.
        planetView.addOverlay(bottomLeft, adapter, arrayOfUsers);


        Button buttonShowHide = (Button) findViewById(R.id.buttonChatOnOff);
        buttonShowHide.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // isShown is also false when an ancestor is hidden, in which case this makes the
                // panel VISIBLE.
                if (bottomLeft.isShown())
                    bottomLeft.setVisibility(View.GONE);
                else
                    bottomLeft.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Returns the last three digits of versionCode, or 0 when the package cannot be found.
     */
    private  int getBuildNumber() {
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode + "";
            // For example versionCode 2015123 gives "123" and so 123, while 1007 gives "007" and
            // so 7; codes of three digits or fewer, such as 42, are returned whole.
            if (versionName.length() > 3) {
                return Integer.parseInt(versionName.substring(versionName.length() - 3));
            }
            //Fallback to the versionCode if it has at most 3 digits
            return Integer.parseInt(versionName);
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
            return 0;
        }
    }

    /**
     * Results are told apart by request code first; only when none matches are snapshot picker
     * extras checked, and the superclass always gets the result last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		 // RESULT_OK starts the online game; a cancel or leaving the room leaves it through the
		 // multiplayer controller and disables input.
		 if (requestCode == RC_WAITING_ROOM) {
			 if (resultCode == Activity.RESULT_OK) {
			 // The room is ready: the sides' set-up exchange starts afresh for every match, and
			 // the room's game shows while it runs.
			 syncManager.setFirstSyncFlag(true);
			 syncManager.setSecondSyncFlag(true);
			 syncManager.setRoomActive(true);
			 renderController.handleState(42);
			 renderThread.setInputEnabled(false);
			 } else if (resultCode == Activity.RESULT_CANCELED) {
				 // Leaves the room with true, the same call onStop makes for a live match.
				 syncManager.leaveRoom(true);
			 renderThread.setInputEnabled(false);
			 } else if (resultCode == GamesActivityResultCodes.RESULT_LEFT_ROOM) {
			 // Player wants to leave the room.
				 syncManager.leaveRoom(true);
			 renderThread.setInputEnabled(false);
			 }
		 }
         else
		 if(requestCode == RC_SELECT_PLAYERS) {
			 // The player picker returned: build a room config with the invitees, then create the
			 // room; onRoomCreated receives the outcome.
			 if(resultCode == Activity.RESULT_OK) {

				 syncManager.setSessionFlag(false);
			 // Handle the result of the invitation

            // Get the invitee list.
            final ArrayList<String> invitees =
               data.getStringArrayListExtra(Games.EXTRA_PLAYER_IDS);

            // Get automatch criteria.
            Bundle autoMatchCriteria = null;

            // Both counts default to 0 when the picker set no auto-match range.
            int minAutoMatchPlayers =
               data.getIntExtra(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, 0);
            int maxAutoMatchPlayers =
               data.getIntExtra(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, 0);

            // Auto-match criteria are only built for a minimum above 0; for example min 1 and max
            // 1 gives createAutoMatchCriteria(1, 1, 0) for one random opponent.
            if (minAutoMatchPlayers > 0) {
               autoMatchCriteria =
                  RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers,
                                                     maxAutoMatchPlayers, 0);
            } else {
               autoMatchCriteria = null;
            }

            // Create the room configuration.
            RoomConfig.Builder roomConfigBuilder = createRoomConfigBuilder();
            // Every room built here shares variant 888, so only rooms with that variant are
            // matched together.
            roomConfigBuilder.addPlayersToInvite(invitees);
            roomConfigBuilder.setVariant(888);
            if (autoMatchCriteria != null) {
            roomConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
            }

            // Save the room configuration.
            RoomConfig roomConfig = roomConfigBuilder.build();

            // Create the room.
            Games.RealTimeMultiplayer.create(apiClient, roomConfig);

			 } else {
			 // Cancelling the picker marks the room inactive and disables input.
			 syncManager.setRoomActive(false);
			 renderThread.setInputEnabled(false);
			 }
		 }
         else
		 if(requestCode == RC_INVITATION_INBOX) {
			 // The invitation chosen in the inbox is accepted by its id; onJoinedRoom receives the
			 // outcome.
			 if(resultCode == Activity.RESULT_OK) {
                // The game state is locked and refreshing enabled before joining.
                planetControl.setLocked(true);
                planetControl.enableRefresh();

			 Invitation inv = data.getExtras().getParcelable(Multiplayer.EXTRA_INVITATION);

			 // accept invitation
			 RoomConfig roomConfig = createRoomConfigBuilder().setInvitationIdToAccept(inv.getInvitationId())
			 .build();
			 Games.RealTimeMultiplayer.join(apiClient, roomConfig);

			 } else {
			 // go back to main screen
			 syncManager.setRoomActive(false);
			 renderThread.setInputEnabled(false);
			 }
		 }
         else
         if(requestCode == 3001) {
             if(resultCode == Activity.RESULT_OK) {
                // Request code 3001 with RESULT_OK is handled entirely by PlanetView.
                planetView.handleResultOk();
            }
         }
         else
		 if (requestCode == 1001) {
            // The sign-in resolution started by onConnectionFailed has finished, so further
            // failures may be handled again.
            signInPending = false;

            // On success the client connects again; otherwise a failure dialog is shown through
            // GooglePlayErrorHelper.
            if (resultCode == Activity.RESULT_OK) {
               apiClient.connect();

            } else {
               // Bring up an error dialog to alert the user that sign-in failed.
               GooglePlayErrorHelper.showFailureDialog(this, requestCode, resultCode,
                  R.string.signin_failure);

            }
         }
         else
		 if (requestCode == 1002) {
            // Request code 1002 with RESULT_OK signs the player out and disconnects, only when the
            // client is connected.
            if (resultCode == Activity.RESULT_OK) {
               if (apiClient!=null && apiClient.isConnected()) {
                  Games.signOut(apiClient);
                  apiClient.disconnect();
               }
            }
         }
         else
         if (data != null && data.hasExtra(Snapshots.EXTRA_SNAPSHOT_METADATA)) {

            // Load a snapshot.
            SnapshotMetadata snapshotMetadata = data.getParcelableExtra(Snapshots.EXTRA_SNAPSHOT_METADATA);
            // A picked snapshot becomes the active saveName, and the dialog then asks what to do
            // with it.
            saveName = snapshotMetadata.getUniqueName();

             showSaveDialog();

        } else if (data != null && data.hasExtra(Snapshots.EXTRA_SNAPSHOT_NEW)) {

            // Create a new snapshot named with a unique string
             if (getPackageName().compareToIgnoreCase(packageName)==0)
                saveName = "SpaceSTG3Save-" + Calendar.getInstance().getTime().getTime();
             else
                saveName = "EmpireSTGSave-" + Calendar.getInstance().getTime().getTime();

             // A new snapshot's name is the prefix chosen by package plus the current time in
             // milliseconds, for example "SpaceSTG3Save-" followed by the millisecond count, and
             // the current save is written into it at once, with the dialog shown.
             openCloudSave(true);
         }

    super.onActivityResult(requestCode, resultCode, data);
	}

    @Override
    protected void onStart() {
        // Connecting here, and disconnecting in onStop, ties the Games session to the visible
        // lifetime of the activity.
        if (apiClient == null || !apiClient.isConnected()) {

            apiClient.connect();
        }

        // onStart sets the muted flag to true and onStop sets it to false.
        planetControl.setMuted(true);

        super.onStart();
    }

    @Override
	protected void onPause() {
        // Locks the game state and enables refresh, pauses every sound, pauses both ad types, then
        // calls restoreState on SaveManager.
        super.onPause();

        planetControl.setLocked(true);
        planetControl.enableRefresh();

        lifecycleManager.pauseAll();

        if (adView!=null)
            adView.pause();

        if (rewardedVideoAd!=null)
            rewardedVideoAd.pause(this);

        storage.restoreState();
	}

	/**
	 * Resumes ads, applies bonuses when the status view is 2, asks for a rewarded ad, and unlocks
	 * the game state.
	 */
	@Override
	protected void onResume() {
		super.onResume();

        if (rewardedVideoAd!=null) {
            rewardedVideoAd.resume(this);

            // A rewarded ad that is already loaded marks the reward timer as ready, except online
            // in mode 41 or without a network.
            if (purchaseManager.isNetworkAvailable() && gameMode != 41) {
                if (rewardedVideoAd.isLoaded()) {
                    rewardTimer.setDirty(true);
                }
            }
        }


    	// Wznowienie AdView
        if (adView!=null)
		    adView.resume();

        // A status view of 2 calls applyBonuses on the game controller.
        int stats = arrayData.getStatusView();
        if (stats == 2)
            renderController.applyBonuses();

        // Starts a rewarded ad load if none is loaded or loading; the call does nothing offline or
        // when no ad object exists.
        requestRewardedAd();

        // When isUnlocked reports false after this call, refresh is disabled and music resumed.
        planetControl.setLocked(false);

        // Sprawdz czy nie nastapila zmiana
        if (!planetControl.isUnlocked()) {
            // Zmiana (obudzenie z hibernacji np.)
            planetControl.disableRefresh();
            lifecycleManager.resumeMusic();

        }

        planetControl.setMuted(true);

        // The resource cache is reloaded when its state reads 0.
        if (cache!=null && cache.getState() == 0)
            cache.reload();
	}

	@Override
	protected void onStop() {

        // Stops music and rendering first, then either ends an online match or writes the cloud
        // snapshot before the client is disconnected.
        planetControl.setMuted(false);

        lifecycleManager.stopMusic();

        renderThread.stopRendering();

		// A connected online session is left and disconnected, so the cloud snapshot write below
		// never happens during a match.
		if (syncManager.isConnected()) {
            syncManager.leaveRoom(true);
            // The match ends with its room: the title menu shows, and the match's world is never
            // saved over the single-player game.
            syncManager.disconnect();
        }
        else {

            // Writes the snapshot that CloudSaveManager keeps open, which needs a connected
            // client, so this must come before the disconnect below.
            if (multiplayerManager.snapshot !=null && apiClient != null && apiClient.isConnected() && !syncManager.isConnected()) {
                // Zapis gry na serwery Google
                multiplayerManager.writeSnapshot(multiplayerManager.snapshot, renderThread);
            }

        }

        // Matches the connect in onStart.
        if (apiClient != null && apiClient.isConnected())
		    apiClient.disconnect();

        // Dismissed dialogs are set to null, which makes a still-running download skip its checks
        // and toast when it finishes.
        if (loadingDialog!=null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        if (savingDialog!=null) {
            savingDialog.dismiss();
            savingDialog = null;
        }

        // The SoundManager's onDestroy is called on every stop, not only when the activity is
        // destroyed.
        if (lifecycleManager != null) {
            lifecycleManager.onDestroy();
        }

        // Sets the game controller's mode to 1 as the activity stops.
        renderController.setMode(1);
		super.onStop();
	}

	@Override
	protected void onDestroy() {

        // Releases music, the resource cache, the banner and background images, then the shared
        // objects, and finally the view.
        lifecycleManager.releaseMusic();

        if (cache != null)
            cache.release();

        if (adView!=null)
            adView.destroy();

        eventManager.recycleMain();

        purchaseManager.onDestroy();

        // releaseObjects runs before planetView.release.
        releaseObjects();

        planetView.release();

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
        // Back presses go to PlanetView only; the activity is not finished by default.
        planetView.handleBackPressed();
	}

    /**
     * Loads the last save, finds the ad layout, and adds a banner and a rewarded ad object when
     * online.
     */
    private void setupAds(){

        // The save must be loaded before isReklamaPremium is read below.
        storage.loadLastSave();

        // adLayout is found even offline, because onCreate adds a layout listener to it
        // unconditionally.
        adLayout = (LinearLayout) findViewById(R.id.lyt);

        if (purchaseManager.isNetworkAvailable()) {

            if (!playerData.isReklamaPremium()) {

                // The banner is created only for players whose data does not report
                // isReklamaPremium, and it goes in at index 0, ahead of the layout's other
                // children.
                adView = new AdView(this);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

                adLayout.addView(adView,0);

                // Create an ad request.
                AdRequest adRequest = new AdRequest.Builder().build();

                // Start loading the ad in the background.
                adView.loadAd(adRequest);

                // The player data keeps a reference to the banner.
                playerData.setAdView(adView);

            }

            // The rewarded ad object is created whenever the network is available, premium or not,
            // and this activity receives its events.
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardedVideoAd.setRewardedVideoAdListener(this);
            requestRewardedAd();

        }

    }

    private void setupWindow(){
        // Fullscreen and keep-screen-on flags are set before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.planet);

        hideSystemUi();
        // Volume keys then control the music stream while this activity is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    private void hideSystemUi() {
        // The low-profile flag only exists from API level 14.
        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any configuration change forces portrait again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * GameController's mode change: 41 in the lobby and a match (online), 1 back at the title
     * menu. onConnected registers for invitations in mode 41; entering it while already signed in
     * does the same, so an invitation reaches the lobby.
     */
    void setGameMode(int mode) {
        // Stores the mode, then registers for invitations when mode 41 is entered while already
        // connected.
        gameMode = mode;
        if (gameMode == 41 && apiClient != null && apiClient.isConnected()) {
            Games.Invitations.registerInvitationListener(apiClient, this);
        }
    }

	@Override
	public void onInvitationReceived(Invitation invitation) {

        // Enables input, stores the invitation id as the room name, and opens the invitation
        // inbox; the choice returns as RC_INVITATION_INBOX.
        renderThread.setInputEnabled(true);
        syncManager.setRoomName(invitation.getInvitationId());

        startActivityForResult(Games.Invitations.getInvitationInboxIntent(apiClient),
        RC_INVITATION_INBOX);

	}

	/**
	 * A withdrawn invitation only disables input again.
	 */
	@Override
	public void onInvitationRemoved(String invId) {
        renderThread.setInputEnabled(false);
	}

	@Override
	public void onRealTimeMessageReceived(RealTimeMessage arg0) {

        // The raw message bytes are passed unchanged to the multiplayer controller.
        byte[] buf = arg0.getMessageData();
		syncManager.onMessage(buf);
	}

	@Override
	public void onRoomConnecting(Room arg0) {
        Log.i("INFO", "onRoomConnecting");
	}

	@Override
	public void onRoomAutoMatching(Room arg0) {
        Log.i("INFO", "onRoomAutoMatching");
        
		// Room progress callbacks here only log, and some also show a long toast with the callback
		// name.
		Toast.makeText(this, "onRoomAutoMatching",
		Toast.LENGTH_LONG).show();

	}

	@Override
	public void onPeerInvitedToRoom(Room arg0, List<String> arg1) {
        Log.i("INFO", "onPeerInvitedToRoom");
        
		Toast.makeText(this, "onPeerInvitedToRoom",
		Toast.LENGTH_LONG).show();
	}

	@Override
	public void onPeerDeclined(Room arg0, List<String> arg1) {
        Log.i("INFO", "onPeerDeclined");
	}

	@Override
	public void onPeerJoined(Room arg0, List<String> arg1) {
        Log.i("INFO", "onPeerJoined");
	}

	@Override
	public void onPeerLeft(Room arg0, List<String> arg1) {
        Log.i("INFO", "onPeerLeft");
	}

	@Override
	public void onConnectedToRoom(Room arg0) {
        Log.i("INFO", "onConnectedToRoom");

		// get participants and my ID:
        syncManager.setRoomId( arg0.getRoomId());

        // The room id, participant list and this player's participant id are stored straight on
        // the controller for its messaging.
        syncManager.participants = arg0.getParticipants();

        // The current player's id is mapped to this device's participant id in the room.
        syncManager.myParticipantId = arg0.getParticipantId(Games.Players.getCurrentPlayerId(apiClient));

	}

	@Override
	public void onDisconnectedFromRoom(Room arg0) {
        Log.i("INFO", "onDisconnectedFromRoom");

        // Leaves with false, unlike the true used after the waiting room or in onStop.
        syncManager.leaveRoom(false);

        // With status view 3 the economy is refreshed and the battle ended first.
        if (arrayData.getStatusView()==3) {

            syncManager.refreshEconomy();
            multiplayerSession.endBattle();
        }

        // Ktos wyszedl z grupy, powiadomienie
        if (syncManager.isChatActive()) {
            // If chat is still active the game continues with beginTurn(5, false); otherwise the
            // session is disconnected and the opponent's surrender is announced.
            purchaseManager.beginTurn(5,false);
        }
        else {
            syncManager.disconnect();

            showToast(getString(R.string.surrenderenem));
        }

	}

	/**
	 * New peers update the participant list through updateRoom.
	 */
	@Override
	public void onPeersConnected(Room room, List<String> peers) {
        Log.i("INFO", "onPeersConnected");
		updateRoom(room);
	}

	@Override
	public void onPeersDisconnected(Room room, List<String> arg1) {
        Log.i("INFO", "onPeersDisconnected");
	}

	@Override
	public void onP2PConnected(String participantId) {
        Log.i("INFO", "onP2PConnected");
	}

	@Override
	public void onP2PDisconnected(String participantId) {
        Log.i("INFO", "onP2PDisconnected");
	}

	@Override
	public void onRoomCreated(int statusCode, Room room) {
        Log.i("INFO", "onRoomCreated");

		// On any status but OK, room creation shows an error toast and stops; otherwise the
		// waiting room opens.
		if (statusCode != GamesStatusCodes.STATUS_OK) {
		Toast.makeText(this, "onRoomCreated Error",
		Toast.LENGTH_LONG).show();
		return;
		}

		// Integer.MAX_VALUE is passed as the minimum number of participants to start, and the
		// waiting room's result comes back as RC_WAITING_ROOM.
		Intent i = Games.RealTimeMultiplayer.getWaitingRoomIntent(apiClient, room, Integer.MAX_VALUE);
		startActivityForResult(i, RC_WAITING_ROOM);
	}

	/**
	 * Same handling as onRoomCreated, for joining from an accepted invitation.
	 */
	@Override
	public void onJoinedRoom(int statusCode, Room room) {
        Log.i("INFO", "onJoinedRoom");

		if (statusCode != GamesStatusCodes.STATUS_OK) {
		Toast.makeText(this, "onJoinedRoom Error",
		Toast.LENGTH_LONG).show();
		return;
		}

		// show waiting room UI
		Intent i = Games.RealTimeMultiplayer.getWaitingRoomIntent(apiClient, room, Integer.MAX_VALUE);
		startActivityForResult(i, RC_WAITING_ROOM);
	}

    @Override
	public void onLeftRoom(int statusCode, String roomId) {
        Log.i("INFO", "onLeftRoom");
	}

	@Override
	public void onRoomConnected(int statusCode, Room room) {

		// A failed connection shows a toast and disconnects the multiplayer controller.
		if (statusCode != GamesStatusCodes.STATUS_OK) {
		Toast.makeText(this, "onRoomConnected Error",
		Toast.LENGTH_LONG).show();
			syncManager.disconnect();
		return;
		}

        if (room!=null) {
            Log.i("INFO", "onRoomConnected");

            // On a live room the opening sends go out in order: planet select with -1, the
            // refresh, then the sync state, before the participant list is refreshed.
            syncManager.sendPlanetSelect(-1);
            syncManager.refreshZakTech();
            syncManager.sendSyncState();

            updateRoom(room);

        } else {
            Log.i("INFO", "onRoomConnected - EMPTY ROOM!!!!!!!");
        }

        // onRoundStart is called even when the room is null.
        syncManager.onRoundStart();

    }


	/**
	* Update room
	* @param room
	*/
	private void updateRoom(Room room){

        // Stores the room's current participants, resets the planet limit when a list is present,
        // and disables input.
        Log.i("INFO", "updateRoom");

        syncManager.setParticipants(room.getParticipants());

		if (syncManager.participants != null) {
			// Uzyskanie nicku gracza
			profileManager.resetPlanetLimit();
		}

        renderThread.setInputEnabled(false);
	}

	/**
	 * RoomConfig.builder(this) makes this activity the room update listener; peer messages and
	 * room status events also come here.
	 */
	private  RoomConfig.Builder createRoomConfigBuilder(){

        return RoomConfig.builder(this)
       .setMessageReceivedListener(this)
       .setRoomStatusUpdateListener(this);

	}

	private void showToast(String text) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflates the custom toast layout with the given text and the app icon, shown long at the
        // bottom.
        View layout = inflater.inflate(R.layout.toast,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        TextView txtMessage = (TextView) layout.findViewById(R.id.text);
        ImageView imageView = (ImageView) layout.findViewById(R.id.image);

        txtMessage.setText(text);
        imageView.setImageResource(R.mipmap.icon);

        Toast toast = new Toast(this);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * In online mode, registers for invitations and may open the inbox; otherwise loads player
     * stats and opens the cloud snapshot.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (gameMode == 41) {
            Games.Invitations.registerInvitationListener(apiClient, this);

            // The inbox path needs either a connection hint or a join request from the intent.
            if (bundle != null || joinCode == 1) {

                Invitation inv = bundle != null ? (Invitation) bundle.getParcelable(Multiplayer.EXTRA_INVITATION) : null;

                // && binds before ||, so joinCode 1 opens the inbox even without an invitation, and
                // even when bundle is null.
                if (inv != null && inv.getInvitationId() != null || joinCode == 1) {
                    renderThread.setInputEnabled(true);

                    startActivityForResult(Games.Invitations.getInvitationInboxIntent(apiClient), RC_INVITATION_INBOX);
                    // The join request is used once, and the return skips the capture and
                    // remote-config steps below.
                    joinCode = 0;
                    syncManager.setSessionFlag(true);
                    firstLaunch = false;
                    return;
                }
            }
        } else {
            // Outside online mode, player stats load asynchronously and CloudSaveManager opens its
            // snapshot.
            loadPlayerStats();

            multiplayerManager.openSnapshotAsync();
        }

        // The capture manager is told whether video capture is supported.
        captureManager.registerCaptureListener(Games.Videos.isCaptureSupported(apiClient));

        // Remote config is fetched on both a successful connection and a failed one.
        dialogManager.fetchRemoteConfig();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is reconnected at once.
        apiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        // Already resolving
        if (signInPending) {
            // While a resolution is pending, later failures return here without finishing the
            // activity or fetching remote config.
            return;
        }

        // Attempt to resolve the connection failure.
        if (signInErrorShown) {
            // Only the first failure tries resolution with request code 1001, whose result comes
            // back through onActivityResult.
            signInErrorShown = false;
            signInPending =
                    GooglePlayErrorHelper.resolveConnectionResult(this, apiClient, connectionResult,
                            1001, getString(R.string.signin_other_error));
        }

        // In online mode a failed connection closes the activity with no transition animation.
        if (gameMode == 41) {

            finish();
            overridePendingTransition(0, 0);
        }

        Log.d("INFO", "Sign-in failed.");
        dialogManager.fetchRemoteConfig();
    }

    private void loadPlayerStats(){
        // The result arrives on the UI thread through the callback and is cast to
        // LoadPlayerStatsResult.
        Games.Stats.loadPlayerStats(apiClient, false).setResultCallback(new ResultCallback() {
            @Override
            public void onResult(Result result) {
                applyPlayerStats((Stats.LoadPlayerStatsResult) result);
            }


            public void applyPlayerStats(Stats.LoadPlayerStatsResult result) {
                try {
                    // Failed loads and a null stats object leave the tracker untouched.
                    if (result.getStatus().isSuccess()) {

                        PlayerStats player_stats = result.getPlayerStats();

                        if (player_stats != null) {

                            float _AverageSessionLength = player_stats.getAverageSessionLength();
                            float _ChurnProbability = player_stats.getChurnProbability();
                            int _DaysSinceLastPlayed = player_stats.getDaysSinceLastPlayed();
                            int _NumberOfPurchases = player_stats.getNumberOfPurchases();
                            int _NumberOfSessions = player_stats.getNumberOfSessions();
                            float _SessionPercentile = player_stats.getSessionPercentile();
                            float _SpendPercentile = player_stats.getSpendPercentile();
                            float _SpendProbability = player_stats.getSpendProbability();
                            float _TotalSpendNext28Days = player_stats.getTotalSpendNext28Days();
                            float _HighSpenderProbability = player_stats.getHighSpenderProbability();

                            // The ten values reach BattleStats.configure in the order they were
                            // read.
                            statsTracker.configure(_AverageSessionLength,_ChurnProbability,_DaysSinceLastPlayed,_NumberOfPurchases,_NumberOfSessions,_SessionPercentile,_SpendPercentile,_SpendProbability,_TotalSpendNext28Days,_HighSpenderProbability);
                            // The sessions just counted are the level the translation prompt asks for.
                            dialogManager.showTranslateQuestion();

						}

                    }
                } catch (NullPointerException n) {
                    n.printStackTrace();
                }

            }
        });
    }

    /**
     * Starts a rewarded ad load only when online, an ad object exists, nothing is already loading
     * and no ad is loaded yet.
     */
    public void requestRewardedAd(){

        synchronized (lock) {
            if (purchaseManager.isNetworkAvailable()) {
                if (rewardedVideoAd != null && !rewardedAdLoading && !rewardedVideoAd.isLoaded()) {

                    // Set before loadAd, so a second call made before a load or fail callback
                    // arrives does not start another load.
                    rewardedAdLoading = true;

                    AdRequest adRequest = new AdRequest.Builder().build();
                    rewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", adRequest);
                } else if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
                    // Loaded before a game set-up cleared the flag (DailyBonus.reset): ready again.
                    rewardTimer.setDirty(true);
                }
            }
        }
    }

    public void showRewardedAd(){

        // Shows only a loaded ad while online; the reward timer is then marked not ready until the
        // next load callback.
        if (rewardedVideoAd.isLoaded()) {
            if (purchaseManager.isNetworkAvailable()) {
                rewardedVideoAd.show();
                rewardTimer.setDirty(false);
            }
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

        // A finished load clears the loading flag and marks the reward timer as ready.
        synchronized (lock) {
            rewardedAdLoading = false;
            rewardTimer.setDirty(true);
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Shows the reward type and amount, then passes the amount to the render thread as the ad
        // level.
        Toast.makeText(this, String.valueOf(rewardItem.getType()) + "  " +
                rewardItem.getAmount(), Toast.LENGTH_SHORT).show();

        renderThread.setAdLevel(rewardItem.getAmount());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

        // Clearing the flag lets the next requestRewardedAd, for example from onResume, try again.
        synchronized (lock) {
            rewardedAdLoading = false;
        }

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Builds each shared object only if its field is still null, so calling this again keeps the
     * existing instances.
     */
    private void createObjects(){

        Log.i("INFO", "createObjects: ");

        if (storage == null)
            storage = new SaveManager(this);
        if (playerData == null)
            playerData = new DaneGracza();
        if (arrayData == null)
            arrayData = new ArrayData();
        if (combatManager == null)
            combatManager = new EnemyAi(this);
        if (attackPresets == null)
            attackPresets = new AttackPresets();
        if (lifecycleManager == null)
            lifecycleManager = new SoundManager(this);
        if (hudController == null)
            hudController = new InstallSourceChecker(this);
        if (tracker == null)
            tracker = new FleetGenerator();
        if (shopData == null)
            shopData = new ShipState();
        if (gameSettings == null)
            gameSettings = new FpsCounter();
        if (hudPanel == null)
            hudPanel = new PaintPalette(this);
        if (planetControl == null)
            planetControl = new GameState();
        if (questManager == null)
            questManager = new MessageLog();
        if (shipManager == null)
            shipManager = new ObjectInfo(this);
        if (multiplayerManager == null)
            multiplayerManager = new CloudSaveManager(this);
        if (profileManager == null)
            profileManager = new BattleManager(this);
        if (resourceManager == null)
            resourceManager = new FleetManager(this);
        if (syncManager == null)
            syncManager = new MultiplayerController(this);
        if (mapManager == null)
            mapManager = new Tutorial();
        if (viewState == null)
            viewState = new ScrollController();
        if (uiManager == null)
            uiManager = new PlanetLayout(this);
        if (itemManager == null)
            itemManager = new ObjectActions(this);
        if (battleManager == null)
            battleManager = new MissionManager(this);
        if (dataManager == null)
            dataManager = new Calculator();
        if (renderController == null)
            renderController = new GameController(this);
        if (rewardTimer == null)
            rewardTimer = new DailyBonus(this);
        if (notificationManager == null)
            notificationManager = new TechManager();
        if (dialogManager == null)
            dialogManager = new RewardManager(this);
        if (rankingManager == null)
            rankingManager = new PlanetList();
        if (purchaseManager == null)
            purchaseManager = new BattleController(this);
        if (planetController == null)
            planetController = new ColonyController(this);
        if (captureManager == null)
            captureManager = new YouTubeLauncher(this);
        if (statsTracker == null)
            statsTracker = new BattleStats();
        if (multiplayerSession == null)
            multiplayerSession = new BattleController2();
        if (galleryManager == null)
            galleryManager = new PremiumManager(this);
        if (inventory == null)
            inventory = new GameDataProvider();
        if (eventManager == null)
            eventManager = new BackgroundCache(this);

        NoOpTask addon = gameAddon;
    }

    /**
     * Second phase of set-up: hands each object the others it uses; each call is skipped when its
     * target is null.
     */
    public void wireObjects(){
        if (storage!=null)
            storage.connectAll(viewState, planetControl, syncManager,
                hudController, attackPresets, profileManager, multiplayerSession,
                mapManager, battleManager, rewardTimer, statsTracker,
                lifecycleManager, shopData, purchaseManager, itemManager,
                renderController, playerData, arrayData, rankingManager, resourceManager);

        if (attackPresets!=null)
            attackPresets.setStore(battleManager);

        if (playerData!=null)
            playerData.setObjects(hudController, renderController);

        if (arrayData!=null)
            arrayData.setObjects();

        if (lifecycleManager!=null)
            lifecycleManager.attachState(hudController, planetControl, arrayData);

        if (hudPanel!=null)
            hudPanel.setSettingsAndScaler(hudController, viewState);

        // GameState receives most of the other objects, so they must all exist before this point,
        // which createObjects ensures.
        if (planetControl!=null)
            planetControl.attachComponents(shopData, profileManager, renderController, syncManager,
                storage, lifecycleManager, arrayData, dataManager, multiplayerSession,
                purchaseManager, attackPresets, rankingManager, rewardTimer, statsTracker,
                resourceManager, combatManager, mapManager, questManager, battleManager,
                viewState);

        if (questManager!=null)
            questManager.setHandlers(planetControl, profileManager);

        if (shipManager!=null)
            shipManager.setDefenceStats(tracker);

        if (multiplayerManager!=null)
            multiplayerManager.bindDependencies(storage, profileManager, arrayData, playerData);

        if (profileManager!=null)
            profileManager.attachServices(storage, viewState, mapManager, multiplayerSession,
                syncManager, purchaseManager, planetControl, playerData, arrayData,
                shipManager, statsTracker, questManager, tracker, notificationManager,
                lifecycleManager, resourceManager, rankingManager, dialogManager, planetController);

        if (resourceManager!=null)
            resourceManager.setDependencies(syncManager, lifecycleManager, rankingManager,
                battleManager, mapManager, notificationManager,
                planetController, planetControl, purchaseManager, questManager,
                shopData, itemManager, profileManager, dataManager,
                viewState, hudController, statsTracker, tracker, multiplayerSession);

        if (syncManager!=null)
            syncManager.setDependencies(resourceManager, lifecycleManager, shipManager,
                rankingManager, battleManager, notificationManager, dialogManager,
                planetController, planetControl, purchaseManager, renderController,
                shopData, multiplayerSession, storage, profileManager, viewState,
                statsTracker, questManager, itemManager, playerData, arrayData);

        if (mapManager!=null)
            mapManager.init(resourceManager, lifecycleManager, rankingManager, notificationManager,
                planetController, purchaseManager, multiplayerSession,
                viewState, hudController, planetControl, questManager, profileManager);

        if (viewState!=null)
            viewState.attach(syncManager, mapManager, storage, multiplayerSession,
                planetControl, arrayData, hudController);

        if (uiManager!=null)
            uiManager.setSources(viewState, hudController, resourceManager);

        if (itemManager!=null)
            itemManager.setDependencies(syncManager, lifecycleManager, questManager, viewState, planetControl,
                notificationManager, resourceManager);

        if (battleManager!=null)
            battleManager.init(viewState, resourceManager, lifecycleManager, shipManager, rankingManager,
                tracker, mapManager, planetController, planetControl, purchaseManager, questManager,
                profileManager, syncManager, combatManager, attackPresets, playerData, arrayData);

        if (dataManager!=null)
            dataManager.setComponents(resourceManager, lifecycleManager, rankingManager, notificationManager,
                planetController, planetControl, shipManager, profileManager, shopData, tracker);

        if (renderController!=null)
            renderController.setDependencies(resourceManager, lifecycleManager, dataManager, rankingManager,
                tracker, battleManager, mapManager, planetControl, multiplayerSession, itemManager,
                attackPresets, storage, syncManager, purchaseManager, viewState, statsTracker,
                hudController, questManager, profileManager, rewardTimer, eventManager, inventory,
                notificationManager, dialogManager, shopData, planetController, galleryManager,
                captureManager, uiManager, hudPanel, shipManager, playerData, arrayData);

        if (rewardTimer!=null)
            rewardTimer.bindDependencies(resourceManager, lifecycleManager, rankingManager, planetControl,
                storage, profileManager, viewState, mapManager, shipManager, playerData);

        // TechManager receives the static PlanetView.appContext rather than this activity.
        if (notificationManager!=null)
            notificationManager.setDependencies(purchaseManager, planetControl, arrayData, PlanetView.appContext);

        // RewardManager receives apiClient as it is at this moment, which is why onCreate builds
        // the client before wiring.
        if (dialogManager!=null)
            dialogManager.setServices(notificationManager, purchaseManager, storage, profileManager,
                statsTracker, hudController, galleryManager, apiClient,
                playerData, arrayData);

        if (rankingManager!=null)
            rankingManager.setDependencies(tracker, notificationManager, dialogManager, planetControl,
                shipManager, profileManager, statsTracker, hudController, viewState);

        if (purchaseManager!=null)
            purchaseManager.setDependencies(syncManager, resourceManager, lifecycleManager, shipManager,
                rankingManager, battleManager, notificationManager, dialogManager, planetController,
                statsTracker, shopData, storage, profileManager, multiplayerSession, rewardTimer,
                hudController, planetControl, mapManager, questManager, itemManager, attackPresets,
                arrayData);

        if (planetController!=null)
            planetController.setDependencies(syncManager, resourceManager, lifecycleManager, shipManager,
                rewardTimer, dataManager, rankingManager, battleManager, mapManager, notificationManager,
                dialogManager, planetControl, purchaseManager, captureManager, questManager, shopData,
                multiplayerSession, itemManager, galleryManager, attackPresets, storage, profileManager,
                hudController, statsTracker, viewState, inventory, renderController, gameAddon,
                playerData, arrayData, tracker);

        if (captureManager!=null)
            captureManager.setDependencies(dialogManager, questManager, profileManager, hudController, arrayData);

        if (statsTracker!=null)
            statsTracker.attachServices(dialogManager, eventManager, purchaseManager,
                profileManager, multiplayerSession, playerData, arrayData);

        if (multiplayerSession!=null)
            multiplayerSession.bindDependencies(viewState, syncManager, resourceManager, lifecycleManager,
                rankingManager, mapManager, notificationManager, dialogManager, planetController,
                planetControl, eventManager, statsTracker, hudPanel, shopData, questManager,
                profileManager, storage, arrayData, renderController, tracker);

        if (galleryManager!=null)
            galleryManager.setDependencies(lifecycleManager, dialogManager, purchaseManager,
                storage, profileManager, shipManager, playerData);

        if (combatManager!=null)
            combatManager.setDependencies(resourceManager, tracker, rankingManager, itemManager,
                questManager, profileManager, notificationManager, viewState, shipManager, arrayData);

        if (eventManager!=null)
            eventManager.initialize(viewState, hudController, planetControl, inventory,
                questManager, mapManager, resourceManager, shopData, purchaseManager, hudPanel,
                profileManager, statsTracker, playerData, arrayData, renderController);

        if (gameAddon!=null)
            gameAddon.noOp();

        if (tracker!=null)
            tracker.setSource(notificationManager);

    }

    /**
     * Releases caches, paint resources, fleets, stats and planet lists; onDestroy calls it before
     * releasing the view.
     */
    private void releaseObjects(){
        if (eventManager!=null)
            eventManager.clearAll();
        if (hudPanel!=null)
            hudPanel.release();
        if (resourceManager!=null)
            resourceManager.releaseFleets();
        if (notificationManager!=null)
            notificationManager.clearStats();
        if (rankingManager!=null)
            rankingManager.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        // Only the first entry of the grant results is checked; an empty result array changes
        // nothing.
        switch (requestCode) {
            case 8574: {
                // Request code 8574: on a grant, toasts that autosaves are on, enables them on the
                // render thread and resets the planet limit.
                if (grantResult.length > 0
                        && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(PlanetView.appContext,
                    getString(R.string.autosaves) + ": " + getString(R.string.on),Toast.LENGTH_SHORT).show();
					renderThread.enableAutosaves();
                    profileManager.resetPlanetLimit();
                }
                break;
            }
            case 8575: {
                // Request code 8575: on a grant, notifies the render thread and resets the planet
                // limit.
                if (grantResult.length > 0
                        && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    renderThread.onPermissionGranted();
                    profileManager.resetPlanetLimit();
                }
                break;
            }
        }
    }

    /**
     * Replaces this activity's reference only; wireObjects is not rerun, and reattachViewObjects
     * passes the current fields to the view.
     */
    public void setArrayData(ArrayData settings){
        this.arrayData = settings;
    }

    public void setPlayerData(DaneGracza playerData){
        this.playerData = playerData;
    }

    /**
     * Repeats the attachObjects call from onCreate with the current fields, for example after
     * setArrayData or setPlayerData.
     */
    public void reattachViewObjects(){
        planetView.attachObjects(viewState, syncManager, resourceManager, lifecycleManager, uiManager,
                shipManager, rewardTimer, dataManager, rankingManager, tracker, battleManager,
                mapManager, notificationManager, dialogManager, planetController, planetControl,
                eventManager, purchaseManager, captureManager, statsTracker, questManager, hudPanel,
                renderController, gameSettings, shopData, multiplayerSession, itemManager,
                multiplayerManager, hudController, galleryManager, attackPresets, storage,
                profileManager, combatManager, inventory, gameAddon, playerData, arrayData);
    }

    public void refreshRenderThread(){
        renderThread.refresh();
    }

    public SaveManager getStorage(){
        return storage;
    }

    public ResourceCache getCache(){
        return cache;
    }

    /**
     * Compared case-insensitively with the running package name to choose the interstitial set-up
     * and the prefix of new snapshot names.
     */
    final static String packageName = "org.belnolix.SpaceSTG3";

    /**
     * Set in onCreate from FirebaseAnalytics.getInstance.
     */
    public static FirebaseAnalytics analytics;

    /**
     * Guarded by lock; set in requestRewardedAd and cleared in the load and fail callbacks.
     */
    private boolean rewardedAdLoading;


}
