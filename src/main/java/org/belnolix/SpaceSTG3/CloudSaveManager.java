/*
 * Saves game progress to Play Games snapshots. openSnapshotAsync opens a newly named snapshot on a
 * background task, settles any conflict through resolveSnapshot, and keeps the result in the
 * public snapshot field. writeSnapshot later fills that snapshot with serialized bytes, a rendered
 * cover image and a description, then commits it. The context must be a Planet, whose apiClient is
 * used for every Games call. bindDependencies must run before writeSnapshot, which reads the
 * serializer, save data and player data.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

import java.util.Calendar;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;

class CloudSaveManager {

    private Context context;
    public Snapshot snapshot;
    /**
     * Static, so the name chosen by the latest openSnapshotAsync call is shared by every instance.
     */
    private static String backupName = "AutoBackup";

    private SaveManager serializer;
    private BattleManager dataSource;
    private ArrayData saveData;
    private DaneGracza playerData;

    public CloudSaveManager(Context contextParam) {
        context = contextParam;
    }

    public void bindDependencies(SaveManager serializer, BattleManager dataSource, ArrayData saveData, DaneGracza playerData) {
        this.serializer = serializer;
        this.dataSource = dataSource;
        this.saveData = saveData;
        this.playerData = playerData;
    }

    /**
     * OK and contents-unavailable statuses return the opened snapshot, and any other non-conflict
     * status gives null. On a conflict it keeps whichever version has the later modified time,
     * resolves with it and checks the new result. The counter is raised first, so from 0 the
     * checks run at 1, 2 and 3. A conflict still present at the third check is resolved once more,
     * then logged and answered with null. It blocks on await, so it must not run on the main
     * thread.
     */
    private Snapshot resolveSnapshot(Snapshots.OpenSnapshotResult result, int attempt) {
        //Increment attempts
        attempt++;
        //Get the result status code
        int status = result.getStatus().getStatusCode();
        Log.i("TAG", "Save Result status: " + status);
        if (status == GamesStatusCodes.STATUS_OK) return result.getSnapshot();
        else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE) return result.getSnapshot();
        else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {
            Snapshot mSnapshot = result.getSnapshot();
            Snapshot mConflictSnapshot = result.getConflictingSnapshot();
            Snapshot snapshot = mSnapshot.getMetadata().getLastModifiedTimestamp() < mConflictSnapshot.getMetadata().getLastModifiedTimestamp()? mConflictSnapshot:mSnapshot;
            Snapshots.OpenSnapshotResult resolveResult = Games.Snapshots.resolveConflict(((Planet) context).apiClient, result.getConflictId(), snapshot).await();
            if (attempt < 3) return resolveSnapshot(resolveResult, attempt);
            else Log.e("TAG", "Could not resolve snapshot conflicts");
        }


        return null;
    }

    public void openSnapshotAsync() {
        // Appending the current time in milliseconds gives each backup its own name, so open with
        // create set to true makes a new snapshot instead of reopening the previous one.
        backupName = "AutoBackup-" + Calendar.getInstance().getTime().getTime();
        if (((Planet) context).apiClient != null && ((Planet) context).apiClient.isConnected()) {
            new AsyncTask<Void, Void, Snapshot>() {
                @Override
                protected Snapshot doInBackground(Void... params) {
                    Snapshots.OpenSnapshotResult open = null;
                    // Checked again because the connection can drop before the task runs; if it
                    // has, the existing snapshot field is returned unchanged.
                    if (((Planet) context).apiClient != null && ((Planet) context).apiClient.isConnected()) {
                        // Open the snapshot, creating if necessary
                        open = Games.Snapshots.open(((Planet) context).apiClient, backupName, true).await();
                    }
                    // Resolved here, off the main thread, as resolveSnapshot may await.
                    return open != null ? resolveSnapshot(open, 0) : snapshot;
                }

                // onPostExecute runs on the main thread, so the field is assigned there; a null
                // from resolveSnapshot clears it.
                @Override
                protected void onPostExecute(Snapshot resolved) {
                    handleResult(resolved);
                }

                /**
                 * Keeps the resolved snapshot for a later save.
                 */
                protected void handleResult(Snapshot resolved) {
                    snapshot = resolved;
                }
            }.execute();
        }
    }
    public void writeSnapshot(Snapshot snapshot, PlanetView.RenderThread surfaceViewThread) {

        try {
            byte[] dataToWrite = serializer.getSaveBytes();
            snapshot.getSnapshotContents().writeBytes(dataToWrite);
            int np = playerData.getDosGracza();
            SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                    .setCoverImage(surfaceViewThread.renderBitmap())
                    .setDescription("AutoSave/Mission:" + saveData.getNumerMisji() + "/Exp: " + np + "(" + Calendar.getInstance().getTime() + ")")
                    .build();

            Games.Snapshots.commitAndClose(((Planet) context).apiClient, snapshot, metadataChange);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
