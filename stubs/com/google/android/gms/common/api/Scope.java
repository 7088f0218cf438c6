// Stand-in for the Google Play services class com.google.android.gms.common.api.Scope,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.common.api;

/** An access scope a GoogleApiClient asks for (Games.SCOPE_GAMES, Drive.SCOPE_APPFOLDER). */
public final class Scope {

    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && ((Scope) o).uri.equals(uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return uri;
    }
}
