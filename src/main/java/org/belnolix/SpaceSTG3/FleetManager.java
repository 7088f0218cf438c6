/*
 * Keeps every fleet of both sides in two shared 13-slot arrays and handles their launch, flight
 * and arrival. moveFleet claims a slot and works out the start and target points. It fills the
 * fleet from a planet's groups, another fleet or the research-cost table, and gives it per-frame
 * step lengths from getTravelTime. advanceFleets then moves each flying fleet one step per call,
 * and arrive settles what happens at the target. loadUnits and loadResources clamp calculator
 * input into pending cargo, which a player launch later deducts from the planet. The collaborator
 * fields stay null until setDependencies runs, and nearly every method reads them.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.util.Log;

import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;
import org.belnolix.SpaceSTG3.ObjectsMy.Statki;

public class FleetManager {

	/**
	 * Divisor in moveFleet's step formula: each step is the direction vector divided by
	 * (speedDivisor - travel value), so while that value stays below 9 a larger one gives longer
	 * steps; a travel value of 5 gives a divisor of 4.
	 */
	public static int speedDivisor = 9;
	/**
	 * Player fleet slots; a null entry or a Statki at point 0, 0 with leci 0 counts as free. The
	 * array is static and public, so every FleetManager and any class reading
	 * FleetManager.playerFleets share it, and reset, setPlayerFleets and releaseFleets swap the
	 * whole array rather than its contents. A slot index also serves as a hunting target: an enemy
	 * fleet chasing slot 3 stores docelowa 13.
	 */
	public static Statki[] playerFleets = new Statki[13];
	/**
	 * Enemy counterpart of playerFleets with the same 13 slots and sharing rules; a player fleet
	 * hunting enemy slot j stores docelowa j + 10.
	 */
	public static Statki[] enemyFleets = new Statki[13];
	/**
	 * Eight upgrade counters for the player; moveFleet copies entries 0 and 4 into a fleet
	 * launched from a planet group and then sets both to 0, so each pending upgrade rides on one
	 * launch only.
	 */
	private int[] upgrades;
	/**
	 * Speed setting, written only by the constructor and setSpeed, which keeps zoom in step with
	 * it.
	 */
	private float speed;
	/**
	 * Ship scale, always 1.5 times speed because only the constructor (1 and 1.5) and setSpeed
	 * write the pair.
	 */
	private float zoom;
	/**
	 * Player's current selection; moveFleet sets it back to 0 after each player launch shown on
	 * screen (bezWysw false).
	 */
	private int selected;
	/**
	 * Starts at 100; reset, and a player redirect of a flying ship fleet in moveFleet (zSkad 3,
	 * typ 0), put it back to 100.
	 */
	private int energy;
	private Context context;

	private MultiplayerController mapView;
	private SoundManager soundPlayer;
	private PlanetList planetList;
	private MissionManager screenState;
	private Tutorial tutorial;
	private TechManager randomGen;
	private ColonyController resourceSelector;
	private GameState gameStage;
	private BattleController settings;
	private MessageLog messageBox;
	private ShipState fleetAnimator;
	private ObjectActions colonyRules;
	private BattleManager gameSettings;
	private Calculator inputField;
	private ScrollController display;
	private InstallSourceChecker viewMode;
	private BattleStats shipPanel;
	private FleetGenerator transportState;
	private BattleController2 manualBattle;

	/**
	 * Sets the per-instance defaults only: the static fleet arrays keep whatever they held, and
	 * every collaborator stays null until setDependencies is called.
	 */
	public FleetManager(Context context) {
		this.speed = 1;
		this.zoom = 1.5f;
		this.upgrades = new int[8];
		this.selected = 0;
		this.energy = 100;
		this.context = context;
	}

	public void resetGame() {
		reset();
	}

	/**
	 * Replaces both static arrays with new empty 13-slot arrays, so code reading the fields
	 * afterwards sees no fleets while an earlier reference still points at the old array. Upgrades
	 * are cleared and energy goes back to 100; speed, zoom and selected keep their values.
	 */
	public void reset() {
		playerFleets = new Statki[13];
		enemyFleets = new Statki[13];
		this.upgrades = new int[8];
		this.energy = 100;
	}

	/**
	 * The given array itself becomes the shared player array, with no copy, so later writes
	 * through either reference are seen by both; its length sets how many slots the loops here
	 * walk.
	 */
	public static void setPlayerFleets(Statki[] ss) {
		playerFleets = ss;
	}

	/**
	 * Stores the caller's array itself as the enemy array, so writes through the caller's
	 * reference reach every fleet method here.
	 */
	public static void setEnemyFleets(Statki[] ss) {
		enemyFleets = ss;
	}

	/**
	 * Reports each of the eight ship counts of slot statek to shipPanel.addStatGain, passing
	 * przeciwnik as the side flag, and then frees the slot. The slot must hold a fleet, because
	 * its getters run before the null is written.
	 */
	public void removeFleet(int statek, boolean przeciwnik) {
		if (!przeciwnik) {
			shipPanel.addStatGain(false, playerFleets[statek].getTransporter());
			shipPanel.addStatGain(false, playerFleets[statek].getKolonizator());
			shipPanel.addStatGain(false, playerFleets[statek].getLekki());
			shipPanel.addStatGain(false, playerFleets[statek].getWarrior());
			shipPanel.addStatGain(false, playerFleets[statek].getRocketer());
			shipPanel.addStatGain(false, playerFleets[statek].getWarship());
			shipPanel.addStatGain(false, playerFleets[statek].getProtector());
			shipPanel.addStatGain(false, playerFleets[statek].getMothership());
			playerFleets[statek] = null;
			Log.i("INFO", "statki[statekAtakujacy] = null;" + statek);
		} else {
			shipPanel.addStatGain(true, enemyFleets[statek].getTransporter());
			shipPanel.addStatGain(true, enemyFleets[statek].getKolonizator());
			shipPanel.addStatGain(true, enemyFleets[statek].getLekki());
			shipPanel.addStatGain(true, enemyFleets[statek].getWarrior());
			shipPanel.addStatGain(true, enemyFleets[statek].getRocketer());
			shipPanel.addStatGain(true, enemyFleets[statek].getWarship());
			shipPanel.addStatGain(true, enemyFleets[statek].getProtector());
			shipPanel.addStatGain(true, enemyFleets[statek].getMothership());
			enemyFleets[statek] = null;
		}
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public float getSpeed() {
		return speed;
	}

	/**
	 * Stores the speed and derives the ship scale as 1.5 times it: setSpeed(2) gives a scale of 3,
	 * and setSpeed(1) restores the default 1.5.
	 */
	public void setSpeed(float spd) {
		speed = spd;
		zoom = spd + (spd / 2);
	}

	public float getShipScale() {
		return zoom;
	}

	public int getEnergy() {
		return energy;
	}

	public void setEnergy(int energy) {
		this.energy = energy;
	}

	/**
	 * Returns the live array rather than a copy, so a caller that writes into it changes what the
	 * next player launch takes.
	 */
	public int[] getUpgrades() {
		return upgrades;
	}

	/**
	 * The given array replaces the upgrade store as it is; moveFleet reads indices 0 and 4, so it
	 * needs at least five entries.
	 */
	public void setUpgrades(int[] upgrades) {
		this.upgrades = upgrades;
	}

	/**
	 * Wires in every collaborator. This has to happen before loadUnits, loadResources, moveFleet,
	 * getTravelTime, the scaled-position methods, or the arrival and firing paths run, because
	 * each of them calls into these objects.
	 */
	public void setDependencies(MultiplayerController mapView, SoundManager soundPlayer,
			PlanetList planetList, MissionManager screenState, Tutorial tutorial,
			TechManager randomGen, ColonyController resourceSelector,
			GameState gameStage, BattleController settings, MessageLog messageBox,
			ShipState fleetAnimator, ObjectActions colonyRules,
			BattleManager gameSettings, Calculator inputField, ScrollController display,
			InstallSourceChecker viewMode, BattleStats shipPanel,
			FleetGenerator transportState, BattleController2 manualBattle) {
		this.mapView = mapView;
		this.soundPlayer = soundPlayer;
		this.planetList = planetList;
		this.screenState = screenState;
		this.tutorial = tutorial;
		this.randomGen = randomGen;
		this.resourceSelector = resourceSelector;
		this.gameStage = gameStage;
		this.settings = settings;
		this.messageBox = messageBox;
		this.fleetAnimator = fleetAnimator;
		this.colonyRules = colonyRules;
		this.gameSettings = gameSettings;
		this.inputField = inputField;
		this.display = display;
		this.viewMode = viewMode;
		this.shipPanel = shipPanel;
		this.transportState = transportState;
		this.manualBattle = manualBattle;
	}

	/**
	 * Turns the number typed into the calculator into a slot count for the item chosen in
	 * transportState, on the planet whose index gameStage.getScore returns. The display must hold
	 * an integer string, since Integer.parseInt is applied to it several times.
	 */
	public void loadUnits() {
		int score = gameStage.getScore();

		// The free room is getTechValue(1, 0, 5, true) minus the slots already filled. A larger
		// input is rewritten to that room, and a negative room shows as 0. Example: a value of 10
		// with 4 filled leaves 6, so typing 8 leaves 6 in the display.
		if (Integer.parseInt(inputField.getDisplay()) > randomGen
				.getTechValue(1, 0, 5, true)
				- transportState.getSlotTotal()) {
			inputField.setDisplay(""
					+ (randomGen.getTechValue(1, 0, 5, true) - transportState
							.getSlotTotal()));
			if (Integer.parseInt(inputField.getDisplay()) < 0)
				inputField.setDisplay("0");
		}

		// If the planet still holds at least the typed amount beyond what is already slotted, the
		// typed amount is added to the slot; otherwise the slot takes the planet's whole count.
		// Example: the planet has 5, 2 are slotted and 6 is typed, so only 3 remain and the slot
		// becomes 5.
		if (PlanetList.planets[score]
				.getReturnFunctionIlosc(transportState.getShipIndex())
				- transportState.getSlots()[transportState.getShipIndex()] >= Integer
				.parseInt(inputField.getDisplay())) {
			transportState.setSlot(transportState.getSlots()[transportState
					.getShipIndex()] + Integer.parseInt(inputField.getDisplay()),
					transportState.getShipIndex());
		} else {
			transportState.setSlot(PlanetList.planets[score]
					.getReturnFunctionIlosc(transportState.getShipIndex()),
					transportState.getShipIndex());
		}
		// Records the item's type code for the chosen slot; saveTransport later stores it on the
		// fleet as the transported type.
		transportState.setFleetIndex(PlanetList.planets[score]
				.getReturnFunctionTyp(transportState.getShipIndex()));
	}

	/**
	 * Sets one pending cargo amount in planetList from the calculator, chosen by resourceSelector:
	 * 0 metal, 1 crystal, 2 graphene. The amount is the typed number, capped by the room left
	 * after the other two pending amounts and by the planet's stock. refreshTransport runs after
	 * every branch, also when the index matches none of them.
	 */
	public void loadResources() {
		int score = gameStage.getScore();

		if (resourceSelector.getSelectedIndex() == 0) {
			// Example: capacity 100, 30 crystal and 20 graphene pending, 70 typed. Since 70 + 50
			// exceeds 100, the else branch offers the remaining room of 50: a planet holding 80
			// metal loads 50, one holding 40 loads 40.
			if (planetList.getCapacity() >= Integer.parseInt(inputField
					.getDisplay())
					+ planetList.getKrystalTransport()
					+ planetList.getGraphenTransport()) {
				if (PlanetList.planets[score].getMetal() >= Integer
						.parseInt(inputField.getDisplay())) {
					planetList.setMetalTransport(Integer.parseInt(inputField
							.getDisplay()));
				} else {
					planetList.setMetalTransport(PlanetList.planets[score]
							.getMetal());
				}
			} else {
				if (PlanetList.planets[score].getMetal() >= planetList
						.getCapacity()
						- planetList.getKrystalTransport()
						- planetList.getGraphenTransport()) {
					planetList.setMetalTransport(planetList.getCapacity()
							- planetList.getKrystalTransport()
							- planetList.getGraphenTransport());
				} else {

					planetList.setMetalTransport(PlanetList.planets[score]
							.getMetal());
				}
			}
		} else if (resourceSelector.getSelectedIndex() == 1) {
			// This test is strict where the metal one uses >=, but at an exact fit the else branch
			// computes the same room, so the loaded amount comes out equal.
			if (planetList.getCapacity() > Integer.parseInt(inputField
					.getDisplay())
					+ planetList.getMetalTransport()
					+ planetList.getGraphenTransport()) {
				if (PlanetList.planets[score].getKrysztal() >= Integer
						.parseInt(inputField.getDisplay())) {
					planetList.setKrystalTransport(Integer.parseInt(inputField
							.getDisplay()));
				} else {
					planetList.setKrystalTransport(PlanetList.planets[score]
							.getKrysztal());
				}
			} else {
				if (PlanetList.planets[score].getKrysztal() >= planetList
						.getCapacity() - planetList.getMetalTransport()
						- planetList.getGraphenTransport()) {
					planetList.setKrystalTransport(planetList.getCapacity()
							- planetList.getMetalTransport()
							- planetList.getGraphenTransport());
				} else {

					planetList.setKrystalTransport(PlanetList.planets[score]
							.getKrysztal());
				}
			}
		} else if (resourceSelector.getSelectedIndex() == 2) {
			// Graphene follows the crystal rules, with metal and crystal as the other two pending
			// amounts.
			if (planetList.getCapacity() > Integer.parseInt(inputField
					.getDisplay())
					+ planetList.getMetalTransport()
					+ planetList.getKrystalTransport()) {
				if (PlanetList.planets[score].getGraphen() >= Integer
						.parseInt(inputField.getDisplay())) {
					planetList.setGraphenTransport(Integer.parseInt(inputField
							.getDisplay()));
				} else {
					planetList.setGraphenTransport(PlanetList.planets[score]
							.getGraphen());
				}
			} else {
				if (PlanetList.planets[score].getGraphen() >= planetList
						.getCapacity() - planetList.getMetalTransport()
						- planetList.getKrystalTransport()) {
					planetList.setGraphenTransport(planetList.getCapacity()
							- planetList.getMetalTransport()
							- planetList.getKrystalTransport());
				} else {

					planetList.setGraphenTransport(PlanetList.planets[score]
							.getGraphen());
				}
			}
		}

		planetList.refreshTransport();
	}

	/**
	 * Gives the travel value that moveFleet subtracts from speedDivisor, so a larger value means a
	 * faster flight. A fleet carrying a technology object takes getTechValue(3, type - 1, 1) for
	 * types 1, 2, 4, 5 and 8, and 10 for any other type. A ship fleet takes the smallest
	 * getTechValue(1, k, 4) over the ship kinds it holds.
	 */
	public float getTravelTime(Statki[] flota,
			int i, boolean czyGracza) {
		float minCzasPodrozy = 5;
		int k = 0;
		float czasPodrozy;

		// Type 4 reads getTechValue(3, 3, 1) and type 8 reads getTechValue(3, 7, 1); type 3, 6 or
		// 7 falls through to the fixed 10.
		if (flota[i].getTechnologia_leci() > 0) {
			if (flota[i].getTechnologia_leci() == 1) {
				czasPodrozy = randomGen.getTechValue(3, 0, 1, czyGracza);
			} else if (flota[i].getTechnologia_leci() == 2) {
				czasPodrozy = randomGen.getTechValue(3, 1, 1, czyGracza);
			} else if (flota[i].getTechnologia_leci() == 4) {
				czasPodrozy = randomGen.getTechValue(3, 3, 1, czyGracza);
			} else if (flota[i].getTechnologia_leci() == 5) {
				czasPodrozy = randomGen.getTechValue(3, 4, 1, czyGracza);
			} else if (flota[i].getTechnologia_leci() == 8) {
				czasPodrozy = randomGen.getTechValue(3, 7, 1, czyGracza);
			} else {
				czasPodrozy = 10;
			}
			return czasPodrozy;
		} else {
			// the fastest ship type present in the fleet decides
			for (int b = 10; b < 18; b++) {
				// b walks getReturnFunction indices 10 to 17 while k walks the matching columns 0
				// to 7. Because the minimum starts at 5, a kind whose value is above 5 never
				// lowers it, and a fleet with no ships returns 5; kinds worth 4 and 3 present
				// together give 3.
				if (flota[i].getReturnFunction(b) > 0) {
					czasPodrozy = randomGen.getTechValue(1, k, 4, czyGracza);
					if (czasPodrozy < minCzasPodrozy) {
						minCzasPodrozy = czasPodrozy;
					}
				}
				k++;
			}
			return minCzasPodrozy;
		}
	}

	/**
	 * Picks one of PlanetView's static measures by sposob and by whether viewMode.getInstallSource
	 * is 0, multiplies it by zoom and truncates toward zero, so a measure of 101 at zoom 1.5 gives
	 * 151. Codes 0 to 13 have cases and any other code uses PlanetView.aktywna; in several cases
	 * both branches pick the same measure.
	 */
	public int getScaledPosX(int sposob, float zoom) {
		int i;
		switch (sposob) {
		case 0:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.pozystartowa * zoom);
			} else {
				i = (int) (PlanetView.sr_ob_panMapa * zoom);
			}
			break;
		case 1:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.przesunX2 * zoom);
			} else {
				i = (int) (PlanetView.sr_ob_panMapa * zoom);
			}
			break;
		case 2:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.wys_ramek * zoom);
			} else {
				i = (int) (PlanetView.wys_ramek * zoom);
			}
			break;
		case 3:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.przesunY * zoom);
			} else {
				i = (int) (PlanetView.sr_ob_panMapa * zoom);
			}
			break;
		case 4:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.ikony2x * zoom);
			} else {
				i = (int) (PlanetView.sr_ob_panMapa * zoom);
			}
			break;
		case 5:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.panelOffsetX * zoom);
			} else {
				i = (int) (PlanetView.start * zoom);
			}
			break;
		case 6:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.ikony2x3 * zoom);
			} else {
				i = (int) (PlanetView.start * zoom);
			}
			break;
		case 7:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.ikony2y * zoom);
			} else {
				i = (int) (PlanetView.ikony2y * zoom);
			}
			break;
		case 8:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.ikonaleci * zoom);
			} else {
				i = (int) (PlanetView.szxzaokr * zoom);
			}
			break;
		case 9:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.szyzaokr * zoom);
			} else {
				i = (int) (PlanetView.szxzaokr * zoom);
			}
			break;
		case 10:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.ikonaleci * zoom);
			} else {
				i = (int) (PlanetView.przesun11 * zoom);
			}
			break;
		case 11:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.ikonaleci * zoom);
			} else {
				i = (int) (PlanetView.szxzaokr * zoom);
			}
			break;
		case 12:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.ikonaleci * zoom);
			} else {
				i = (int) (PlanetView.ikonaleci * zoom);
			}
			break;
		case 13:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.ikonaleci * zoom);
			} else {
				i = (int) (PlanetView.ikonaleci * zoom);
			}
			break;
		default:
			i = (int) (PlanetView.aktywna * zoom);
			break;
		}

		return i;
	}

	/**
	 * Works like getScaledPosX with its own table. Codes 0 to 13 and 15 have cases; 14 or any
	 * other code falls to PlanetView.ikona3x, which is also what codes 0, 2 and 4 return when the
	 * install source is 0.
	 */
	public int getScaledPosY(int sposob, float zoom) {
		int i;
		switch (sposob) {
		case 0:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.ikona3x * zoom);
			} else {
				i = (int) (PlanetView.szyzaokr * zoom);
			}
			break;
		case 1:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.ikony * zoom);
			} else {
				i = (int) (PlanetView.wys_ramek * zoom);
			}
			break;
		case 2:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.ikona3x * zoom);
			} else {
				i = (int) (PlanetView.queryX1 * zoom);
			}
			break;
		case 3:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.przesunXramek * zoom);
			} else {
				i = (int) (PlanetView.przesun11 * zoom);
			}
			break;
		case 4:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.ikona3x * zoom);
			} else {
				i = (int) (PlanetView.szyzaokr * zoom);
			}
			break;
		case 5:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.pozystartowa * zoom);
			} else {
				i = (int) (PlanetView.szxzaokr * zoom);
			}
			break;
		case 6:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.ikonaleci2x * zoom);
			} else {
				i = (int) (PlanetView.ikonaleci * zoom);
			}
			break;
		case 7:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.szxzaokr * zoom);
			} else {
				i = (int) (PlanetView.ymaxuni * zoom);
			}
			break;
		case 8:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.przesunXramek * zoom);
			} else {
				i = (int) (PlanetView.przesun11 * zoom);
			}
			break;
		case 9:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.przesunwv * zoom);
			} else {
				i = (int) (PlanetView.przesun11 * zoom);
			}
			break;
		case 10:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.przesun11 * zoom);
			} else {
				i = (int) (PlanetView.wysr05 * zoom);
			}
			break;
		case 11:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.queryX1 * zoom);
			} else {
				i = (int) (PlanetView.przesun11 * zoom);
			}
			break;
		case 12:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.ikonaleci * zoom);
			} else {
				i = (int) (PlanetView.ikonaleci * zoom);
			}
			break;
		case 13:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.przesun11 * zoom);
			} else {
				i = (int) (PlanetView.przesun11 * zoom);
			}
			break;
		case 15:
			if (viewMode.getInstallSource() == 0) {
				i = (int) (PlanetView.pozystartowa * zoom);
			} else {
				i = (int) (PlanetView.pozystartowa * zoom);
			}
			break;
		default:
			i = (int) (PlanetView.ikona3x * zoom);
			break;
		}

		return i;
	}

	/**
	 * Launches a fleet that enters from the map edge (zSkad 5) towards planet destination, with
	 * source passed on as the research-cost key. sourceIndex 0 means the player's side, which also
	 * gets the launch sound; any other value means the enemy's. Both calls pass e = -1 so a free
	 * slot is searched, pass bezWysw true so the tutorial lock and selection reset are skipped,
	 * and ignore the result. The differing button codes, -1 and 0, matter only for zSkad 0.
	 */
	public void sendFleet(int source, int sourceIndex, int destination) {
		if (sourceIndex == 0) {
			soundPlayer.playSound(R.raw.leciduzy);
			moveFleet(playerFleets, enemyFleets, true,
					destination, source, 0, 5, true, null, 0,
					0, -1, true, 0, 0, 0, -1);
		} else {
			moveFleet(enemyFleets, playerFleets, false,
					destination, source, 0, 5, true, null, 0,
					0, 0, true, 0, 0, 0, -1);
		}
	}

	/**
	 * Sends one fleet. Returns false when no slot is free, a redirect finds no flying fleet,
	 * checkRequirement rejects the technology type, or a NullPointerException is caught; otherwise
	 * true, including when start and target coincide and nothing flies. zSkad names the origin: 0
	 * a planet's main groups, 1 and 2 its _1 and _2 groups, 3 a fleet already flying in slot
	 * selectedPlanet, 4 transporters split off fleet czySpZbioru, 5 the map edge. docelowa is a
	 * planet index, or an opposing slot when czyPlaneta is false.
	 */
	public boolean moveFleet(Statki[] flota,
			Statki[] flota2, boolean czyGracza, int docelowa,
			int selectedPlanet, int typ, int zSkad, boolean czyPlaneta,
			Integer czySpZbioru, int spx, int spy, int jakiPrzycisk,
			boolean bezWysw, int b, int c, int d, int e) {
		try {
			// Locks the tutorial when, in the mission at index 5, the player launches visibly at
			// planet 2.
			if (tutorial.isActive()
					&& czyGracza
					&& !bezWysw
					&& screenState.getCurrentMissionIndex() == 5
					&& docelowa == 2) {
				tutorial.setLocked(true);
			}
			// A non-negative e names the slot outright and is taken as given. A negative e
			// searches, and findFreeSlot puts a new Statki into the slot it returns.
			int i = e;
			if (e < 0) {
				i = findFreeSlot(czyGracza);
			}

			if (i == -1) {
				return false;
			}

			float oddalenie = 0;
			float wsp_akt_poz_x = 0;
			float wsp_akt_poz_y = 0;

			// For a redirect, selectedPlanet is a slot of flota, not a planet. The fleet there
			// must be flying; its current point becomes the start and i switches to that slot, so
			// the fleet keeps its ships and cargo. An index outside the array returns false
			// through the caught exception.
			if (zSkad == 3) {
				try {
					if (flota[selectedPlanet] == null) {
						return false;
					} else {
						if (flota[selectedPlanet].getLeci() == 1) {
							wsp_akt_poz_x = flota[selectedPlanet]
									.getWsp_akt_poz_x();
							wsp_akt_poz_y = flota[selectedPlanet]
									.getWsp_akt_poz_y();
							i = selectedPlanet;
						} else {
							return false;
						}
					}
				} catch (ArrayIndexOutOfBoundsException e2) {
					return false;
				}
			} else if (zSkad == 5) {
				// Fleets entering from outside start at x = -stalax for the player and +stalax for
				// the enemy, both at height zoomowanieliczba.
				if (czyGracza) {
					wsp_akt_poz_x = -PlanetView.stalax;
					wsp_akt_poz_y = PlanetView.zoomowanieliczba;
				} else {
					wsp_akt_poz_x = PlanetView.stalax;
					wsp_akt_poz_y = PlanetView.zoomowanieliczba;
				}
			} else {
				// Every other origin starts at the source planet's coordinates.
				wsp_akt_poz_x = PlanetList.planets[selectedPlanet].getWspx();
				wsp_akt_poz_y = PlanetList.planets[selectedPlanet].getWspy();
			}

			float docelowa_x = 0;
			float docelowa_y = 0;

			// A station (typ 8) aims at the point spx, spy; for the player, display.getOffset() is
			// subtracted from spx first. A planet target uses its coordinates. A fleet target uses
			// that fleet's current point, with docelowa stored plus 10 so advanceFleet keeps
			// following it: enemy slot 3 is stored as 13.
			if (typ == 8) {
				if (czyGracza) {
					docelowa_x = (float) (spx - display.getOffset());
				} else {
					docelowa_x = spx;
				}
				docelowa_y = spy;
				flota[i].setDocelowa(docelowa);
			} else if (czyPlaneta) {
				docelowa_x = PlanetList.planets[docelowa].getWspx();
				docelowa_y = PlanetList.planets[docelowa].getWspy();
				flota[i].setDocelowa(docelowa);
			} else {
				docelowa_x = flota2[docelowa].getWsp_akt_poz_x();
				docelowa_y = flota2[docelowa].getWsp_akt_poz_y();
				flota[i].setDocelowa(docelowa + 10);
			}

			// Nothing in this block runs when start and target coincide, so the fleet gets no
			// contents or steps and leci is not set to 1 here; the typ-based handling after the
			// block still runs.
			if (wsp_akt_poz_x != docelowa_x || wsp_akt_poz_y != docelowa_y) {
				flota[i].setWspx(wsp_akt_poz_x);
				flota[i].setWspy(wsp_akt_poz_y);
				flota[i].setWspxdoc(docelowa_x);
				flota[i].setWspydoc(docelowa_y);
				float x2 = docelowa_x - wsp_akt_poz_x;
				float y2 = docelowa_y - wsp_akt_poz_y;
				// The direction vector (wspd_x, wspd_y) always has length 2 * scaleX, because a =
				// z / (2 * scaleX) and each component is |delta| / a. Example: deltas 30 and 40
				// give z = 50; with scaleX 1, a is 25 and the vector is 1.2, 1.6.
				float z = (float) Math
						.sqrt(Math.pow(x2, 2) + Math.pow(y2, 2));
				float a = z / (display.getScaleX() * 2);
				float wspd_x = Math.abs(x2) / a;
				float wspd_y = Math.abs(y2) / a;
				flota[i].setWsp_akt_poz_x(wsp_akt_poz_x);
				flota[i].setWsp_akt_poz_y(wsp_akt_poz_y);

				// start at the planet's edge instead of its centre
				if (viewMode.getInstallSource() == 1 && (zSkad <= 2 || zSkad == 4)) {
					// Since the direction vector has length 2 * scaleX, the shift scaleX *
					// oddalenie * wspd has length half the planet's size. A planet of size 40
					// moves the start 20 units along the line, each axis moving towards the
					// target's side.
					oddalenie = PlanetList.planets[selectedPlanet].getWielkosc() / (display
							.getScaleX() * 4);
					float ods_akt_poz_x = display.getScaleX() * (oddalenie * wspd_x);
					float ods_akt_poz_y = display.getScaleX() * (oddalenie * wspd_y);
					if (flota[i].getWspxdoc() < flota[i].getWspx()) {
						flota[i].setWsp_akt_poz_x(wsp_akt_poz_x - ods_akt_poz_x);
					} else {
						flota[i].setWsp_akt_poz_x(wsp_akt_poz_x + ods_akt_poz_x);
					}
					if (flota[i].getWspydoc() < flota[i].getWspy()) {
						flota[i].setWsp_akt_poz_y(wsp_akt_poz_y - ods_akt_poz_y);
					} else {
						flota[i].setWsp_akt_poz_y(wsp_akt_poz_y + ods_akt_poz_y);
					}
				}

				// Only player launches from a planet group take the pending upgrades, and taking
				// them zeroes both, so the next launch starts without them.
				if (czyGracza
						&& (zSkad == 0 || zSkad == 1 || zSkad == 2)) {
					flota[i].setTransp_upgrade(upgrades[0]);
					flota[i].setRocket_upgrade(upgrades[4]);
					upgrades[0] = 0;
					upgrades[4] = 0;
				}

				// plan_startu records the launch planet. It is d for a computer transporter launch
				// flagged by b = -1, and the source planet otherwise; a redirected fleet keeps its
				// old value, and zSkad 5 overwrites it further down with docelowa.
				if (zSkad == 0 && b == -1 && jakiPrzycisk == 4) {
					flota[i].setPlan_startu(d);
				} else if (zSkad != 3) {
					flota[i].setPlan_startu(selectedPlanet);
				}

				// A technology launch loads no ships, because the else-if chain skips every zSkad
				// branch below, so a redirect then leaves energy alone. A failed requirement has
				// already freed slot i in checkRequirement. On success, one unit is taken from the
				// planet's counter at typ + 27 (31 for typ 4), except for edge entries.
				if (typ != 0) {
					if (!checkRequirement(typ, czyPlaneta, selectedPlanet,
							docelowa, czyGracza, flota, flota2, i)) return false;
					flota[i].setTechnologia_leci(typ);
					if (zSkad != 5) {
						PlanetList.planets[selectedPlanet]
								.setReturnFunctionIncrease(typ + 27, -1);
					}
				} else if (zSkad == 0) {
					// The player's planet launch moves all eight kinds of the main group into the
					// fleet and empties the group.
					if (czyGracza) {
						flota[i].setTransporter(PlanetList.planets[
								selectedPlanet].getTransporter());
						flota[i].setKolonizator(PlanetList.planets[
								selectedPlanet].getKolonizator());
						flota[i].setLekki(PlanetList.planets[
								selectedPlanet].getLekki());
						flota[i].setWarrior(PlanetList.planets[
								selectedPlanet].getWarrior());
						flota[i].setRocketer(PlanetList.planets[
								selectedPlanet].getRocketer());
						flota[i].setWarship(PlanetList.planets[
								selectedPlanet].getWarship());
						flota[i].setProtector(PlanetList.planets[
								selectedPlanet].getProtector());
						flota[i].setMothership(PlanetList.planets[
								selectedPlanet].getMothership());
						
						PlanetList.planets[selectedPlanet].setTransporter(
								0);
						PlanetList.planets[selectedPlanet].setKolonizator(
								0);
						PlanetList.planets[selectedPlanet].setLekki(0);
						PlanetList.planets[selectedPlanet].setWarrior(0);
						PlanetList.planets[selectedPlanet].setRocketer(0);
						PlanetList.planets[selectedPlanet]
								.setWarship(0);
						PlanetList.planets[selectedPlanet].setProtector(
								0);
						PlanetList.planets[selectedPlanet]
								.setMothership(0);
					} else {
						// The computer's button code decides what leaves: 0 every kind except
						// transporters, 1 only light ships, 2 the first kind present, 3 and 5 a
						// share of every kind, 4 the transporters, 6 the colonizers. Any other
						// code sends an empty fleet.
						if (jakiPrzycisk == 0) {
							flota[i].setKolonizator(PlanetList.planets[
									selectedPlanet].getKolonizator());
							flota[i].setLekki(PlanetList.planets[
									selectedPlanet].getLekki());
							flota[i].setWarrior(PlanetList.planets[
									selectedPlanet].getWarrior());
							flota[i].setRocketer(PlanetList.planets[
									selectedPlanet].getRocketer());
							flota[i].setWarship(PlanetList.planets[
									selectedPlanet].getWarship());
							flota[i].setProtector(PlanetList.planets[
									selectedPlanet].getProtector());
							flota[i].setMothership(PlanetList.planets[
									selectedPlanet].getMothership());
							PlanetList.planets[selectedPlanet]
									.setKolonizator(0);
							PlanetList.planets[selectedPlanet].setLekki(
									0);
							PlanetList.planets[selectedPlanet]
									.setWarrior(0);
							PlanetList.planets[selectedPlanet]
									.setRocketer(0);
							PlanetList.planets[selectedPlanet].setWarship(
									0);
							PlanetList.planets[selectedPlanet].setProtector(
									0);
							PlanetList.planets[selectedPlanet].setMothership(
									0);
							if (gameSettings.isPremium()) {
								messageBox.pushMessage(
										"Wys?ano statki do ataku",
										docelowa, false);
							}
						} else if (jakiPrzycisk == 1) {
							flota[i].setLekki(PlanetList.planets[
									selectedPlanet].getLekki());
							PlanetList.planets[selectedPlanet].setLekki(
									0);
						} else if (jakiPrzycisk == 2) {
							// Kinds are tried in the order light, warrior, rocketer, warship,
							// protector, mothership, and only the first one with ships leaves, all
							// of it.
							if (PlanetList.planets[selectedPlanet]
									.getLekki() > 0) {
								flota[i].setLekki(PlanetList.planets[
										selectedPlanet].getLekki());
								PlanetList.planets[selectedPlanet]
										.setLekki(0);
							} else if (PlanetList.planets[selectedPlanet]
									.getWarrior() > 0) {
								flota[i].setWarrior(PlanetList.planets[
										selectedPlanet].getWarrior());
								PlanetList.planets[selectedPlanet]
										.setWarrior(0);
							} else if (PlanetList.planets[selectedPlanet]
									.getRocketer() > 0) {
								flota[i].setRocketer(PlanetList.planets[
										selectedPlanet].getRocketer());
								PlanetList.planets[selectedPlanet]
										.setRocketer(0);
							} else if (PlanetList.planets[selectedPlanet]
									.getWarship() > 0) {
								flota[i].setWarship(PlanetList.planets[
										selectedPlanet].getWarship());
								PlanetList.planets[selectedPlanet]
										.setWarship(0);
							} else if (PlanetList.planets[selectedPlanet]
									.getProtector() > 0) {
								flota[i].setProtector(PlanetList.planets[
										selectedPlanet].getProtector());
								PlanetList.planets[selectedPlanet]
										.setProtector(0);
							} else if (PlanetList.planets[selectedPlanet]
									.getMothership() > 0) {
								flota[i].setMothership(PlanetList.planets[
										selectedPlanet].getMothership());
								PlanetList.planets[selectedPlanet]
										.setMothership(0);
							}
						} else if (jakiPrzycisk == 3 || jakiPrzycisk == 5) {
							// send a share of every ship type: random 10-100% or half
							double proc = (Math.random() * 90) + 10;
							if (jakiPrzycisk == 5)
								proc = 50;
							// Each kind sends round(proc * count / 100). With proc 50 and 7
							// colonizers the fleet takes round(3.5) = 4 and 3 stay; a count of 1
							// at a proc below 50 rounds to 0 and nothing moves. The planet is
							// lowered by the same rounded amount, even when that amount is 0.
							int kolo = (int) (Math.round((proc
									* PlanetList.planets[
											selectedPlanet]
											.getKolonizator() / 100)));
							if (kolo > 0)
								flota[i].setKolonizator(kolo);
							PlanetList.planets[selectedPlanet]
									.setKolonizatorIncrease(-kolo);
							int lekk = (int) (Math.round((proc
									* PlanetList.planets[
											selectedPlanet].getLekki() / 100)));
							if (lekk > 0)
								flota[i].setLekki(lekk);
							PlanetList.planets[selectedPlanet]
									.setLekkiIncrease(-lekk);
							int warr = (int) (Math.round((proc
									* PlanetList.planets[
											selectedPlanet]
											.getWarrior() / 100)));
							if (warr > 0)
								flota[i].setWarrior(warr);
							PlanetList.planets[selectedPlanet]
									.setWarriorIncrease(-warr);
							int rock = (int) (Math.round((proc
									* PlanetList.planets[
											selectedPlanet]
											.getRocketer() / 100)));
							if (rock > 0)
								flota[i].setRocketer(rock);
							PlanetList.planets[selectedPlanet]
									.setRocketerIncrease(-rock);
							int wars = (int) (Math.round((proc
									* PlanetList.planets[
											selectedPlanet].getWarship() / 100)));
							if (wars > 0)
								flota[i].setWarship(wars);
							PlanetList.planets[selectedPlanet]
									.setWarshipIncrease(-wars);
							int prot = (int) (Math.round((proc
									* PlanetList.planets[
											selectedPlanet]
											.getProtector() / 100)));
							if (prot > 0)
								flota[i].setProtector(prot);
							PlanetList.planets[selectedPlanet]
									.setProtectorIncrease(-prot);
							int mother = (int) (Math.round((proc
									* PlanetList.planets[
											selectedPlanet]
											.getMothership() / 100)));
							if (mother > 0)
								flota[i].setMothership(mother);
							PlanetList.planets[selectedPlanet]
									.setMothershipIncrease(-mother);
							// When the share holds no warriors, rocketers, warships, protectors or
							// motherships and no metal or crystal cargo, one item from the
							// planet's build counters goes instead. Counters 13 to 18 are scanned;
							// the first above 0 gives 1 to fleet field tec - 2 and loses 1, so
							// counter 15 fills field 13.
							if (flota[i].getWarrior() == 0
									&& flota[i].getRocketer() == 0
									&& flota[i].getWarship() == 0
									&& flota[i].getProtector() == 0
									&& flota[i].getMothership() == 0
									&& flota[i].getMetal_transport() == 0
									&& flota[i].getKrystal_transport() == 0) {
								for (int tec = 13; tec < 19; tec++) {
									if (PlanetList
											.planets[selectedPlanet]
											.getReturnFunctionBudowanie(
													tec) > 0) {
										flota[i].setReturnFunction(tec - 2,
												1);
										PlanetList
												.planets[
														selectedPlanet]
												.setReturnFunctionBudowanie(
														tec, -1);
										break;
									}
								}
							}
						} else if (jakiPrzycisk == 4) {
							flota[i].setTransporter(PlanetList.planets[
									selectedPlanet].getTransporter());
							PlanetList.planets[selectedPlanet]
									.setTransporter(0);
							// With b = -1 the computer passes its transporter upgrade in c.
							if (b == -1)
								flota[i].setTransp_upgrade(c);
						} else if (jakiPrzycisk == 6) {
							flota[i].setKolonizator(PlanetList.planets[
									selectedPlanet].getKolonizator());
							PlanetList.planets[selectedPlanet]
									.setKolonizator(0);
						}
					}
				} else if (zSkad == 1) {
					// Groups _1 and _2 leave whole, all eight kinds, and are emptied.
					flota[i].setTransporter(PlanetList.planets[
							selectedPlanet].getTransporter_1());
					flota[i].setKolonizator(PlanetList.planets[
							selectedPlanet].getKolonizator_1());
					flota[i].setLekki(PlanetList.planets[
							selectedPlanet].getLekki_1());
					flota[i].setWarrior(PlanetList.planets[
							selectedPlanet].getWarrior_1());
					flota[i].setRocketer(PlanetList.planets[
							selectedPlanet].getRocketer_1());
					flota[i].setWarship(PlanetList.planets[
							selectedPlanet].getWarship_1());
					flota[i].setProtector(PlanetList.planets[
							selectedPlanet].getProtector_1());
					flota[i].setMothership(PlanetList.planets[
							selectedPlanet].getMothership_1());
					PlanetList.planets[selectedPlanet].setTransporter_1(0);
					PlanetList.planets[selectedPlanet].setKolonizator_1(0);
					PlanetList.planets[selectedPlanet].setLekki_1(0);
					PlanetList.planets[selectedPlanet].setWarrior_1(0);
					PlanetList.planets[selectedPlanet].setRocketer_1(0);
					PlanetList.planets[selectedPlanet].setWarship_1(0);
					PlanetList.planets[selectedPlanet].setProtector_1(0);
					PlanetList.planets[selectedPlanet].setMothership_1(0);
				} else if (zSkad == 2) {
					flota[i].setTransporter(PlanetList.planets[
							selectedPlanet].getTransporter_2());
					flota[i].setKolonizator(PlanetList.planets[
							selectedPlanet].getKolonizator_2());
					flota[i].setLekki(PlanetList.planets[
							selectedPlanet].getLekki_2());
					flota[i].setWarrior(PlanetList.planets[
							selectedPlanet].getWarrior_2());
					flota[i].setRocketer(PlanetList.planets[
							selectedPlanet].getRocketer_2());
					flota[i].setWarship(PlanetList.planets[
							selectedPlanet].getWarship_2());
					flota[i].setProtector(PlanetList.planets[
							selectedPlanet].getProtector_2());
					flota[i].setMothership(PlanetList.planets[
							selectedPlanet].getMothership_2());
					PlanetList.planets[selectedPlanet].setTransporter_2(0);
					PlanetList.planets[selectedPlanet].setKolonizator_2(0);
					PlanetList.planets[selectedPlanet].setLekki_2(0);
					PlanetList.planets[selectedPlanet].setWarrior_2(0);
					PlanetList.planets[selectedPlanet].setRocketer_2(0);
					PlanetList.planets[selectedPlanet].setWarship_2(0);
					PlanetList.planets[selectedPlanet].setProtector_2(0);
					PlanetList.planets[selectedPlanet].setMothership_2(0);
				} else if (zSkad == 3) {
					// A redirect changes no contents; for the player it only refills energy to
					// 100.
					if (czyGracza) {
						energy = 100;
					}
				} else if (zSkad == 4) {
					Log.i("INFO", "sendShips: 3");
					// czySpZbioru is a slot in the same array. The new fleet takes all of its
					// transporters and their upgrade, and the source keeps its other ships. Cargo
					// is loaded only when the source carries none; it is measured against the
					// stock of selectedPlanet and deducted from the planet the source fleet
					// targets.
					flota[i].setTransporter(flota[czySpZbioru]
							.getTransporter());
					flota[czySpZbioru].setTransporter(0);
					flota[i].setTransp_upgrade(flota[czySpZbioru]
							.getTransp_upgrade());
					if (flota[czySpZbioru].getMetal_transport() == 0
							&& flota[czySpZbioru].getKrystal_transport() == 0
							&& flota[czySpZbioru].getGraphen_transport() == 0) {
						// Capacity is the transporter count times getTechValue(1, 0, 2). Upgrades
						// 2, 3 and 4 fill it with metal, crystal or graphene alone, up to the
						// stock; an upgrade that is not 1 to 4 loads nothing.
						int ladownosc = flota[i].getTransporter()
								* randomGen.getTechValue(1, 0, 2, czyGracza);
						int przkatal;
						int przkakry;
						int przkagr;
						if (flota[i].getTransp_upgrade() == 1) {
							// a third of the capacity for each resource, the rest filled in order
							int prz2;
							if (PlanetList
									.planets[selectedPlanet]
									.getMetal() <= (ladownosc / 3)) {
								prz2 = PlanetList
										.planets[selectedPlanet]
										.getMetal();
							} else {
								prz2 = (ladownosc / 3);
							}
							int przk;
							if (PlanetList.planets[
									selectedPlanet].getKrysztal() <= (ladownosc / 3)) {
								przk = PlanetList.planets[
										selectedPlanet]
										.getKrysztal();
							} else {
								przk = (ladownosc / 3);
							}
							int przg;
							if (PlanetList.planets[
									selectedPlanet].getGraphen() <= (ladownosc / 3)) {
								przg = PlanetList.planets[
										selectedPlanet]
										.getGraphen();
							} else {
								przg = (ladownosc / 3);
							}

							// Example: capacity 90 and stocks of 50, 10 and 100. The thirds are
							// 30, 10 and 30, leaving 20 free. Metal's remaining 20 fits, so metal
							// loads 50. Crystal has nothing left and stays at 10. Graphene's
							// remaining 70 exceeds the 0 now free, so it stays at 30, for 90 in
							// all.
							if ((PlanetList.planets[
									selectedPlanet].getMetal() - prz2) <= (ladownosc
									- prz2 - przk - przg)) {
								przkatal = (PlanetList.planets[
										selectedPlanet].getMetal() - prz2) + prz2;
							} else {
								przkatal = (ladownosc - prz2 - przk - przg)
										+ prz2;
							}

							if ((PlanetList.planets[
									selectedPlanet].getKrysztal() - przk) <= (ladownosc
									- przkatal - przk - przg)) {
								przkakry = (PlanetList.planets[
										selectedPlanet].getKrysztal() - przk) + przk;
							} else {
								przkakry = (ladownosc - przkatal - przk - przg)
										+ przk;
							}

							if ((PlanetList.planets[
									selectedPlanet].getGraphen() - przg) <= (ladownosc
									- przkatal - przkakry - przg)) {
								przkagr = (PlanetList.planets[
										selectedPlanet].getGraphen() - przg)
										+ przg;
							} else {
								przkagr = (ladownosc - przkatal - przkakry - przg)
										+ przg;
							}
						} else if (flota[i].getTransp_upgrade() == 2) {
							if (PlanetList
									.planets[selectedPlanet]
									.getMetal() <= ladownosc) {
								przkatal = PlanetList
										.planets[selectedPlanet]
										.getMetal();
							} else {
								przkatal = ladownosc;
							}
							przkakry = 0;
							przkagr = 0;
						} else if (flota[i].getTransp_upgrade() == 3) {
							if (PlanetList.planets[
									selectedPlanet].getKrysztal() <= ladownosc) {
								przkakry = PlanetList.planets[
										selectedPlanet].getKrysztal();
							} else {
								przkakry = ladownosc;
							}
							przkatal = 0;
							przkagr = 0;
						} else if (flota[i].getTransp_upgrade() == 4) {
							if (PlanetList.planets[
									selectedPlanet].getGraphen() <= ladownosc) {
								przkagr = PlanetList.planets[
										selectedPlanet].getGraphen();
							} else {
								przkagr = ladownosc;
							}
							przkatal = 0;
							przkakry = 0;
						} else {
							przkatal = 0;
							przkakry = 0;
							przkagr = 0;
						}
						flota[i].setMetal_transport(przkatal);
						flota[i].setKrystal_transport(przkakry);
						flota[i].setGraphen_transport(przkagr);
						PlanetList.planets[
								flota[czySpZbioru].getDocelowa()]
								.setMetalIncrease(-przkatal);
						PlanetList.planets[
								flota[czySpZbioru].getDocelowa()]
								.setKrysztalIncrease(-przkakry);
						PlanetList.planets[
								flota[czySpZbioru].getDocelowa()]
								.setGraphenIncrease(-przkagr);
					}

					// Hands the new fleet to resourceSelector.selectBuildItem when gameStage is in
					// phase 2 with a score of czySpZbioru + 10 for the player, or czySpZbioru + 30
					// for the enemy.
					if (gameStage.getScore() == (czySpZbioru + 10)
							&& gameStage.getPhase() == 2 && czyGracza) {
						resourceSelector.selectBuildItem(i, true);
					} else if (gameStage.getScore() == (czySpZbioru + 30)
							&& gameStage.getPhase() == 2 && !czyGracza) {
						resourceSelector.selectBuildItem(i, false);
					}

				} else if (zSkad == 5) {
					// An edge entry takes its contents from the 11 values of getResearchCosts:
					// eight ship counts in the order shown, then metal, crystal and graphene
					// cargo. Its start planet is recorded as the target.
					int[] stat = gameSettings.getResearchCosts(selectedPlanet);
					flota[i].setTransporter(stat[0]);
					flota[i].setKolonizator(stat[1]);
					flota[i].setLekki(stat[2]);
					flota[i].setWarrior(stat[3]);
					flota[i].setRocketer(stat[4]);
					flota[i].setWarship(stat[5]);
					flota[i].setProtector(stat[6]);
					flota[i].setMothership(stat[7]);
					flota[i].setMetal_transport(stat[8]);
					flota[i].setKrystal_transport(stat[9]);
					flota[i].setGraphen_transport(stat[10]);
					flota[i].setPlan_startu(docelowa);

				}

				// A player launch from a planet with transporters carries the cargo set by
				// loadResources, taken from the planet, and the items slotted by loadUnits, moved
				// through saveTransport. The amounts must be read before clearTransport zeroes
				// them; without transporters they stay pending in planetList.
				if (czyGracza
						&& (zSkad == 0 || zSkad == 1 || zSkad == 2)
						&& flota[i].getTransporter() > 0) {
					PlanetList.planets[selectedPlanet]
							.setMetalIncrease(
									-planetList.getMetalTransport());
					PlanetList.planets[selectedPlanet]
							.setKrysztalIncrease(
									-planetList.getKrystalTransport());
					PlanetList.planets[selectedPlanet]
							.setGraphenIncrease(
									-planetList.getGraphenTransport());
					flota[i].setMetal_transport(planetList
							.getMetalTransport());
					flota[i].setKrystal_transport(planetList
							.getKrystalTransport());
					flota[i].setGraphen_transport(planetList
							.getGraphenTransport());

					clearTransport();
					
					saveTransport(selectedPlanet, i, flota);
				} else if (zSkad == 0 && !czyGracza
						&& flota[i].getTransporter() > 0 && b != -1
						&& (b > 0 || c > 0 || d > 0)) {
					PlanetList.planets[selectedPlanet]
							.setMetalIncrease(-b);
					PlanetList.planets[selectedPlanet]
							.setKrysztalIncrease(-c);
					PlanetList.planets[selectedPlanet]
							.setGraphenIncrease(-d);
					flota[i].setMetal_transport(b);
					flota[i].setKrystal_transport(c);
					flota[i].setGraphen_transport(d);
				}

				// The per-frame steps are the direction vector divided by (speedDivisor - travel
				// value). Example: a vector of 1.2, 1.6 and travel 5 give steps of 0.3 and 0.4, so
				// both axes of the 30 by 40 trip finish together after 100 frames.
				float czasPodrozy = getTravelTime(flota, i, czyGracza);

				float shx = wspd_x / (speedDivisor - czasPodrozy);
				flota[i].setDlugoscx(shx);
				float shy = wspd_y / (speedDivisor - czasPodrozy);
				flota[i].setDlugoscy(shy);
				// leci 1 with non-zero steps is what advanceFleet moves.
				flota[i].setLeci(1);

				if (czyGracza && !bezWysw) {
					selected = 0;
				}

				Log.i("INFO", "sendShips: 3");
			}
			// Type 7 never flies. The target is marked through fleetAnimator.markCounter and the
			// slot is freed at once. In a match the hit and the slot's invisibility state are sent
			// over mapView; otherwise mapView.resolveFleet settles it locally.
			if (typ == 7) {
				fleetAnimator.markCounter(selectedPlanet, docelowa, flota2);
				clearSlot(i, czyGracza);
				if (mapView.isConnected()) {
					mapView.sendDefenseHit(selectedPlanet,
							docelowa);
					mapView.sendInvisibilityState(i, czyGracza);
				} else {
					mapView.resolveFleet(
							docelowa, czyGracza, flota2);
				}
			} else if (typ == 8) {
			} else if (flota[i].getTransp_upgrade() == 0 && flota[i] != null) {
				if (czyGracza) {
					soundPlayer.playSound(R.raw.enter1);
					fleetAnimator.startLevel(flota[i].getDocelowa());
				} else if (!czyGracza && planetList.getPending() == 0) {
					fleetAnimator.startLevel(flota[i].getDocelowa());
				}
			}

			// A visible player launch moves phase 7 on to phase 4. It plays the technology sound
			// for typ above 0 and the fleet sound for typ 0. In a match, every player launch
			// except type 7 is sent to the other side.
			if (czyGracza) {
				if (!bezWysw) {
					advanceStage();
					if (typ > 0 && typ != 7) {
						soundPlayer.playSound(R.raw.techleci);
					} else if (typ != 7) {
						soundPlayer.playSound(R.raw.leciduzy);
					}
				}

				if (mapView.isConnected() && typ != 7) {
					mapView.sendShip(i,
							playerFleets);
				}
			} else {
				// A computer ship launch sounds an alarm, while getPending is 0, when it targets a
				// planet whose getWlasnosc is 0 or when it targets a fleet; docelowa below 10 is
				// taken as a planet. A type-7 slot is already null and reaches the else branch,
				// where its typ keeps it silent.
				if (flota[i] != null
						&& flota[i].getDocelowa() < 10) {
					if (typ == 0
							&& PlanetList
									.planets[
											flota[i].getDocelowa()]
									.getWlasnosc() == 0
							&& planetList.getPending() == 0) {
						soundPlayer.playSound(R.raw.alarm03);
					}
				} else {
					if (typ == 0 && planetList.getPending() == 0) {
						soundPlayer.playSound(R.raw.alarm03);
					}
				}
			}
			Log.i("INFO", "sendShips: 4");

			if (gameSettings.isPremium()) {
				Log.i("INFO", czyGracza + ", " + docelowa + ", " + selectedPlanet + ", " + typ + ", SKAD: " + zSkad
						+ ", " + czyPlaneta + ", " + czySpZbioru + ", " + spx + ", " + spy + ", OPCJA: " + jakiPrzycisk + ", " + bezWysw + ", "
						+ b + ", " + c + ", " + d);
			}

			return true;
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			return false;
		}
	}

	/**
	 * Moves the items slotted by loadUnits into the fleet. The fleet records the type code and
	 * total, and each of the eight slot counts is taken from the planet's matching counter.
	 * transportState is then reset to indexes -1 with cleared slots, so the next load starts
	 * empty. land hands the items back through transportState.addItem.
	 */
	private void saveTransport(int selectedPlanet, int i, Statki[] flota) {
		flota[i].setTyp_obr_trans(transportState.getFleetIndex());
		flota[i].setLicz_obr_trans(transportState.getSlotTotal());

		PlanetList.planets[selectedPlanet]
				.setIlosc0Increase(
						-transportState.getSlots()[0]);
		PlanetList.planets[selectedPlanet]
				.setIlosc1Increase(
						-transportState.getSlots()[1]);
		PlanetList.planets[selectedPlanet]
				.setIlosc2Increase(
						-transportState.getSlots()[2]);
		PlanetList.planets[selectedPlanet]
				.setIlosc3Increase(
						-transportState.getSlots()[3]);
		PlanetList.planets[selectedPlanet]
				.setIlosc4Increase(
						-transportState.getSlots()[4]);
		PlanetList.planets[selectedPlanet]
				.setIlosc5Increase(
						-transportState.getSlots()[5]);
		PlanetList.planets[selectedPlanet]
				.setIlosc6Increase(
						-transportState.getSlots()[6]);
		PlanetList.planets[selectedPlanet]
				.setIlosc7Increase(
						-transportState.getSlots()[7]);
		transportState.setFleetIndex(-1);
		transportState.setShipIndex(-1);
		transportState.clearSlots();
	}

	/**
	 * Returns true when the technology type fits the target; the empty branches mean accepted.
	 * Type 1 needs a planet with getCotojest 1 and type 2 one with 2; types 4 and 5 need any
	 * planet other than 2. Type 7 needs a flying opposing fleet nearer the source planet than
	 * getTechValue(3, 6, 1) times scaleX. Type 8 needs colonyRules.isStationLimitOk. Any other
	 * type, or a failed test, frees slot i and returns false.
	 */
	private boolean checkRequirement(int typ, boolean czyPlaneta,
			int selectedPlanet, int docelowa, boolean czyGracza,
			Statki[] flota, Statki[] flota2, int i) {
		if (typ == 1
				&& czyPlaneta
				&& PlanetList.planets[docelowa].getCotojest() == 1) {
		} else if (typ == 2
				&& czyPlaneta
				&& PlanetList.planets[docelowa].getCotojest() == 2) {
		} else if (typ == 4 && czyPlaneta
				&& PlanetList.planets[docelowa].getCotojest() != 2) {
		} else if (typ == 5 && czyPlaneta
				&& PlanetList.planets[docelowa].getCotojest() != 2) {
		} else if (typ == 7
				&& !czyPlaneta
				&& flota2[docelowa].getLeci() == 1
				&& (Math
						.sqrt(((PlanetList.planets[selectedPlanet].getWspx() - flota2[docelowa]
								.getWsp_akt_poz_x()) * (PlanetList
								.planets[selectedPlanet].getWspx() - flota2[docelowa]
								.getWsp_akt_poz_x()))
								+ ((PlanetList.planets[selectedPlanet].getWspy() - flota2[docelowa]
										.getWsp_akt_poz_y()) * (PlanetList
										.planets[selectedPlanet].getWspy() - flota2[docelowa]
										.getWsp_akt_poz_y()))) < (randomGen.getTechValue(
						3, 6, 1, czyGracza) * display.getScaleX()))) {
		} else if (typ == 8
				&& colonyRules.isStationLimitOk(czyGracza, flota)) {
		} else {
			clearFleetSlot(i, flota);
			return false;
		}
		return true;
	}

	/**
	 * Only phase 7 changes, to phase 4 with index 1; every other phase is left alone.
	 */
	private void advanceStage() {
		if (gameStage.getPhase() == 7) {
			gameStage.setPhase(4);
			gameStage.setIndex(1);
		}
	}

	/**
	 * Zeroes the pending flag and the three cargo amounts; moveFleet runs it only after they were
	 * copied into a fleet.
	 */
	public void clearTransport() {
		planetList.setPending(0);
		planetList.setMetalTransport(0);
		planetList.setKrystalTransport(0);
		planetList.setGraphenTransport(0);
	}

	/**
	 * A slot is free when it is null, or when its fleet sits at a point whose coordinates truncate
	 * to 0, 0 and leci is 0; a coordinate of 0.7 truncates to 0. The free slot gets a new Statki
	 * at once. A full player side shows the mex_eight_ships message; a full enemy side returns -1
	 * silently.
	 */
	private int findFreeSlot(boolean czyGracza) {
		if (czyGracza) {
			for (int i = 0; i < playerFleets.length; i++) {
				if (playerFleets[i] != null
						&& ((int) playerFleets[i].getWspx() != 0
						|| (int) playerFleets[i].getWspy() != 0
						|| playerFleets[i].getLeci() != 0)) {
				} else {
					playerFleets[i] = new Statki();
					return i;
				}
			}
			messageBox.showMessage(
					context.getString(R.string.mex_eight_ships),
					null, false);
			return -1;

		} else {
			for (int i = 0; i < enemyFleets.length; i++) {
				if (enemyFleets[i] != null
						&& ((int) enemyFleets[i].getWspx() != 0
						|| (int) enemyFleets[i].getWspy() != 0
						|| enemyFleets[i].getLeci() != 0)) {
				} else {
					enemyFleets[i] = new Statki();
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Unlike findFreeSlot, this claims nothing. It first turns slots holding a fleet with every
	 * listed field at 0 into null, then returns the first slot free by the findFreeSlot test. On
	 * the enemy side that test reads wspx and leci but not wspy.
	 */
	public int findEmptySlot(boolean czyGracza) {
		if (czyGracza) {
			for (int i = 0; i < playerFleets.length; i++) {
				if (playerFleets[i] != null
						&& (playerFleets[i].getDlugoscx() == 0
								&& playerFleets[i].getDlugoscy() == 0
								&& playerFleets[i].getDocelowa() == 0
								&& playerFleets[i].getTransporter() == 0
								&& playerFleets[i].getKolonizator() == 0
								&& playerFleets[i].getLekki() == 0
								&& playerFleets[i].getWarrior() == 0
								&& playerFleets[i].getRocketer() == 0
								&& playerFleets[i].getWarship() == 0
								&& playerFleets[i].getProtector() == 0
								&& playerFleets[i].getMothership() == 0
								&& playerFleets[i].getPlan_startu() == 0
								&& playerFleets[i].getTechnologia_leci() == 0
								&& playerFleets[i].getWsp_akt_poz_x() == 0
								&& playerFleets[i].getWsp_akt_poz_y() == 0
								&& playerFleets[i].getWspxdoc() == 0 && playerFleets[i]
								.getWspydoc() == 0)) {
					playerFleets[i] = null;
				}
				if (playerFleets[i] != null
						&& ((int) playerFleets[i].getWspx() != 0
								|| (int) playerFleets[i].getWspy() != 0
								|| playerFleets[i].getLeci() != 0)) {
				} else {
					return i;
				}
			}
		} else {
			for (int i = 0; i < enemyFleets.length; i++) {
				if (enemyFleets[i] != null
						&& (enemyFleets[i].getDlugoscx() == 0
								&& enemyFleets[i].getDlugoscy() == 0
								&& enemyFleets[i].getDocelowa() == 0
								&& enemyFleets[i].getTransporter() == 0
								&& enemyFleets[i].getKolonizator() == 0
								&& enemyFleets[i].getLekki() == 0
								&& enemyFleets[i].getWarrior() == 0
								&& enemyFleets[i].getRocketer() == 0
								&& enemyFleets[i].getWarship() == 0
								&& enemyFleets[i].getProtector() == 0
								&& enemyFleets[i].getMothership() == 0
								&& enemyFleets[i].getPlan_startu() == 0
								&& enemyFleets[i].getTechnologia_leci() == 0
								&& enemyFleets[i].getWsp_akt_poz_x() == 0
								&& enemyFleets[i].getWsp_akt_poz_y() == 0
								&& enemyFleets[i].getWspxdoc() == 0 && enemyFleets[i]
								.getWspydoc() == 0)) {
					enemyFleets[i] = null;
				}
				if (enemyFleets[i] != null
						&& ((int) enemyFleets[i].getWspx() != 0 || enemyFleets[i]
								.getLeci() != 0)) {
				} else {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Sums the six combat kinds of fleets[index]; transporters and colonizers do not count. A null
	 * array gives 0, while a null slot throws.
	 */
	public int getFleetSize(int index, Statki[] fleets) {
		int total = 0;
		if (fleets != null) {

			total = total + fleets[index].getLekki()
					+ fleets[index].getWarrior()
					+ fleets[index].getRocketer() + fleets[index].getWarship()
					+ fleets[index].getProtector()
					+ fleets[index].getMothership();

		}

		return total;
	}

	/**
	 * A turn of the defence stations (type 8, standing in space): each fires at the first opposing
	 * fleet within its range (development 3/7, column 2, in map pixels); BattleController.attackPlanet
	 * rolls the hit with the station owner's fire power (in the tutorial mission it only counts it).
	 */
	public void fireStations() {
		fireStations(playerFleets, enemyFleets, true);
		fireStations(enemyFleets, playerFleets, false);
	}

	/**
	 * A station is a type-8 fleet with leci 1 and both steps 0, that is, parked. Comparing squared
	 * distances avoids a square root. Each station fires at most once per call, at the first
	 * qualifying fleet by slot order, and stations never target other stations.
	 */
	private void fireStations(Statki[] flota, Statki[] flota2, boolean czyGracza) {
		float range = randomGen.getTechValue(3, 7, 2, czyGracza) * ScrollController.scaleX;
		for (int i = 0; i < flota.length; i++) {
			Statki s = flota[i];
			if (s == null || s.getLeci() != 1 || s.getTechnologia_leci() != 8 || s.getDlugoscx() != 0 || s.getDlugoscy() != 0) {
				continue;
			}
			for (int j = 0; j < flota2.length; j++) {
				Statki t = flota2[j];
				if (t == null || t.getLeci() != 1 || t.getTechnologia_leci() == 8) {
					continue;
				}
				float dx = t.getWsp_akt_poz_x() - s.getWsp_akt_poz_x();
				float dy = t.getWsp_akt_poz_y() - s.getWsp_akt_poz_y();
				if (dx * dx + dy * dy <= range * range) {
					soundPlayer.playSound(R.raw.ele);
					settings.attackPlanet(j, czyGracza, flota2);
					break;
				}
			}
		}
	}

	/**
	 * One step of every flight, called once a frame while a mission runs. A flying fleet (leci 1)
	 * moves by its per-step lengths (dlugoscx, dlugoscy, set by moveFleet) towards its target; a
	 * fleet that hunts another fleet (docelowa 10 and above) follows that fleet's position. On
	 * arrival the fleet does what its type says; a defence station (type 8), a fleet that beat
	 * another fleet, or one whose target fleet is gone stays in space (leci 1, step 0), where
	 * moveFleet can redirect it.
	 */
	public void advanceFleets() {
		// releaseFleets can leave the arrays null and the planets table may not be set yet, so in
		// either case the pass does nothing.
		if (playerFleets == null || enemyFleets == null || PlanetList.planets == null) {
			return;
		}
		for (int i = 0; i < playerFleets.length; i++) {
			advanceFleet(playerFleets, enemyFleets, i, true);
		}
		for (int i = 0; i < enemyFleets.length; i++) {
			advanceFleet(enemyFleets, playerFleets, i, false);
		}
	}

	private void advanceFleet(Statki[] flota, Statki[] flota2, int i, boolean czyGracza) {
		Statki s = flota[i];
		// Parked fleets, with both steps 0, are skipped, which is how stations and fleets that
		// stopped stay in place.
		if (s == null || s.getLeci() != 1 || (s.getDlugoscx() == 0 && s.getDlugoscy() == 0)) {
			return;
		}
		int docelowa = s.getDocelowa();
		// A hunter whose target slot is out of range or empty stops and stays parked; otherwise
		// its target point is refreshed each frame to where the hunted fleet is now.
		if (docelowa >= 10 && s.getTechnologia_leci() != 8) {
			if (docelowa - 10 >= flota2.length || flota2[docelowa - 10] == null) {
				stop(s);
				return;
			}
			s.setWspxdoc(flota2[docelowa - 10].getWsp_akt_poz_x());
			s.setWspydoc(flota2[docelowa - 10].getWsp_akt_poz_y());
		}
		float dx = s.getWspxdoc() - s.getWsp_akt_poz_x();
		float dy = s.getWspydoc() - s.getWsp_akt_poz_y();
		// Each axis moves by at most its step and never past the target. Once both remaining
		// distances fit in one step, the fleet snaps to the target and arrive runs. Example: with
		// 0.2 left on x at step 0.3 and 5 on y at step 0.4, x moves 0.2 and y moves 0.4.
		if (Math.abs(dx) > s.getDlugoscx() || Math.abs(dy) > s.getDlugoscy()) {
			s.setWsp_akt_poz_x(s.getWsp_akt_poz_x() + Math.signum(dx) * Math.min(Math.abs(dx), s.getDlugoscx()));
			s.setWsp_akt_poz_y(s.getWsp_akt_poz_y() + Math.signum(dy) * Math.min(Math.abs(dy), s.getDlugoscy()));
			return;
		}
		s.setWsp_akt_poz_x(s.getWspxdoc());
		s.setWsp_akt_poz_y(s.getWspydoc());
		arrive(flota, flota2, i, czyGracza);
	}

	/**
	 * Zero steps with leci still 1 park a fleet in space: advanceFleet skips it, fireStations lets
	 * a type-8 one fire, and moveFleet with zSkad 3 can send it on.
	 */
	private void stop(Statki s) {
		s.setDlugoscx(0f);
		s.setDlugoscy(0f);
	}

	/**
	 * A fleet at its target. Technology objects: a probe reports the planet (the player's probe
	 * only), a missile explodes on it, a space or merchant station is established on the mine or
	 * station it was sent to, a defence station stays where it is. Ships: against a fleet of ships
	 * they fight it in the manual battle (BattleController2.launchBattle 10, the player's fleet
	 * first), against one carrying a technology object at once (BattleManager.evaluateFleetBattle,
	 * where that fleet has no strength); at a planet of their own side they reinforce it and unload the cargo and the defence they
	 * carry; a colonizer takes a free, uncolonised planet; anything else is an attack. The player's
	 * attack (launchBattle 0) and an attack on the player's planet (1) are fought in the manual
	 * battle; in a match the side whose fleet arrives launches it and the other side's handleLaunch
	 * answers (the opponent's fleet waits here), and an attack on a free planet, where the other
	 * side takes no part, stays automatic. The computer's attack on a free planet, and an attack by
	 * a fleet that carries no ships (the tutorial's opening fleet), are automatic
	 * (BattleManager.evaluateAttack), which captures the planet or loses the fleet.
	 */
	private void arrive(Statki[] flota, Statki[] flota2, int i, boolean czyGracza) {
		Statki s = flota[i];
		int typ = s.getTechnologia_leci();
		int docelowa = s.getDocelowa();
		// owner is compared with getWlasnosc below to tell a planet of this side from another.
		int owner = czyGracza ? PlanetList.OWNER_PLAYER : PlanetList.OWNER_ENEMY;
		// Transporters and colonizers count here, so a fleet carrying only transporters still
		// triggers a battle at a hostile planet.
		boolean ships = getFleetSize(i, flota) + s.getTransporter() + s.getKolonizator() > 0;
		if (typ == 8) {
			stop(s);
		} else if (docelowa >= 10) {
			if (typ == 0 && flota2[docelowa - 10].getTechnologia_leci() == 0) {
				if (czyGracza) {
					manualBattle.launchBattle(10, i, docelowa - 10, -1);
				} else if (!mapView.isConnected()) {
					manualBattle.launchBattle(10, docelowa - 10, i, -1);
				}
			} else if (typ == 0) {
				if (czyGracza) {
					gameSettings.evaluateFleetBattle(i, docelowa - 10);
				} else {
					gameSettings.evaluateFleetBattle(docelowa - 10, i);
				}
			}
			// The battle call may already have freed this slot, so the fleet is parked only if it
			// still exists.
			if (flota[i] != null) {
				stop(flota[i]);
			}
		} else if (typ == 4) {
			if (czyGracza) {
				settings.showProbeReport(docelowa, true);
			}
			clearSlot(i, czyGracza);
		} else if (typ == 5) {
			soundPlayer.playSound(R.raw.missile_wybucha);
			settings.explodeMissile(docelowa, czyGracza);
			clearSlot(i, czyGracza);
		} else if (typ == 1 || typ == 2) {
			planetList.setOwner(PlanetList.planets, docelowa, czyGracza);
			if (PlanetList.planets[docelowa].getMain_base() == 0) {
				PlanetList.planets[docelowa].setMain_base(1);
			}
			messageBox.pushMessage(context.getString(typ == 1 ? R.string.station : R.string.station_merchan),
					docelowa, czyGracza);
			planetList.refreshPlanet(docelowa);
			clearSlot(i, czyGracza);
		} else if (PlanetList.planets[docelowa].getWlasnosc() == owner
				|| (s.getKolonizator() > 0 && PlanetList.planets[docelowa].getWlasnosc() != 1 - owner
						&& !planetList.isColonised(docelowa))) {
			// Reached when the planet is this side's already, or when the fleet brings a colonizer
			// to a planet whose getWlasnosc is not 1 - owner and that isColonised reports free.
			// Taking the planet spends one colonizer, and the remaining ships join the base
			// through land.
			if (PlanetList.planets[docelowa].getWlasnosc() != owner) {
				s.setKolonizator(s.getKolonizator() - 1);
				planetList.setOwner(PlanetList.planets, docelowa, czyGracza);
				PlanetList.planets[docelowa].setMain_base(1);
				messageBox.pushMessage(context.getString(R.string.colonizer), docelowa, czyGracza);
			}
			land(s, docelowa);
			clearSlot(i, czyGracza);
		} else if (ships && czyGracza && (!mapView.isConnected() || PlanetList.planets[docelowa].getWlasnosc() == PlanetList.OWNER_ENEMY)) {
			// In a single game, any non-own planet goes to the manual battle here. In a match only
			// enemy-owned planets do, and an attack on a free planet falls to evaluateAttack.
			manualBattle.launchBattle(0, i, 0, docelowa);
		} else if (ships && !czyGracza && PlanetList.planets[docelowa].getWlasnosc() == PlanetList.OWNER_PLAYER) {
			if (mapView.isConnected()) {
				stop(s);
			} else {
				manualBattle.launchBattle(1, i, 0, docelowa);
			}
		} else {
			gameSettings.evaluateAttack(czyGracza, i);
			// evaluateAttack may free the slot itself; when the fleet survives and the planet is
			// now this side's, the slot is freed here.
			if (flota[i] != null && PlanetList.planets[docelowa].getWlasnosc() == owner) {
				clearSlot(i, czyGracza);
			}
		}
	}

	/** The fleet's ships join the planet's base, and its cargo and transported defence are unloaded. */
	private void land(Statki s, int docelowa) {
		DanePlanet p = PlanetList.planets[docelowa];
		p.setTransporterIncrease(s.getTransporter());
		p.setKolonizatorIncrease(s.getKolonizator());
		p.setLekkiIncrease(s.getLekki());
		p.setWarriorIncrease(s.getWarrior());
		p.setRocketerIncrease(s.getRocketer());
		p.setWarshipIncrease(s.getWarship());
		p.setProtectorIncrease(s.getProtector());
		p.setMothershipIncrease(s.getMothership());
		p.setMetalIncrease(s.getMetal_transport());
		p.setKrysztalIncrease(s.getKrystal_transport());
		p.setGraphenIncrease(s.getGraphen_transport());
		// Transported items go back to the planet only when the fleet carries some.
		if (s.getLicz_obr_trans() > 0) {
			transportState.addItem(docelowa, s.getTyp_obr_trans(), s.getLicz_obr_trans());
		}
		planetList.refreshPlanet(docelowa);
	}

	/**
	 * Frees a slot of the shared array for the given side; the Statki object itself is not
	 * changed.
	 */
	void clearSlot(int i, boolean czyGracza) {
		if (czyGracza) {
			playerFleets[i] = null;
		} else {
			enemyFleets[i] = null;
		}
	}

	/**
	 * Frees slot i in whichever array is passed; checkRequirement uses it for the fleet under
	 * launch.
	 */
	void clearFleetSlot(int i, Statki[] fleets) {
		fleets[i] = null;
	}

	/**
	 * Sums each combat kind's count times getTechValue(1, k, 3), with k from 2 to 7 in the order
	 * shown; transporters and colonizers add nothing. Example: 3 light ships valued 5 and 1
	 * warrior valued 8 give 23.
	 */
	public int getFleetCost(Statki[] fleets, int subject, boolean playerSide) {
		int total = 0;

		total += fleets[subject].getLekki()
				* randomGen.getTechValue(1, 2, 3, playerSide);
		total += fleets[subject].getWarrior()
				* randomGen.getTechValue(1, 3, 3, playerSide);
		total += fleets[subject].getRocketer()
				* randomGen.getTechValue(1, 4, 3, playerSide);
		total += fleets[subject].getWarship()
				* randomGen.getTechValue(1, 5, 3, playerSide);
		total += fleets[subject].getProtector()
				* randomGen.getTechValue(1, 6, 3, playerSide);
		total += fleets[subject].getMothership()
				* randomGen.getTechValue(1, 7, 3, playerSide);

		return total;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/**
	 * Drops both shared arrays. advanceFleets returns early while they are null, and reset or the
	 * setters supply new ones; the other methods here index the arrays directly.
	 */
	public void releaseFleets() {
		playerFleets = null;
		enemyFleets = null;
	}
}
