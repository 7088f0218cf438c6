// Stand-in for the Google Play services class com.google.android.gms.games.snapshot.SnapshotMetadataChange,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

/** Changes to a snapshot's metadata made on commit; what is not set stays as it was. */
public final class SnapshotMetadataChange {

    public static final class Builder {

        private Bitmap coverImage;
        private String description;

        public Builder setCoverImage(Bitmap coverImage) {
            this.coverImage = coverImage;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(coverImage, description);
        }
    }

    private final Bitmap coverImage;
    private final String description;

    private SnapshotMetadataChange(Bitmap coverImage, String description) {
        this.coverImage = coverImage;
        this.description = description;
    }

    Bitmap getCoverImage() {
        return coverImage;
    }

    String getDescription() {
        return description;
    }
}
