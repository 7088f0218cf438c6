/*
 * Classifies the install by package name: a case-insensitive match with the fixed package string
 * gives UNIQUE_INSTALL_SOURCE, and any other name gives NON_UNIQUE_INSTALL_SOURCE. The enabled
 * flag is set separately and starts false.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;

public class InstallSourceChecker {

    public static final int UNIQUE_INSTALL_SOURCE = 0;
    public static final int NON_UNIQUE_INSTALL_SOURCE = 1;

    private int installSource;
    private boolean enabled = false;
    private Context contextAct;

    public InstallSourceChecker(Context contextParam) {
        contextAct = contextParam;

        if (contextAct.getPackageName().compareToIgnoreCase("org.belnolix.SpaceSTG3") == 0) {
            installSource = UNIQUE_INSTALL_SOURCE;
        } else {
            installSource = NON_UNIQUE_INSTALL_SOURCE;
        }
    }


    public int getInstallSource() { return installSource; }

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean value) { enabled = value; }

}
