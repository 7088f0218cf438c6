// Stand-in for the Google Play services class com.google.android.gms.games.snapshot.SnapshotMetadata,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

/** What is known of a saved game without its contents: unique name, description, last change. */
public final class SnapshotMetadata implements Parcelable {

    private final String uniqueName;
    private final String description;
    private final long lastModifiedTimestamp;

    SnapshotMetadata(String uniqueName, String description, long lastModifiedTimestamp) {
        this.uniqueName = uniqueName;
        this.description = description;
        this.lastModifiedTimestamp = lastModifiedTimestamp;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    /** When the snapshot was last committed (or created), in milliseconds since the epoch. */
    public long getLastModifiedTimestamp() {
        return lastModifiedTimestamp;
    }

    /**
     * This is package-private here, while in Google Play services getDescription is public.
     */
    String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(uniqueName);
        out.writeString(description);
        out.writeLong(lastModifiedTimestamp);
    }

    public static final Parcelable.Creator<SnapshotMetadata> CREATOR = new Parcelable.Creator<SnapshotMetadata>() {
        @Override
        public SnapshotMetadata createFromParcel(Parcel in) {
            String name = in.readString();
            String description = in.readString();
            long lastModified = in.readLong();
            return new SnapshotMetadata(name, description, lastModified);
        }

        @Override
        public SnapshotMetadata[] newArray(int size) {
            return new SnapshotMetadata[size];
        }
    };

    @Override
    public String toString() {
        return "SnapshotMetadata{" + uniqueName + ", " + description + ", " + lastModifiedTimestamp + "}";
    }
}
