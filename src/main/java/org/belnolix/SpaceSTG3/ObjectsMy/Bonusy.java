package org.belnolix.SpaceSTG3.ObjectsMy;

public class Bonusy {
}
