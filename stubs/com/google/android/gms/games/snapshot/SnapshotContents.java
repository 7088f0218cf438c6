// Stand-in for the Google Play services class com.google.android.gms.games.snapshot.SnapshotContents,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

/**
 * The bytes of an open snapshot. Writes stay here until Snapshots.commitAndClose stores them;
 * after that the contents are closed and can be neither read nor written.
 */
public final class SnapshotContents {

    private byte[] data;
    private boolean closed;

    SnapshotContents(byte[] data) {
        this.data = data;
    }

    /** Replaces the contents with content; false (nothing written) once closed. */
    public synchronized boolean writeBytes(byte[] content) {
        if (closed) {
            return false;
        }
        data = content.clone();
        return true;
    }

    public synchronized byte[] readFully() throws IOException {
        if (closed) {
            throw new IOException("Snapshot contents are closed");
        }
        return data.clone();
    }

    synchronized byte[] bytes() {
        return data;
    }

    synchronized boolean isClosed() {
        return closed;
    }

    synchronized void close() {
        closed = true;
    }
}
