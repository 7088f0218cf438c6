/*
 * Keeps one mutable Parametr object and fills its five values from a numbered table of presets,
 * then hands the same five values back as an int array. getPresetValues first writes a common
 * default set into the held object, and then the switch overwrites all five values for preset
 * numbers 0 to 41. Any other number leaves the defaults in place. The values go into the shared
 * object rather than a new one, so each call changes what getParameters returns. setParameters,
 * resetParameters and reset choose which object the next call writes into. A MissionManager passed
 * to setStore is held alongside.
 */
package org.belnolix.SpaceSTG3;

import org.belnolix.SpaceSTG3.ObjectsMy.Parametr;

/**
 * Package-private, so only code in org.belnolix.SpaceSTG3 can create or call it. Callers hold an
 * instance and call getPresetValues with a preset number.
 */
class AttackPresets {
    /**
     * Null until setStore is called; holds whatever MissionManager was passed most recently.
     */
    private MissionManager store;
    /**
     * Starts as a fresh Parametr, so getPresetValues can write into it before any setParameters
     * call. It is the single target of every setter call in the table below.
     */
    private Parametr parameters = new Parametr();

    /**
     * Replaces only the Parametr object and leaves store as it was.
     */
    public void reset() {
        resetParameters();
    }

    /**
     * Anyone still holding the object from an earlier getParameters call keeps the old values.
     * That holder no longer sees later writes from getPresetValues, which go into this new
     * instance.
     */
    public void resetParameters() {
        parameters = new Parametr();
    }

    /**
     * Returns the held reference itself, so a caller that changes it changes the values this class
     * holds. The next getPresetValues call overwrites all five values in that same object.
     */
    public Parametr getParameters() {
        return parameters;
    }

    /**
     * Swaps in the caller's object, and later getPresetValues calls write into it directly. If
     * null is passed, the next getPresetValues call throws NullPointerException at its first
     * setter.
     */
    public void setParameters(Parametr parameters) {
        this.parameters = parameters;
    }

    /**
     * Writes the chosen preset into parameters as a side effect and returns the five values in a
     * new array. For example, preset 3 gives [25000, 50000, 20, -10, 10], while 42 or -1 match no
     * case and give the defaults [4000, 20000, 15, 10, 20].
     */
    public int[] getPresetValues(Integer preset) {
        // Index order matches the setter order used in each case: 0 KupBudynki, 1 AtakStatkow, 2
        // IloscStatAbyWyslac, 3 RoznicaStatkowAbyWyslac, 4 RandCzesciowy.
        int[] result = new int[5];
        // Defaults are written before the switch so a number outside 0 to 41 still produces a
        // complete set. Without these lines, such a number would return whatever an earlier call
        // or setParameters left in the object.
        parameters.setKupBudynki(4000);
        parameters.setAtakStatkow(20000);
        parameters.setIloscStatAbyWyslac(15);
        parameters.setRoznicaStatkowAbyWyslac(10);
        parameters.setRandCzesciowy(20);

        // The Integer argument is unboxed here, so a null preset throws NullPointerException. By
        // then the five defaults have already been written into parameters.
        switch (preset) {
            // Preset 0 has the table's largest values in slots 1 to 4, including 9999 in the last
            // three. Every case from 0 to 41 sets all five values, so no default survives once a
            // case matches.
            case 0:
                parameters.setKupBudynki(30000);
                parameters.setAtakStatkow(999999);
                parameters.setIloscStatAbyWyslac(9999);
                parameters.setRoznicaStatkowAbyWyslac(9999);
                parameters.setRandCzesciowy(9999);
                break;
            // The fourth value may be negative. Across the table it runs from -20 here up to 9999
            // in preset 0, so code reading it must handle values below zero.
            case 1:
                parameters.setKupBudynki(45000);
                parameters.setAtakStatkow(120000);
                parameters.setIloscStatAbyWyslac(20);
                parameters.setRoznicaStatkowAbyWyslac(-20);
                parameters.setRandCzesciowy(25);
                break;
            case 2:
                parameters.setKupBudynki(25000);
                parameters.setAtakStatkow(60000);
                parameters.setIloscStatAbyWyslac(20);
                parameters.setRoznicaStatkowAbyWyslac(-10);
                parameters.setRandCzesciowy(15);
                break;
            case 3:
                parameters.setKupBudynki(25000);
                parameters.setAtakStatkow(50000);
                parameters.setIloscStatAbyWyslac(20);
                parameters.setRoznicaStatkowAbyWyslac(-10);
                parameters.setRandCzesciowy(10);
                break;
            // Presets 3 and 4 differ only in the last value, 10 against 15. Preset 2 matches
            // preset 4 except for 60000 in the second slot.
            case 4:
                parameters.setKupBudynki(25000);
                parameters.setAtakStatkow(50000);
                parameters.setIloscStatAbyWyslac(20);
                parameters.setRoznicaStatkowAbyWyslac(-10);
                parameters.setRandCzesciowy(15);
                break;
            case 5:
                parameters.setKupBudynki(20000);
                parameters.setAtakStatkow(50000);
                parameters.setIloscStatAbyWyslac(20);
                parameters.setRoznicaStatkowAbyWyslac(0);
                parameters.setRandCzesciowy(30);
                break;
            case 6:
                parameters.setKupBudynki(14000);
                parameters.setAtakStatkow(50000);
                parameters.setIloscStatAbyWyslac(20);
                parameters.setRoznicaStatkowAbyWyslac(4);
                parameters.setRandCzesciowy(40);
                break;
            case 7:
                parameters.setKupBudynki(14000);
                parameters.setAtakStatkow(40000);
                parameters.setIloscStatAbyWyslac(10);
                parameters.setRoznicaStatkowAbyWyslac(-10);
                parameters.setRandCzesciowy(50);
                break;
            case 8:
                parameters.setKupBudynki(14000);
                parameters.setAtakStatkow(20000);
                parameters.setIloscStatAbyWyslac(10);
                parameters.setRoznicaStatkowAbyWyslac(0);
                parameters.setRandCzesciowy(30);
                break;
            // From preset 9 on, the first value mostly falls to between 2000 and 10000, against
            // 14000 to 45000 for presets 0 to 8.
            case 9:
                parameters.setKupBudynki(10000);
                parameters.setAtakStatkow(40000);
                parameters.setIloscStatAbyWyslac(15);
                parameters.setRoznicaStatkowAbyWyslac(20);
                parameters.setRandCzesciowy(50);
                break;
            case 10:
                parameters.setKupBudynki(10000);
                parameters.setAtakStatkow(30000);
                parameters.setIloscStatAbyWyslac(16);
                parameters.setRoznicaStatkowAbyWyslac(30);
                parameters.setRandCzesciowy(30);
                break;
            case 11:
                parameters.setKupBudynki(7000);
                parameters.setAtakStatkow(20000);
                parameters.setIloscStatAbyWyslac(10);
                parameters.setRoznicaStatkowAbyWyslac(-6);
                parameters.setRandCzesciowy(25);
                break;
            case 12:
                parameters.setKupBudynki(7000);
                parameters.setAtakStatkow(30000);
                parameters.setIloscStatAbyWyslac(10);
                parameters.setRoznicaStatkowAbyWyslac(4);
                parameters.setRandCzesciowy(30);
                break;
            case 13:
                parameters.setKupBudynki(7000);
                parameters.setAtakStatkow(60000);
                parameters.setIloscStatAbyWyslac(40);
                parameters.setRoznicaStatkowAbyWyslac(10);
                parameters.setRandCzesciowy(15);
                break;
            case 14:
                parameters.setKupBudynki(3000);
                parameters.setAtakStatkow(15000);
                parameters.setIloscStatAbyWyslac(6);
                parameters.setRoznicaStatkowAbyWyslac(10);
                parameters.setRandCzesciowy(30);
                break;
            case 15:
                parameters.setKupBudynki(3000);
                parameters.setAtakStatkow(20000);
                parameters.setIloscStatAbyWyslac(15);
                parameters.setRoznicaStatkowAbyWyslac(6);
                parameters.setRandCzesciowy(30);
                break;
            case 16:
                parameters.setKupBudynki(2000);
                parameters.setAtakStatkow(30000);
                parameters.setIloscStatAbyWyslac(10);
                parameters.setRoznicaStatkowAbyWyslac(20);
                parameters.setRandCzesciowy(30);
                break;
            case 17:
                parameters.setKupBudynki(2000);
                parameters.setAtakStatkow(60000);
                parameters.setIloscStatAbyWyslac(40);
                parameters.setRoznicaStatkowAbyWyslac(4);
                parameters.setRandCzesciowy(40);
                break;
            case 18:
                parameters.setKupBudynki(3000);
                parameters.setAtakStatkow(30000);
                parameters.setIloscStatAbyWyslac(10);
                parameters.setRoznicaStatkowAbyWyslac(3);
                parameters.setRandCzesciowy(30);
                break;
            case 19:
                parameters.setKupBudynki(3000);
                parameters.setAtakStatkow(20000);
                parameters.setIloscStatAbyWyslac(20);
                parameters.setRoznicaStatkowAbyWyslac(20);
                parameters.setRandCzesciowy(30);
                break;
            case 20:
                parameters.setKupBudynki(2000);
                parameters.setAtakStatkow(30000);
                parameters.setIloscStatAbyWyslac(15);
                parameters.setRoznicaStatkowAbyWyslac(10);
                parameters.setRandCzesciowy(35);
                break;
            case 21:
                parameters.setKupBudynki(3000);
                parameters.setAtakStatkow(20000);
                parameters.setIloscStatAbyWyslac(30);
                parameters.setRoznicaStatkowAbyWyslac(10);
                parameters.setRandCzesciowy(30);
                break;
            case 22:
                parameters.setKupBudynki(3000);
                parameters.setAtakStatkow(30000);
                parameters.setIloscStatAbyWyslac(10);
                parameters.setRoznicaStatkowAbyWyslac(4);
                parameters.setRandCzesciowy(35);
                break;
            case 23:
                parameters.setKupBudynki(3000);
                parameters.setAtakStatkow(40000);
                parameters.setIloscStatAbyWyslac(14);
                parameters.setRoznicaStatkowAbyWyslac(10);
                parameters.setRandCzesciowy(30);
                break;
            case 24:
                parameters.setKupBudynki(3000);
                parameters.setAtakStatkow(30000);
                parameters.setIloscStatAbyWyslac(30);
                parameters.setRoznicaStatkowAbyWyslac(20);
                parameters.setRandCzesciowy(35);
                break;
            case 25:
                parameters.setKupBudynki(3000);
                parameters.setAtakStatkow(50000);
                parameters.setIloscStatAbyWyslac(10);
                parameters.setRoznicaStatkowAbyWyslac(10);
                parameters.setRandCzesciowy(15);
                break;
            case 26:
                parameters.setKupBudynki(2000);
                parameters.setAtakStatkow(20000);
                parameters.setIloscStatAbyWyslac(15);
                parameters.setRoznicaStatkowAbyWyslac(10);
                parameters.setRandCzesciowy(40);
                break;
            case 27:
                parameters.setKupBudynki(2000);
                parameters.setAtakStatkow(30000);
                parameters.setIloscStatAbyWyslac(40);
                parameters.setRoznicaStatkowAbyWyslac(20);
                parameters.setRandCzesciowy(35);
                break;
            case 28:
                parameters.setKupBudynki(3000);
                parameters.setAtakStatkow(40000);
                parameters.setIloscStatAbyWyslac(10);
                parameters.setRoznicaStatkowAbyWyslac(10);
                parameters.setRandCzesciowy(25);
                break;
            case 29:
                parameters.setKupBudynki(2000);
                parameters.setAtakStatkow(20000);
                parameters.setIloscStatAbyWyslac(20);
                parameters.setRoznicaStatkowAbyWyslac(6);
                parameters.setRandCzesciowy(20);
                break;
            // Preset 30 has the smallest third value in the table, 3, paired with a second value
            // of 60000.
            case 30:
                parameters.setKupBudynki(2000);
                parameters.setAtakStatkow(60000);
                parameters.setIloscStatAbyWyslac(3);
                parameters.setRoznicaStatkowAbyWyslac(4);
                parameters.setRandCzesciowy(25);
                break;
            // Preset 31 has the smallest second value in the table, 10000, together with a
            // negative fourth value of -4.
            case 31:
                parameters.setKupBudynki(8000);
                parameters.setAtakStatkow(10000);
                parameters.setIloscStatAbyWyslac(10);
                parameters.setRoznicaStatkowAbyWyslac(-4);
                parameters.setRandCzesciowy(25);
                break;
            case 32:
                parameters.setKupBudynki(3000);
                parameters.setAtakStatkow(20000);
                parameters.setIloscStatAbyWyslac(10);
                parameters.setRoznicaStatkowAbyWyslac(0);
                parameters.setRandCzesciowy(25);
                break;
            case 33:
                parameters.setKupBudynki(2000);
                parameters.setAtakStatkow(30000);
                parameters.setIloscStatAbyWyslac(15);
                parameters.setRoznicaStatkowAbyWyslac(-8);
                parameters.setRandCzesciowy(35);
                break;
            case 34:
                parameters.setKupBudynki(2000);
                parameters.setAtakStatkow(50000);
                parameters.setIloscStatAbyWyslac(20);
                parameters.setRoznicaStatkowAbyWyslac(10);
                parameters.setRandCzesciowy(25);
                break;
            case 35:
                parameters.setKupBudynki(2000);
                parameters.setAtakStatkow(15000);
                parameters.setIloscStatAbyWyslac(15);
                parameters.setRoznicaStatkowAbyWyslac(12);
                parameters.setRandCzesciowy(25);
                break;
            case 36:
                parameters.setKupBudynki(2000);
                parameters.setAtakStatkow(30000);
                parameters.setIloscStatAbyWyslac(10);
                parameters.setRoznicaStatkowAbyWyslac(10);
                parameters.setRandCzesciowy(25);
                break;
            case 37:
                parameters.setKupBudynki(3000);
                parameters.setAtakStatkow(30000);
                parameters.setIloscStatAbyWyslac(15);
                parameters.setRoznicaStatkowAbyWyslac(20);
                parameters.setRandCzesciowy(30);
                break;
            case 38:
                parameters.setKupBudynki(2000);
                parameters.setAtakStatkow(20000);
                parameters.setIloscStatAbyWyslac(16);
                parameters.setRoznicaStatkowAbyWyslac(30);
                parameters.setRandCzesciowy(35);
                break;
            case 39:
                parameters.setKupBudynki(2000);
                parameters.setAtakStatkow(20000);
                parameters.setIloscStatAbyWyslac(12);
                parameters.setRoznicaStatkowAbyWyslac(10);
                parameters.setRandCzesciowy(30);
                break;
            // Presets 38 to 41 keep the same first two values, 2000 and 20000, and vary only the
            // last three.
            case 40:
                parameters.setKupBudynki(2000);
                parameters.setAtakStatkow(20000);
                parameters.setIloscStatAbyWyslac(30);
                parameters.setRoznicaStatkowAbyWyslac(30);
                parameters.setRandCzesciowy(30);
                break;
            // Highest preset number handled. A number above 41 falls past the switch and returns
            // the defaults written before it.
            case 41:
                parameters.setKupBudynki(2000);
                parameters.setAtakStatkow(20000);
                parameters.setIloscStatAbyWyslac(10);
                parameters.setRoznicaStatkowAbyWyslac(-10);
                parameters.setRandCzesciowy(40);
                break;
        }

        // The array is filled from the getters after the switch, so it holds either the chosen
        // case's values or the defaults. The order here must stay in step with the index order
        // above for callers that read by position.
        result[0] = parameters.getKupBudynki();
        result[1] = parameters.getAtakStatkow();
        result[2] = parameters.getIloscStatAbyWyslac();
        result[3] = parameters.getRoznicaStatkowAbyWyslac();
        result[4] = parameters.getRandCzesciowy();
        // The array holds int copies, so a caller may change it without affecting parameters. Only
        // the Parametr object carries state between calls.
        return result;
    }

    public void onStop() {
    }

    public void onResume() {
    }

    /**
     * Overwrites any earlier store without a null check, so passing null clears it.
     */
    public void setStore(MissionManager store) {
        this.store = store;
    }
}
