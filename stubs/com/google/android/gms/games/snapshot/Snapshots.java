// Stand-in for the Google Play services class com.google.android.gms.games.snapshot.Snapshots,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.games.snapshot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

/**
 * Saved games (cloud saves), kept in the folder snapshots/ of the app's files dir: one folder
 * per unique name holding the contents (data), the cover image (cover.png) and the metadata
 * (meta.properties: name, description, last-modified time, version).
 *
 * A snapshot is opened, its contents changed, then committed and closed. When a commit finds
 * that the snapshot was committed by someone else after it was opened, it is kept beside the
 * stored one as a conflict (folder conflict/ inside the snapshot's); opening the snapshot then
 * reports STATUS_SNAPSHOT_CONFLICT with both versions until resolveConflict picks one.
 * Calls do their work at once; the PendingResult handed back already holds the result.
 */
public final class Snapshots {

    public static final class OpenSnapshotResult implements Result {

        private final Status status;
        private final Snapshot snapshot;
        private final Snapshot conflictingSnapshot;
        private final String conflictId;

        OpenSnapshotResult(int statusCode, Snapshot snapshot, Snapshot conflictingSnapshot, String conflictId) {
            this.status = new Status(statusCode);
            this.snapshot = snapshot;
            this.conflictingSnapshot = conflictingSnapshot;
            this.conflictId = conflictId;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        /** The snapshot opened (the stored version when in conflict); null if not found. */
        public Snapshot getSnapshot() {
            return snapshot;
        }

        /** The other version when in conflict, else null. */
        public Snapshot getConflictingSnapshot() {
            return conflictingSnapshot;
        }

        /** The id resolveConflict takes when in conflict, else null. */
        public String getConflictId() {
            return conflictId;
        }
    }

    public static final class LoadSnapshotsResult implements Result {

        private final Status status;
        private final List<SnapshotMetadata> snapshots;

        LoadSnapshotsResult(Status status, List<SnapshotMetadata> snapshots) {
            this.status = status;
            this.snapshots = snapshots;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        /** The stored snapshots, most recently modified first. */
        public List<SnapshotMetadata> getSnapshots() {
            return snapshots;
        }
    }

    /** The SnapshotMetadata (Parcelable) of the snapshot picked in the snapshot list. */
    public static final String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";
    /** Set (true) when the player chose to add a new snapshot in the snapshot list. */
    public static final String EXTRA_SNAPSHOT_NEW = "com.google.android.gms.games.SNAPSHOT_NEW";
    public static final String ACTION_SELECT_SNAPSHOT = "com.google.android.gms.games.SHOW_SELECT_SNAPSHOT";
    /** The snapshots the list shows (ArrayList of SnapshotMetadata), most recent first. */
    public static final String EXTRA_SNAPSHOT_LIST = "com.google.android.gms.games.SNAPSHOT_LIST";
    /** Whether the list lets the player delete snapshots (boolean). */
    public static final String EXTRA_ALLOW_DELETE = "com.google.android.gms.games.ALLOW_DELETE";

    private static final String STORE_DIR = "snapshots";
    private static final String CONFLICT_DIR = "conflict";
    private static final String DATA_FILE = "data";
    private static final String COVER_FILE = "cover.png";
    private static final String META_FILE = "meta.properties";
    private static final String KEY_NAME = "name";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_LAST_MODIFIED = "lastModified";
    private static final String KEY_VERSION = "version";

    /** Opens uniqueName; when it does not exist it is created empty if createIfNotFound, else not found. */
    public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String uniqueName, boolean createIfNotFound) {
        // Any name is accepted here and URL-encoded into a folder name. Google Play services takes
        // only names of 1 to 100 letters, digits, '-', '.', '_' or '~'.
        Games.requireConnected(client);
        return new PendingResult<>(openNow(client.getContext(), uniqueName, createIfNotFound));
    }

    /**
     * Stores the snapshot's contents and the metadata change, and closes the snapshot. If the
     * stored snapshot changed since this one was opened, the commit is kept as a conflict instead.
     * A snapshot already closed stores nothing (STATUS_SNAPSHOT_COMMIT_FAILED).
     */
    public synchronized PendingResult<Status> commitAndClose(GoogleApiClient client, Snapshot snapshot,
                                                             SnapshotMetadataChange change) {
        Games.requireConnected(client);
        if (snapshot.getSnapshotContents().isClosed()) {
            // Already committed: nothing more is stored.
            return new PendingResult<>(new Status(GamesStatusCodes.STATUS_SNAPSHOT_COMMIT_FAILED));
        }
        String name = snapshot.getMetadata().getUniqueName();
        File dir = folder(client.getContext(), name);
        try {
            Properties stored = readMeta(dir);
            int storedVersion = stored == null ? -1 : versionOf(stored);
            boolean current = stored == null || storedVersion == snapshot.openedVersion;
            File target = current ? dir : new File(dir, CONFLICT_DIR);
            String description = change.getDescription() != null
                    ? change.getDescription() : snapshot.getMetadata().getDescription();
            if (change.getCoverImage() != null) {
                writeCover(target, change.getCoverImage());
            } else if (!snapshot.folder.equals(target)) {
                copyFile(new File(snapshot.folder, COVER_FILE), new File(target, COVER_FILE));
            }
            writeVersion(target, name, description, snapshot.getSnapshotContents().bytes(),
                    current ? storedVersion + 1 : snapshot.openedVersion);
        } catch (IOException e) {
            return new PendingResult<>(new Status(GamesStatusCodes.STATUS_SNAPSHOT_COMMIT_FAILED));
        } finally {
            snapshot.getSnapshotContents().close();
        }
        return new PendingResult<>(new Status(GamesStatusCodes.STATUS_OK));
    }

    /** The stored snapshots; they are read from the store each time, so forceReload changes nothing. */
    public PendingResult<LoadSnapshotsResult> load(GoogleApiClient client, boolean forceReload) {
        if (!client.isConnected() && Looper.myLooper() != Looper.getMainLooper()) {
            try {
                client.awaitConnected();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Games.requireConnected(client);
        return new PendingResult<>(new LoadSnapshotsResult(new Status(GamesStatusCodes.STATUS_OK),
                list(client.getContext())));
    }

    /** Deletes the snapshot (with any conflict copy); STATUS_SNAPSHOT_NOT_FOUND if there was none. */
    public synchronized PendingResult<Status> delete(GoogleApiClient client, SnapshotMetadata metadata) {
        Games.requireConnected(client);
        File dir = folder(client.getContext(), metadata.getUniqueName());
        if (!new File(dir, META_FILE).isFile()) {
            return new PendingResult<>(new Status(GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND));
        }
        deleteRecursively(dir);
        return new PendingResult<>(new Status(GamesStatusCodes.STATUS_OK));
    }

    /**
     * Ends the conflict conflictId: snapshot (either version, with any changes made to its
     * contents) becomes the stored snapshot and the other is dropped. The result opens the
     * resolved snapshot; STATUS_SNAPSHOT_NOT_FOUND if the snapshot no longer exists.
     */
    public synchronized PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId,
                                                                          Snapshot snapshot) {
        Games.requireConnected(client);
        Context context = client.getContext();
        File dir = folder(context, conflictId);
        File conflict = new File(dir, CONFLICT_DIR);
        try {
            Properties stored = readMeta(dir);
            if (stored == null) {
                return new PendingResult<>(new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND,
                        null, null, null));
            }
            if (conflict.isDirectory()) {
                if (!snapshot.folder.equals(dir)) {
                    File cover = new File(snapshot.folder, COVER_FILE);
                    if (cover.isFile()) {
                        copyFile(cover, new File(dir, COVER_FILE));
                    }
                }
                writeVersion(dir, conflictId, snapshot.getMetadata().getDescription(),
                        snapshot.getSnapshotContents().bytes(), versionOf(stored) + 1);
                deleteRecursively(conflict);
            }
        } catch (IOException e) {
            return new PendingResult<>(new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE,
                    null, null, null));
        } finally {
            snapshot.getSnapshotContents().close();
        }
        return new PendingResult<>(openNow(context, conflictId, false));
    }

    /**
     * The snapshot list screen. Its result returns EXTRA_SNAPSHOT_METADATA for a snapshot picked or
     * EXTRA_SNAPSHOT_NEW for a new one; this Intent lists the snapshots (at most maxSnapshots, or
     * all when it is not positive) under EXTRA_SNAPSHOT_LIST and, when adding is allowed, carries
     * EXTRA_SNAPSHOT_NEW, the screen's first choice.
     */
    public Intent getSelectSnapshotIntent(GoogleApiClient client, String title, boolean allowAddButton,
                                          boolean allowDelete, int maxSnapshots) {
        Games.requireConnected(client);
        List<SnapshotMetadata> all = list(client.getContext());
        ArrayList<SnapshotMetadata> shown = new ArrayList<>(
                maxSnapshots > 0 && all.size() > maxSnapshots ? all.subList(0, maxSnapshots) : all);
        Intent intent = new Intent(ACTION_SELECT_SNAPSHOT);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putParcelableArrayListExtra(EXTRA_SNAPSHOT_LIST, shown);
        intent.putExtra(EXTRA_ALLOW_DELETE, allowDelete);
        if (allowAddButton) {
            intent.putExtra(EXTRA_SNAPSHOT_NEW, true);
        }
        return intent;
    }

    private synchronized OpenSnapshotResult openNow(Context context, String name, boolean createIfNotFound) {
        File dir = folder(context, name);
        Properties meta;
        try {
            meta = readMeta(dir);
            if (meta == null) {
                if (!createIfNotFound) {
                    return new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND, null, null, null);
                }
                writeVersion(dir, name, "", new byte[0], 0);
                meta = readMeta(dir);
            }
        } catch (IOException e) {
            return new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE,
                    new Snapshot(new SnapshotMetadata(name, "", 0L), new SnapshotContents(new byte[0]), dir, -1),
                    null, null);
        }
        int version = versionOf(meta);
        Snapshot snapshot;
        try {
            snapshot = read(dir, meta, version);
        } catch (IOException e) {
            return new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE,
                    new Snapshot(metadataOf(meta, name), new SnapshotContents(new byte[0]), dir, version),
                    null, null);
        }
        File conflict = new File(dir, CONFLICT_DIR);
        try {
            Properties conflictMeta = readMeta(conflict);
            if (conflictMeta != null) {
                Snapshot other = read(conflict, conflictMeta, version);
                return new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT, snapshot, other, name);
            }
        } catch (IOException e) {
            // An unreadable conflict copy cannot be chosen; it is dropped and the stored version stands.
            deleteRecursively(conflict);
        }
        return new OpenSnapshotResult(GamesStatusCodes.STATUS_OK, snapshot, null, null);
    }

    private synchronized List<SnapshotMetadata> list(Context context) {
        List<SnapshotMetadata> result = new ArrayList<>();
        File[] dirs = new File(context.getFilesDir(), STORE_DIR).listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                try {
                    Properties meta = readMeta(dir);
                    if (meta != null) {
                        result.add(metadataOf(meta, dir.getName()));
                    }
                } catch (IOException e) {
                    // A snapshot whose metadata cannot be read is not listed.
                }
            }
        }
        Collections.sort(result, new Comparator<SnapshotMetadata>() {
            @Override
            public int compare(SnapshotMetadata a, SnapshotMetadata b) {
                return Long.compare(b.getLastModifiedTimestamp(), a.getLastModifiedTimestamp());
            }
        });
        return result;
    }

    private static Snapshot read(File dir, Properties meta, int openedVersion) throws IOException {
        File data = new File(dir, DATA_FILE);
        byte[] bytes = data.isFile() ? readFile(data) : new byte[0];
        return new Snapshot(metadataOf(meta, dir.getName()), new SnapshotContents(bytes), dir, openedVersion);
    }

    private static SnapshotMetadata metadataOf(Properties meta, String fallbackName) {
        long lastModified;
        try {
            lastModified = Long.parseLong(meta.getProperty(KEY_LAST_MODIFIED, "0"));
        } catch (NumberFormatException e) {
            lastModified = 0L;
        }
        return new SnapshotMetadata(meta.getProperty(KEY_NAME, fallbackName),
                meta.getProperty(KEY_DESCRIPTION, ""), lastModified);
    }

    private static int versionOf(Properties meta) {
        try {
            return Integer.parseInt(meta.getProperty(KEY_VERSION, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Writes the contents, then the metadata (so a snapshot with metadata always has its data). */
    private static void writeVersion(File dir, String name, String description, byte[] data, int version)
            throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(new File(dir, DATA_FILE))) {
            out.write(data);
        }
        Properties meta = new Properties();
        meta.setProperty(KEY_NAME, name);
        meta.setProperty(KEY_DESCRIPTION, description == null ? "" : description);
        meta.setProperty(KEY_LAST_MODIFIED, Long.toString(System.currentTimeMillis()));
        meta.setProperty(KEY_VERSION, Integer.toString(version));
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, META_FILE)), StandardCharsets.UTF_8)) {
            meta.store(out, null);
        }
    }

    private static void writeCover(File dir, Bitmap cover) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(new File(dir, COVER_FILE))) {
            if (!cover.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Cannot encode the cover image");
            }
        }
    }

    private static Properties readMeta(File dir) throws IOException {
        File file = new File(dir, META_FILE);
        if (!file.isFile()) {
            return null;
        }
        Properties meta = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            meta.load(in);
        }
        return meta;
    }

    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static void copyFile(File from, File to) throws IOException {
        if (!from.isFile()) {
            return;
        }
        byte[] bytes = readFile(from);
        File parent = to.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        try (OutputStream out = new FileOutputStream(to)) {
            out.write(bytes);
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private static File folder(Context context, String uniqueName) {
        try {
            return new File(new File(context.getFilesDir(), STORE_DIR), URLEncoder.encode(uniqueName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
