/*
 * Turns taps on the colony's screens into changes of shared game state, and runs the build,
 * research and unit-transfer rules behind them. Each handler hit-tests the static rectangles of
 * PlanetLayout and PlanetView. It then writes GameState (phase, index, planet mode, view mode,
 * target speed), BattleManager counters that serve here as selection state, and the per-planet
 * data in PlanetList.planets, with the planet taken from GameState's score. Orders go through
 * startBuilding, which checks limits, colonisation, the three resources, fields, population and
 * the needed building, then either charges a running job into Budowanie entries 0 to 3 of its kind
 * or parks it in entries 4 and 5; cancelJob refunds a job and starts a parked one. Units move
 * between the base group and two squads, or between defence sectors, either through the keypad
 * (Calculator) or at once, as pendingCounts[0] decides. setDependencies must run before any
 * handler, since the constructor stores only the context.
 */
package org.belnolix.SpaceSTG3;

import android.graphics.Rect;

import android.content.Context;
import android.graphics.RectF;

import java.lang.reflect.Array;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;

public class ColonyController
{
    /**
     * Read and written only through getGameSpeed and setGameSpeed; no logic in this class depends
     * on it.
     */
    private int gameSpeed = 100;
    /**
     * handleTransportTouch sets this to the tapped resource row (0 metal, 1 Krysztal, 2 Graphen)
     * before it opens the keypad, so the keypad's confirm can tell which resource to stage;
     * resetSelection puts it back to 0.
     */
    private int selectedIndex = 0;
    /**
     * Only element 0 is read here. At 0 a transfer between groups or sectors opens the keypad for
     * an amount; any other value moves the whole stack at once through applyTransferAction. At 2
     * handleMapTouch also stops picking a new slot.
     */
    private int[] pendingCounts = new int[3];
    /**
     * Raised by the Destroy icon on a building's order screen and lowered by answerDestroy or
     * resetBuildState, so a stale question does not survive leaving the planet screen.
     */
    private boolean destroyAsked;
    private Context context;
    
    /**
     * All thirty-one collaborator fields below are set only by setDependencies. Every handler
     * dereferences some of them, so a handler called before setDependencies fails with a
     * NullPointerException.
     */
    private MultiplayerController messageDialog;
    private FleetManager planetSelector;
    private SoundManager soundPlayer;
    private ObjectInfo moveController;
    private DailyBonus cursorState;
    private Calculator textInput;
    private PlanetList planetManager;
    private MissionManager menuController;
    private Tutorial touchAreaManager;
    private TechManager viewRouter;
    private RewardManager statusPanel;
    private GameState gameStatus;
    private BattleController navigationView;
    private YouTubeLauncher infoPanel;
    private MessageLog dialogManager;
    private ShipState animationHelper;
    private BattleController2 shipFleet;
    private ObjectActions timerHelper;
    private PremiumManager selectionState2;
    private AttackPresets planetSelection;
    private SaveManager routeManager;
    private BattleManager buildingState;
    private InstallSourceChecker starMapView;
    private BattleStats cameraController;
    private ScrollController screenHelper;
    private GameDataProvider resourceTracker;
    private GameController resourceCalculator;
    private NoOpTask dialogHelper;
    private DaneGracza playerData;
    private ArrayData gameData;
    private FleetGenerator shipManager;
    
    public static int[] selectionState = new int[2];
    public static float scaleFactor = 1.1f;

    /**
     * Stores only the context, which is used for string resources. The collaborators arrive later
     * through setDependencies.
     */
    public ColonyController(Context appContext)
    {
        this.context = appContext;
    }

    /**
     * Allocates a fresh zeroed array rather than clearing the old one. An array a caller got
     * earlier from getPendingCounts therefore no longer affects this controller after a reset.
     */
    public void resetSelection()
    {
        selectedIndex = 0;
        pendingCounts = new int[3];
    }

    /**
     * Returns the live array, not a copy. A caller that writes element 0 switches transfers
     * between keypad mode (0) and move-all mode (anything else).
     */
    public int[] getPendingCounts()
    {
        return pendingCounts;
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public void setSelectedIndex(int index)
    {
        selectedIndex = index;
    }

    /**
     * Returns true only when the next level was paid for and started. The current level lives in
     * gameData's ZakTech table under this category, BattleManager's mode and the item index. The
     * row for level + 1 of TechManager.techStats gives the cost and limits: column 1 becomes the
     * category's WybudowaneMax, columns 2 and 3 are the Zolte and Niebieskie prices, and column 4
     * is the minimum PoziomDosw.
     */
    public boolean tryResearchTech(int category, int index)
    {
        // At level 4 or above nothing is read from techStats, so the lookup of level + 1 never
        // goes past row 4; the player only gets the maximum message.
        if(gameData.getZakTech()[category][buildingState.getMode()][index] < 4)
        {
            // Worked case: the stored level is 1, so row 2 is read. If that row holds Zolte 100,
            // Niebieskie 20 and PoziomDosw 3, the player needs at least 100 Zolte, 20 Niebieskie
            // and level 3. All three must hold at once for this branch.
            if(playerData.getZolte() >= TechManager.techStats[category][buildingState.getMode()][index][gameData.getZakTech()[category][buildingState.getMode()][index] + 1][2] && playerData.getNiebieskie() >= TechManager.techStats[category][buildingState.getMode()][index][gameData.getZakTech()[category][buildingState.getMode()][index] + 1][3] && playerData.getPoziomDosw() >= TechManager.techStats[category][buildingState.getMode()][index][gameData.getZakTech()[category][buildingState.getMode()][index] + 1][4])
            {
                soundPlayer.playSound(R.raw.mech1);
                // The category's built counter restarts at 0 and its maximum comes from column 1
                // of the new row, so the progress of the new level starts from nothing.
                gameData.setReturnFunctionAktualneWybudowane(category, 0);
                gameData.setReturnFunctionWybudowaneMax(category, TechManager.techStats[category][buildingState.getMode()][index][gameData.getZakTech()[category][buildingState.getMode()][index] + 1][1]);
                // Categories 0 to 3 each record the current mode and the item index in their own
                // pair of Dev fields. Any other category records neither but is still charged
                // below.
                if(category == 0)
                {
                    gameData.setDevBudynek1z8(buildingState.getMode());
                    gameData.setDevBudynek1z7(index);
                }
                else if(category == 1)
                {
                    gameData.setDevStatki1z8(buildingState.getMode());
                    gameData.setDevStatki1z7(index);
                }
                else if(category == 2)
                {
                    gameData.setDevObrona1z8(buildingState.getMode());
                    gameData.setDevObrona1z7(index);
                }
                else if(category == 3)
                {
                    gameData.setDevTech1z8(buildingState.getMode());
                    gameData.setDevTech1z7(index);
                }
                // The prices are charged by adding their negatives, taken from the same level + 1
                // row that was checked above.
                playerData.setZolteIncrease(-TechManager.techStats[category][buildingState.getMode()][index][gameData.getZakTech()[category][buildingState.getMode()][index] + 1][2]);
                playerData.setNiebieskieIncrease(-TechManager.techStats[category][buildingState.getMode()][index][gameData.getZakTech()[category][buildingState.getMode()][index] + 1][3]);
                // After a successful start the planet screen goes to index 59 with phase 4.
                // handleTap treats index 59 as the last step before returning to game speed.
                gameStatus.setIndex(59);
                gameStatus.setPhase(4);
                return true;
            }
            else if(playerData.getPoziomDosw() >= TechManager.techStats[category][buildingState.getMode()][index][gameData.getZakTech()[category][buildingState.getMode()][index] + 1][4])
            {
                // Reaching this branch means the experience level was enough, so one of the two
                // currencies fell short. Phase 60 is the same phase that isInsideCancelArea sets
                // when it opens the shop.
                soundPlayer.playSound(R.raw.canc);
                gameStatus.setPhase(60);
                return false;
            }
            else
            {
                soundPlayer.playSound(R.raw.canc);
                dialogManager.showMessage(context.getString(R.string.notlevel), null, false);
                return false;
            }
        }
        else
        {
            soundPlayer.playSound(R.raw.canc);
            dialogManager.showMessage(context.getString(R.string.maximum), null, false);
            return false;
        }
    }

    /**
     * A tap strictly inside the slider rectangle (the currency header with Tap to buy) opens the
     * shop, but only while the tutorial is not active. Points on the edge do not count.
     */
    public boolean isInsideCancelArea(Integer touchX, Integer touchY)
    {
        // Uses strict comparisons on the Integer arguments, which are unboxed here; a null
        // coordinate would throw a NullPointerException. While the tutorial is active the
        // rectangle is not tested at all.
        if(!touchAreaManager.isActive() && touchX > PlanetLayout.sliderRect.left && touchX < PlanetLayout.sliderRect.right && touchY > PlanetLayout.sliderRect.top && touchY < PlanetLayout.sliderRect.bottom)
        {
            soundPlayer.playSound(R.raw.ddd);
            gameStatus.setPhase(60);
            gameStatus.setViewMode(4);
            return true;
        }
        return false;
    }

    /**
     * Covers two bottom areas. The first runs from bottomLeftSlotRect's left edge to
     * PlanetView.centerX and is ignored while busy is true; a busy tap there is then tested
     * against the second area, which spans to maxRightX on the row of bottomSecondSlotRect. Any
     * tap inside either area returns true, even when no state changed.
     */
    public boolean handleTap(Integer touchX, Integer touchY, boolean busy)
    {
        if(touchX > PlanetLayout.bottomLeftSlotRect.left && touchX < PlanetView.centerX && touchY > PlanetLayout.bottomLeftSlotRect.top && touchY < PlanetLayout.bottomLeftSlotRect.bottom && !busy)
        {
            // Neither the shop phase (60) nor rows 13 is open, so this is a plain back step.
            // Speeds 63 and 64 leave the planet screen completely through resetBuildState.
            if(gameStatus.getPhase() != 60 && gameStatus.getRows() != 13)
            {
                if(gameStatus.getSpeed() != 63 && gameStatus.getSpeed() != 64)
                {
                    soundPlayer.playSound(R.raw.dzwi);
                    // Indexes 55 to 58 step back to 51 to 54, those step to 59, and 59 returns to
                    // game speed. Starting from 56, three taps go 52, then 59, then game speed.
                    switch(gameStatus.getIndex())
                    {
                        case 51:
                            gameStatus.setIndex(59);
                            break;
                        case 52:
                            gameStatus.setIndex(59);
                            break;
                        case 53:
                            gameStatus.setIndex(59);
                            break;
                        case 54:
                            gameStatus.setIndex(59);
                            break;
                        case 55:
                            gameStatus.setIndex(51);
                            break;
                        case 56:
                            gameStatus.setIndex(52);
                            break;
                        case 57:
                            gameStatus.setIndex(53);
                            break;
                        case 58:
                            gameStatus.setIndex(54);
                            break;
                        case 59:
                            gameStatus.setTargetSpeed(GameController.SPEED_GAME);
                            break;
                        default:
                            break;
                    }
                }
                else
                {
                    soundPlayer.playSound(R.raw.dzwi);
                    resetBuildState();
                }
                return true;
            }
            // An overlay is open: in view mode 4 the shop phase closes first, otherwise rows 13
            // drops to 11. View modes 64 and 65 return to 4. Any other view mode returns true
            // without a sound or a change.
            if(gameStatus.getViewMode() == 4)
            {
                if(gameStatus.getPhase() == 60)
                {
                    soundPlayer.playSound(R.raw.dzwi);
                    gameStatus.setPhase(4);
                }
                else if(gameStatus.getRows() == 13)
                {
                    soundPlayer.playSound(R.raw.dzwi);
                    gameStatus.setRows(11);
                }
            }
            else if(gameStatus.getViewMode() == 64)
            {
                soundPlayer.playSound(R.raw.dzwi);
                gameStatus.setViewMode(4);
            }
            else if(gameStatus.getViewMode() == 65)
            {
                soundPlayer.playSound(R.raw.dzwi);
                gameStatus.setViewMode(4);
            }
            return true;
        }
        else if(touchX > PlanetLayout.bottomLeftSlotRect.left && touchX < PlanetView.maxRightX && touchY > PlanetLayout.bottomSecondSlotRect.top && touchY < PlanetLayout.bottomSecondSlotRect.bottom)
        {
            // With status view 2 the build state is reset, and an open shop is also closed first.
            // Otherwise the back step drops rows to 11 and view mode to 4 without leaving the
            // screen.
            if(gameData.getStatusView() == 2)
            {
                soundPlayer.playSound(R.raw.dzwi);
                if(gameStatus.getPhase() == 60)
                {
                    gameStatus.setPhase(4);
                    gameStatus.setViewMode(4);
                    resetBuildState();
                }
                else
                {
                    resetBuildState();
                }
            }
            else
            {
                soundPlayer.playSound(R.raw.dzwi);
                gameStatus.setRows(11);
                gameStatus.setViewMode(4);
            }
            return true;
        }
        return false;
    }

    /**
     * Works only while GameState is not visible, and returns false in every case, so the caller
     * cannot tell from the result whether the tap was used. BattleManager's queue capacity is the
     * group page shown (0 base, 1 squad I, 2 squad II, 3 all three), its spawn counter is the
     * selected tab, and max fleets is the share in percent.
     */
    public boolean handleBuildTouch(int touchX, int touchY)
    {
        if(!gameStatus.isVisible())
        {
            int planetIndex = gameStatus.getScore();
            if(touchX > PlanetLayout.menuHeaderRect1.left && touchX < PlanetLayout.menuHeaderRect1.right && touchY > PlanetLayout.menuHeaderRect1.top && touchY < PlanetLayout.menuHeaderRect1.bottom)
            {
                soundPlayer.playSound(R.raw.budowanie);
                if(buildingState.getQueueCapacity() == 1 || buildingState.getQueueCapacity() == 2)
                {
                    redistributePopulation(0, planetIndex);
                    buildingState.setQueueCapacity(3);
                    buildingState.setSpawnCounter(0);
                }
                else if(buildingState.getSpawnCounter() == 0)
                {
                    // A second tap on the already selected tab resets the share to 100 and toggles
                    // between the single view of this group and the view of all three. A tap on a
                    // different tab only selects it.
                    buildingState.setMaxFleets(100);
                    if(buildingState.getQueueCapacity() == 0)
                        buildingState.setQueueCapacity(3);
                    else
                        buildingState.setQueueCapacity(0);
                }
                else
                    buildingState.setSpawnCounter(0);
            }
            else if(touchX > PlanetLayout.menuHeaderRect2.left && touchX < PlanetLayout.menuHeaderRect2.right && touchY > PlanetLayout.menuHeaderRect2.top && touchY < PlanetLayout.menuHeaderRect2.bottom)
            {
                // Same rules as header 1 for squad I. The transfer comes from the base when
                // viewing group 0 and from squad II when viewing group 2.
                soundPlayer.playSound(R.raw.budowanie);
                if(buildingState.getQueueCapacity() == 0 || buildingState.getQueueCapacity() == 2)
                {
                    redistributePopulation(1, planetIndex);
                    buildingState.setQueueCapacity(3);
                    buildingState.setSpawnCounter(1);
                }
                else if(buildingState.getSpawnCounter() == 1)
                {
                    buildingState.setMaxFleets(100);
                    if(buildingState.getQueueCapacity() == 1)
                        buildingState.setQueueCapacity(3);
                    else
                        buildingState.setQueueCapacity(1);
                }
                else
                    buildingState.setSpawnCounter(1);
            }
            else if(touchX > PlanetLayout.menuHeaderRect3.left && touchX < PlanetLayout.menuHeaderRect3.right && touchY > PlanetLayout.menuHeaderRect3.top && touchY < PlanetLayout.menuHeaderRect3.bottom)
            {
                soundPlayer.playSound(R.raw.budowanie);
                if(buildingState.getQueueCapacity() == 0 || buildingState.getQueueCapacity() == 1)
                {
                    redistributePopulation(2, planetIndex);
                    buildingState.setQueueCapacity(3);
                    buildingState.setSpawnCounter(2);
                }
                else if(buildingState.getSpawnCounter() == 2)
                {
                    buildingState.setMaxFleets(100);
                    if(buildingState.getQueueCapacity() == 2)
                        buildingState.setQueueCapacity(3);
                    else
                        buildingState.setQueueCapacity(2);
                }
                else
                    buildingState.setSpawnCounter(2);
            }
            else
            {
                // Any other point goes to the unit slots and the transfer columns.
                handleMapTouch(touchX, touchY, planetIndex);
            }
        }
        return false;
    }

    /**
     * The fleet page's bottom bar, as FleetPanel draws it. With the three groups shown and nothing
     * picked it is Send: the group whose tab is selected (the spawn counter: base, squad I, squad
     * II) picks its target on the map (phase 7 with FleetManager selection 0, as a technology
     * reinforcement does), where PlanetTargetOverlay rings the targets; a group with no units is not
     * sent. Otherwise it is Cancel: a picked slot is dropped and a single group's view goes back to
     * the three groups. In a single group's view the slider row above it sets the share (0 to 100,
     * BattleManager max fleets) that the next tab tap moves. Returns false for any other point.
     */
    public boolean handleFleetBarTouch(int touchX, int touchY)
    {
        int planetIndex = gameStatus.getScore();
        // Queue capacity 0 to 2 means a single group is shown; 3 means all three groups are shown.
        boolean single = buildingState.getQueueCapacity() >= 0 && buildingState.getQueueCapacity() <= 2;
        if(single && buildingState.getReserveCount() == 0 && touchY >= PlanetLayout.bottomCell1.top && touchY <= PlanetLayout.bottomCell1.bottom
                && touchX >= PlanetLayout.contentRect.left && touchX <= PlanetLayout.contentRect.right)
        {
            // The slider maps the tap's horizontal position to 0 to 100 percent, using float
            // arithmetic through 100f. Math.max keeps a zero-width rectangle from dividing by
            // zero. Worked case: left 100, width 400 and x 300 give 100 * 200 / 400 = 50.
            buildingState.setMaxFleets(Math.round(100f * (touchX - PlanetLayout.contentRect.left) / Math.max(1, PlanetLayout.contentRect.width())));
            return true;
        }
        if(!PlanetLayout.containsPoint(PlanetLayout.footerRect, touchX, touchY))
            return false;
        // In a single group's view, or with a slot picked, the footer acts as Cancel. It drops the
        // pick and returns to all three groups.
        if(single || buildingState.getReserveCount() > 0)
        {
            soundPlayer.playSound(R.raw.canc);
            buildingState.setReserveCount(0);
            buildingState.setQueueCapacity(3);
            return true;
        }
        // Adds up the eight unit types of the selected tab. The base group reads Budowanie entries
        // 12 to 19, while the squads read their own entries 0 to 7.
        int units = 0;
        for(int b = 0; b < 8; b++)
        {
            if(buildingState.getSpawnCounter() == 0)
                units += PlanetList.planets[planetIndex].getReturnFunctionBudowanie(Integer.valueOf(b + 12));
            else if(buildingState.getSpawnCounter() == 1)
                units += PlanetList.planets[planetIndex].getReturnFunctionOddzialI(Integer.valueOf(b));
            else
                units += PlanetList.planets[planetIndex].getReturnFunctionOddzialII(Integer.valueOf(b));
        }
        // An empty group only plays the cancel sound. The tap still counts as handled, so the page
        // stays as it is.
        if(units <= 0)
        {
            soundPlayer.playSound(R.raw.canc);
            return true;
        }
        // A group with transporters first offers its load (TransportDialog, planet mode 68).
        if(PlanetList.planets[planetIndex].getReturnFunctionOddzialI(0) > 0 && buildingState.getSpawnCounter() == 1
                || PlanetList.planets[planetIndex].getReturnFunctionOddzialII(0) > 0 && buildingState.getSpawnCounter() == 2
                || PlanetList.planets[planetIndex].getTransporter() > 0 && buildingState.getSpawnCounter() == 0)
        {
            // In the condition above, each && pair binds before the ||. The transport dialog
            // therefore opens only when the selected group itself holds one of these units: entry
            // 0 of a squad, or getTransporter for the base.
            soundPlayer.playSound(R.raw.enter1);
            gameStatus.setPlanetMode(68);
            return true;
        }
        startTargetPick(0);
        return true;
    }

    /**
     * The send waits for its target on the map (phase 7, PlanetTargetOverlay), with FleetManager's
     * selection telling what is sent: 0 a fleet, 1 to 8 a technology object.
     */
    private void startTargetPick(int selected)
    {
        soundPlayer.playSound(R.raw.enter);
        planetSelector.setSelected(selected);
        gameStatus.setTargetSpeed(GameController.SPEED_GAME);
        gameStatus.setIndex(4);
        gameStatus.setPlanetMode(4);
        gameStatus.setPhase(7);
        buildingState.resetPlanetLimit();
    }

    /**
     * The transport's dialogs over the fleet page, by planet mode. 68 (TransportDialog): load
     * resources (CargoDialog, 54) or defence (TransportPanel, 56), Send, or Cancel (back to the
     * fleet page, nothing staged). 54: a resource row opens the keypad for the amount
     * (Calculator.submit stages it, FleetManager.loadResources; its maximum is what the planet
     * holds within the free capacity), Send, Back. 56: a defence sector opens the keypad for the
     * units to take (FleetManager.loadUnits; one type per transport, so another type is refused),
     * Send, Back. Each button answers to the label drawn on it (PlanetDrawer.drawRectPair draws its
     * first label, Send, in its second rect: lowerRightRect, or backButtonRect in 56). Send picks
     * the target; the staged load goes with the fleet (FleetManager.moveFleet) and is unloaded on
     * arrival. Returns false for any other point.
     */
    public boolean handleTransportTouch(int touchX, int touchY)
    {
        int planetIndex = gameStatus.getScore();
        // getLimit is compared with the values this class passes to setPlanetMode (68, 54 and 56),
        // which choose the dialog in front.
        int limit = gameStatus.getLimit();
        if(limit == 68)
        {
            if(PlanetLayout.containsPoint(PlanetLayout.infoRect1, touchX, touchY) || PlanetLayout.containsPoint(PlanetLayout.infoRect2, touchX, touchY))
            {
                soundPlayer.playSound(R.raw.enter1);
                // infoRect1 opens the resource load (54) and infoRect2 the defence load (56). The
                // point is tested a second time only to pick between the two.
                gameStatus.setPlanetMode(PlanetLayout.containsPoint(PlanetLayout.infoRect1, touchX, touchY) ? 54 : 56);
            }
            else if(PlanetLayout.containsPoint(PlanetLayout.lowerRightRect, touchX, touchY))
                startTargetPick(0);
            else if(PlanetLayout.containsPoint(PlanetLayout.lowerLeftRect, touchX, touchY))
            {
                // Cancel drops every staged load and FleetGenerator's chosen type, sector and
                // slots. It then returns to mode 13, the same mode the Ships tab of
                // handlePlanetPageTap sets.
                soundPlayer.playSound(R.raw.canc);
                planetSelector.clearTransport();
                shipManager.setFleetIndex(-1);
                shipManager.setShipIndex(-1);
                shipManager.clearSlots();
                gameStatus.setPlanetMode(13);
            }
            else
                return false;
            return true;
        }
        if(limit == 54)
        {
            // Row order matches the stock and staged arrays below: 0 Metal, 1 Krysztal, 2 Graphen.
            Rect[] rows = {PlanetLayout.tabRect1, PlanetLayout.tabRect2, PlanetLayout.tabRect3};
            for(int i = 0; i < rows.length; i++)
            {
                if(PlanetLayout.containsPoint(rows[i], touchX, touchY))
                {
                    int[] stock = {PlanetList.planets[planetIndex].getMetal(), PlanetList.planets[planetIndex].getKrysztal(), PlanetList.planets[planetIndex].getGraphen()};
                    int[] staged = {planetManager.getMetalTransport(), planetManager.getKrystalTransport(), planetManager.getGraphenTransport()};
                    selectedIndex = i;
                    textInput.selectOption(-1, planetIndex);
                    // The keypad's preset is the planet's stock, capped by the free capacity with
                    // this row's own staged amount added back, since the new amount replaces it;
                    // the result is never below 0. Worked case: capacity 1000, staged {200, 300,
                    // 0}, Krysztal row with 900 in stock gives 1000 - 500 + 300 = 800, so the
                    // preset is 800.
                    textInput.setAmount(Math.max(0, Math.min(stock[i], planetManager.getCapacity() - staged[0] - staged[1] - staged[2] + staged[i])));
                    soundPlayer.playSound(R.raw.enter1);
                    return true;
                }
            }
            if(PlanetLayout.containsPoint(PlanetLayout.lowerRightRect, touchX, touchY))
                startTargetPick(0);
            else if(PlanetLayout.containsPoint(PlanetLayout.lowerLeftRect, touchX, touchY))
            {
                soundPlayer.playSound(R.raw.dzwi);
                gameStatus.setPlanetMode(68);
            }
            else
                return false;
            return true;
        }
        if(limit == 56)
        {
            // The buttons first: the left one (Send) lies over column1Slot8.
            if(PlanetLayout.containsPoint(PlanetLayout.backButtonRect, touchX, touchY))
            {
                startTargetPick(0);
                return true;
            }
            if(PlanetLayout.containsPoint(PlanetLayout.acceptButtonRect, touchX, touchY))
            {
                soundPlayer.playSound(R.raw.dzwi);
                gameStatus.setPlanetMode(68);
                return true;
            }
            // The eight defence sectors in column 1, in the same order as the Ilosc and Typ
            // entries 0 to 7 of the planet.
            RectF[] sectors = {PlanetLayout.column1Slot1, PlanetLayout.column1Slot2, PlanetLayout.column1Slot3, PlanetLayout.column1Slot4,
                    PlanetLayout.column1Slot5, PlanetLayout.column1Slot6, PlanetLayout.column1Slot7, PlanetLayout.column1Slot8};
            for(int i = 0; i < sectors.length; i++)
            {
                if(PlanetLayout.containsPoint(sectors[i], touchX, touchY))
                {
                    // An empty sector swallows the tap without a sound, so it does not fall
                    // through to other handlers.
                    if(PlanetList.planets[planetIndex].getReturnFunctionIlosc(i) <= 0)
                        return true;
                    // A fleet index of -1 means no unit type has been taken yet. Once one has,
                    // only sectors of that same Typ can be added to the transport.
                    if(shipManager.getFleetIndex() != -1 && shipManager.getFleetIndex() != PlanetList.planets[planetIndex].getReturnFunctionTyp(i))
                    {
                        soundPlayer.playSound(R.raw.canc);
                        return true;
                    }
                    // The sector chosen here tells keypad mode 4 which sector the entered amount
                    // is taken from.
                    shipManager.setShipIndex(i);
                    textInput.selectOption(4, planetIndex);
                    soundPlayer.playSound(R.raw.enter1);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * A tap on the technology page (TechnologyScreen, planet mode 55): its eight tiles are the
     * planet's technology objects 1 to 8 (Budowanie 28 to 35), shown only while the planet holds
     * one. A space or merchant station, probe, missile, interceptor or defence station picks its
     * target on the map (phase 7 with that FleetManager selection); invisibility (3) is used on the
     * planet at once (ObjectActions.useInvisibility). Returns false when no held object is tapped.
     */
    public boolean handleTechnologyTouch(int touchX, int touchY)
    {
        int planetIndex = gameStatus.getScore();
        RectF[] tiles = {PlanetLayout.techTileRect1, PlanetLayout.techTileRect2, PlanetLayout.techTileRect3, PlanetLayout.techTileRect4,
                PlanetLayout.techTileRect5, PlanetLayout.techTileRect6, PlanetLayout.techTileRect7, PlanetLayout.techTileRect8};
        for(int k = 0; k < tiles.length; k++)
        {
            // A null tile is treated like a miss. Only the tile actually under the point decides
            // the result.
            if(tiles[k] == null || !PlanetLayout.containsPoint(tiles[k], touchX, touchY))
                continue;
            // Tile k stands for technology object k + 1, held in Budowanie entry k + 28, so tiles
            // 1 to 8 read entries 28 to 35.
            int typ = k + 1;
            // Tile 6 never acts, whether the planet holds it or not, and neither does a tile whose
            // object count is zero.
            if(PlanetList.planets[planetIndex].getReturnFunctionBudowanie(Integer.valueOf(typ + 27)) <= 0 || typ == 6)
                return false;
            if(typ == 3)
            {
                timerHelper.useInvisibility(planetIndex, true);
                return true;
            }
            startTargetPick(typ);
            return true;
        }
        return false;
    }

    private void selectPlanetIfAvailable(int slot, RectF rect, int touchX, int touchY, int planetIndex)
    {
        // Only slots that hold units on a planet with index below 10 can be picked
        boolean isAvailable = true;
        if(planetIndex < 10)
        {
            if(slot > 0 && slot < 9)
            {
                // For the base group, the specific type of this slot must be above zero; slot 1
                // maps to entry 12.
                if(PlanetList.planets[planetIndex].getReturnFunctionBudowanie(Integer.valueOf(slot + 12 - 1)) <= 0)
                    isAvailable = false;
            }
            else if(slot > 10 && slot < 19)
            {
                if(PlanetList.planets[planetIndex].getTransporter_1() <= 0 && PlanetList.planets[planetIndex].getTransporter_1() <= 0 && PlanetList.planets[planetIndex].getKolonizator_1() <= 0 && PlanetList.planets[planetIndex].getLekki_1() <= 0 && PlanetList.planets[planetIndex].getWarrior_1() <= 0 && PlanetList.planets[planetIndex].getRocketer_1() <= 0 && PlanetList.planets[planetIndex].getWarship_1() <= 0 && PlanetList.planets[planetIndex].getProtector_1() <= 0 && PlanetList.planets[planetIndex].getMothership_1() <= 0)
                    isAvailable = false;
            }
            else if(slot > 20 && slot < 29)
            {
                // Squad II follows the same rule as squad I: any held unit in the squad makes each
                // of its slots pickable.
                if(PlanetList.planets[planetIndex].getTransporter_2() <= 0 && PlanetList.planets[planetIndex].getTransporter_2() <= 0 && PlanetList.planets[planetIndex].getKolonizator_2() <= 0 && PlanetList.planets[planetIndex].getLekki_2() <= 0 && PlanetList.planets[planetIndex].getWarrior_2() <= 0 && PlanetList.planets[planetIndex].getRocketer_2() <= 0 && PlanetList.planets[planetIndex].getWarship_2() <= 0 && PlanetList.planets[planetIndex].getProtector_2() <= 0 && PlanetList.planets[planetIndex].getMothership_2() <= 0)
                    isAvailable = false;
            }
            else
                isAvailable = false;
        }
        else
            isAvailable = false;
        if(isAvailable)
        {
            // Strict comparisons, so a tap exactly on a slot's edge picks nothing.
            if(touchX > rect.left && touchX < rect.right && touchY > rect.top && touchY < rect.bottom)
            {
                buildingState.setReserveCount(slot);
                soundPlayer.playSound(R.raw.enter1);
            }
        }
    }

    /**
     * Without a pick, every one of the 24 slots is tested, and each hit records its code. With a
     * pick, a tap on a group's column either drops the pick, when it comes from that same group,
     * or moves units from the picked group into the tapped one.
     */
    private void handleMapTouch(int touchX, int touchY, int planetIndex)
    {
        // When pendingCounts[0] is 2 and nothing is picked, the else branch runs with reserve
        // count 0. No range there matches, so the tap does nothing.
        if(buildingState.getReserveCount() == 0 && pendingCounts[0] != 2)
        {
            selectPlanetIfAvailable(1, PlanetLayout.column1Slot1, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(2, PlanetLayout.column1Slot2, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(3, PlanetLayout.column1Slot3, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(4, PlanetLayout.column1Slot4, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(5, PlanetLayout.column1Slot5, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(6, PlanetLayout.column1Slot6, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(7, PlanetLayout.column1Slot7, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(8, PlanetLayout.column1Slot8, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(11, PlanetLayout.column2Slot1, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(12, PlanetLayout.column2Slot2, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(13, PlanetLayout.column2Slot3, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(14, PlanetLayout.column2Slot4, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(15, PlanetLayout.column2Slot5, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(16, PlanetLayout.column2Slot6, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(17, PlanetLayout.column2Slot7, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(18, PlanetLayout.column2Slot8, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(21, PlanetLayout.column3Slot1, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(22, PlanetLayout.column3Slot2, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(23, PlanetLayout.column3Slot3, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(24, PlanetLayout.column3Slot4, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(25, PlanetLayout.column3Slot5, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(26, PlanetLayout.column3Slot6, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(27, PlanetLayout.column3Slot7, touchX, touchY, planetIndex);
            selectPlanetIfAvailable(28, PlanetLayout.column3Slot8, touchX, touchY, planetIndex);
        }
        else
        {
            // Column 1 is the base group: a picked base slot (1 to 8) is dropped, while a squad
            // slot is sent into the base.
            if(touchX > PlanetLayout.menuColumnRect1.left && touchX < PlanetLayout.menuColumnRect1.right && touchY > PlanetLayout.menuColumnRect1.top && touchY < PlanetLayout.menuColumnRect1.bottom)
            {
                if(buildingState.getReserveCount() > 0 && buildingState.getReserveCount() < 9)
                {
                    soundPlayer.playSound(R.raw.enter1);
                    buildingState.setReserveCount(0);
                }
                else if(buildingState.getReserveCount() > 10 && buildingState.getReserveCount() < 19)
                {
                    if(pendingCounts[0] == 0)
                    {
                        textInput.selectOption(1, 0);
                        buildingState.setSpawnCounter(0);
                    }
                    else
                    {
                        applyTransferAction(1, 0, planetIndex);
                    }
                }
                else if(buildingState.getReserveCount() > 20 && buildingState.getReserveCount() < 29)
                {
                    if(pendingCounts[0] == 0)
                    {
                        textInput.selectOption(2, 0);
                        buildingState.setSpawnCounter(0);
                    }
                    else
                    {
                        applyTransferAction(2, 0, planetIndex);
                    }
                }
            }
            else if(touchX > PlanetLayout.menuColumnRect2.left && touchX < PlanetLayout.menuColumnRect2.right && touchY > PlanetLayout.menuColumnRect2.top && touchY < PlanetLayout.menuColumnRect2.bottom)
            {
                // Column 2 is squad I: its own slots (11 to 18) are dropped, while base or squad
                // II slots move into it.
                if(buildingState.getReserveCount() > 10 && buildingState.getReserveCount() < 19)
                {
                    soundPlayer.playSound(R.raw.enter1);
                    buildingState.setReserveCount(0);
                }
                else if(buildingState.getReserveCount() > 0 && buildingState.getReserveCount() < 9)
                {
                    if(pendingCounts[0] == 0)
                    {
                        textInput.selectOption(0, 1);
                        buildingState.setSpawnCounter(1);
                    }
                    else
                    {
                        applyTransferAction(0, 1, planetIndex);
                    }
                }
                else if(buildingState.getReserveCount() > 20 && buildingState.getReserveCount() < 29)
                {
                    if(pendingCounts[0] == 0)
                    {
                        textInput.selectOption(2, 1);
                        buildingState.setSpawnCounter(1);
                    }
                    else
                    {
                        applyTransferAction(2, 1, planetIndex);
                    }
                }
            }
            else if(touchX > PlanetLayout.menuColumnRect3.left && touchX < PlanetLayout.menuColumnRect3.right && touchY > PlanetLayout.menuColumnRect3.top && touchY < PlanetLayout.menuColumnRect3.bottom)
            {
                if(buildingState.getReserveCount() > 20 && buildingState.getReserveCount() < 29)
                {
                    soundPlayer.playSound(R.raw.enter1);
                    buildingState.setReserveCount(0);
                }
                else if(buildingState.getReserveCount() > 0 && buildingState.getReserveCount() < 9)
                {
                    if(pendingCounts[0] == 0)
                    {
                        textInput.selectOption(0, 2);
                        buildingState.setSpawnCounter(2);
                    }
                    else
                    {
                        applyTransferAction(0, 2, planetIndex);
                    }
                }
                else if(buildingState.getReserveCount() > 10 && buildingState.getReserveCount() < 19)
                {
                    if(pendingCounts[0] == 0)
                    {
                        textInput.selectOption(1, 2);
                        buildingState.setSpawnCounter(2);
                    }
                    else
                    {
                        applyTransferAction(1, 2, planetIndex);
                    }
                }
            }
        }
    }

    /**
     * Drags between the eight defence sectors. The area is column1Slot1's width, from sector 1's
     * top to sector 8's bottom. Any tap inside it returns true, and only while GameState is not
     * visible. The first tap picks a source sector (1 to 8 as reserve count); a second tap inside
     * menuColumnRect1 names the destination, and a tap anywhere else drops the pick.
     */
    public boolean handleDragTouch(int touchX, int touchY)
    {
        if(!gameStatus.isVisible())
        {
            int planetIndex = gameStatus.getScore();
            if(touchX > PlanetLayout.column1Slot1.left && touchX < PlanetLayout.column1Slot1.right && touchY > PlanetLayout.column1Slot1.top && touchY < PlanetLayout.column1Slot8.bottom)
            {
                if(buildingState.getReserveCount() == 0)
                {
                    // findSectorAt plays its sound as soon as it finds a sector, even when the
                    // pick is undone next because the sector is empty.
                    buildingState.setReserveCount(findSectorAt(touchX, touchY));
                    if(buildingState.getReserveCount() == 0)
                        return true;
                    if(PlanetList.planets[planetIndex].getReturnFunctionIlosc(buildingState.getReserveCount() - 1) == 0)
                    {
                        buildingState.setReserveCount(0);
                        return true;
                    }
                }
                else
                {
                    if(touchX > PlanetLayout.menuColumnRect1.left && touchX < PlanetLayout.menuColumnRect1.right && touchY > PlanetLayout.menuColumnRect1.top && touchY < PlanetLayout.menuColumnRect1.bottom)
                    {
                        if(buildingState.getReserveCount() > 0 && buildingState.getReserveCount() < 9)
                        {
                            int sector = findSectorAt(touchX, touchY);
                            // Tapping no sector, or the source sector again, drops the pick.
                            if(sector == 0 || sector == buildingState.getReserveCount())
                            {
                                buildingState.setReserveCount(0);
                                return true;
                            }
                            // An occupied destination must hold the same Typ as the source. Mixing
                            // types in one sector is refused by dropping the pick.
                            if(PlanetList.planets[planetIndex].getReturnFunctionIlosc(sector - 1) != 0)
                            {
                                if(PlanetList.planets[planetIndex].getReturnFunctionTyp(sector - 1) != PlanetList.planets[planetIndex].getReturnFunctionTyp(buildingState.getReserveCount() - 1))
                                {
                                    buildingState.setReserveCount(0);
                                    return true;
                                }
                            }
                            // Keypad mode passes the destination sector to option 3. Otherwise the
                            // whole source stack moves at once.
                            if(pendingCounts[0] == 0)
                                textInput.selectOption(3, sector);
                            else
                                applyTransferAction(3, sector, planetIndex);
                        }
                    }
                    else
                    {
                        buildingState.setReserveCount(0);
                        return true;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Records the destination in BattleManager's time slot: a group 0 to 2, or a sector 1 to 8 for
     * action 3. It then puts the source's full count on the display, so the move that follows,
     * which reads the amount from the display, takes everything. The display must be set before
     * moveFleetUnits or moveFleetTypes runs. An action outside 0 to 3 only stores the slot.
     */
    private void applyTransferAction(int action, int slot, int planetIndex)
    {
        buildingState.setTimeSlot(slot);
        switch (action)
        {
            case 0:
                textInput.setDisplay("" + PlanetList.planets[planetIndex].getReturnFunctionBudowanie(Integer.valueOf(buildingState.getReserveCount() + 12 - 1)));
                moveFleetUnits(planetIndex);
                break;
            case 1:
                textInput.setDisplay("" + PlanetList.planets[planetIndex].getReturnFunctionOddzialI(Integer.valueOf(buildingState.getReserveCount() - 11)));
                moveFleetUnits(planetIndex);
                break;
            case 2:
                textInput.setDisplay("" + PlanetList.planets[planetIndex].getReturnFunctionOddzialII(Integer.valueOf(buildingState.getReserveCount() - 21)));
                moveFleetUnits(planetIndex);
                break;
            case 3:
                textInput.setDisplay("" + PlanetList.planets[planetIndex].getReturnFunctionIlosc(buildingState.getReserveCount() - 1));
                moveFleetTypes(planetIndex);
                break;
        }
    }

    /**
     * kind names the destination group; the source is the group whose single view is open, read
     * from the queue capacity. Each type moves max fleets percent of the source count, rounded. At
     * 100 the whole group moves, and at 0 nothing does. Worked case: 40 percent of 10 moves 4,
     * leaving 6 behind. The base group is changed through setReturnFunctionIncrease on entries 12
     * to 19.
     */
    private void redistributePopulation(int kind, int planetIndex)
    {
        // Moves the set percentage of every unit type from the current group into the group given by kind
        switch (kind)
        {
            case 0:
                if(buildingState.getQueueCapacity() == 1)
                {
                    for (int b = 0; b < 8; b++)
                    {
                        int moved = Math.round(buildingState.getMaxFleets() * PlanetList.planets[planetIndex].getReturnFunctionOddzialI(Integer.valueOf(b)) / 100);
                        PlanetList.planets[planetIndex].setReturnFunctionIncrease(b + 12, moved);
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialI(b, PlanetList.planets[planetIndex].getReturnFunctionOddzialI(b) - moved);
                    }
                }
                else
                {
                    for (int b = 0; b < 8; b++)
                    {
                        int moved = Math.round(buildingState.getMaxFleets() * PlanetList.planets[planetIndex].getReturnFunctionOddzialII(Integer.valueOf(b)) / 100);
                        PlanetList.planets[planetIndex].setReturnFunctionIncrease(b + 12, moved);
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialII(b, PlanetList.planets[planetIndex].getReturnFunctionOddzialII(b) - moved);
                    }
                }
                break;
            case 1:
                if(buildingState.getQueueCapacity() == 0)
                {
                    for (int b = 0; b < 8; b++)
                    {
                        int moved = Math.round(buildingState.getMaxFleets() * PlanetList.planets[planetIndex].getReturnFunctionBudowanie(Integer.valueOf(b + 12)) / 100);
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialI(b, PlanetList.planets[planetIndex].getReturnFunctionOddzialI(b) + moved);
                        PlanetList.planets[planetIndex].setReturnFunctionIncrease(b + 12, -moved);
                    }
                }
                else
                {
                    for (int b = 0; b < 8; b++)
                    {
                        int moved = Math.round(buildingState.getMaxFleets() * PlanetList.planets[planetIndex].getReturnFunctionOddzialII(Integer.valueOf(b)) / 100);
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialI(b, PlanetList.planets[planetIndex].getReturnFunctionOddzialI(b) + moved);
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialII(b, PlanetList.planets[planetIndex].getReturnFunctionOddzialII(b) - moved);
                    }
                }
                break;
            case 2:
                if(buildingState.getQueueCapacity() == 0)
                {
                    for (int b = 0; b < 8; b++)
                    {
                        int moved = Math.round(buildingState.getMaxFleets() * PlanetList.planets[planetIndex].getReturnFunctionBudowanie(Integer.valueOf(b + 12)) / 100);
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialII(b, PlanetList.planets[planetIndex].getReturnFunctionOddzialII(b) + moved);
                        PlanetList.planets[planetIndex].setReturnFunctionIncrease(b + 12, -moved);
                    }
                }
                else
                {
                    for (int b = 0; b < 8; b++)
                    {
                        int moved = Math.round(buildingState.getMaxFleets() * PlanetList.planets[planetIndex].getReturnFunctionOddzialI(Integer.valueOf(b)) / 100);
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialII(b, PlanetList.planets[planetIndex].getReturnFunctionOddzialII(b) + moved);
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialI(b, PlanetList.planets[planetIndex].getReturnFunctionOddzialI(b) - moved);
                    }
                }
                break;
        }
    }

    /**
     * Returns the first of the eight defence sectors that contains the point, numbered 1 to 8, and
     * plays the selection sound on a hit. It returns 0 without a sound when no sector contains it.
     */
    private int findSectorAt(int touchX, int touchY)
    {
        if(PlanetLayout.containsPoint(PlanetLayout.column1Slot1, touchX, touchY))
        {
            soundPlayer.playSound(R.raw.enter1);
            return 1;
        }
        if(PlanetLayout.containsPoint(PlanetLayout.column1Slot2, touchX, touchY))
        {
            soundPlayer.playSound(R.raw.enter1);
            return 2;
        }
        if(PlanetLayout.containsPoint(PlanetLayout.column1Slot3, touchX, touchY))
        {
            soundPlayer.playSound(R.raw.enter1);
            return 3;
        }
        if(PlanetLayout.containsPoint(PlanetLayout.column1Slot4, touchX, touchY))
        {
            soundPlayer.playSound(R.raw.enter1);
            return 4;
        }
        if(PlanetLayout.containsPoint(PlanetLayout.column1Slot5, touchX, touchY))
        {
            soundPlayer.playSound(R.raw.enter1);
            return 5;
        }
        if(PlanetLayout.containsPoint(PlanetLayout.column1Slot6, touchX, touchY))
        {
            soundPlayer.playSound(R.raw.enter1);
            return 6;
        }
        if(PlanetLayout.containsPoint(PlanetLayout.column1Slot7, touchX, touchY))
        {
            soundPlayer.playSound(R.raw.enter1);
            return 7;
        }
        if(PlanetLayout.containsPoint(PlanetLayout.column1Slot8, touchX, touchY))
        {
            soundPlayer.playSound(R.raw.enter1);
            return 8;
        }
        return 0;
    }

    /**
     * Selects a flying object from FleetManager's player or enemy array. GameState's score is set
     * to index + 10 for the player's objects and index + 30 for the enemy's, and the same number
     * goes with the ship-stats message. Only the player's side also passes the index to
     * FleetManager.setEnergy.
     */
    public void selectBuildItem(int index, boolean playerSide)
    {
        if(playerSide)
        {
            planetSelector.setEnergy(index);
            gameStatus.setScore(index + 10);
            animationHelper.setDistance(0);
            soundPlayer.playSound(R.raw.click3);
            // Technologia_leci 0 shows the ship's stats. Values 1, 2, 4, 5, 7 and 8 show their own
            // label. A null slot, or any other value such as 3 or 6, changes the selection without
            // a message.
            if(FleetManager.playerFleets[index] != null && FleetManager.playerFleets[index].getTechnologia_leci() == 0)
                dialogManager.showMessage(moveController.describeShipStats(index, FleetManager.playerFleets), index + 10, false);
            else if(FleetManager.playerFleets[index] != null)
            {
                if(FleetManager.playerFleets[index].getTechnologia_leci() == 1)
                    dialogManager.showMessage("\t" + context.getString(R.string.station), null, false);
                else if(FleetManager.playerFleets[index].getTechnologia_leci() == 2)
                    dialogManager.showMessage("\t" + context.getString(R.string.station_merchan), null, false);
                else if(FleetManager.playerFleets[index].getTechnologia_leci() == 4)
                    dialogManager.showMessage("\t" + context.getString(R.string.probe), null, false);
                else if(FleetManager.playerFleets[index].getTechnologia_leci() == 5)
                    dialogManager.showMessage("\t" + context.getString(R.string.missile), null, false);
                else if(FleetManager.playerFleets[index].getTechnologia_leci() == 7)
                    dialogManager.showMessage("\t" + context.getString(R.string.electrical), null, false);
                else if(FleetManager.playerFleets[index].getTechnologia_leci() == 8)
                    dialogManager.showMessage("\t" + context.getString(R.string.station_defence), null, false);
            }
        }
        else
        {
            gameStatus.setScore(index + 30);
            animationHelper.setDistance(0);
            soundPlayer.playSound(R.raw.click3);
            if(FleetManager.enemyFleets[index] != null && FleetManager.enemyFleets[index].getTechnologia_leci() == 0)
                dialogManager.showMessage(moveController.describeShipStats(index, FleetManager.enemyFleets), index + 30, false);
            else if(FleetManager.enemyFleets[index] != null)
            {
                if(FleetManager.enemyFleets[index].getTechnologia_leci() == 1)
                    dialogManager.showMessage("\t" + context.getString(R.string.station), null, false);
                else if(FleetManager.enemyFleets[index].getTechnologia_leci() == 2)
                    dialogManager.showMessage("\t" + context.getString(R.string.station_merchan), null, false);
                else if(FleetManager.enemyFleets[index].getTechnologia_leci() == 4)
                    dialogManager.showMessage("\t" + context.getString(R.string.probe), null, false);
                else if(FleetManager.enemyFleets[index].getTechnologia_leci() == 5)
                    dialogManager.showMessage("\t" + context.getString(R.string.missile), null, false);
                else if(FleetManager.enemyFleets[index].getTechnologia_leci() == 7)
                    dialogManager.showMessage("\t" + context.getString(R.string.electrical), null, false);
                else if(FleetManager.enemyFleets[index].getTechnologia_leci() == 8)
                    dialogManager.showMessage("\t" + context.getString(R.string.station_defence), null, false);
            }
        }
    }

    /**
     * Acts on gameData's current ship. A type-6 upgrade decrements the counter, and a type-7
     * upgrade is cleared and, in a connected game, reported to the peer. The ship's targets are
     * cleared before handleClick(4), and a connected game's countdown restarts afterwards.
     */
    public void applyShipDefaults()
    {
        soundPlayer.playSound(R.raw.enter1);
        if(shipFleet.hasUpgradedShip(6, gameData.getAktualnyStatek()))
            shipFleet.decrementUpgradeCounter(gameData.getAktualnyStatek());
        if(shipFleet.hasUpgradedShip(7, gameData.getAktualnyStatek()))
        {
            shipFleet.getShips()[gameData.getAktualnyStatek()].setUpgrade(0);
            if(messageDialog.isConnected())
                messageDialog.sendUpgrade(0, gameData.getAktualnyStatek());
        }
        shipFleet.clearTargets();
        shipFleet.handleClick(4);
        if(messageDialog.isConnected())
            messageDialog.resetCountdown();
    }

    /**
     * Like applyShipDefaults, but without the type-6 check. It also moves on to the next ship
     * before handleClick(5).
     */
    public void resetShipState()
    {
        soundPlayer.playSound(R.raw.enter1);
        if(shipFleet.hasUpgradedShip(7, gameData.getAktualnyStatek()))
        {
            shipFleet.getShips()[gameData.getAktualnyStatek()].setUpgrade(0);
            if(messageDialog.isConnected())
                messageDialog.sendUpgrade(0, gameData.getAktualnyStatek());
        }
        shipFleet.clearTargets();
        shipFleet.selectNextShip(false);
        shipFleet.handleClick(5);
        if(messageDialog.isConnected())
            messageDialog.resetCountdown();
    }

    /**
     * Moves the current ship one column up in x on BattleController2's grid, where cell entry 3
     * must be 0 for the cell to be free. The pending-refresh flag allows one move until it is
     * cleared elsewhere, and it is set even when no free cell is found.
     */
    public void moveShipEast()
    {
        soundPlayer.playSound(R.raw.enter1);
        if(!shipFleet.hasPendingRefresh())
        {
            shipFleet.setPendingRefresh(true);
            int targetX = shipFleet.getShips()[gameData.getAktualnyStatek()].getPositionX();
            targetX++;
            int targetY = shipFleet.getShips()[gameData.getAktualnyStatek()].getPositionY();
            // When the cell straight ahead is taken, rows 0 to 7 of the new column are searched
            // and the first free one is used. Worked case: a ship at (2, 3) with (3, 3) taken and
            // (3, 0) free moves to (3, 0). With no free row the ship stays put.
            if(shipFleet.getGrid()[targetX][targetY][3] != 0)
            {
                for (int b = 0; b < 8; b++)
                {
                    if(shipFleet.getGrid()[targetX][b][3] == 0)
                    {
                        shipFleet.moveShip(targetX, b, true, gameData.getAktualnyStatek());
                        break;
                    }
                }
            }
            else
            {
                shipFleet.moveShip(targetX, targetY, true, gameData.getAktualnyStatek());
            }
            if(messageDialog.isConnected())
                messageDialog.resetCountdown();
        }
    }

    /**
     * Returns from target picking to phase 4. It drops the staged transport, resets FleetManager's
     * selection to 0 and its energy to 100, zeroes both DailyBonus tech selection entries, unmarks
     * the mission claim and clears FleetGenerator's type, sector and slots.
     */
    public void resetState(boolean playCancel)
    {
        if(playCancel)
            soundPlayer.playSound(R.raw.canc);
        gameStatus.setPhase(4);
        planetSelector.clearTransport();
        planetSelector.setSelected(0);
        planetSelector.setEnergy(100);
        cursorState.getTechSelection()[0] = 0;
        cursorState.getTechSelection()[1] = 0;
        menuController.setClaimed(false);
        shipManager.setFleetIndex(-1);
        shipManager.setShipIndex(-1);
        shipManager.clearSlots();
    }

    public int getGameSpeed()
    {
        return gameSpeed;
    }

    public void setGameSpeed(int speed)
    {
        gameSpeed = speed;
    }

    /**
     * Stores the thirty-one collaborators strictly by position, so the argument order must match
     * this parameter list. Nothing here checks them for null.
     */
    public void setDependencies(MultiplayerController mapView, FleetManager fleetManager, SoundManager soundManager, ObjectInfo objectInfo, DailyBonus dailyBonus, Calculator calculator, PlanetList planetData, MissionManager missionManager, Tutorial tutorial, TechManager techManager, RewardManager rewardManager, GameState gameState, BattleController battleController, YouTubeLauncher youtubeLauncher, MessageLog messageLog, ShipState shipState, BattleController2 battleController2, ObjectActions objectActions, PremiumManager premiumManager, AttackPresets attackPresets, SaveManager saveManager, BattleManager battleManager, InstallSourceChecker installSourceChecker, BattleStats battleStats, ScrollController scrollController, GameDataProvider gameDataProvider, GameController gameController, NoOpTask noOpTask, DaneGracza player, ArrayData arrayData, FleetGenerator fleetGenerator)
    {
        this.messageDialog = mapView;
        this.planetSelector = fleetManager;
        this.soundPlayer = soundManager;
        this.moveController = objectInfo;
        this.cursorState = dailyBonus;
        this.textInput = calculator;
        this.planetManager = planetData;
        this.menuController = missionManager;
        this.touchAreaManager = tutorial;
        this.viewRouter = techManager;
        this.statusPanel = rewardManager;
        this.gameStatus = gameState;
        this.navigationView = battleController;
        this.infoPanel = youtubeLauncher;
        this.dialogManager = messageLog;
        this.animationHelper = shipState;
        this.shipFleet = battleController2;
        this.timerHelper = objectActions;
        this.selectionState2 = premiumManager;
        this.planetSelection = attackPresets;
        this.routeManager = saveManager;
        this.buildingState = battleManager;
        this.starMapView = installSourceChecker;
        this.cameraController = battleStats;
        this.screenHelper = scrollController;
        this.resourceTracker = gameDataProvider;
        this.resourceCalculator = gameController;
        this.dialogHelper = noOpTask;
        this.playerData = player;
        this.gameData = arrayData;
        this.shipManager = fleetGenerator;
    }

    /**
     * Leaves the planet screen for the game. It clears ShipState's slots, the staged transport and
     * the destroy question, and returns to game speed with index, planet mode and phase all at 4;
     * startTargetPick sets the same values except phase 7.
     */
    public void resetBuildState()
    {
        animationHelper.clearSlots();
        planetSelector.clearTransport();
        destroyAsked = false;
        gameStatus.setTargetSpeed(GameController.SPEED_GAME);
        gameStatus.setIndex(4);
        gameStatus.setPlanetMode(4);
        gameStatus.setPhase(4);
    }

    /**
     * A tap on the mission map at (x, y), with the map scrolled by offset: the planet under it
     * (within its drawn size, PlanetDrawer.drawPlanet) becomes the selection. A planet the player
     * owns opens its planet screen (speed 21) on the main page (index 11, tab 51); another shows
     * its name in the message bar. Returns false when no planet is there.
     */
    public boolean selectPlanetAt(int x, int y, int offset)
    {
        for(int i = 0; i < PlanetList.planets.length; i++)
        {
            // The hit box is a square at least nodeRadius from the centre in each direction.
            // Worked case: a size-30 planet with nodeRadius 20 accepts taps up to 20 away, not 15.
            int half = Math.max(PlanetList.planets[i].getWielkosc() / 2, PlanetView.nodeRadius);
            // Only x is shifted by the map scroll. The first planet in array order whose square
            // contains the point wins.
            if(Math.abs(x - PlanetList.planets[i].getWspx() - offset) <= half && Math.abs(y - PlanetList.planets[i].getWspy()) <= half)
            {
                gameStatus.setScore(i);
                soundPlayer.playSound(R.raw.click3);
                // Ownership 0 is the player's planet, which opens its planet screen. Any other
                // value only shows the planet's name.
                if(PlanetList.planets[i].getWlasnosc() == 0)
                {
                    gameStatus.setTargetSpeed(21);
                    gameStatus.setIndex(11);
                    gameStatus.setPlanetMode(51);
                    gameStatus.setPhase(4);
                }
                else
                    dialogManager.showMessage(moveController.getShipNames()[i], i, false);
                return true;
            }
        }
        return false;
    }

    /**
     * The planet screen's own taps. On the main page the tab strip switches the tab or leaves the
     * screen (Exit). On the main page (index 11, tab 51) the four list rows open
     * the build list of their kind: buildings (index 24), ships (32), defence (28) and technology
     * (26). On a build list, a row picks its item (BattleManager warning count, which
     * BuildingRenderer shows) and slides in the item's order screen, the planet mode that
     * PlanetDrawer pairs with the list (24-25, 32-44, 28-29, 26-43). Returns false for any other
     * tap. On the order screen, Accept orders the item (a building at once, units through the
     * keypad) and Back returns to the list.
     */
    public boolean handlePlanetPageTap(int x, int y)
    {
        int index = gameStatus.getIndex();
        // Each build list has its own order-screen mode: 24 with 25, 32 with 44, 28 with 29, and
        // 26 with 43.
        boolean orderScreen = (index == 24 && gameStatus.getLimit() == 25) || (index == 32 && gameStatus.getLimit() == 44)
                || (index == 28 && gameStatus.getLimit() == 29) || (index == 26 && gameStatus.getLimit() == 43);
        // On a build list's tab strip, a tap right of chHalf is handled as if the main page were
        // shown. Only the local index changes, so the block below stores index 11 itself. The left
        // part acts as Back to the main page.
        if((index == 24 || index == 26 || index == 28 || index == 32) && !orderScreen
                && y >= PlanetView.panelTop && y <= PlanetView.panelBottom)
        {
            // A build list shows Back in place of Building (PlanetButtonsPanel; Building once an
            // order changed the planet mode): the main page. Its other tabs act as on the main page.
            if(x >= PlanetView.chHalf)
                index = 11;
            else
            {
                soundPlayer.playSound(R.raw.enter1);
                gameStatus.setIndex(11);
                gameStatus.setPlanetMode(51);
                return true;
            }
        }
        if(index == 11 && y >= PlanetView.panelTop && y <= PlanetView.panelBottom)
        {
            // PlanetButtonsPanel's tab strip over the main page, columns split at chHalf,
            // winnerX, dividerX2 and dividerX3: Building, Ships, Defence, Technology, Exit.
            soundPlayer.playSound(R.raw.enter1);
            // The column from dividerX3 rightward is Exit. Any column to its left selects a tab by
            // nested ranges. Worked case: x between chHalf and winnerX gives mode 13.
            if(x >= PlanetView.dividerX3)
                resetBuildState();
            else
            {
                gameStatus.setIndex(11);
                gameStatus.setPlanetMode(x < PlanetView.chHalf ? 51 : x < PlanetView.winnerX ? 13 : x < PlanetView.dividerX2 ? 15 : 55);
            }
            return true;
        }
        if(index == 11 && gameStatus.getLimit() == 51)
        {
            // Row i opens the list lists[i]. A row without a layout rectangle is skipped.
            Rect[] rows = {PlanetLayout.listRow1Rect, PlanetLayout.listRow2Rect, PlanetLayout.listRow3Rect, PlanetLayout.listRow4Rect};
            int[] lists = {24, 32, 28, 26};
            for(int i = 0; i < rows.length; i++)
            {
                if(rows[i] != null && PlanetLayout.containsPoint(rows[i], x, y))
                {
                    soundPlayer.playSound(R.raw.enter1);
                    gameStatus.setIndex(lists[i]);
                    return true;
                }
            }
        }
        else if(orderScreen)
        {
            // kind is the build category that startBuilding and cancelJob use: 0 buildings, 1
            // ships, 2 defence, 3 technology.
            int kind = index == 24 ? 0 : index == 32 ? 1 : index == 28 ? 2 : 3;
            if(PlanetLayout.containsPoint(PlanetLayout.acceptButtonRect, x, y))
            {
                // A building goes up one level at once; units ask for the amount on the keypad,
                // whose confirm (Calculator.submit, planet modes 33, 43, 44) starts the job.
                if(kind == 0)
                    startBuilding(gameStatus.getScore(), 0, buildingState.getWarningCount(), false, true);
                else
                {
                    // The keypad mode follows the list: 33 for ships, 43 for defence, 44 for
                    // technology. selectOption(-1, ...) prepares it for the current planet.
                    gameStatus.setPlanetMode(kind == 1 ? 33 : kind == 2 ? 43 : 44);
                    textInput.selectOption(-1, gameStatus.getScore());
                    soundPlayer.playSound(R.raw.enter1);
                }
                return true;
            }
            // Back returns planet mode 4 while the index still names the list, so the list is
            // shown again.
            if(PlanetLayout.containsPoint(PlanetLayout.backButtonRect, x, y))
            {
                soundPlayer.playSound(R.raw.enter1);
                gameStatus.setPlanetMode(4);
                return true;
            }
            // Destroy, drawn for a building that stands (BuildingRenderer): ConfirmDialog asks first.
            if(kind == 0 && PlanetList.planets[gameStatus.getScore()].getReturnFunctionBudowanie(20 + buildingState.getWarningCount()) > 0
                    && PlanetLayout.iconRect.contains(x, y))
            {
                // The Destroy icon counts only on the building list and only while the building's
                // level, in Budowanie entry 20 + row, is above zero.
                soundPlayer.playSound(R.raw.enter1);
                destroyAsked = true;
                return true;
            }
        }
        else if(index == 24 || index == 26 || index == 28 || index == 32)
        {
            Rect[] rows = {PlanetLayout.row1Rect, PlanetLayout.row2Rect, PlanetLayout.row3Rect, PlanetLayout.row4Rect,
                    PlanetLayout.row5Rect, PlanetLayout.row6Rect, PlanetLayout.row7Rect, PlanetLayout.row8Rect};
            // The defence list has six rows; the other lists have eight.
            int count = index == 28 ? 6 : 8;
            for(int i = 0; i < count; i++)
            {
                if(PlanetLayout.containsPoint(rows[i], x, y))
                {
                    int kind = index == 24 ? 0 : index == 32 ? 1 : index == 28 ? 2 : 3;
                    DanePlanet planet = PlanetList.planets[gameStatus.getScore()];
                    // The row of the job in progress reads "tap to cancel" (BuildingQueueRenderer).
                    if(planet.getReturnFunctionBudowanie(kind, 2) > 0 && planet.getReturnFunctionBudowanie(kind, 0) == i)
                    {
                        // Right after startBuilding, entry 2 of a kind is 0, so a fresh job does
                        // not yet offer the cancel row.
                        cancelJob(gameStatus.getScore(), kind);
                        return true;
                    }
                    soundPlayer.playSound(R.raw.enter1);
                    buildingState.setWarningCount(i);
                    // The picked row, stored as the warning count, is the slot that Accept and
                    // Destroy act on later.
                    gameStatus.setPlanetMode(index == 24 ? 25 : index == 28 ? 29 : index == 26 ? 43 : 44);
                    return true;
                }
            }
        }
        return false;
    }

    /** The Destroy of a building's order screen waits for ConfirmDialog's answer. */
    public boolean isDestroyAsked()
    {
        return destroyAsked;
    }

    /**
     * ConfirmDialog's answer: OK destroys one level of the building on the order screen
     * (BattleController.destroyBuilding, as the player's own loss) and returns to the list; Cancel
     * only closes the dialog.
     */
    public void answerDestroy(boolean ok)
    {
        // The flag is cleared before either answer, so Cancel also closes the dialog.
        destroyAsked = false;
        if(ok)
        {
            navigationView.destroyBuilding(buildingState.getWarningCount(), gameStatus.getScore(), false, false);
            gameStatus.setPlanetMode(4);
        }
        else
            soundPlayer.playSound(R.raw.dzwi);
    }

    /**
     * Cancels the job in progress of a kind: it stops, what startBuilding charged for it comes
     * back, and a queued request starts in its place.
     */
    public void cancelJob(int planetIndex, int kind)
    {
        // The running job's slot (entry 0) and amount (entry 1) are read before entries 0 to 3 are
        // zeroed, so the refund uses the job's own values.
        DanePlanet planet = PlanetList.planets[planetIndex];
        String[][] rows = kind == 0 ? moveController.getBuildingRows() : kind == 1 ? moveController.getShipRows()
                : kind == 2 ? moveController.getDefenceRows() : moveController.getTechnologyRows();
        String[] row = rows[planet.getReturnFunctionBudowanie(kind, 0)];
        int amount = planet.getReturnFunctionBudowanie(kind, 1);
        // Columns 2, 3 and 4 of the item's row are the base prices of the three resources. Each
        // refund goes through getTechCost with discounted always set to true.
        planet.setMetalIncrease(viewRouter.getTechCost(kind, amount, Integer.parseInt(row[2]), true));
        planet.setKrysztalIncrease(viewRouter.getTechCost(kind, amount, Integer.parseInt(row[3]), true));
        planet.setGraphenIncrease(viewRouter.getTechCost(kind, amount, Integer.parseInt(row[4]), true));
        for(int entry = 0; entry < 4; entry++)
            planet.setReturnFunctionBudowanie(kind, entry, 0);
        soundPlayer.playSound(R.raw.canc);
        // A parked request (entry 5 above zero) starts at once through startBuilding's stored
        // path, which charges it then and clears the parked entries.
        if(planet.getReturnFunctionBudowanie(kind, 5) > 0)
            startBuilding(planetIndex, kind, 0, true, true);
        planetManager.recalculatePlanet(planetIndex);
    }

    /**
     * kind 0 to 3 picks the row table: buildings, ships, defence or technology. With useStored the
     * slot and amount come from the parked entries 4 and 5 rather than the arguments and the
     * keypad. discounted is passed on to every cost and time lookup. Failures are reported with
     * pushMessage when useStored is set, naming the item and the planet, and with showMessage
     * otherwise.
     */
    public void startBuilding(int planetIndex, int kind, int slot, boolean useStored, boolean discounted)
    {
        int level;
        // Starts as an empty 0 by 0 array; each of kinds 0 to 3 replaces it with its table.
        int[] dimensions = {0,0};
        String[][] strings = (String[][]) Array.newInstance(String.class, dimensions);
        planetManager.recalculatePopulation();
        // level is the amount ordered. A building is always 1. Units come from the keypad display,
        // and Integer.parseInt throws a NumberFormatException on text that is not a number.
        switch (kind)
        {
            case 0:
                strings = moveController.getBuildingRows();
                if(useStored)
                {
                    slot = PlanetList.planets[planetIndex].getReturnFunctionBudowanie(0, 4);
                    level = 1;
                }
                else
                    level = 1;
                break;
            case 1:
                strings = moveController.getShipRows();
                if(useStored)
                {
                    slot = PlanetList.planets[planetIndex].getReturnFunctionBudowanie(1, 4);
                    level = PlanetList.planets[planetIndex].getReturnFunctionBudowanie(kind, 5);
                }
                else
                    level = Integer.parseInt(textInput.getDisplay());
                break;
            case 2:
                strings = moveController.getDefenceRows();
                if(useStored)
                {
                    slot = PlanetList.planets[planetIndex].getReturnFunctionBudowanie(2, 4);
                    level = PlanetList.planets[planetIndex].getReturnFunctionBudowanie(2, 5);
                }
                else
                    level = Integer.parseInt(textInput.getDisplay());
                break;
            case 3:
                strings = moveController.getTechnologyRows();
                if(useStored)
                {
                    slot = PlanetList.planets[planetIndex].getReturnFunctionBudowanie(3, 4);
                    level = PlanetList.planets[planetIndex].getReturnFunctionBudowanie(3, 5);
                }
                else
                    level = Integer.parseInt(textInput.getDisplay());
                break;
            default:
                level = 1;
                break;
        }
        // Checks run in this order: level cap, colonisation, metal, crystal, graphen, then fields,
        // population and the needed building. The first failure stops the rest.
        if(hasPrerequisite(slot, kind, planetIndex))
        {
            if(planetManager.isColonised(planetIndex))
            {
                if(PlanetList.planets[planetIndex].getMetal() >= viewRouter.getTechCost(kind, level, Integer.parseInt(strings[slot][2]), discounted))
                {
                    if(PlanetList.planets[planetIndex].getKrysztal() >= viewRouter.getTechCost(kind, level, Integer.parseInt(strings[slot][3]), discounted))
                    {
                        if(PlanetList.planets[planetIndex].getGraphen() >= viewRouter.getTechCost(kind, level, Integer.parseInt(strings[slot][4]), discounted))
                        {
                            // The three helpers play their own cancel sound and message. Thanks to
                            // && only the first failing one speaks, and the parked entries are not
                            // cleared on this path.
                            if(hasFreeSpace(planetIndex, kind) && hasPopulationSpace(kind, level) && hasRequiredBuilding(planetIndex, kind))
                            {
                                // Entry 1 holds the running job's amount. Zero means the kind is
                                // idle and the job starts now; otherwise the request is parked in
                                // entries 4 and 5, replacing any earlier one, without being
                                // charged.
                                if(PlanetList.planets[planetIndex].getReturnFunctionBudowanie(kind, 1) == 0)
                                {
                                    switch (kind)
                                    {
                                        case 0:
                                            PlanetList.planets[planetIndex].setMetalIncrease(-viewRouter.getTechCost(kind, level, Integer.parseInt(strings[slot][2]), discounted));
                                            PlanetList.planets[planetIndex].setKrysztalIncrease(-viewRouter.getTechCost(kind, level, Integer.parseInt(strings[slot][3]), discounted));
                                            PlanetList.planets[planetIndex].setGraphenIncrease(-viewRouter.getTechCost(kind, level, Integer.parseInt(strings[slot][4]), discounted));
                                            PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 0, slot);
                                            PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 1, 1);
                                            PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 2, 0);
                                            // Build time from metal plus crystal price (m + k) and
                                            // the current level in Budowanie entry slot + 20,
                                            // using integer arithmetic. Worked case with m + k =
                                            // 151: above level 2 gives 302; level 2 gives 151 * 3
                                            // / 4 * 2 = 113 * 2 = 226; lower gives 151 / 2 * 2 =
                                            // 150.
                                            if(PlanetList.planets[planetIndex].getReturnFunctionBudowanie(Integer.valueOf(slot + 20)) > 2)
                                                PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 3, (Integer.parseInt(strings[slot][2]) + Integer.parseInt(strings[slot][3])) * 1 * 2);
                                            else if(PlanetList.planets[planetIndex].getReturnFunctionBudowanie(Integer.valueOf(slot + 20)) > 1)
                                                PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 3, (Integer.parseInt(strings[slot][2]) + Integer.parseInt(strings[slot][3])) * 1 * 3 / 4 * 2);
                                            else
                                                PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 3, (Integer.parseInt(strings[slot][2]) + Integer.parseInt(strings[slot][3])) * 1 * 1 / 2 * 2);
                                            // Warns of low energy when the planet's available
                                            // energy minus usage drops below zero. The warning is
                                            // skipped when the newest log line's first five
                                            // characters already occur in that warning, so it does
                                            // not repeat.
                                            if(PlanetList.planets[planetIndex].getEnerg_dost() - planetManager.getEnergyUsage(planetIndex, discounted) < 0)
                                            {
                                                if(dialogManager.getLog()[0][0] != null && dialogManager.getLog()[0][0].length() >= 6)
                                                {
                                                    if(!context.getString(R.string.low_energy).contains(dialogManager.getLog()[0][0].substring(0, 5)))
                                                        dialogManager.pushMessage(context.getString(R.string.low_energy), planetIndex, false);
                                                }
                                                else
                                                    dialogManager.pushMessage(context.getString(R.string.low_energy), planetIndex, false);
                                            }
                                            planetManager.countUsedFields(planetIndex);
                                            break;
                                        case 1:
                                            PlanetList.planets[planetIndex].setMetalIncrease(-viewRouter.getTechCost(kind, level, Integer.parseInt(strings[slot][2]), discounted));
                                            PlanetList.planets[planetIndex].setKrysztalIncrease(-viewRouter.getTechCost(kind, level, Integer.parseInt(strings[slot][3]), discounted));
                                            PlanetList.planets[planetIndex].setGraphenIncrease(-viewRouter.getTechCost(kind, level, Integer.parseInt(strings[slot][4]), discounted));
                                            PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 0, slot);
                                            PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 1, level);
                                            PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 2, 0);
                                            // Ship time is round((m + k + g) * level * 2 *
                                            // getTechValue(0, 5, ...) / 100) * 2. Worked case:
                                            // prices summing to 60, 5 ships and a tech value of 80
                                            // give 600 * 80 / 100 = 480, then 960.
                                            PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 3, Math.round((Integer.parseInt(strings[slot][2]) + Integer.parseInt(strings[slot][3]) + Integer.parseInt(strings[slot][4])) * level * 2 * 1 * viewRouter.getTechValue(0, 5, 1, discounted) / 100) * 2);
                                            break;
                                        case 2:
                                            PlanetList.planets[planetIndex].setMetalIncrease(-viewRouter.getTechCost(kind, level, Integer.parseInt(strings[slot][2]), discounted));
                                            PlanetList.planets[planetIndex].setKrysztalIncrease(-viewRouter.getTechCost(kind, level, Integer.parseInt(strings[slot][3]), discounted));
                                            PlanetList.planets[planetIndex].setGraphenIncrease(-viewRouter.getTechCost(kind, level, Integer.parseInt(strings[slot][4]), discounted));
                                            PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 0, slot);
                                            PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 1, level);
                                            PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 2, 0);
                                            // Defence uses factor 1 and tech value (0, 6, ...).
                                            // With the same 60, 5 and 80 it gives 240, then 480.
                                            PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 3, Math.round((Integer.parseInt(strings[slot][2]) + Integer.parseInt(strings[slot][3]) + Integer.parseInt(strings[slot][4])) * level * 1 * 1 * viewRouter.getTechValue(0, 6, 1, discounted) / 100) * 2);
                                            break;
                                        case 3:
                                            PlanetList.planets[planetIndex].setMetalIncrease(-viewRouter.getTechCost(kind, level, Integer.parseInt(strings[slot][2]), discounted));
                                            PlanetList.planets[planetIndex].setKrysztalIncrease(-viewRouter.getTechCost(kind, level, Integer.parseInt(strings[slot][3]), discounted));
                                            PlanetList.planets[planetIndex].setGraphenIncrease(-viewRouter.getTechCost(kind, level, Integer.parseInt(strings[slot][4]), discounted));
                                            PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 0, slot);
                                            PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 1, level);
                                            PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 2, 0);
                                            // Technology uses factor 1 with tech value (0, 7,
                                            // ...).
                                            PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 3, Math.round((Integer.parseInt(strings[slot][2]) + Integer.parseInt(strings[slot][3]) + Integer.parseInt(strings[slot][4])) * level * 1 * 1 * viewRouter.getTechValue(0, 7, 1, discounted) / 100) * 2);
                                            break;
                                    }
                                    // In a connected game the time is halved and one is added.
                                    // Worked case: 960 becomes 481.
                                    if(messageDialog.isConnected())
                                        PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 3, PlanetList.planets[planetIndex].getReturnFunctionBudowanie(kind, 3) / 2 + 1);
                                    // A direct order closes the order screen. A parked request
                                    // that just started clears entries 4 and 5 so it does not
                                    // start again.
                                    if(!useStored)
                                        gameStatus.setPlanetMode(4);
                                    else
                                        clearBuildProgress(planetIndex, kind);
                                    soundPlayer.playSound(R.raw.budowanie1);
                                }
                                else
                                {
                                    // Parking keeps only one waiting request per kind. It is
                                    // charged only when cancelJob starts it.
                                    PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 4, slot);
                                    PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 5, level);
                                    gameStatus.setPlanetMode(4);
                                }
                            }
                        }
                        else
                        {
                            if(useStored)
                                dialogManager.pushMessage(context.getString(R.string.no_point_tech) + ". " + moveController.getCategoryLabel(kind, slot) + " " + context.getString(R.string.missiononplanet) + " " + moveController.getShipNames()[planetIndex] + ".", planetIndex, true);
                            else
                                dialogManager.showMessage(context.getString(R.string.no_point_tech), null, false);
                            soundPlayer.playSound(R.raw.canc);
                            clearBuildProgress(planetIndex, kind);
                        }
                    }
                    else
                    {
                        if(useStored)
                            dialogManager.pushMessage(context.getString(R.string.no_crystal) + ". " + moveController.getCategoryLabel(kind, slot) + " " + context.getString(R.string.missiononplanet) + " " + moveController.getShipNames()[planetIndex] + ".", planetIndex, true);
                        else
                            dialogManager.showMessage(context.getString(R.string.no_crystal), null, false);
                        soundPlayer.playSound(R.raw.canc);
                        clearBuildProgress(planetIndex, kind);
                    }
                }
                else
                {
                    if(useStored)
                        dialogManager.pushMessage(context.getString(R.string.no_metal) + ". " + moveController.getCategoryLabel(kind, slot) + " " + context.getString(R.string.missiononplanet) + " " + moveController.getShipNames()[planetIndex] + ".", planetIndex, true);
                    else
                        dialogManager.showMessage(context.getString(R.string.no_metal), null, false);
                    soundPlayer.playSound(R.raw.canc);
                    clearBuildProgress(planetIndex, kind);
                }
            }
            else
            {
                dialogManager.showMessage(context.getString(R.string.isnt_colonised), null, false);
                soundPlayer.playSound(R.raw.canc);
                clearBuildProgress(planetIndex, kind);
            }
        }
        else
        {
            dialogManager.showMessage(context.getString(R.string.mex_level), null, false);
            soundPlayer.playSound(R.raw.canc);
            clearBuildProgress(planetIndex, kind);
        }
    }

    /**
     * A building at its cap is refused: main base 15, the three mines 12, and indexes 5, 6 and 7
     * at 4. The test is for equality, so a level above a cap passes. Building 4, other indexes and
     * all other kinds always pass.
     */
    private boolean hasPrerequisite(int buildingIndex, int kind, int planetIndex)
    {
        if(kind == 0)
        {
            if(buildingIndex == 0)
            {
                if(PlanetList.planets[planetIndex].getMain_base() == 15)
                    return false;
            }
            else if(buildingIndex == 1)
            {
                if(PlanetList.planets[planetIndex].getKop_metal() == 12)
                    return false;
            }
            else if(buildingIndex == 2)
            {
                if(PlanetList.planets[planetIndex].getKop_krysztal() == 12)
                    return false;
            }
            else if(buildingIndex == 3)
            {
                if(PlanetList.planets[planetIndex].getKop_graphen() == 12)
                    return false;
            }
            else if(buildingIndex == 5)
            {
                if(PlanetList.planets[planetIndex].getStocznia() == 4)
                    return false;
            }
            else if(buildingIndex == 6)
            {
                if(PlanetList.planets[planetIndex].getObrona() == 4)
                    return false;
            }
            else if(buildingIndex == 7)
            {
                if(PlanetList.planets[planetIndex].getLabolatory() == 4)
                    return false;
            }
            return true;
        }
        else
            return true;
    }

    /**
     * Only buildings use fields. Worked case: 12 fields with 12 used leaves 0, so the order is
     * refused with no_space.
     */
    private boolean hasFreeSpace(int planetIndex, int kind)
    {
        if(kind == 0)
        {
            if(PlanetList.planets[planetIndex].getPola_dost() - planetManager.countUsedFields(planetIndex) > 0)
            {
                return true;
            }
            else
            {
                soundPlayer.playSound(R.raw.canc);
                dialogManager.showMessage(context.getString(R.string.no_space), null, false);
                return false;
            }
        }
        else
            return true;
    }

    /**
     * Ships need a Stocznia, defence an Obrona and technology a Labolatory above level 0.
     * Buildings need none.
     */
    private boolean hasRequiredBuilding(int planetIndex, int kind)
    {
        if(kind == 1)
        {
            if(PlanetList.planets[planetIndex].getStocznia() > 0)
            {
                return true;
            }
            else
            {
                soundPlayer.playSound(R.raw.canc);
                dialogManager.showMessage(context.getString(R.string.no_yard), null, false);
                return false;
            }
        }
        else if(kind == 2)
        {
            if(PlanetList.planets[planetIndex].getObrona() > 0)
            {
                return true;
            }
            else
            {
                soundPlayer.playSound(R.raw.canc);
                dialogManager.showMessage(context.getString(R.string.no_defence), null, false);
                return false;
            }
        }
        else if(kind == 3)
        {
            if(PlanetList.planets[planetIndex].getLabolatory() > 0)
            {
                return true;
            }
            else
            {
                soundPlayer.playSound(R.raw.canc);
                dialogManager.showMessage(context.getString(R.string.no_lab), null, false);
                return false;
            }
        }
        else
            return true;
    }

    /**
     * Only ships and defence use population; the order fits when capacity - used - amount is at
     * least 0. Worked case: capacity 50 with 45 used accepts 5 units and refuses 6.
     */
    private boolean hasPopulationSpace(int kind, int amount)
    {
        if(kind == 1 || kind == 2)
        {
            planetManager.recalculatePopulation();
            if(planetManager.getPopulationCapacity() - planetManager.getPopulationUsed() - amount >= 0)
                return true;
            else
            {
                soundPlayer.playSound(R.raw.canc);
                dialogManager.showMessage(context.getString(R.string.no_popul), null, false);
                return false;
            }
        }
        else
            return true;
    }

    /**
     * Clears only the parked request, entries 4 and 5. The running job's entries 0 to 3 stay.
     */
    public void clearBuildProgress(int planetIndex, int kind)
    {
        PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 4, 0);
        PlanetList.planets[planetIndex].setReturnFunctionBudowanie(kind, 5, 0);
    }

    public void moveFleetUnits(int planetIndex)
    {
        int amount = Integer.parseInt(textInput.getDisplay());
        // A destination equal to the source group matches no branch, so only the sound plays and
        // the pick is dropped.
        switch (buildingState.getTimeSlot())
        {
            case 0:
                if(buildingState.getReserveCount() > 10 && buildingState.getReserveCount() < 19)
                {
                    buildingState.addReserveCount(-11);
                    int planet = PlanetList.planets[planetIndex].getReturnFunctionOddzialI(buildingState.getReserveCount());
                    if(planet > amount)
                    {
                        PlanetList.planets[planetIndex].setReturnFunctionIncrease(buildingState.getReserveCount() + 12, amount);
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialI(buildingState.getReserveCount(), PlanetList.planets[planetIndex].getReturnFunctionOddzialI(buildingState.getReserveCount()) - amount);
                    }
                    else
                    {
                        PlanetList.planets[planetIndex].setReturnFunctionIncrease(buildingState.getReserveCount() + 12, planet);
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialI(buildingState.getReserveCount(), 0);
                    }
                    // The display goes back to "0" after every move, so a stale amount is not
                    // reused.
                    textInput.setDisplay("0");
                }
                else if(buildingState.getReserveCount() > 20 && buildingState.getReserveCount() < 29)
                {
                    buildingState.addReserveCount(-21);
                    int planet = PlanetList.planets[planetIndex].getReturnFunctionOddzialII(buildingState.getReserveCount());
                    if(planet > amount)
                    {
                        PlanetList.planets[planetIndex].setReturnFunctionIncrease(buildingState.getReserveCount() + 12, amount);
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialII(buildingState.getReserveCount(), PlanetList.planets[planetIndex].getReturnFunctionOddzialII(buildingState.getReserveCount()) - amount);
                    }
                    else
                    {
                        PlanetList.planets[planetIndex].setReturnFunctionIncrease(buildingState.getReserveCount() + 12, planet);
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialII(buildingState.getReserveCount(), 0);
                    }
                    textInput.setDisplay("0");
                }
                break;
            case 1:
                if(buildingState.getReserveCount() > 0 && buildingState.getReserveCount() < 9)
                {
                    buildingState.addReserveCount(-1);
                    int planet = PlanetList.planets[planetIndex].getReturnFunctionBudowanie(Integer.valueOf(buildingState.getReserveCount() + 12));
                    if(planet > amount)
                    {
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialI(buildingState.getReserveCount(), PlanetList.planets[planetIndex].getReturnFunctionOddzialI(buildingState.getReserveCount()) + amount);
                        PlanetList.planets[planetIndex].setReturnFunctionIncrease(buildingState.getReserveCount() + 12, -amount);
                    }
                    else
                    {
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialI(buildingState.getReserveCount(), PlanetList.planets[planetIndex].getReturnFunctionOddzialI(buildingState.getReserveCount()) + planet);
                        PlanetList.planets[planetIndex].setReturnFunctionBudowanie(Integer.valueOf(buildingState.getReserveCount() + 12), 0);
                    }
                    textInput.setDisplay("0");
                }
                else if(buildingState.getReserveCount() > 20 && buildingState.getReserveCount() < 29)
                {
                    buildingState.addReserveCount(-21);
                    int planet = PlanetList.planets[planetIndex].getReturnFunctionOddzialII(buildingState.getReserveCount());
                    if(planet > amount)
                    {
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialI(buildingState.getReserveCount(), PlanetList.planets[planetIndex].getReturnFunctionOddzialI(buildingState.getReserveCount()) + amount);
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialII(buildingState.getReserveCount(), PlanetList.planets[planetIndex].getReturnFunctionOddzialII(buildingState.getReserveCount()) - amount);
                    }
                    else
                    {
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialI(buildingState.getReserveCount(), PlanetList.planets[planetIndex].getReturnFunctionOddzialI(buildingState.getReserveCount()) + planet);
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialII(buildingState.getReserveCount(), 0);
                    }
                    textInput.setDisplay("0");
                }
                break;
            case 2:
                if(buildingState.getReserveCount() > 0 && buildingState.getReserveCount() < 9)
                {
                    buildingState.addReserveCount(-1);
                    int planet = PlanetList.planets[planetIndex].getReturnFunctionBudowanie(Integer.valueOf(buildingState.getReserveCount() + 12));
                    if(planet > amount)
                    {
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialII(buildingState.getReserveCount(), PlanetList.planets[planetIndex].getReturnFunctionOddzialII(buildingState.getReserveCount()) + amount);
                        PlanetList.planets[planetIndex].setReturnFunctionIncrease(buildingState.getReserveCount() + 12, -amount);
                    }
                    else
                    {
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialII(buildingState.getReserveCount(), PlanetList.planets[planetIndex].getReturnFunctionOddzialII(buildingState.getReserveCount()) + planet);
                        PlanetList.planets[planetIndex].setReturnFunctionBudowanie(Integer.valueOf(buildingState.getReserveCount() + 12), 0);
                    }
                    textInput.setDisplay("0");
                }
                else if(buildingState.getReserveCount() > 10 && buildingState.getReserveCount() < 19)
                {
                    buildingState.addReserveCount(-11);
                    int planet = PlanetList.planets[planetIndex].getReturnFunctionOddzialI(buildingState.getReserveCount());
                    if(planet > amount)
                    {
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialII(buildingState.getReserveCount(), PlanetList.planets[planetIndex].getReturnFunctionOddzialII(buildingState.getReserveCount()) + amount);
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialI(buildingState.getReserveCount(), PlanetList.planets[planetIndex].getReturnFunctionOddzialI(buildingState.getReserveCount()) - amount);
                    }
                    else
                    {
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialII(buildingState.getReserveCount(), PlanetList.planets[planetIndex].getReturnFunctionOddzialII(buildingState.getReserveCount()) + planet);
                        PlanetList.planets[planetIndex].setReturnFunctionOddzialI(buildingState.getReserveCount(), 0);
                    }
                    textInput.setDisplay("0");
                }
                break;
        }
        soundPlayer.playSound(R.raw.dropship);
        // The pick is always dropped at the end, which also hides the code-to-index conversion
        // made above.
        buildingState.setReserveCount(0);
    }

    /**
     * Moves units between defence sectors: the reserve count is the source sector and the time
     * slot the destination, both 1 to 8. Moving onto the same sector only drops the pick. Worked
     * case: sector 2 holds 8 of type 3 and sector 5 is empty; a display of 5 gives sector 5 five
     * units and type 3, leaving 3 in sector 2.
     */
    public void moveFleetTypes(int planetIndex)
    {
        if(buildingState.getReserveCount() != buildingState.getTimeSlot())
        {
            int amount = Integer.parseInt(textInput.getDisplay());
            int count = PlanetList.planets[planetIndex].getReturnFunctionIlosc(buildingState.getReserveCount() - 1);
            if(count > amount)
            {
                PlanetList.planets[planetIndex].setReturnFunctionIloscIncrease(buildingState.getTimeSlot() - 1, amount);
                PlanetList.planets[planetIndex].setReturnFunctionIloscIncrease(buildingState.getReserveCount() - 1, -amount);
            }
            else
            {
                PlanetList.planets[planetIndex].setReturnFunctionIloscIncrease(buildingState.getTimeSlot() - 1, count);
                PlanetList.planets[planetIndex].setReturnFunctionIlosc(buildingState.getReserveCount() - 1, 0);
            }
            // The destination takes the source's Typ, even when the source was emptied.
            // handleDragTouch allows only an empty destination or one of the same type.
            PlanetList.planets[planetIndex].setReturnFunctionTyp(buildingState.getTimeSlot() - 1, PlanetList.planets[planetIndex].getReturnFunctionTyp(buildingState.getReserveCount() - 1));
            textInput.setDisplay("0");
            soundPlayer.playSound(R.raw.dropship);
        }
        buildingState.setReserveCount(0);
    }
}
