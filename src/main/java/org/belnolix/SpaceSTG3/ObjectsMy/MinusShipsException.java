package org.belnolix.SpaceSTG3.ObjectsMy;

/**
 * Raised by the ship-count setters of Statki when they are asked to store a negative number of
 * ships. Statki catches it at once and only prints the stack trace, then stores the count as 0, so
 * the exception marks the bad call in the log without stopping the game.
 */
public class MinusShipsException extends Exception {

    /**
     * Exception is Serializable; a fixed serialVersionUID keeps the serialized form the same
     * across builds of this class.
     */
    private static final long serialVersionUID = 1L;

    public MinusShipsException() {
        super("Negative number of ships");
    }
}
