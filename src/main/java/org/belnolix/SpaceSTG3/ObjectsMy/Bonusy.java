package org.belnolix.SpaceSTG3.ObjectsMy;

/**
 * The one-time social bonuses of the player, saved with Gson as the "Bonusy" entry of the game
 * save. Each flag is 0 while its bonus has not been taken; the callers write 1 or 2 once it has
 * (for example the rate flag is set to 2 when the ad-free reward is granted). Zero is kept as null,
 * so untouched flags are left out of the JSON, and the getters turn null back into 0.
 *
 * The field names are the keys of the save, so they must not be renamed.
 */
@SuppressWarnings("unused")
public class Bonusy {

    private Integer fb;
    private Integer gPlus;
    private Integer rate;
    private Integer ad;
    private Integer invite;

    /**
     * Gson builds the object through this constructor, so every flag starts as null and reads as
     * 0.
     */
    public Bonusy() {
    }

    public int getFb() {
        if (fb == null) {
            return 0;
        }
        return fb;
    }

    /**
     * Any non-zero value is kept as given. Only 0 clears the flag, which drops its key from the
     * save.
     */
    public void setFb(int fb) {
        if (fb == 0) {
            this.fb = null;
        } else {
            this.fb = fb;
        }
    }

    public int getgPlus() {
        if (gPlus == null) {
            return 0;
        }
        return gPlus;
    }

    /**
     * Same null-for-zero rule as the other flags, so a gPlus bonus of 0 is never written.
     */
    public void setgPlus(int gPlus) {
        if (gPlus == 0) {
            this.gPlus = null;
        } else {
            this.gPlus = gPlus;
        }
    }

    public int getRate() {
        if (rate == null) {
            return 0;
        }
        return rate;
    }

    /**
     * Writing 0 here marks the rate bonus as not taken again, since it removes the key from the
     * save.
     */
    public void setRate(int rate) {
        if (rate == 0) {
            this.rate = null;
        } else {
            this.rate = rate;
        }
    }

    public void setAd(int ad) {
        if (ad == 0) {
            this.ad = null;
        } else {
            this.ad = ad;
        }
    }

    public int getInvite() {
        if (invite == null) {
            return 0;
        }
        return invite;
    }

    public void setInvite(int invite) {
        if (invite == 0) {
            this.invite = null;
        } else {
            this.invite = invite;
        }
    }
}
