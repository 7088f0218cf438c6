/*
 * Declares a class whose only method does nothing.
 */
package org.belnolix.SpaceSTG3;

class NoOpTask {


    public void noOp() {
    }
}
