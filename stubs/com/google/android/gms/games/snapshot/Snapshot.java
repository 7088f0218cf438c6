// Stand-in for the Google Play services class com.google.android.gms.games.snapshot.Snapshot,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.snapshot;

import java.io.File;

/** An open saved game: its metadata and contents, as read from the snapshot store. */
public final class Snapshot {

    private final SnapshotMetadata metadata;
    private final SnapshotContents contents;
    /** The store folder this version was read from (the snapshot's, or its conflict copy's). */
    final File folder;
    /** The stored version of the snapshot when it was opened; a commit on a newer one conflicts. */
    final int openedVersion;

    Snapshot(SnapshotMetadata metadata, SnapshotContents contents, File folder, int openedVersion) {
        this.metadata = metadata;
        this.contents = contents;
        this.folder = folder;
        this.openedVersion = openedVersion;
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
