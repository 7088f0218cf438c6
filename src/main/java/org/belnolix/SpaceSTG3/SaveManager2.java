/*
 * Writes SaveManager's save string to timestamped files on external storage and reads such files
 * back. Saves are encrypted with SaveManager.encryptToHex on the way out, and loads decrypted on
 * the way in, except for one named file. The base folder depends on the package name, and the
 * subfolder is fixed for saving but passed as the type argument when loading. Both paths check the
 * storage state first: writing needs read-write storage, while reading accepts read-only.
 */
package org.belnolix.SpaceSTG3;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SaveManager2 {

    private Context context = null;

    public SaveManager2(Context context) {
        this.context = context;
    }
// Save games to external storage

    public boolean saveToExternal(SaveManager saveManager, int type) throws IOException {

        // Writing needs storage mounted read-write and, from API 23, the write permission;
        // otherwise false is returned and nothing is written.
        int i = getStorageState();
        if (i == 1 && (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            writeSaveFile("GameAutoSaves", saveManager, type);
            return true;
        } else {
            return false;
        }
    }

    //write encrypted savegame to external storage
    private void writeSaveFile(String folderName, SaveManager saveManager, int type) throws IOException {

        File sdCard;
        File directory;
        // From API 23 a missing write permission ends the method silently; the caller checks
        // the permission first and returns false.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {return;}}
                        sdCard = Environment.getExternalStorageDirectory();
            // have the object build the directory structure, if needed.
        if (context.getPackageName().compareToIgnoreCase("org.belnolix.SpaceSTG3") == 0) {
            // The package name is compared ignoring case, and any other package uses a second
            // folder name, so builds with different package names keep separate saves.
            directory = new File(sdCard.getAbsolutePath() + "/Space STG III/" + folderName);
        } else
            directory = new File(sdCard.getAbsolutePath() + "/Battle of Lands/" + folderName);
        // mkdirs creates any missing parents, and its result is not checked. If the folder cannot
        // be made, opening the file below throws FileNotFoundException.
        directory.mkdirs();

        Calendar calendar = Calendar.getInstance();
        // Names begin with the local time to the second. Two saves of one type in the same second
        // share a name, and the later one replaces the earlier, since FileOutputStream truncates.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");

        // create a File object for the output file
        File file = null ;
        // type must be 0, 1 or 2, choosing the backup-before-load, autosave or player-save suffix.
        // For any other value file stays null and the stream constructor throws.
        if (type == 0) {
            file = new File(directory, simpleDateFormat.format(calendar.getTime()) + "-backupPriorLoad.txt");
        } else if (type == 1) {
            file = new File(directory, simpleDateFormat.format(calendar.getTime()) + "-autosave.txt");
        } else if (type == 2) {
            file = new File(directory, simpleDateFormat.format(calendar.getTime()) + "-PlayerSave.txt");
        }
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream);
        // Save save manager to external file
        try {
            // A failure while building or encrypting the string is only printed. The file is still
            // flushed and closed, left empty.
            writer.write(SaveManager.encryptToHex("YOUR_16_CHAR_KEY", saveManager.buildSaveString())) ;
        } catch (Exception e) {
            e.printStackTrace();
        }

        writer.flush();
        writer.close();
    }

    /**
     * type names the subfolder to read from. true means the file was read and parsed; a missing
     * file or bad content comes out as IOException instead.
     */
    public boolean loadSaveFile(SaveManager saveManager, String filename, String type) throws IOException {

        int k = getStorageState();
        if (k == 1 || k == 0) {
            readSaveFile(type, saveManager, filename);
            return true;
        } else {
            return false;
        }
    }

    //read encrypted savegame from external storage
    private void readSaveFile(String folderName, SaveManager saveManager, String filename) throws IOException {

        File sdCard = Environment.getExternalStorageDirectory();
        File directory;
        if (context.getPackageName().compareToIgnoreCase("org.belnolix.SpaceSTG3") == 0) {
            directory = new File(sdCard.getAbsolutePath() + "/Space STG III/" + folderName);
        } else
            directory = new File(sdCard.getAbsolutePath() + "/Battle of Lands/" + folderName);
        directory.mkdirs();
        File file = new File(directory, filename);
        FileInputStream fileInputStream = new FileInputStream(file);
        InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
        String savegame = "";
        // Reads one char at a time until read returns -1, building the whole file in memory.
        int c = inputStreamReader.read();
        while (c != -1) {
            savegame += String.valueOf((char) c);
            c = inputStreamReader.read();
        }
    /* backupSave.txt is stored unencrypted */
        try {
            if (filename.equalsIgnoreCase("backupSave.txt")) {
                saveManager.loadFromString(savegame);
            } else {
                saveManager.loadFromString(SaveManager.decryptFromHex("YOUR_16_CHAR_KEY", savegame));
            }
        } catch (Exception e) {
            // Parsing or decrypting failures are rethrown as IOException, the one checked type
            // loadSaveFile declares.
            throw new IOException(e);
        }
    }

    //checks the external storage state
    private int getStorageState() {

        // Any state other than mounted or mounted read-only, such as removed or unmounted, yields
        // -1. That makes both saveToExternal and loadSaveFile return false.
        String state = Environment.getExternalStorageState();
// read and write state
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            Log.i("INFO", "storage 1");
            return 1;
        }
// read only storage state
        else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            Log.i("INFO", "storage 0");
            return 0;
        }
// unavailable state
        else {
            Log.i("INFO", "storage -1");
            return -1; }
    }
}
