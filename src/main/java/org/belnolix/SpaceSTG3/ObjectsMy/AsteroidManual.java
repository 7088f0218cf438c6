package org.belnolix.SpaceSTG3.ObjectsMy;

/**
 * One asteroid on the manual battle grid, kept by ArrayData in the list getAsterManual returns.
 * x and y are the grid cell (x is the row, y the column of the battle grid). Like the other
 * ObjectsMy classes it is written by Gson, so a coordinate of 0 is stored as null and read back as
 * 0.
 */
public class AsteroidManual {

    private Integer x;
    private Integer y;

    /**
     * The cell is fixed once built: both setters are private, so a moved asteroid is a new object.
     */
    public AsteroidManual(int x, int y) {
        setX(x);
        setY(y);
    }

    public int getX() {
        if (x == null) {
            return 0;
        }
        return x;
    }

    /**
     * Only 0 is turned into null; a negative coordinate is kept as given.
     */
    private void setX(int x) {
        if (x == 0) {
            this.x = null;
        } else {
            this.x = x;
        }
    }

    public int getY() {
        if (y == null) {
            return 0;
        }
        return y;
    }

    private void setY(int y) {
        if (y == 0) {
            this.y = null;
        } else {
            this.y = y;
        }
    }
}
