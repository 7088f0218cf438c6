/*
 * Holds the state of a quantity keypad: a short digit string, the resource costs and the largest
 * quantity allowed. The panel is opened by selectOption, which sets that maximum. Touches reach
 * handleTouch, which maps screen rectangles from PlanetLayout to digit, backspace, clear, max,
 * slider, submit and close actions. The value of gameState.getLimit() chooses how max, slider and
 * submit behave. Both submit and finish return the game phase to 4, while selectOption sets it to
 * 5.
 */
package org.belnolix.SpaceSTG3;

/** Numeric keypad dialog for entering a quantity of units or buildings; tracks resource costs and the largest affordable amount. */

public class Calculator {

	/**
	 * Costs per resource, set by the setters or by loadStats. A cost of zero makes
	 * computeAffordable ignore that resource.
	 */
	private int metalCost;
	private int crystalCost;
	private int graphenCost;
	/**
	 * These references are injected by setComponents. They must be set before selectOption,
	 * handleTouch, submit or finish run, because those methods dereference them without null
	 * checks.
	 */
	private FleetManager ship;
	private SoundManager sounds;
	private PlanetList planets;
	private TechManager player;
	private ColonyController trade;
	private GameState gameState;
	private ObjectInfo database;
	private BattleManager unit;
	private ShipState soundFx;
	private FleetGenerator statistics;
	/**
	 * Code of the last key pressed: 0 to 9 for digits, 10 for max, 11 for backspace and 12 for
	 * clear.
	 */
	private int type;
	/**
	 * Upper bound used by the max key and by the slider. It is zeroed by reset.
	 */
	private int amount;
	/**
	 * Digits currently shown, where "0" means nothing has been entered. append limits the string
	 * to four characters, so typed values stay at 9999 or below.
	 */
	private String display = "0";


	public void start() {
		reset();
	}


	public void reset() {
		display = "0";
		metalCost = 0;
		crystalCost = 0;
		graphenCost = 0;
		type = 0;
		amount = 0;
	}


	public void stop() {
		reset();
	}


	public String getDisplay() {

		return display;
	}


	public void setDisplay(String display) {

		this.display = display;
	}


	public void setComponents(FleetManager ship, SoundManager sounds, PlanetList planets, TechManager player, ColonyController trade, GameState gameState, ObjectInfo database, BattleManager unit, ShipState soundFx, FleetGenerator statistics) {

		this.ship = ship;
		this.sounds = sounds;
		this.planets = planets;
		this.player = player;
		this.trade = trade;
		this.gameState = gameState;
		this.database = database;
		this.unit = unit;
		this.soundFx = soundFx;
		this.statistics = statistics;
	}


	public void computeAffordable(int target) {
		// Largest quantity the planet's resources can pay for; resources with zero cost are ignored
		int stats1 = -1;
		int stats2 = -1;
		int stats3 = -1;

		if (this.getMetalCost() != 0)
			stats1 = (PlanetList.planets[target].getMetal() / this.getMetalCost());
		if (this.getCrystalCost() != 0)
			stats2 = PlanetList.planets[target].getKrysztal() / this.getCrystalCost();
		if (this.getGraphenCost() != 0)
			stats3 = PlanetList.planets[target].getGraphen() / this.getGraphenCost();

		// Only the quotients that are not negative take part in the minimum. If all three costs
		// are zero, amount keeps its previous value.
		if (stats1 >= 0 && stats2 >= 0 && stats3 >= 0)
			amount = Math.min(Math.min(stats1, stats2), stats3);
		else if (stats1 >= 0 && stats2 >= 0)
			amount = Math.min(stats1, stats2);
		else if (stats1 >= 0 && stats3 >= 0)
			amount = Math.min(stats1, stats3);
		else if (stats2 >= 0 && stats3 >= 0)
			amount = Math.min(stats2, stats3);
		else if (stats1 >= 0 && stats3 >= 0)
			amount = Math.min(stats1, stats3);
		else if (stats1 >= 0)
			amount = stats1;
		else if (stats2 >= 0)
			amount = stats2;
		else if (stats3 >= 0)
			amount = stats3;
	}


	private int getMetalCost() {

		return metalCost;
	}


	public void setMetalCost(int metalCost) {

		this.metalCost = metalCost;
	}


	private int getCrystalCost() {

		return crystalCost;
	}


	public void setCrystalCost(int crystalCost) {

		this.crystalCost = crystalCost;
	}


	private int getGraphenCost() {

		return graphenCost;
	}


	public void setGraphenCost(int graphenCost) {

		this.graphenCost = graphenCost;
	}


	public int getType() {

		return type;
	}


	public void setType(int type) {

		this.type = type;
	}


	public int getAmount() {

		return amount;
	}


	public void setAmount(int amount) {

		this.amount = amount;
	}


	/**
	 * A leading "0" is dropped first, so typing 7 on a fresh display gives "7" and not "07". A
	 * fifth digit is silently ignored.
	 */
	private void append(String newDigit) {

		if (display.equals("0"))
			display = "";
		if (display.length() < 4)
			display = display + newDigit;

	}


	/**
	 * A one-character display falls back to "0" instead of becoming empty, which keeps the string
	 * parseable by loadStats.
	 */
	private void backspace() {

		if (display.length() == 1)
			display = "0";
		else
			display = display.substring(0, display.length() - 1);
	}


	public void selectOption(int navIndex, int planetId) {
		// The planet index is read from gameState.getScore(), while planetId is only forwarded to
		// unit.setTimeSlot.
		int planetIndex = gameState.getScore();
		
		display = "0";
		gameState.setPhase(5);
		unit.resetPlanetLimit();
		// Each case reads the maximum from a different planet query, using the reserve count
		// shifted by a fixed offset. For example, a reserve count of 15 in case 1 queries index 4.
		// An index outside 0 to 4 leaves amount unchanged.
		switch (navIndex) {
		case 0:
			amount = PlanetList.planets[planetIndex].getReturnFunctionBudowanie(unit.getReserveCount() + 12 - 1);
			unit.setTimeSlot(planetId);
			break;
		case 1:
			amount = PlanetList.planets[planetIndex].getReturnFunctionOddzialI(unit.getReserveCount() - 11);
			unit.setTimeSlot(planetId);
			break;
		case 2:
			amount = PlanetList.planets[planetIndex].getReturnFunctionOddzialII(unit.getReserveCount() - 21);
			unit.setTimeSlot(planetId);
			break;
		case 3:
			amount = PlanetList.planets[planetIndex].getReturnFunctionIlosc(unit.getReserveCount() - 1);
			unit.setTimeSlot(planetId);
			break;
		case 4:
			amount = PlanetList.planets[planetIndex].getReturnFunctionIlosc(statistics.getShipIndex()) - statistics.getSlots()[statistics.getShipIndex()];
			// The amount is capped at the tech value minus the sum of slots 0 to 7. For example, a
			// tech value of 20 and slots summing to 14 give a cap of 6, so an amount of 10 drops
			// to 6.
			if (amount > (player.getTechValue(1, 0, 5, true) - (statistics.getSlots()[0] + statistics.getSlots()[1] + statistics.getSlots()[2] + statistics.getSlots()[3] + statistics.getSlots()[4] + statistics.getSlots()[5] + statistics.getSlots()[6] + statistics.getSlots()[7])))
				amount = player.getTechValue(1, 0, 5, true) - (statistics.getSlots()[0] + statistics.getSlots()[1] + statistics.getSlots()[2] + statistics.getSlots()[3] + statistics.getSlots()[4] + statistics.getSlots()[5] + statistics.getSlots()[6] + statistics.getSlots()[7]);
			break;
		}
	}


	void handleTouch(int touchX, int touchY) {

		// The keypad grid is laid out as 7 8 9 / 4 5 6 / 1 2 3, with 0 in the bottom rectangle.
		// The first rectangle that matches wins.
		if (PlanetLayout.containsPoint(PlanetLayout.hudRow2Cell1, touchX, touchY))
			selectType(7);
		else if (PlanetLayout.containsPoint(PlanetLayout.hudRow2Cell2, touchX, touchY))
			selectType(8);
		else if (PlanetLayout.containsPoint(PlanetLayout.hudRow2Cell3, touchX, touchY))
			selectType(9);
		else if (PlanetLayout.containsPoint(PlanetLayout.hudRow3Cell1, touchX, touchY))
			selectType(4);
		else if (PlanetLayout.containsPoint(PlanetLayout.hudRow3Cell2, touchX, touchY))
			selectType(5);
		else if (PlanetLayout.containsPoint(PlanetLayout.hudRow3Cell3, touchX, touchY))
			selectType(6);
		else if (PlanetLayout.containsPoint(PlanetLayout.hudRow4Cell1, touchX, touchY))
			selectType(1);
		else if (PlanetLayout.containsPoint(PlanetLayout.hudRow4Cell2, touchX, touchY))
			selectType(2);
		else if (PlanetLayout.containsPoint(PlanetLayout.hudRow4Cell3, touchX, touchY))
			selectType(3);
		else if (PlanetLayout.containsPoint(PlanetLayout.hudBottomRect, touchX, touchY))
			selectType(0);
		else if (PlanetLayout.containsPoint(PlanetLayout.headerEdgeRect, touchX, touchY)) {
			type = 11;
			soundFx.setPhase(250);
			backspace();
			sounds.playSound(R.raw.kalkulator);
		} else if (PlanetLayout.containsPoint(PlanetLayout.hudSideBottomRect, touchX, touchY)) {
			type = 12;
			soundFx.setPhase(250);
			display = "0";
			sounds.playSound(R.raw.kalkulator);
		} else if (PlanetLayout.containsPoint(PlanetLayout.hudSideTopRect, touchX, touchY)) {
			type = 10;
			soundFx.setPhase(250);
			// For limits 13, 15, 54 and 56 the max key copies amount to the display. For 33, 43
			// and 44 it only recomputes the costs from the current display, using tech type 1, 2
			// or 3.
			if (gameState.getLimit() == 13)
				display = "" + amount;
			else if (gameState.getLimit() == 15)
				display = "" + amount;
			else if (gameState.getLimit() == 54)
				display = "" + amount;
			else if (gameState.getLimit() == 56)
				display = "" + amount;
			else if (gameState.getLimit() == 33)
				loadStats(1);
			else if (gameState.getLimit() == 43)
				loadStats(2);
			else if (gameState.getLimit() == 44)
				loadStats(3);
			sounds.playSound(R.raw.kalkulator);
		} else if (PlanetLayout.containsPoint(PlanetLayout.leftSideRect, touchX, touchY)) {
			soundFx.setPhase(0);
			// Submitting does not clear the display, whereas finish does.
			gameState.setPhase(4);
			submit();
			sounds.playSound(R.raw.enter1);
		} else if (PlanetLayout.containsPoint(PlanetLayout.rightSideRect, touchX, touchY)) {
			finish();
		} else if (touchX > PlanetLayout.hudSideTopRect.left && touchX < PlanetLayout.hudSideBottomRect.right && touchY > PlanetLayout.hudSideTopRect.top && touchY < PlanetLayout.hudSideBottomRect.bottom) {
			display = "" + interpolate(PlanetLayout.hudSideTopRect.bottom, PlanetLayout.hudSideBottomRect.top, touchY, amount);
		}
		// This runs after every touch, including touches that hit nothing.
		unit.resetPlanetLimit();
	}


	private void selectType(int newType) {

		type = newType;
		soundFx.setPhase(250);
		append(Integer.toString(newType));
		sounds.playSound(R.raw.kalkulator);
	}


	private void submit() {

		// An entry of "0" is not submitted and plays the cancel sound instead. Otherwise the limit
		// value chooses the resource load, unit load, building start (tech 1, 2 or 3) or fleet
		// move to run. Only the building starts for 33 and 43 refresh the planet list afterwards.
		if (!display.equalsIgnoreCase("0")) {
			if (gameState.getLimit() == 54)
				ship.loadResources();
			else if (gameState.getLimit() == 56)
				ship.loadUnits();
			else if (gameState.getLimit() == 33) {
				trade.startBuilding(gameState.getScore(), 1, unit.getWarningCount(), false, true);
				planets.refresh();
			} else if (gameState.getLimit() == 43) {
				trade.startBuilding(gameState.getScore(), 2, unit.getWarningCount(), false, true);
				planets.refresh();
			} else if (gameState.getLimit() == 44)
				trade.startBuilding(gameState.getScore(), 3, unit.getWarningCount(), false, true);
			else if (gameState.getLimit() == 13)
				trade.moveFleetUnits(gameState.getScore());
			else if (gameState.getLimit() == 15)
				trade.moveFleetTypes(gameState.getScore());
		} else {
			sounds.playSound(R.raw.canc);
		}
	}


	public void finish() {

		soundFx.setPhase(0);
		gameState.setPhase(4);
		display = "0";
		unit.setReserveCount(0);
		sounds.playSound(R.raw.enter1);
		// Limit 13 additionally restores a queue capacity of 3.
		if (gameState.getLimit() == 13) {
			unit.setQueueCapacity(3);
			unit.setReserveCount(0);
		}
	}


	// Maps the touch position on the slider to a value between 0 and max
	int interpolate(int top, int bottom, int touchY, int max) {

		// With top 100, bottom 300 and a touch at y 250, normalized is 50 / 200 = 0.25, so a max
		// of 40 returns 10. Touches above top clamp to max and touches below bottom clamp to 0.
		float normalized = (float) (bottom - touchY) / (float) (bottom - top);

		if (normalized > 1.0f) {
			normalized = 1.0f;
		} else if (normalized < 0.0f) {
			normalized = 0f;
		}
		// The costs are parsed from display as it stands before the caller replaces it with the
		// value returned here.
		if (gameState.getLimit() == 33)
			loadStats(1);
		else if (gameState.getLimit() == 43)
			loadStats(2);
		else if (gameState.getLimit() == 44)
			loadStats(3);
		return Math.round(max * normalized);
	}


	private void loadStats(int techType) {

		// The quantity is parsed from display, and columns 2, 3 and 4 of the ship row selected by
		// unit.getWarningCount() supply the metal, crystal and graphen inputs.
		metalCost = player.getTechCost(techType, Integer.parseInt(display), Integer.parseInt(database.getShipRows()[unit.getWarningCount()][2]), true);
		crystalCost = player.getTechCost(techType, Integer.parseInt(display), Integer.parseInt(database.getShipRows()[unit.getWarningCount()][3]), true);
		graphenCost = player.getTechCost(techType, Integer.parseInt(display), Integer.parseInt(database.getShipRows()[unit.getWarningCount()][4]), true);
	}


	/**
	 * This method does nothing; there is nothing to free.
	 */
	public void release() {
	}
}
