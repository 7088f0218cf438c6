/*
 * Describes one group of ships: an integer grid position, count, kind, upgrade values and a
 * position history, plus float flight data in screen units. Every Integer field uses null for
 * zero; getters return 0 for null and setters store null for 0. Each float value is kept twice: a
 * transient field in the current screen scale, and a Save field holding that value divided by
 * ScrollController.scaleX. A getter rebuilds the transient value from its Save copy when the
 * transient field is null, as it is after serialization that skips transient fields. The rebuilt
 * value then stays cached until the setter runs again.
 */
package org.belnolix.SpaceSTG3.ObjectsMy;

import org.belnolix.SpaceSTG3.ScrollController;

public class Ships {
    /**
     * The Integer setters below need non-null arguments, because comparing a null Integer with 0
     * unboxes it and throws NullPointerException.
     */
    private Integer positionX;
    private Integer positionY;
    private Integer numberOfShips;
    private Integer kindOfShips;
    private Integer upgrade;

    private Integer upgradePomocnicza;
    private Integer wytrzymalosc;

    private Integer positionXHistory;
    private Integer positionYHistory;

    // Zmienne dla Lotu
    private Boolean flight;

    /**
     * Transient, so serialization that honours the keyword leaves these fields out; they come back
     * as null and are rebuilt from the Save fields on first read.
     */
    private transient Float lengthXDimension, lengthYDimension; // Dodatkowe zmienne ponieważ przy zmianie scalex i scaley
    /**
     * Copies that do not depend on scale: each equals the screen value divided by
     * ScrollController.scaleX at the time it was set. These are the copies that survive
     * serialization.
     */
    private Float lengthXDimensionSave, lengthYDimensionSave; // sa wymagane zeby funkcja liczyla ponownie wartosci

    /**
     * The flight target uses the same pairing of a transient cache and a saved copy as the length
     * fields.
     */
    private transient Float destinationXPosition, destinationYPosition;
    private Float destinationXPositionSave, destinationYPositionSave;
    private transient Float realXPosition, realYPosition; // Dodatkowe zmienne ponieważ przy zmianie scalex i scaley
    private Float realXPositionSave, realYPositionSave;  // sa wymagane zeby funkcja liczyla ponownie wartosci

    public Ships() {

    }

    /**
     * Returns the stored upgrade as an int, or 0 when the field is null.
     */
    public int isUpgrade() {
        if (upgrade == null) {
            return 0;
        } else {
            return upgrade;
        }
    }

    public void setUpgrade(Integer upgrade) {
        if (upgrade == 0) {
            this.upgrade = null;
        } else {
            this.upgrade = upgrade;
        }
    }

    public int getUpgPomocnicza() {
        if (upgradePomocnicza == null) {
            return 0;
        } else {
            return upgradePomocnicza;
        }
    }

    public void setUpgPomocnicza(Integer upgradePomocnicza) {
        if (upgradePomocnicza == 0) {
            this.upgradePomocnicza = null;
        } else {
            this.upgradePomocnicza = upgradePomocnicza;
        }
    }

    public int getWytrzymalosc() {
        if(wytrzymalosc == null) {
            return 0;
        } else {
            return wytrzymalosc;
        }
    }

    public void setWytrzymalosc(Integer wytrzymalosc) {
        if (wytrzymalosc == 0) {
            this.wytrzymalosc = null;
        } else {
            this.wytrzymalosc = wytrzymalosc;
        }
    }

    public int getPositionXHistory() {
        if (positionXHistory == null) {
            return 0;
        } else {
            return positionXHistory;
        }
    }

    public void setPositionXHistory(Integer positionXHistory) {
        if (positionXHistory == 0) {
            this.positionXHistory = null;
        } else {
            this.positionXHistory = positionXHistory;
        }
    }

    public int getPositionYHistory() {
        if (positionYHistory == null) {
            return 0;
        } else {
            return positionYHistory;
        }
    }

    public void setPositionYHistory(Integer positionYHistory) {
        if (positionYHistory == 0) {
            this.positionYHistory = null;
        } else {
            this.positionYHistory = positionYHistory;
        }
    }

    // Zmienne dla Lotu
    public boolean isFlight() {
        // A Boolean that was never set, including one absent after deserialization, reads as
        // false.
        if (flight == null) {
            return false;
        } else {
            return flight;
        }
    }

    /**
     * Autoboxes the primitive, so after the first call the field is never null and false is stored
     * explicitly.
     */
    public void setFlight(boolean flight) {
        this.flight = flight;
    }

    public float getLengthXDimension() { // Dodatkowe zmienne ponieważ przy zmianie scalex i scaley
                                        //  sa wymagane zeby funkcja liczyla ponownie wartosci
        if (lengthXDimension == null) {
            // If the cache is empty but a saved value exists, the saved value is multiplied by the
            // current scaleX and cached. If nothing is saved, 0 is returned and nothing is cached.
            if (lengthXDimensionSave == null) {
                return 0;
            } else {
                // Example: a value set to 200 while scaleX is 2 is saved as 100; once the cache is
                // lost and scaleX is 1.5, this line gives 150. A cached value does not follow
                // later scaleX changes until the setter runs or the cache is null again.
                lengthXDimension = lengthXDimensionSave * ScrollController.scaleX;
                return lengthXDimension;
            }
        } else {
            return lengthXDimension;
        }
    }

    public void setLengthXDimension(float lengthXDimension) {  // Dodatkowe zmienne ponieważ przy zmianie scalex i scaley
        //  sa wymagane zeby funkcja liczyla ponownie wartosci
        if (lengthXDimension == 0) {
            // Zero clears both the cache and the saved copy, so the getter returns 0 from then on.
            this.lengthXDimension = null;
            this.lengthXDimensionSave = null;
        } else {
            this.lengthXDimension = lengthXDimension;
            // Divides by the scale in force now, so the getter can multiply by whatever scaleX
            // holds when it rebuilds the value.
            this.lengthXDimensionSave = this.lengthXDimension / ScrollController.scaleX;

        }
    }

    public float getLengthYDimension() {  // Dodatkowe zmienne ponieważ przy zmianie scalex i scaley
        //  sa wymagane zeby funkcja liczyla ponownie wartosci
        if (lengthYDimension == null) {
            if (lengthYDimensionSave == null) {
                return 0;
            } else {
                // Rebuilt with ScrollController.scaleX, the same factor setLengthYDimension
                // divides by, so the two stay consistent.
                lengthYDimension = lengthYDimensionSave * ScrollController.scaleX;
                return lengthYDimension;
            }
        } else {
            return lengthYDimension;
        }
    }

    public void setLengthYDimension(float lengthYDimension) {  // Dodatkowe zmienne ponieważ przy zmianie scalex i scaley
        //  sa wymagane zeby funkcja liczyla ponownie wartosci
        if (lengthYDimension == 0) {
            this.lengthYDimension = null;
            this.lengthYDimensionSave = null;
        } else {
            this.lengthYDimension = lengthYDimension;
            this.lengthYDimensionSave = this.lengthYDimension / ScrollController.scaleX;
        }
    }

    /**
     * Uses the same cache-or-rebuild rule as getLengthXDimension, here for the X coordinate of the
     * flight target.
     */
    public float getDestinationXPosition() {
        if (destinationXPosition == null) {
            if (destinationXPositionSave == null) {
                return 0;
            } else {
                destinationXPosition = destinationXPositionSave * ScrollController.scaleX;
                return destinationXPosition;
            }
        } else {
            return destinationXPosition;
        }
    }

    /**
     * Zero clears the target coordinate; any other value is cached and also saved divided by
     * scaleX.
     */
    public void setDestinationXPosition(float destinationXPosition) {
        if (destinationXPosition == 0) {
            this.destinationXPosition = null;
            this.destinationXPositionSave = null;
        } else {
            this.destinationXPosition = destinationXPosition;
            this.destinationXPositionSave = this.destinationXPosition / ScrollController.scaleX;
        }
    }

    public float getDestinationYPosition() {
        if (destinationYPosition == null) {
            if (destinationYPositionSave == null) {
                return 0;
            } else {
                destinationYPosition = destinationYPositionSave * ScrollController.scaleX;
                return destinationYPosition;
            }
        } else {
            return destinationYPosition;
        }
    }

    public void setDestinationYPosition(float destinationYPosition) {
        if (destinationYPosition == 0) {
            this.destinationYPosition = null;
            this.destinationYPositionSave = null;
        } else {
            this.destinationYPosition = destinationYPosition;
            this.destinationYPositionSave = this.destinationYPosition / ScrollController.scaleX;
        }
    }

    /**
     * Current X position during flight, with the same cache-or-rebuild rule. It returns 0 when
     * neither copy is set, so a position of exactly 0 cannot be told apart from no position.
     */
    public float getRealXPosition() { // Dodatkowe zmienne ponieważ przy zmianie scalex i scaley
        //  sa wymagane zeby funkcja liczyla ponownie wartosci
        if (realXPosition == null) {
            if (realXPositionSave == null) {
                return 0;
            } else {
                realXPosition = realXPositionSave * ScrollController.scaleX ;
                return realXPosition;
            }
        } else {
            return realXPosition;
        }
    }

    /**
     * Passing 0 clears both copies, so a real position of exactly 0 is never kept.
     */
    public void setRealXPosition(float realXPosition) { // Dodatkowe zmienne ponieważ przy zmianie scalex i scaley
        //  sa wymagane zeby funkcja liczyla ponownie wartosci
        if (realXPosition == 0) {
            this.realXPosition = null;
            this.realXPositionSave = null;
        } else {
            this.realXPosition = realXPosition;
            this.realXPositionSave = this.realXPosition  / ScrollController.scaleX;
        }
    }

    public float getRealYPosition() { // Dodatkowe zmienne ponieważ przy zmianie scalex i scaley
        //  sa wymagane zeby funkcja liczyla ponownie wartosci
        if (realYPosition == null) {
            if (realYPositionSave == null) {
                return 0;
            } else {
                realYPosition = realYPositionSave * ScrollController.scaleX;
                return realYPosition;
            }
        } else {
            return realYPosition;
        }
    }

    public void setRealYPosition(float realYPosition) {  // Dodatkowe zmienne ponieważ przy zmianie scalex i scaley
        //  sa wymagane zeby funkcja liczyla ponownie wartosci
        if(realYPosition == 0) {
            this.realYPosition = null;
            this.realYPositionSave = null;
        } else {
            this.realYPosition = realYPosition;
            this.realYPositionSave = this.realYPosition / ScrollController.scaleX;
        }
    }

    /**
     * Grid X position as an int. Unlike the float coordinates it is not scaled and is not
     * transient.
     */
    public int getPositionX() {
        if (positionX == null) {
            return 0;
        }

        return positionX;
    }

    public void setPositionX(Integer positionX) {
        if (positionX == 0) {
            this.positionX = null;
            return;
        }

        this.positionX = positionX;
    }

    public int getPositionY() {
        if (positionY == null) {
            return 0;
        }

        return positionY;
    }

    public void setPositionY(Integer positionY) {
        if (positionY == 0) {
            this.positionY = null;
            return;
        }

        this.positionY = positionY;
    }

    public int getNumberOfShips() {
        if (numberOfShips == null) {
            return 0;
        }

        return numberOfShips;
    }

    /**
     * Zero ships is stored as null, so an empty group reads back as 0 through getNumberOfShips;
     * the argument must be non-null.
     */
    public void setNumberOfShips(Integer numberOfShips) {

        if (numberOfShips == 0) {
            this.numberOfShips = null;
            return;
        }

        this.numberOfShips = numberOfShips;
    }

    public int getKindOfShips() {
        if (kindOfShips == null) {
            return 0;
        }

        return kindOfShips;
    }

    /**
     * A kind of 0 cannot be told apart from an unset kind; both read back as 0.
     */
    public void setKindOfShips(Integer kindOfShips) {
        if (kindOfShips == 0) {
            this.kindOfShips = null;
            return;
        }

        this.kindOfShips = kindOfShips;
    }

}
