package org.belnolix.SpaceSTG3.ObjectsMy;

import android.view.View;

import com.google.android.gms.ads.AdView;

import org.belnolix.SpaceSTG3.GameController;
import org.belnolix.SpaceSTG3.InstallSourceChecker;

/**
 * The player's own data, kept across missions and saved with Gson as the "DaneGracza" entry of the
 * game save: experience (single player and multiplayer), the experience level, the two currencies
 * (yellow and blue), the premium flags and the speed-up gauge.
 *
 * As in the other ObjectsMy classes every value is boxed and a zero (or false) is kept as null, so
 * Gson leaves it out of the JSON; the getters turn null back into 0 (or false). Because of that no
 * field has a non-zero initial value: a value saved as 0 is left out of the JSON and has to read
 * back as 0. The starting values of a new player are written by BattleManager.resetPlayerDefaults.
 *
 * The field names are the keys of the save, so they must not be renamed. The objects handed in by
 * setObjects and setAdView are transient: they belong to the running activity and are never saved.
 */
@SuppressWarnings("unused")
public class DaneGracza {

    /**
     * Experience points in single player. The level (poziomDosw) is these points / 1000, worked
     * out by BattleStats.
     */
    private Integer dosGracza;
    /**
     * Experience points in multiplayer, kept apart from the single-player points.
     */
    private Integer dosGraczaMulti;
    /**
     * Experience level; the technology and building costs ask for a minimum level.
     */
    private Integer poziomDosw;
    /**
     * The level before the last level-up, shown beside the new one.
     */
    private Integer itemy2Temp;
    /**
     * Blue currency.
     */
    private Integer niebieskie;
    /**
     * Yellow currency.
     */
    private Integer zolte;
    /**
     * Speed-up gauge drawn as an arc of this many degrees; a new player starts with a full 360.
     */
    private Float speedAngle;
    /**
     * Ad-free premium (bought or granted).
     */
    private Boolean reklamaPremium;
    /**
     * Speed-up premium (bought or granted).
     */
    private Boolean speedupPremium;

    /**
     * Gson skips transient fields, so after a load these are null until setObjects runs.
     */
    private transient InstallSourceChecker installSourceChecker;
    private transient GameController gameController;
    /**
     * The banner shown at the bottom of the game while the player has no ad-free premium.
     */
    private transient AdView adView;

    /**
     * Gson fills the fields through this constructor, so every value the save leaves out reads
     * back as 0 or false.
     */
    public DaneGracza() {
    }

    /**
     * Hands in the activity's objects after it has created or reloaded them. They are not saved.
     */
    public void setObjects(InstallSourceChecker installSourceChecker, GameController gameController) {
        this.installSourceChecker = installSourceChecker;
        this.gameController = gameController;
    }

    /**
     * The banner that setReklamaPremium(true) hides.
     */
    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    public int getDosGracza() {
        if (dosGracza == null) {
            return 0;
        }
        return dosGracza;
    }

    public void setDosGracza(int dosGracza) {
        if (dosGracza == 0) {
            this.dosGracza = null;
        } else {
            this.dosGracza = dosGracza;
        }
    }

    public int getDosGraczaMulti() {
        if (dosGraczaMulti == null) {
            return 0;
        }
        return dosGraczaMulti;
    }

    public void setDosGraczaMulti(int dosGraczaMulti) {
        if (dosGraczaMulti == 0) {
            this.dosGraczaMulti = null;
        } else {
            this.dosGraczaMulti = dosGraczaMulti;
        }
    }

    public int getPoziomDosw() {
        if (poziomDosw == null) {
            return 0;
        }
        return poziomDosw;
    }

    public void setPoziomDosw(int poziomDosw) {
        if (poziomDosw == 0) {
            this.poziomDosw = null;
        } else {
            this.poziomDosw = poziomDosw;
        }
    }

    public int getItemy2Temp() {
        if (itemy2Temp == null) {
            return 0;
        }
        return itemy2Temp;
    }

    public void setItemy2Temp(int itemy2Temp) {
        if (itemy2Temp == 0) {
            this.itemy2Temp = null;
        } else {
            this.itemy2Temp = itemy2Temp;
        }
    }

    public int getNiebieskie() {
        if (niebieskie == null) {
            return 0;
        }
        return niebieskie;
    }

    public void setNiebieskie(int niebieskie) {
        if (niebieskie == 0) {
            this.niebieskie = null;
        } else {
            this.niebieskie = niebieskie;
        }
    }

    /**
     * Adds the amount to the blue currency; a negative amount spends it (the callers check the
     * balance first). A result of 0 is stored as null.
     */
    public void setNiebieskieIncrease(int wartosc) {
        // Nothing here stops the sum going below zero; a negative result is stored as it is.
        setNiebieskie(getNiebieskie() + wartosc);
    }

    public int getZolte() {
        if (zolte == null) {
            return 0;
        }
        return zolte;
    }

    public void setZolte(int zolte) {
        if (zolte == 0) {
            this.zolte = null;
        } else {
            this.zolte = zolte;
        }
    }

    /**
     * Adds the amount to the yellow currency; a negative amount spends it. A result of 0 is stored
     * as null.
     */
    public void setZolteIncrease(int wartosc) {
        // As with the blue currency, a result below zero is stored unchanged.
        setZolte(getZolte() + wartosc);
    }

    public float getSpeedAngle() {
        if (speedAngle == null) {
            return 0;
        }
        return speedAngle;
    }

    /**
     * Also takes the int 0 that the loaders write on a failed read.
     */
    public void setSpeedAngle(float speedAngle) {
        // Only an exact 0 becomes null (-0.0f equals 0 too); any other fraction, however small, is
        // kept.
        if (speedAngle == 0) {
            this.speedAngle = null;
        } else {
            this.speedAngle = speedAngle;
        }
    }

    /**
     * Adds the angle to the speed-up gauge, for example the 36 degrees of a daily reward.
     */
    public void setSpeedAngleIncrease(float wartosc) {
        // For example a gauge at 324 plus a daily 36 gives 360. The sum is not capped at 360.
        setSpeedAngle(getSpeedAngle() + wartosc);
    }

    public boolean isReklamaPremium() {
        if (reklamaPremium == null) {
            return false;
        }
        return reklamaPremium;
    }

    /**
     * Turning the ad-free premium on also hides the banner, if one is showing. The banner is a
     * view, so it is hidden on its own thread; the purchase callbacks that set the flag may run on
     * another one.
     */
    public void setReklamaPremium(boolean reklamaPremium) {
        if (reklamaPremium) {
            this.reklamaPremium = true;
            // The banner is copied into a final local so the Runnable hides the one set now, even
            // if setAdView swaps the field before the post runs.
            final AdView banner = adView;
            if (banner != null) {
                banner.post(new Runnable() {
                    @Override
                    public void run() {
                        // GONE also frees the banner's layout space, which INVISIBLE would keep.
                        banner.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            // Turning the premium off only clears the flag; the banner is never shown again here.
            this.reklamaPremium = null;
        }
    }

    public boolean isSpeedupPremium() {
        if (speedupPremium == null) {
            return false;
        }
        return speedupPremium;
    }

    public void setSpeedupPremium(boolean speedupPremium) {
        // False is stored as null so that it is left out of the JSON, like a zero.
        if (speedupPremium) {
            this.speedupPremium = true;
        } else {
            this.speedupPremium = null;
        }
    }
}
