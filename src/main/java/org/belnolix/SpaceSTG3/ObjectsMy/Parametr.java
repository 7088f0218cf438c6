/*
 * Holds five int settings. Each has a plain getter, a setter and an Increase method that adds to
 * the current value, and setParametryFromTable fills all five at once from an array in field
 * order. Fields start at 0, and additions wrap on overflow.
 */
package org.belnolix.SpaceSTG3.ObjectsMy;

public class Parametr {
    private int kupBudynki;
    private int atakStatkow;
    private int iloscStatAbyWyslac;
    private int roznicaStatkowAbyWyslac;
    private int randCzesciowy;


    public int getKupBudynki() {
        return kupBudynki;
    }

    public void setKupBudynki(int kupBudynki) {
        this.kupBudynki = kupBudynki;
    }

    public int getAtakStatkow() {
        return atakStatkow;
    }

    public void setAtakStatkow(int atakStatkow) {
        this.atakStatkow = atakStatkow;
    }

    public int getIloscStatAbyWyslac() {
        return iloscStatAbyWyslac;
    }

    public void setIloscStatAbyWyslac(int iloscStatAbyWyslac) {
        this.iloscStatAbyWyslac = iloscStatAbyWyslac;
    }

    public int getRoznicaStatkowAbyWyslac() {
        return roznicaStatkowAbyWyslac;
    }

    public void setRoznicaStatkowAbyWyslac(int roznicaStatkowAbyWyslac) {
        this.roznicaStatkowAbyWyslac = roznicaStatkowAbyWyslac;
    }

    public int getRandCzesciowy() {
        return randCzesciowy;
    }

    public void setRandCzesciowy(int randCzesciowy) {
        this.randCzesciowy = randCzesciowy;
    }


    /**
     * Adds rather than replaces, so a negative argument lowers the value; the four Increase
     * methods below do the same for their own fields.
     */
    public void setKupBudynkiIncrease(int kupBudynki) {
        this.kupBudynki += kupBudynki;
    }

    public void setAtakStatkowIncrease(int atakStatkow) {
        this.atakStatkow += atakStatkow;
    }

    public void setIloscStatAbyWyslacIncrease(int iloscStatAbyWyslac) {
        this.iloscStatAbyWyslac += iloscStatAbyWyslac;
    }

    public void setRoznicaStatkowAbyWyslacIncrease(int roznicaStatkowAbyWyslac) {
        this.roznicaStatkowAbyWyslac += roznicaStatkowAbyWyslac;
    }

    public void setRandCzesciowyIncrease(int randCzesciowy) {
        this.randCzesciowy += randCzesciowy;
    }

    /**
     * Copies positions 0 to 4 into the five fields in declaration order and ignores any extra
     * elements. A null array throws NullPointerException before anything changes. An array shorter
     * than five throws ArrayIndexOutOfBoundsException, but only after the fields before the
     * missing position have already been set.
     */
    public void setParametryFromTable(int[] pieciaczki) {
        setKupBudynki(pieciaczki[0]);
        setAtakStatkow(pieciaczki[1]);
        setIloscStatAbyWyslac(pieciaczki[2]);
        setRoznicaStatkowAbyWyslac(pieciaczki[3]);
        setRandCzesciowy(pieciaczki[4]);
    }
}
