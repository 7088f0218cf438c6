package org.belnolix.SpaceSTG3.ObjectsMy;

public class MinusShipsException extends Exception {
}
