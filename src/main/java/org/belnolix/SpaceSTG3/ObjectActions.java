/*
 * Applies three game rules to fleets and planets held in shared static arrays. The first tests
 * whether a ship of flight technology 4 is within range of a target fleet, the second caps the
 * number of stations in flight, and the third spends one invisibility charge on a planet. The
 * constructor stores only the Context, so setDependencies must run before any of these methods,
 * because each one reads rule values from the tech manager. The other collaborators are used for
 * messages, sound, map selection, scale and multiplayer sync.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;

import org.belnolix.SpaceSTG3.ObjectsMy.Statki;

class ObjectActions {

    private final Context context;
    private MultiplayerController fleetState;
    private SoundManager soundPlayer;
    private MessageLog notifier;
    private ScrollController gameConfig;
    private GameState playerData;
    private TechManager ruleConfig;
    private FleetManager mapView;

    public ObjectActions(Context context) {
        this.context = context;
    }

    public void setDependencies(MultiplayerController fleetState, SoundManager soundPlayer, MessageLog notifier, ScrollController gameConfig, GameState playerData, TechManager ruleConfig, FleetManager mapView) {
        this.fleetState = fleetState;
        this.soundPlayer = soundPlayer;
        this.notifier = notifier;
        this.gameConfig = gameConfig;
        this.playerData = playerData;
        this.ruleConfig = ruleConfig;
        this.mapView = mapView;
    }

    /**
     * Returns true as soon as one non-null ship in counter with flight technology 4 is close
     * enough to the target fleet, read from enemyFleets when checkEnemy is set and from
     * playerFleets otherwise. An empty or all-null array gives false. The distance is Euclidean
     * and the limit is the tech value times the X scale. Example: a ship at (0,0) and a target at
     * (30,40) are 50 apart, which passes with a tech value of 100 and a scale of 0.5.
     */
    public boolean isTargetInRange(int target, boolean checkEnemy, Statki[] counter) {
        for (Statki value1 : counter) {
            if (value1 != null && value1.getTechnologia_leci() == 4) {
                float x0 = value1.getWsp_akt_poz_x();
                float y0 = value1.getWsp_akt_poz_y();
                float x1 = 0;
                float y1 = 0;
                if (checkEnemy) {
                    x1 = FleetManager.enemyFleets[target].getWsp_akt_poz_x();
                    y1 = FleetManager.enemyFleets[target].getWsp_akt_poz_y();
                } else {
                    x1 = FleetManager.playerFleets[target].getWsp_akt_poz_x();
                    y1 = FleetManager.playerFleets[target].getWsp_akt_poz_y();
                }
                float dx = x0 - x1;
                float dy = y0 - y1;
                float dist = (float) Math.sqrt((dx*dx)+(dy*dy));
                if(dist <= (ruleConfig.getTechValue(3,3,3,checkEnemy)* gameConfig.getScaleX()))  {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts ships using technology 8 with getLeci() equal to 1 and a non-zero X coordinate. It
     * walks the first playerFleets.length slots of counter, so counter must be at least that long.
     * A count equal to the tech limit still passes.
     */
    public boolean isStationLimitOk(boolean checkEnemy, Statki[] counter) {
        int num = 0;
        for (int i = 0; i< FleetManager.playerFleets.length; i++) {
            if (counter[i] != null) {
                if (counter[i].getTechnologia_leci() == 8) {
                    if (counter[i].getLeci() == 1) {
                        if(counter[i].getWspx()!=0.0f)
                        num++;
                    }
                }
            }
        }
        if (num <= ruleConfig.getTechValue(3,7,4,checkEnemy)) {
            return true;
        }
        else {
            // On a failed check, only a call with checkEnemy set shows the limit message and
            // resets the map selection to 0.
            if (checkEnemy) {
                notifier.showMessage(context.getString(R.string.stationlimit),null,false);
                mapView.setSelected(0);
            }
            return false;
        }
    }

    /**
     * With no charges left nothing happens, not even the sound. Otherwise one charge is spent and
     * the planet's timer starts from the tech value. The score message appears only when
     * checkEnemy is false, and a connected session is sent the fleet value 1.
     */
    public void useInvisibility(int planetIndex, boolean checkEnemy) {
        int count = PlanetList.planets[planetIndex].getNiewidzialnosc();
        if (count > 0) {
            PlanetList.planets[planetIndex].setNiewidzialnosc(count - 1);
            PlanetList.planets[planetIndex].setNiewidzialnoscCzas(ruleConfig.getTechValue(3,2,1,checkEnemy));
            if(!checkEnemy) {
                notifier.pushMessage(context.getString(R.string.invisible_enabled), Integer.valueOf(playerData.getScore()), false);
            }
            soundPlayer.playSound(R.raw.ssss);
            if(fleetState.isConnected())
                fleetState.sendWithFleetValue(1);
        }
    }
}
