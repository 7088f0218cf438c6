package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.gson.Gson;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;
import org.belnolix.SpaceSTG3.ObjectsMy.Ships;
import org.belnolix.SpaceSTG3.ObjectsMy.Statki;

import java.util.Arrays;

/**
 * Moves the game between its states and hands each move to the classes that hold the rules.
 *
 * handleState takes a two-digit code. The tens digit names the view that ArrayData.getStatusView
 * keeps and the save stores (statuscontinue.txt holds the same codes): 1 the mission map, 2 a
 * running mission, 3 a manual battle. 4 is the online lobby and 5 the manual battle switch:
 * <ul>
 * <li>11 new game: a fresh campaign, opened on the mission map.</li>
 * <li>12, 22, 32 continue: the loaded game (loaded here first if nothing is loaded yet), opened in
 * view 1, 2 or 3.</li>
 * <li>41 online: the multiplayer lobby, in online mode.</li>
 * <li>42 online: the room's game (Planet, when the waiting room closes with the room ready), shown
 * in view 2 while the two sides exchange their set-up (MultiplayerController.syncMatch).</li>
 * <li>51 a manual battle starts (BattleController2.launchBattle), 52 it ends (endBattle) and the
 * game goes back to the view the battle was started from.</li>
 * </ul>
 * Every view of the game is shown with target speed 1. The background that goes with a view is
 * the screen mode: 11 galactic (mission map), 1 planet (mission), 12 manual (battle).
 */
public class GameController {

    /**
     * The mission whose attack panel the mission map shows (GameState columns 12). 0 is the
     * tutorial, 1 to 40 the missions and 41 to 70 the bonus missions, as on the map.
     */
    public static int lastMission = 0;

    /** Single-player mode; Planet.onStop sets it back. */
    private static final int MODE_LOCAL = 1;
    /** Online mode, entered with state 41. */
    private static final int MODE_ONLINE = 41;
    /** The mission number of a match: a fresh game's (BattleManager.startNewGame), on no field. */
    private static final int MATCH_MISSION = 999;

    /** The speed that shows the game itself, with no panel over it. */
    static final int SPEED_GAME = 1;
    /** The speed of the title menu (MainMenu). */
    static final int SPEED_MENU = 100;
    /** The speed of the multiplayer lobby (MultiplayerPanel). */
    static final int SPEED_LOBBY = 104;
    /** Index, phase, planet mode and view mode 4: nothing selected and no panel open. */
    private static final int NOTHING_OPEN = 4;

    private static final int VIEW_MISSION_MAP = 1;
    private static final int VIEW_MISSION = 2;
    private static final int VIEW_BATTLE = 3;

    private static final int SCREEN_PLANET = 1;
    private static final int SCREEN_GALACTIC = 11;
    private static final int SCREEN_MANUAL = 12;

    private PlanetView planetView;
    private Tutorial tutorial;

    private PlanetList planetList;
    private GameState gameState;
    private BattleController2 battleController2;
    private SaveManager saveManager;
    private ScrollController scrollController;
    private BattleStats battleStats;
    private BattleManager battleManager;
    private DailyBonus dailyBonus;
    private BackgroundCache backgroundCache;
    private ShipState shipState;
    private PlanetLayout planetLayout;
    private PaintPalette paintPalette;
    private ArrayData arrayData;
    private MissionManager missionManager;
    private TechManager techManager;
    private MultiplayerController multiplayerController;
    private Context context;

    /** MODE_LOCAL or MODE_ONLINE. */
    private int mode = MODE_LOCAL;
    /** Background mode of the view on show, read by BackgroundCache when it reloads. */
    private int screenMode = SCREEN_GALACTIC;
    /** The view a manual battle returns to. */
    private int returnView = VIEW_MISSION;
    /**
     * True once GameState.startAll has set up a game (new, loaded or fresh) and until stopAll or
     * the end of an online match; while false, continuing loads the save first.
     */
    private boolean gameStarted = false;
    /** Mission map fields that can be attacked now: 1 for a free neighbour of an owned field. */
    private final int[] cellFlags = new int[71];
    /**
     * Counters of the mission result: buildings, ships and defences destroyed, and experience.
     * MissionStatsPanel counts them up towards the final values frame by frame.
     */
    private final int[] statCounters = new int[4];

    /**
     * Planet.createObjects creates it with the activity; everything it works with comes through
     * setDependencies.
     */
    public GameController(Context context) {
        this.context = context;
    }

    /**
     * Called by Planet.wireObjects, again after every load that replaces the player data or the
     * array data, so only the references change here.
     */
    public void setDependencies(FleetManager fleetManager, SoundManager soundManager, Calculator calculator,
                                PlanetList planetList, FleetGenerator fleetGenerator, MissionManager missionManager,
                                Tutorial tutorial, GameState gameState, BattleController2 battleController2,
                                ObjectActions objectActions, AttackPresets attackPresets, SaveManager saveManager,
                                MultiplayerController multiplayerController, BattleController battleController,
                                ScrollController scrollController, BattleStats battleStats,
                                InstallSourceChecker installSourceChecker, MessageLog messageLog,
                                BattleManager battleManager, DailyBonus dailyBonus, BackgroundCache backgroundCache,
                                GameDataProvider gameDataProvider, TechManager techManager, RewardManager rewardManager,
                                ShipState shipState, ColonyController colonyController, PremiumManager premiumManager,
                                YouTubeLauncher youTubeLauncher, PlanetLayout planetLayout, PaintPalette paintPalette,
                                ObjectInfo objectInfo, DaneGracza playerData, ArrayData arrayData) {
        this.tutorial = tutorial;
        this.planetList = planetList;
        this.gameState = gameState;
        this.battleController2 = battleController2;
        this.saveManager = saveManager;
        this.scrollController = scrollController;
        this.battleStats = battleStats;
        this.battleManager = battleManager;
        this.dailyBonus = dailyBonus;
        this.backgroundCache = backgroundCache;
        this.shipState = shipState;
        this.planetLayout = planetLayout;
        this.paintPalette = paintPalette;
        this.arrayData = arrayData;
        this.missionManager = missionManager;
        this.techManager = techManager;
        this.multiplayerController = multiplayerController;
    }

    public void setPlanetView(PlanetView planetView) {
        this.planetView = planetView;
    }

    /**
     * Planet.onStop sets mode 1: the game is single-player again once the activity has left any
     * room.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Planet's own mode (Planet.gameMode): 41 from the lobby on, through the match, until the game
     * is back at the title menu; Planet's onStop leaves it alone, so a Play Games screen that covered
     * the lobby (picker, inbox, waiting room) comes back to it in online mode.
     */
    private void setGameMode(int gameMode) {
        if (context instanceof Planet) {
            ((Planet) context).setGameMode(gameMode);
        }
    }

    /**
     * The background mode of the view on show: 1 planet, 11 galactic, 12 manual.
     */
    public int getScreenMode() {
        return screenMode;
    }

    /**
     * The live array, so BattleManager.applyOwnership can fill it in place and the mission map
     * reads the same values.
     */
    public int[] getCellFlags() {
        return cellFlags;
    }

    /**
     * The live array: MissionStatsPanel advances the counters in place.
     */
    public int[] getStatCounters() {
        return statCounters;
    }

    /**
     * The render thread draws under the surface holder's lock, so every state move takes the same
     * lock and a frame never sees half of one.
     */
    private Object lock() {
        // Before setPlanetView the controller itself is the lock, so a move made then does not
        // exclude one made later under the holder.
        return planetView != null ? planetView.getHolder() : this;
    }

    public void handleState(int state) {
        // Codes that are not listed fall to default and change nothing, though the lock is still
        // taken.
        synchronized (lock()) {
            switch (state) {
                case 11:
                    startNewGame();
                    break;
                case 12:
                case 22:
                case 32:
                    // state / 10 turns 12, 22 and 32 into views 1, 2 and 3.
                    continueGame(state / 10);
                    break;
                case 41:
                    openLobby();
                    break;
                case 42:
                    startMatch();
                    break;
                case 51:
                    startManualBattle();
                    break;
                case 52:
                    endManualBattle();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A fresh campaign: the same set-up SaveManager.startGame makes when there is no save, then
     * the mission map, and the new game is written so that it can be continued.
     */
    private void startNewGame() {
        mode = MODE_LOCAL;
        battleManager.rebuildRouteTable();
        // Resets every component; BattleManager.startNewGame sets up the campaign and resetAll
        // here clears this controller.
        gameState.startAll();
        battleStats.updateExperienceText();
        // A new game never opens with the mission panel (columns 12) showing.
        if (gameState.getRows() == 12) gameState.setRows(10);
        lastMission = 0;
        enterView(VIEW_MISSION_MAP, true);
        saveManager.restoreState();
        // This runs after the new game is written, so Continue is offered for it.
        checkSaveFiles();
    }

    /**
     * The mission map's Attack (MissionPanelDrawer): the mission becomes the current one, its
     * tasks and timed events are loaded, the clock starts at 0, the map is set up with both
     * sides' home planets and no fleets in flight, the computer's tech follows the mission, and
     * the mission view opens.
     */
    public void startMission(int mission) {
        synchronized (lock()) {
            // The mission number and a clock of 0 are set before enterView. enterView begins the
            // tutorial only while getCzasGry is 0, and it passes this number along.
            arrayData.setNumerMisji(mission);
            arrayData.setCzasGry(0);
            // The tables are reset and loaded before planetList.startMission, because homePlanet
            // and enemyPlanet read the tasks of this mission.
            missionManager.reset();
            missionManager.loadMissionTable(mission);
            missionManager.loadEventTable(mission);
            planetList.startMission(mission, homePlanet(), enemyPlanet());
            if (mission == 0) {
                // The tutorial's first table sends the home planet's squad I from its Ships page
                // (Tutorial.buildSteps, steps 9 to 11) and the missile of its technology page
                // (steps 16 and 17).
                PlanetList.planets[homePlanet()].setLekki_1(4);
                PlanetList.planets[homePlanet()].setRakieta(1);
                planetList.refresh();
            }
            // Fresh arrays drop any fleets still in flight from an earlier mission or match.
            FleetManager.playerFleets = new Statki[13];
            FleetManager.enemyFleets = new Statki[13];
            // Mission 1's second table develops a Light fighter row (Tutorial.buildSecondSteps,
            // step 7) from the base set of developments, in which none of its rows is developed:
            // for a player who has never won mission 1 (its rating is 0 until then); one who has
            // keeps the developments on any replay. The stations' table (3) stays as it was: a
            // replayed tutorial's opening counts the hits of its stations in their range.
            if (mission == 1 && arrayData.getWlasnosciPol()[1] == 0) {
                // Table 3 is read before loadDefaultTech and written back after it, so whatever
                // that call puts at index 3 is undone.
                int[][] stations = arrayData.getZakTech()[3];
                techManager.loadDefaultTech();
                arrayData.getZakTech()[3] = stations;
            }
            // setupTechLevel runs after the default reset, so the reset cannot undo the level it
            // sets.
            techManager.setupTechLevel(mission);
            gameState.setRows(11);
            Arrays.fill(statCounters, 0);
            enterView(VIEW_MISSION, true);
            int home = planetList.planetIndexAt(PlanetList.OWNER_PLAYER);
            gameState.setScore(home);
            openOnHomePlanet();
            // As a continued mission does (continueGame), an entered one checks the daily bonus.
            applyBonuses();
        }
    }

    /**
     * The tasks name the planets of the mission (column 2): the player's home is the planet of the
     * first task that asks for something built or gathered there (condition types other than 3,
     * 4, 5 and 10, which ask to take or hold a planet); without one, planet 0.
     */
    private int homePlanet() {
        for (int i = 0; i < missionManager.getMissionCount(); i++) {
            int type = missionManager.getMissionValue(i, 1);
            int planet = missionManager.getMissionValue(i, 2);
            // A task whose planet is out of range is skipped, not clamped. For example, a task of
            // type 3 on planet 5 followed by one of type 1 on planet 2 gives home 2.
            if (type != 3 && type != 4 && type != 5 && type != 10 && planet >= 0 && planet < PlanetList.PLANET_COUNT) {
                return planet;
            }
        }
        return 0;
    }

    /**
     * The computer's home: the planet of the last task that asks to take a planet (types 3, 4 and
     * 10) other than the player's home; without one, the farthest index from it.
     */
    private int enemyPlanet() {
        int home = homePlanet();
        for (int i = missionManager.getMissionCount() - 1; i >= 0; i--) {
            int type = missionManager.getMissionValue(i, 1);
            int planet = missionManager.getMissionValue(i, 2);
            if ((type == 3 || type == 4 || type == 10) && planet != home && planet >= 0 && planet < PlanetList.PLANET_COUNT) {
                return planet;
            }
        }
        // For example, with a count of 10, home 2 gives 9 and home 7 gives 0. Home 5 is exactly
        // half, so it gives 0.
        return home < PlanetList.PLANET_COUNT / 2 ? PlanetList.PLANET_COUNT - 1 : 0;
    }

    /**
     * Continues in the given view. When no game is set up yet (first continue after the start, or
     * after an online match replaced the world) or the game comes from online mode, the save is
     * loaded first and the view it stored wins over the one asked for.
     */
    private void continueGame(int view) {
        // mode is read before it is set back to local, so a game coming from online loads the save
        // even when one is already started.
        boolean load = !gameStarted || mode == MODE_ONLINE;
        mode = MODE_LOCAL;
        if (load) {
            saveManager.startGame();
            // The older per-file save loads without GameState.startAll, so the flag is set here.
            gameStarted = true;
            int stored = arrayData.getStatusView();
            // A stored view outside 1 to 3 is ignored, and the requested view stays.
            if (stored >= VIEW_MISSION_MAP && stored <= VIEW_BATTLE) {
                view = stored;
            }
        }
        Arrays.fill(statCounters, 0);
        enterView(view, true);
        // Planet.onResume only checks the daily bonus in view 2, and at the first resume the save
        // is not loaded yet, so entering a mission checks it too. The map opens on the home
        // planet, as an entered mission's does (startMission).
        if (view == VIEW_MISSION) {
            openOnHomePlanet();
            applyBonuses();
        }
    }

    /**
     * The map opens on the home planet, within the scroll range ScrollController keeps. A player
     * who holds no planet (a fleet still in flight; planetIndexAt then answers planet 0) finds the
     * map where it was.
     */
    private void openOnHomePlanet() {
        int home = planetList.planetIndexAt(PlanetList.OWNER_PLAYER);
        if (PlanetList.planets[home].getWlasnosc() == PlanetList.OWNER_PLAYER) {
            // The offset centres the planet and is clamped to the range 0 to maxRightX. For
            // example, centerX 400 and a planet at x 1000 give -600, which becomes 0.
            scrollController.setOffset(Math.max(0, Math.min(PlanetView.maxRightX,
                    PlanetView.centerX - PlanetList.planets[home].getWspx())));
        }
    }

    /**
     * The start (PlanetView, on the first surface): the sound, music and graphics settings and the
     * saved game, or a fresh one when there is none, so that Continue knows the view it resumes.
     */
    public void loadGame() {
        synchronized (lock()) {
            saveManager.startGame();
            // The flag is set whether startGame loaded a save or made a fresh game.
            gameStarted = true;
            checkSaveFiles();
        }
    }

    /**
     * Back to the title menu from the game or the lobby. A game on show is saved first, so
     * Continue resumes it.
     */
    public void openMenu() {
        synchronized (lock()) {
            // enterView hides the state for every game view, so a hidden state means a game is on
            // show and it is saved. With the state visible nothing is written.
            if (!gameState.isVisible()) {
                saveManager.saveGame();
                checkSaveFiles();
            }
            showMenu();
        }
    }

    private void showMenu() {
        // Only Planet's mode is set here. This controller's mode field is left as it is.
        setGameMode(MODE_LOCAL);
        gameState.setIndex(0);
        gameState.setTargetSpeed(SPEED_MENU);
        gameState.show();
    }

    /**
     * The lobby of the online game. MultiplayerController.startTurnPhase has locked the state and
     * saved the single-player game before this.
     */
    private void openLobby() {
        mode = MODE_ONLINE;
        setGameMode(MODE_ONLINE);
        // A match can end (MultiplayerController.leaveMatch: BattleController2.finishBattle) before
        // any manual battle has laid out the battle grid, so the grid is laid out on the way in.
        battleController2.initGridIfNeeded();
        gameState.setTargetSpeed(SPEED_LOBBY);
        // The lobby does not go through enterView, so the lock set before the move is released
        // here.
        gameState.setLocked(false);
    }

    /**
     * The room's game, on the match's own world: the map of the seed exchange with its two home
     * planets (MultiplayerController.getHomePlanet, getOpponentPlanet), equal as on the first
     * mission, and no fleets, tasks or timed events; the mission number is 999, a fresh game's,
     * which is no field of the mission map (no tutorial, no field mark at its end). The player's own
     * technology stays; the opponent's comes with its set-up message. It is shown as a running
     * mission with nothing selected. Until both sides are ready (MultiplayerController.isChatVisible)
     * the view stays blank (PlanetDrawer.drawBackground); the seed exchange then gives each side its
     * planet (the lower seed takes the host's map).
     */
    private void startMatch() {
        mode = MODE_ONLINE;
        setGameMode(MODE_ONLINE);
        // The number 999 and a zero clock come before enterView, which hands 999 to
        // Tutorial.begin.
        arrayData.setNumerMisji(MATCH_MISSION);
        arrayData.setCzasGry(0);
        missionManager.reset();
        missionManager.loadEventTable(MATCH_MISSION);
        // Level and stock of the first mission: both homes start alike.
        planetList.startMission(0, multiplayerController.getHomePlanet(), multiplayerController.getOpponentPlanet());
        FleetManager.playerFleets = new Statki[13];
        FleetManager.enemyFleets = new Statki[13];
        // The match starts unpaused, whatever state the single-player game left behind.
        battleManager.setPaused(false);
        gameState.setRows(11);
        gameState.setScore(multiplayerController.getHomePlanet());
        Arrays.fill(statCounters, 0);
        enterView(VIEW_MISSION, true);
    }

    /**
     * BattleController2.launchBattle has set up both sides; the battle screen takes over and the
     * view it came from is kept for the way back.
     */
    private void startManualBattle() {
        int view = arrayData.getStatusView();
        // A battle started from view 3 leaves returnView as it was, so ending a battle never
        // returns into the battle view.
        if (view == VIEW_MISSION_MAP || view == VIEW_MISSION) {
            returnView = view;
        }
        enterView(VIEW_BATTLE, false);
        // On this device the battle opens with the deployment (status 1): the player's first stack
        // takes its place in the first column (the online battle is started by the messages of
        // both sides).
        if (mode == MODE_LOCAL) {
            arrayData.setAktualnyStatek(-2);
            battleController2.selectNextPair();
            battleController2.handleClick(1);
        }
    }

    /**
     * BattleController2.endBattle has applied the result (and may have selected a captured planet,
     * so the selection is left as it is).
     */
    private void endManualBattle() {
        enterView(returnView, false);
    }

    /**
     * The mission is over: won (state 13) or lost (state 14; a surrender on the pause screen is a
     * loss). BattleStats books the result: a won mission its points, experience, level, the
     * field's mark on the mission map (which opens the next fields) and the achievements and
     * leaderboard through RewardManager; a lost one no points. The mission map then shows
     * MissionStatsPanel, whose counters start again from 0.
     */
    public void endMission(boolean won) {
        synchronized (lock()) {
            int mission = arrayData.getNumerMisji();
            // For a number outside getWlasnosciPol, such as a negative one, the first argument is
            // false, while a win still passes 1 as the second.
            boolean onMap = mission >= 0 && mission < arrayData.getWlasnosciPol().length;
            battleStats.applyMissionResult(won && onMap, won ? 1 : 0);
            Arrays.fill(statCounters, 0);
            battleManager.setPaused(false);
            gameState.setState(won ? 13 : 14);
            enterView(VIEW_MISSION_MAP, true);
            // The game is saved after enterView, so the save holds view 1 and Continue resumes on
            // the mission map.
            saveManager.saveGame();
        }
    }

    /**
     * OK on MissionStatsPanel: the result is closed and the mission map shows the fields that can
     * be attacked now.
     */
    public void finishMission() {
        synchronized (lock()) {
            battleManager.setPaused(false);
            gameState.setState(0);
            battleStats.updateExperienceText();
            enterView(VIEW_MISSION_MAP, true);
            saveManager.saveGame();
        }
    }

    /**
     * Shows a view: its status, its background and the game screen. The mission map also gets the
     * fields that can be attacked now. With clearSelection the view opens with nothing selected;
     * the battle moves keep what BattleController2 selected.
     */
    private void enterView(int view, boolean clearSelection) {
        // The view is stored first, and the tutorial check and the background below both follow
        // it.
        arrayData.setStatusView(view);
        // A mission entered before its clock has run is a mission beginning: the first two run
        // the tutorial (Tutorial.begin). Back on the mission map no tutorial runs; a continued
        // mission does not bring it back.
        if (view == VIEW_MISSION && arrayData.getCzasGry() == 0) {
            tutorial.begin(arrayData.getNumerMisji(), PlanetList.planets);
        } else if (view == VIEW_MISSION_MAP) {
            tutorial.reset();
        }
        if (view == VIEW_MISSION_MAP) {
            screenMode = SCREEN_GALACTIC;
            // The map is drawn at the offset GameState.startAll sets; a mission moved it.
            scrollController.setOffset(PlanetView.maxRightX);
            // cellFlags is filled in place, so the array handed out by getCellFlags stays current.
            battleManager.markReachable(cellFlags, arrayData.getWlasnosciPol());
        } else if (view == VIEW_BATTLE) {
            screenMode = SCREEN_MANUAL;
        } else {
            screenMode = SCREEN_PLANET;
        }
        if (clearSelection) {
            gameState.setIndex(NOTHING_OPEN);
            gameState.setPlanetMode(NOTHING_OPEN);
            gameState.setPhase(NOTHING_OPEN);
            gameState.setViewMode(NOTHING_OPEN);
        }
        gameState.setTargetSpeed(SPEED_GAME);
        // The menus are drawn while the state is visible; every view of the game needs it hidden.
        gameState.hide();
        // A fresh background unlocks a locked state itself; with no surface yet nothing is
        // decoded, so the lock the callers set for the switch is released here as well.
        backgroundCache.resetBackground(screenMode);
        if (gameState.isLocked()) {
            gameState.setLocked(false);
        }
    }

    /**
     * Rebuilds the surface and the layout for a new scale (1.0 with graphics on, 2.0 off) or a new
     * surface size. Map coordinates are kept scale-free in the objects' saved fields; a round trip
     * through the save format drops the cached screen values, so every position is worked out
     * again at the new scale. Runs on the UI thread, because the surface size is set there.
     */
    public void startLevel(final float scale, final int width, final int height) {
        // A zero or negative size changes nothing.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Off the main thread the call is posted and repeated there with the same arguments.
        // Without a planetView it runs on the calling thread.
        if (planetView != null && Looper.myLooper() != Looper.getMainLooper()) {
            planetView.post(new Runnable() {
                @Override
                public void run() {
                    startLevel(scale, width, height);
                }
            });
            return;
        }
        synchronized (lock()) {
            SurfaceHolder holder = null;
            // The view's holder is passed only when the scroll controller has none yet. Otherwise
            // configure gets null.
            if (scrollController.getSurfaceHolder() == null && planetView != null) {
                holder = planetView.getHolder();
            }
            // With no holder to pass and none set yet there is no surface, and nothing is rebuilt.
            if (holder == null && scrollController.getSurfaceHolder() == null) {
                return;
            }
            scrollController.setScale(scale);
            scrollController.configure(true, holder, width, height);
            scrollController.applyPlanetLayout();
            // buildLayout sizes text with the paints that applySizes makes, so the paints come first.
            paintPalette.applySizes();
            planetLayout.buildLayout();
            shipState.loadScreenBounds();

            // This runs after the new scale and layout are in place, since it works every position
            // out again.
            rescaleMap();
            // Tutorial.buildSteps reads the layout and the planets' places: a running table is
            // filled again at the new scale.
            if (tutorial.isActive() && tutorial.isAdvancePending()) {
                tutorial.buildSteps(PlanetList.planets);
            } else if (tutorial.isPendingEnd()) {
                tutorial.buildSecondSteps();
            }

            backgroundCache.recycleTiles();
            backgroundCache.prepareTiles();
            backgroundCache.resetBackground(screenMode);
        }
        // The screens copy the layout into their own rects when they are set up.
        if (planetView != null) {
            planetView.getThread().refresh();
        }
    }

    private void rescaleMap() {
        // Each array is replaced by a copy made through JSON, so no old object stays referenced. A
        // field that Gson skips, such as a transient one, comes back at its default.
        Gson gson = new Gson();
        // Routes are rebuilt only when some exist, so a game without routes stays without them.
        if (battleManager.getShipRoutes() != null) {
            battleManager.setShipRoutes(battleManager.buildPlanetLayout(ScrollController.scaleX, ScrollController.scaleY));
        }
        if (PlanetList.planets != null) {
            planetList.setPlanets(gson.fromJson(gson.toJson(PlanetList.planets), DanePlanet[].class));
        }
        if (FleetManager.playerFleets != null) {
            FleetManager.setPlayerFleets(gson.fromJson(gson.toJson(FleetManager.playerFleets), Statki[].class));
        }
        if (FleetManager.enemyFleets != null) {
            FleetManager.setEnemyFleets(gson.fromJson(gson.toJson(FleetManager.enemyFleets), Statki[].class));
        }
        if (battleController2.getShips() != null) {
            battleController2.setShips(gson.fromJson(gson.toJson(battleController2.getShips()), Ships[].class));
        }
        if (battleController2.getGrid() != null) {
            // The grid is rebuilt rather than copied, and only when one exists.
            battleController2.rebuildGrid();
        }
    }

    /**
     * After a move to another single-player view there is nothing to do; after an online match
     * (MultiplayerController.leaveMatch) the battle effects and the selection are cleared, the
     * game is single-player again, the title menu shows, and the single-player save comes back in
     * place of the match's world, so no later save (Planet.onPause, the cloud save on onStop)
     * writes the match over it.
     */
    public void initMission(ShipState effects, ColonyController selection) {
        synchronized (lock()) {
            // The effects and the selection are cleared on every call, whether or not a match was
            // running.
            effects.clearSlots();
            selection.resetSelection();
            mode = MODE_LOCAL;
            // With the flag false, the next Continue loads the save (continueGame).
            gameStarted = false;
            if (arrayData.getNumerMisji() == MATCH_MISSION) {
                // Only a match's world is replaced. loadGame takes the same lock again, which
                // Java's reentrant monitors allow, and it sets gameStarted back to true.
                loadGame();
            }
            showMenu();
        }
    }

    /**
     * The saved game that Continue resumes: the save file when it reads, or the older per-file
     * save that SaveManager.startGame still reads.
     */
    public void checkSaveFiles() {
        // Either check is enough, so the older file alone also counts as a saved game.
        PlanetView.hasSavedGame = saveManager.loadsSave()
                || saveManager.fileExists("zakupioneTechnologie.txt");
    }

    /**
     * Planet.onResume in a running mission: the daily bonus is granted once per day.
     */
    public void applyBonuses() {
        dailyBonus.checkDailyBonus();
    }

    /**
     * After a language change: the drawables resolved from resources are decoded again, so those
     * that depend on the locale follow the new language.
     */
    public void applyScores() {
        synchronized (lock()) {
            backgroundCache.recycleTiles();
            backgroundCache.prepareTiles();
        }
    }

    /**
     * GameState.startAll: a game (new, loaded or fresh) is being set up.
     */
    public void resetAll() {
        // Unlike resetState, this sets gameStarted true and also clears lastMission.
        gameStarted = true;
        returnView = VIEW_MISSION;
        lastMission = 0;
        Arrays.fill(cellFlags, 0);
        Arrays.fill(statCounters, 0);
    }

    /**
     * GameState.stopAll: the game is taken down.
     */
    public void resetState() {
        gameStarted = false;
        returnView = VIEW_MISSION;
        Arrays.fill(cellFlags, 0);
        Arrays.fill(statCounters, 0);
    }

    /**
     * GameState.refreshAll: a new level of the same game; the result counters start again.
     */
    public void onResume() {
        Arrays.fill(statCounters, 0);
    }

    /**
     * GameState.drawAll, which BattleController2 calls before a battle starts and before it ends:
     * the view of the game at that point is the one a battle returns to.
     */
    public void onPause() {
        // A view 3 status leaves returnView as it was, as in startManualBattle.
        int view = arrayData.getStatusView();
        if (view == VIEW_MISSION_MAP || view == VIEW_MISSION) {
            returnView = view;
        }
    }
}
