/*
 * Saves and restores game state using Android internal storage for game data and SharedPreferences
 * for settings. On save, a dozen objects are taken from the collaborators wired in by connectAll.
 * Each is turned into Gson JSON and tagged with its class's simple name, and the joined text is
 * AES-encrypted, hex-encoded and written to gamesave.dat under a random key kept in kulczyk.dat.
 * On load, startGame picks one of three sources: the JSON save, an older layout with one delimited
 * text file per piece of state, or a fresh game. loadFromString also accepts a flat string whose
 * fields end in '@' or '?'. connectAll must run before any save or load, and the key file must
 * exist before readFile or writeFile can decrypt or encrypt.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.Bonusy;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;
import org.belnolix.SpaceSTG3.ObjectsMy.NagrodaReinforcement;
import org.belnolix.SpaceSTG3.ObjectsMy.Parametr;
import org.belnolix.SpaceSTG3.ObjectsMy.Ships;
import org.belnolix.SpaceSTG3.ObjectsMy.Statki;
import org.belnolix.SpaceSTG3.ObjectsMy.Statystyka;
import org.belnolix.SpaceSTG3.ObjectsMy.StatystykaManual;
import org.belnolix.SpaceSTG3.ObjectsMy.Zadanko;

public class SaveManager {

    /**
     * Ratios of the current view size to the width and height stored in fields 1 and 2 of the flat
     * string format. They are set only by applyStoredField and stay 0 until then. loadPlanets,
     * loadShips and loadManualFleet multiply stored coordinates by them when asked to rescale.
     */
    private float scaleX, scaleY;

    private DaneGracza playerData;
    private ArrayData gameData;
    private PlanetList planetData;
    /**
     * Used for file and SharedPreferences access. It is also cast to Planet in parseSaveData and
     * applySaveEntry, so it must be a Planet for JSON loading to work.
     */
    private Context context;
    private ObjectActions screenManager;
    private AttackPresets parametersTable;
    private BattleController2 reinforcementManager;
    private BattleStats statsManager;
    private FleetManager fleetData;
    private GameState gameState;
    private ScrollController screenInfo;
    private Tutorial unlockManager;
    private DailyBonus shipData;
    private MultiplayerController gameMode;
    private GameController shipsManager;
    private InstallSourceChecker graphicsSettings;
    private SoundManager settingsStore;
    private BattleController audioSettings;
    private BattleManager bonusManager;
    private ShipState viewState;
    private MissionManager missionManager;
    /**
     * Gate for buildSaveString. While this is false, every save attempt builds null, and saveGame
     * writes nothing because writeFile's NullPointerException on null text is swallowed there.
     */
    private boolean STARTGAME = false;
    // The save holds two "Statki[]" entries: the first is the player's fleet, the second the enemy's
    private boolean playerFleetLoaded = false;

    /**
     * Keeps only the context; every other collaborator field stays null until connectAll is
     * called.
     */
    public SaveManager(Context context) {
        this.context = context;
    }

    /**
     * Builds a fresh 256-bit AES key, 32 raw bytes, from a SecureRandom-seeded KeyGenerator.
     * createKeyFiles writes these bytes unchanged to both key files.
     */
    private static byte [] generateKey() throws NoSuchAlgorithmException
    {
        SecureRandom secureRandom = new SecureRandom();

        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(256, secureRandom);

        SecretKey secretKey = keyGenerator.generateKey();
        byte[] raw = secretKey.getEncoded();
        return raw;
    }

    /**
     * Cipher.getInstance("AES") names no mode or padding, so the provider's default transformation
     * applies, and no IV is passed. Decryption therefore needs only the same raw key. The key must
     * be 16, 24 or 32 bytes long, or init throws InvalidKeyException.
     */
    private static byte[] encrypt(byte[] raw, byte[] clear) throws
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
                IllegalBlockSizeException, NoSuchPaddingException{

        SecretKey skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    /**
     * Mirror of encrypt under the same default transformation. A wrong key or damaged input
     * normally fails in doFinal with BadPaddingException or IllegalBlockSizeException.
     */
    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    /**
     * Turns each pair of hex digits into one byte. For example, "0AFF" gives {10, -1}, because
     * Integer.valueOf("FF", 16) is 255 and byteValue wraps it to -1. With an odd length, the last
     * digit is dropped since nChars is length/2. A non-hex pair throws NumberFormatException.
     */
    private static byte[] hexToBytes(String hex) {
        int nChars = hex.length()/2;
        byte[] bytes = new byte[nChars];
        for (int i = 0; i < nChars; i++) {
            bytes[i] = Integer.valueOf(hex.substring(2*i, 2*i+2), 16).byteValue();
        }
        return bytes;
    }

    /**
     * Null gives an empty string. Otherwise the output is upper-case hex with exactly two
     * characters per byte, the format hexToBytes reads back.
     */
    private static String bytesToHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2*buf.length);
        for (byte aBuf : buf) {
            appendHex(result, aBuf);
        }
        return result.toString();
    }

    private static final String HEX = "0123456789ABCDEF";
    /**
     * Writes the high nibble first. The mask after the signed shift keeps negative bytes in range:
     * byte -1 shifts to -1, and -1 & 0x0f is 15, so it becomes "FF".
     */
    private static void appendHex(StringBuffer sb, byte b) {
        sb.append(HEX.charAt((b>>4)&0x0f)).append(HEX.charAt(b&0x0f));
    }

    /**
     * The seed's platform-default bytes are used directly as the AES key, with no derivation step,
     * so the seed must encode to 16, 24 or 32 bytes.
     */
    public static String encryptToHex(String seed, String cleartext) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] rawKey = seed.getBytes();
        byte[] result = encrypt(rawKey, cleartext.getBytes());
        return bytesToHex(result);
    }

    /**
     * Inverse of encryptToHex with the same seed rule. The decrypted bytes are decoded with the
     * platform default charset.
     */
    public static String decryptFromHex(String seed, String encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] rawKey = seed.getBytes();
        byte[] enc = hexToBytes(encrypted);
        byte[] result = decrypt(rawKey, enc);
        return new String(result);
    }


    /**
     * Must be called before startGame, saveGame or any loader, because those methods dereference
     * these fields without null checks. buildSaveString is the only method that checks them first.
     */
    public void connectAll(ScrollController screenInfo, GameState gameState, MultiplayerController gameMode,
                           InstallSourceChecker graphicsSettings, AttackPresets parametersTable,
                           BattleManager bonusManager, BattleController2 reinforcementManager,
                           Tutorial unlockManager, MissionManager missionManager, DailyBonus shipData,
                           BattleStats statsManager, SoundManager settingsStore, ShipState viewState,
                           BattleController audioSettings, ObjectActions screenManager, GameController shipsManager,
                           DaneGracza playerData, ArrayData gameData, PlanetList planetData, FleetManager fleetData) {
        this.screenInfo = screenInfo;
        this.gameState = gameState;
        this.audioSettings = audioSettings;
        this.gameMode = gameMode;
        this.graphicsSettings = graphicsSettings;
        this.parametersTable = parametersTable;
        this.bonusManager = bonusManager;
        this.reinforcementManager = reinforcementManager;
        this.unlockManager = unlockManager;
        this.missionManager = missionManager;
        this.shipData = shipData;
        this.statsManager = statsManager;
        this.settingsStore = settingsStore;
        this.viewState = viewState;
        this.screenManager = screenManager;
        this.shipsManager = shipsManager;
        this.playerData = playerData;
        this.gameData = gameData;
        this.statsManager = statsManager;
        this.planetData = planetData;
        this.fleetData = fleetData;
    }

    /**
     * Nothing is written while gameMode reports a connection. When buildSaveString returns null,
     * writeFile throws NullPointerException, which is caught silently here, so an earlier
     * gamesave.dat stays untouched.
     */
    public void saveGame() {
        if (!gameMode.isConnected()) {
            try {

                writeFile(buildSaveString(), "gamesave.dat");
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (NullPointerException e2) {
            }
        }
    }

    /**
     * Returns the unencrypted save text in the platform charset. It throws NullPointerException
     * whenever buildSaveString returns null, for example before startGame has finished.
     */
    public byte[] getSaveBytes() {
        return buildSaveString().getBytes();
    }

    /**
     * Returns null unless startGame has completed and every checked part is present, so callers
     * must handle null. The two Statki[] fleet entries must be appended player first, enemy
     * second, because applySaveEntry tells them apart only by the order in which they arrive.
     */
    public  String buildSaveString() {
        String daneGraczaJson,
                daneGeneralJson,
                zadankoJson,
                bonusyJson,
                danePlanetyJson,
                daneRekrutujJson,
                daneParametryJson,
                daneStatkiJson,
                daneflotyJson,
                daneFlotyPrzeciwnikaJson,
                daneManualStatystykiJson,
                daneManualStatystykiPozostaleJson;

        com.google.gson.Gson gson = new com.google.gson.Gson();

        if (!STARTGAME)
            return null;

        if (gameData == null)
            return null;
        if (missionManager == null || missionManager.getTaskProgress() == null)
            return null;
        if (bonusManager == null || bonusManager.getBonuses() == null)
            return null;
        // The planet array is read from the static PlanetList.planets field, not through
        // planetData. Later lines serialize it and take its class name from the same field.
        if (PlanetList.planets == null)
            return null;
        if (playerData == null)
            return null;
        if (shipData == null || shipData.getReinforcements() == null)
            return null;
        if (parametersTable == null || parametersTable.getParameters() == null)
            return null;
        if (reinforcementManager == null || reinforcementManager.getShips() == null)
            return null;
        if (statsManager == null || statsManager.getStats() == null)
            return null;
        if (statsManager.getStatsManual() == null )
            return null;

        daneGeneralJson = gson.toJson(gameData);
        zadankoJson =  gson.toJson(missionManager.getTaskProgress());
        bonusyJson = gson.toJson(bonusManager.getBonuses());
        danePlanetyJson = gson.toJson(PlanetList.planets);
        daneGraczaJson =  gson.toJson(playerData);
        daneRekrutujJson = gson.toJson(shipData.getReinforcements());
        daneParametryJson =  gson.toJson(parametersTable.getParameters());
        // The two fleet arrays are not checked above; they must be non-null here, because the
        // getClass calls below dereference them.
        daneflotyJson = gson.toJson(FleetManager.playerFleets);
        daneFlotyPrzeciwnikaJson = gson.toJson(FleetManager.enemyFleets);
        daneStatkiJson = gson.toJson(reinforcementManager.getShips());
        daneManualStatystykiJson = gson.toJson(statsManager.getStats());
        daneManualStatystykiPozostaleJson = gson.toJson(statsManager.getStatsManual());

        // Each entry is "<class simple name>&<json>#"
        String daneDoZapisu = "";
        // Array classes have simple names ending in "[]". This is why the fleet entries are
        // written as "Statki[]" and matched by that literal in applySaveEntry. parseSaveData
        // splits on every '&' and '#', so the JSON text must not contain those characters.
        daneDoZapisu = daneDoZapisu + gameData.getClass().getSimpleName() + "&" + daneGeneralJson + "#";
        daneDoZapisu = daneDoZapisu  + missionManager.getTaskProgress().getClass().getSimpleName() + "&" + zadankoJson + "#";
        daneDoZapisu = daneDoZapisu +  bonusManager.getBonuses().getClass().getSimpleName() + "&" + bonusyJson + "#";
        daneDoZapisu = daneDoZapisu +  playerData.getClass().getSimpleName() + "&" + daneGraczaJson +"#";
        daneDoZapisu = daneDoZapisu  +  PlanetList.planets.getClass().getSimpleName() + "&"  + danePlanetyJson + "#";
        daneDoZapisu = daneDoZapisu  +  shipData.getReinforcements().getClass().getSimpleName() + "&"  + daneRekrutujJson + "#";
        daneDoZapisu = daneDoZapisu  +  parametersTable.getParameters().getClass().getSimpleName() + "&"   + daneParametryJson + "#";
        daneDoZapisu = daneDoZapisu  +  FleetManager.playerFleets.getClass().getSimpleName() + "&"   + daneflotyJson + "#";
        daneDoZapisu = daneDoZapisu + FleetManager.enemyFleets.getClass().getSimpleName() + "&" + daneFlotyPrzeciwnikaJson + "#";
        daneDoZapisu = daneDoZapisu  +  reinforcementManager.getShips().getClass().getSimpleName() + "&"  + daneStatkiJson + "#";
        daneDoZapisu = daneDoZapisu  +  statsManager.getStats().getClass().getSimpleName() + "&"  + daneManualStatystykiJson + "#";
        daneDoZapisu = daneDoZapisu  +  statsManager.getStatsManual().getClass().getSimpleName() + "&"  + daneManualStatystykiPozostaleJson + "#";



        return daneDoZapisu;
    }

    /**
     * There are three start paths. A JSON save in gamesave.dat that reads (loadsSave) is loaded
     * first. Otherwise the per-file legacy save is loaded, detected by zakupioneTechnologie.txt.
     * Otherwise a fresh game is set up. STARTGAME is set only at the end, so buildSaveString
     * returns null for any save attempted while loading.
     */
    public  void startGame() {
        // Audio and graphics flags are pushed from SharedPreferences into the live managers before
        // any game data loads, on all three start paths.
        settingsStore.setSoundEnabled(isSoundEnabled());
        settingsStore.setMusicEnabled(isMusicEnabled());
        graphicsSettings.setEnabled(isGraphicsEnabled());
        // loadsSave already reads and decrypts the whole file once; it is read again on the next
        // line for parsing.
        if (loadsSave()) {
            try {
                String daneGoogle = readFile("gamesave.dat");
                // readFile returns null if decryption fails. parseSaveData then skips the entries
                // but still reloads the mission table.
                parseSaveData(daneGoogle);
            } catch (IOException e1) {
                e1.printStackTrace();
            }

        } else if (fileExists("zakupioneTechnologie.txt")) {
            // Order matters on this path. loadPlanets runs before loadDivisions, loadDefenses,
            // loadBuildings and loadStealth, which index into PlanetList.planets.
            // loadMissionNumber runs before loadMissions, which loads the mission table for that
            // number.
            loadSpeedupPremium();
            loadReklamaPremium();
            loadSpeedAngle(null);
            loadItems(null);
            loadAchievements(null);
            loadBonuses(null);
            loadTechnologies(null);
            loadRewards(null);
            loadOwnedItems(null);
            loadStats(null);
            loadPlayerData(true, null);
            loadPlayerData(false, null);
            loadMissionNumber(null);
            loadPlanets(null, false);
            loadDivisions(null);
            loadDefenses(null);
            loadBuildings(null);
            // The second argument picks the file and target: true reads statki.txt into the player
            // fleets, false reads statkicomp.txt into the enemy fleets. Passing false for
            // rescaling means only the density-based division can apply.
            loadShips(null, true, false);
            loadShips(null, false, false);
            loadParameters(null);
            loadGameTime(null);
            loadMissions(null);
            loadStealth(true, null);
            loadStealth(false, null);
            loadDestroyedShips(null);
            loadManualFleet(null, false);
            loadManualShips(null);
            loadStatusView(null);
        } else {
            // A fresh game starts with 13 empty fleet slots on each side, the same size loadShips
            // allocates.
            FleetManager.playerFleets = new Statki[13];
            FleetManager.enemyFleets = new Statki[13];
            bonusManager.rebuildRouteTable();
            gameState.startAll();
            // Experience is reset first and then copied into the player data, so both start at 0.
            statsManager.setExperience(0);
            playerData.setDosGracza(statsManager.getExperience());
            statsManager.getStats().clearAll();
            statsManager.updateExperienceText();
            // Passes whatever owned-field array gameData holds at this point, since no loader has
            // run on this path.
            bonusManager.markReachable(shipsManager.getCellFlags(), gameData.getWlasnosciPol());
            gameMode.setConnected(false);

            if (gameState.getRows() == 12) gameState.setRows(10);
            // Status view 1 is what loadFromString turns into screen state 12.
            gameData.setStatusView(1);
            // STARTGAME is still false here, so the saveGame call inside restoreState builds null
            // and writes nothing. Only the settings reach SharedPreferences.
            restoreState();
        }
        STARTGAME = true;
    }

    /**
     * Each byte is cast straight to a char instead of being decoded. Only ASCII content comes
     * through unchanged; for example, byte -61 becomes char 0xFFC3.
     */
    public  void loadFromBytes(byte[] zawartosc) {
        StringBuilder stringBuffer = new StringBuilder();
        for (byte aZawartosc : zawartosc) {
            stringBuffer.append((char) aZawartosc);
        }
        this.loadFromString(stringBuffer.toString());
    }

    /**
     * The JSON format is chosen only when '&' appears after index 0. A string with no '&', or
     * whose only '&' is the first character, goes to the flat parser.
     */
    public  void loadFromString(String strData) {
        if (strData.indexOf("&") > 0)
            parseSaveData(strData);
        else
        {
            // Legacy format: '@' ends numbered fields from 0, '?' ends numbered fields from 100
            int startIndex = 0;
            // Shared state is reset before any field is applied, so fields missing from the string
            // keep startAll's values.
            gameState.startAll();

            int pole = 0;
            int komorka = 100;

            // The '@' and '?' counters advance independently, and each segment runs from the
            // previous delimiter of either kind. For example, "a@b@c?d?" applies field 0 = "a",
            // field 1 = "b", field 100 = "c" and field 101 = "d". Text after the last delimiter is
            // ignored.
            for (int x = 0; x < strData.length(); x++) {
                if (strData.charAt(x) == '@') {
                    applyStoredField(pole, strData.substring(startIndex, x));

                    startIndex = x + 1;
                    pole++;
                } else if (strData.charAt(x) == '?') {
                    applyStoredField(komorka, strData.substring(startIndex, x));
                    startIndex = x + 1;
                    komorka++;
                }
            }
        }

        // Inverse of loadStatusView's mapping: status 2 gives 22, 3 gives 32, and 1, 0 or any
        // other value keeps the default 12. This runs after both formats.
        int widok = 12;
        if (gameData.getStatusView() != 1) {
            if (gameData.getStatusView() == 2) {
                widok = 22;
            } else if (gameData.getStatusView() == 3) {
                widok = 32;
            }
        }

        shipsManager.handleState(widok);
        gameState.setLocked(false);
        gameState.disableRefresh();
    }

    /**
     * Example: "ArrayData&{...}#Zadanko&{...}#". At '&', the text since the last delimiter becomes
     * the entry name. At '#', the text between is applied as that entry's JSON. The name is not
     * cleared after '#', and a '#' seen before any '&' is skipped.
     */
    private void parseSaveData(String daneGoogle) {
        if (daneGoogle != null) {
            gameState.startAll();
            int startIndex = 0;
            String nazwa = null;
            for (int x = 0; x < daneGoogle.length(); x++) {
                if (daneGoogle.charAt(x) == '&') {
                    nazwa = daneGoogle.substring(startIndex, x);
                    startIndex = x + 1;
                } else if (daneGoogle.charAt(x) == '#' && nazwa != null) {

                    applySaveEntry(nazwa, daneGoogle.substring(startIndex, x));
                    startIndex = x + 1;
                }
            }
            ((Planet)context).reattachViewObjects();
            ((Planet)context).wireObjects();
            ((Planet)context).refreshRenderThread();

            reinforcementManager.handleClick(gameData.getStatusManual());
        }

        // Runs even when the input is null, using whatever mission number gameData holds.
        missionManager.loadMissionTable(gameData.getNumerMisji());
    }

    /**
     * The entry name is compared case-insensitively with the simple class name of the object each
     * collaborator currently holds, so those objects must be non-null. The first matching branch
     * wins, and unknown names are ignored.
     */
    private void applySaveEntry(String nazwa, String patternString) {
        com.google.gson.Gson gson = new com.google.gson.Gson();

        if (nazwa.compareToIgnoreCase(gameData.getClass().getSimpleName()) == 0) {

            ((Planet)context).setArrayData(gson.fromJson(patternString, ArrayData.class));
        } else if (nazwa.compareToIgnoreCase(missionManager.getTaskProgress().getClass().getSimpleName()) == 0) {
            missionManager.setTaskProgress(gson.fromJson(patternString, Zadanko.class));
        } else if (nazwa.compareToIgnoreCase(bonusManager.getBonuses().getClass().getSimpleName()) == 0){
            bonusManager.setBonuses(gson.fromJson(patternString, Bonusy.class));
        } else if (nazwa.compareToIgnoreCase(playerData.getClass().getSimpleName()) == 0){
            ((Planet)context).setPlayerData(gson.fromJson(patternString, DaneGracza.class));
        } else if (nazwa.compareToIgnoreCase(PlanetList.planets.getClass().getSimpleName()) == 0){
            planetData.setPlanets(gson.fromJson(patternString, DanePlanet[].class));
        } else if (nazwa.compareToIgnoreCase(shipData.getReinforcements().getClass().getSimpleName()) == 0){
            shipData.setReinforcements(gson.fromJson(patternString, NagrodaReinforcement.class));
        } else if (nazwa.compareToIgnoreCase(parametersTable.getParameters().getClass().getSimpleName()) == 0){
            parametersTable.setParameters(gson.fromJson(patternString, Parametr.class));
        } else if (nazwa.compareToIgnoreCase("Statki[]") == 0 && !playerFleetLoaded){
            FleetManager.setPlayerFleets(gson.fromJson(patternString, Statki[].class));
            playerFleetLoaded = true;
        } else if (nazwa.compareToIgnoreCase("Statki[]") == 0 && playerFleetLoaded){
            FleetManager.setEnemyFleets(gson.fromJson(patternString, Statki[].class));
            playerFleetLoaded = false;
        }
        else if (nazwa.compareToIgnoreCase(reinforcementManager.getShips().getClass().getSimpleName()) == 0){
            reinforcementManager.setShips(gson.fromJson(patternString, Ships[].class));
        } else if (nazwa.compareToIgnoreCase(statsManager.getStats().getClass().getSimpleName()) == 0){
            statsManager.setStats(gson.fromJson(patternString, Statystyka.class));
        } else if (nazwa.compareToIgnoreCase(statsManager.getStatsManual().getClass().getSimpleName()) == 0){
            statsManager.setStatsManual(gson.fromJson(patternString, StatystykaManual.class));
        }
    }

    /**
     * Applies only the player-data entry from gamesave.dat and stops scanning once it is found. A
     * missing file, or readFile returning null, leaves state unchanged with no error reported.
     */
    public  void loadLastSave() {
        try {
            String daneGoogle = readFile("gamesave.dat");
            int startIndex = 0;
            String nazwa = null;
            for (int x = 0; x < daneGoogle.length(); x++) {
                if (daneGoogle.charAt(x) == '&') {
                    nazwa = daneGoogle.substring(startIndex, x);
                    startIndex = x + 1;

                } else if (daneGoogle.charAt(x) == '#' && nazwa != null) {
                    if (nazwa.compareToIgnoreCase(playerData.getClass().getSimpleName()) == 0){
                        applySaveEntry(nazwa, daneGoogle.substring(startIndex, x));
                        break;
                    }

                    // Entries with other names are skipped by moving the segment start past their
                    // '#'.
                    startIndex = x + 1;

                }
            }
        } catch (NullPointerException e2) {

        } catch (IOException e1) {

        }

    }

    /**
     * Fields 0–29 come from '@' segments and 100 upward from '?' segments. Fields 9, 20, 25 and 27
     * are read but ignored, and numbers with no case do nothing. Fields 1 and 2 arrive before 10,
     * 11, 12 and 29, so the scale factors are set before those loaders use them.
     */
    private void applyStoredField(int numerPola, String statPola) {
        if (statPola.equals("@"))
            statPola = "";
        switch (numerPola) {
            case 0:
                 loadStatusView(statPola);
                 break;
            case 1:
                // Example: a stored width of 1080 with a current view width of 2160 gives scaleX
                // 2.0. A non-numeric value throws NumberFormatException, which is not caught here
                // or in loadFromString.
                scaleX = (screenInfo.getViewWidth() / Float.parseFloat(statPola));
                break;
            case 2:
                scaleY = (screenInfo.getViewHeight() / Float.parseFloat(statPola));
                break;
            case 3:
                 loadItems(statPola);
                break;
            case 4:
                 loadAchievements(statPola);
                break;
            case 5:
                 loadBonuses(statPola);
                break;
            case 6:
                 loadOwnedItems(statPola);
                break;
            case 7:
                 loadPlayerData(true, statPola);
                break;
            case 8:
                 loadTechnologies(statPola);
                break;
            case 9:
            case 20:
            case 25:
            case 27:
                break;
            case 10:
                 loadPlanets(statPola, true);
                break;
            case 11:
                 loadShips(statPola, true, true);
                break;

            case 12:
                 loadShips(statPola, false, true);
                break;
            case 13:
                 loadDivisions(statPola);
                break;
            case 14:
                 loadDefenses(statPola);
                break;
            case 15:
                 loadBuildings(statPola);
                break;
            case 16:
                 loadMissionNumber(statPola);
                break;
            case 17:
                 loadStats(statPola);
                break;
            case 18:
                 loadParameters(statPola);
                break;
            case 19:
                 loadGameTime(statPola);
                break;
            case 21:
                 loadMissions(statPola);
                break;
            case 22:
                 loadStealth(true, statPola);
                break;
            case 23:
                 loadStealth(false, statPola);
                break;
            case 24:
                 loadSpeedAngle(statPola);
                break;
            case 26:
                 loadManualShips(statPola);
                break;
            case 28:
                 loadDestroyedShips(statPola);
                break;
            case 29:
                 loadManualFleet(statPola, true);
                break;
            case 100:
                 loadPlayerData(false, statPola);
                break;
            case 101:
                 loadRewards(statPola);
                break;
        }
    }

    /**
     * Settings live in the private "Ustawienia" preferences file; apply() commits in memory at
     * once and writes to disk in the background.
     */
    public void saveLanguage(String wybranyJezyk) {
        SharedPreferences.Editor edytor = context.getSharedPreferences("Ustawienia",
                Context.MODE_PRIVATE).edit();
        edytor.putString("Jezyk", wybranyJezyk);
        edytor.apply();
    }

    /**
     * With nothing stored, returns the device locale's language code, such as "en".
     */
    public String getLanguage()
    {
        SharedPreferences daneDlaUzytkownika = context.getSharedPreferences("Ustawienia", Context.MODE_PRIVATE);
        return daneDlaUzytkownika.getString("Jezyk", Locale.getDefault().getLanguage());
    }

    public void saveSoundEnabled(boolean glos) {
        SharedPreferences.Editor edytor = context.getSharedPreferences("Ustawienia",
                Context.MODE_PRIVATE).edit();
        edytor.putBoolean("Glos", glos);
        edytor.apply();
    }

    /**
     * Sound counts as on until a value has been stored.
     */
    private boolean isSoundEnabled() {
        SharedPreferences daneDlaUzytkownika = context.getSharedPreferences("Ustawienia", Context.MODE_PRIVATE);
        return daneDlaUzytkownika.getBoolean("Glos", true);
    }

    /**
     * Stored in the same preferences file under "Muzyka"; isMusicEnabled defaults to true when
     * nothing is stored.
     */
    public void saveMusicEnabled(boolean muzyka) {
        SharedPreferences.Editor edytor = context.getSharedPreferences("Ustawienia",
                Context.MODE_PRIVATE).edit();
        edytor.putBoolean("Muzyka", muzyka);
        edytor.apply();
    }

    private boolean isMusicEnabled() {
        SharedPreferences daneDlaUzytkownika = context.getSharedPreferences("Ustawienia", Context.MODE_PRIVATE);
        return daneDlaUzytkownika.getBoolean("Muzyka", true);
    }

    public void saveGraphicsEnabled(boolean boolTheGraphicEffects) {
        SharedPreferences.Editor edytor = context.getSharedPreferences("Ustawienia",
                Context.MODE_PRIVATE).edit();
        edytor.putBoolean("Grafika", boolTheGraphicEffects);
        edytor.apply();
    }

    /**
     * With no stored choice, the default comes from the screen density.
     */
    public boolean isGraphicsEnabled() {
        SharedPreferences daneDlaUzytkownika = context.getSharedPreferences("Ustawienia", Context.MODE_PRIVATE);
        return daneDlaUzytkownika.getBoolean("Grafika", defaultGraphicsForDensity());
    }

    /**
     * Low through extra-high densities return true. Extra-extra-high, extra-extra-extra-high and
     * any density value not listed, such as the intermediate constants, return false.
     */
    private boolean defaultGraphicsForDensity() {
        switch (context.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                doNothing("LHDPI");
                return true;
            case DisplayMetrics.DENSITY_MEDIUM:
                doNothing("MHDPI");
                return true;
            case DisplayMetrics.DENSITY_HIGH:
                doNothing("HDPI");
                return true;
            case DisplayMetrics.DENSITY_XHIGH:
                doNothing("XHDPI");
                return true;
            case DisplayMetrics.DENSITY_XXHIGH:
                doNothing("XXHDPI");
                return false;
            case DisplayMetrics.DENSITY_XXXHIGH:
                doNothing("XXXHDPI");
                return false;
            default:
                doNothing("unknow screen size");
                return false;
        }
    }

    /**
     * Copies the live audio and graphics flags into SharedPreferences, then saves only when
     * offline and the mission number is not 0.
     */
    public void restoreState() {
        applySettings();
        if (!gameMode.isConnected() && gameData.getNumerMisji() != 0) {
            saveGame();
        }
    }

    private void applySettings() {
        saveMusicEnabled(settingsStore.isMusicEnabled());
        saveGraphicsEnabled(graphicsSettings.isEnabled());
        saveSoundEnabled(settingsStore.isSoundEnabled());
    }

    /**
     * getFileStreamPath resolves the name inside the app's private files directory, the same place
     * openFileInput and openFileOutput use.
     */
    public boolean fileExists(String plik) {
        File nazwaPliku = context.getFileStreamPath(plik);
        return nazwaPliku.exists();
    }

    /**
     * gamesave.dat counts as a save only when it reads: one that is damaged or encrypted under
     * another install's key gives null (readFile).
     */
    public boolean loadsSave() {
        try {
            // Checks that the file decrypts, not just that it exists. A FileNotFoundException from
            // readFile is reported as false.
            return fileExists("gamesave.dat") && readFile("gamesave.dat") != null;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads the stored hex text one character at a time, then decrypts it with the key from
     * kulczyk.dat. Any decryption error is printed and returned as null, so callers must treat
     * null as an unreadable save. A missing file throws FileNotFoundException from openFileInput.
     */
    private String readFile(String pathname) throws IOException {
        StringBuilder text = new StringBuilder();
        FileInputStream fis = context.openFileInput(pathname);
        InputStreamReader i = new InputStreamReader(fis);
        int znak;
        while ((znak = i.read()) != -1){
            text.append(String.valueOf((char)znak));

        }
        String out = null;

        try {
            out = decryptFileContent("PASS",text.toString());
            Log.d("INFO","readAllFile: " + out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fis.close();
        return out;
    }

    /**
     * Empty text writes nothing, and null text throws NullPointerException, which saveGame
     * catches. If encryption fails, the method returns before opening the file, so the previous
     * save survives. openFileOutput in MODE_PRIVATE replaces the file's contents with the hex
     * ciphertext.
     */
    private void writeFile(String text, String file) throws IOException {

        if (!text.equalsIgnoreCase("")) {
            String encoded = null;
            try {
                encoded = encryptFileContent("PASS",text);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            FileOutputStream outputStream;
            outputStream = context.openFileOutput(file, Context.MODE_PRIVATE);
            OutputStreamWriter o = new OutputStreamWriter(outputStream);

            o.write(encoded);
            o.flush();
            o.close();
        }


    }

    /**
     * Creates keys only when kulczyk.dat cannot be opened, so an existing key is reused and
     * earlier saves stay readable. A new key makes any older gamesave.dat undecryptable, and
     * loadsSave then returns false.
     */
    public  void ensureKeyFile() throws IOException, NoSuchAlgorithmException {
        try {
            FileInputStream fis = context.openFileInput("kulczyk.dat");
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        catch (FileNotFoundException e) {
            createKeyFiles();
            return;
        }
    }

    /**
     * Writes one new random key to kulczyk.dat and kulczyk_backup.dat. The premium flags,
     * language, graphics and sound settings are read before the key is written and stored again
     * afterwards. playerData must already be wired by connectAll.
     */
    public  void createKeyFiles() throws IOException, NoSuchAlgorithmException {

        boolean premSpeedup = playerData.isSpeedupPremium();
        boolean premReklama = playerData.isReklamaPremium();
        String lang = getLanguage();
        boolean grafika = isGraphicsEnabled();
        boolean dzwiek = isSoundEnabled();

        FileOutputStream outputStream;
        outputStream = context.openFileOutput("kulczyk.dat", Context.MODE_PRIVATE);

        byte[] encoded = generateKey();
        outputStream.write(encoded);
        outputStream.flush();
        outputStream.close();

        outputStream = context.openFileOutput("kulczyk_backup.dat", Context.MODE_PRIVATE);
        outputStream.write(encoded);
        outputStream.flush();
        outputStream.close();

        playerData.setSpeedupPremium(premSpeedup);
        playerData.setReklamaPremium(premReklama);
        saveLanguage(lang);
        saveGraphicsEnabled(grafika);
        saveSoundEnabled(dzwiek);


    }

    /**
     * Reads the whole key file, taking available() as its length for a local file, and encrypts
     * the text's platform-default bytes. The ciphertext is returned as upper-case hex, the form
     * readFile expects.
     */
    private  String encryptFileContent(String keyStore, String text) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        FileInputStream fis = context.openFileInput("kulczyk.dat");
        byte[] input = new byte[fis.available()];
        fis.read(input, 0, input.length);
        fis.close();

        byte[] encoded = encrypt(input, text.getBytes());
        return bytesToHex(encoded);
    }

    /**
     * Hex is decoded before the key is read, so malformed hex fails with NumberFormatException
     * without opening the key file. All exceptions reach readFile, which turns them into null.
     */
    private  String decryptFileContent(String keyStore, String hex) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {


        byte[] encoded = hexToBytes(hex);
        byte[] input;

        FileInputStream fis = context.openFileInput("kulczyk.dat");

        input = new byte[fis.available()];
        fis.read(input, 0, input.length);
        fis.close();

        byte [] decrypt = decrypt(input, encoded);
        return new String(decrypt);
    }



    /**
     * Returns the full contents of any named private file as bytes, read the same way the key
     * helpers read kulczyk.dat.
     */
    private  byte[] readKeyBytes(String nazwa) throws IOException {
        byte[] key;
        FileInputStream fis = context.openFileInput(nazwa);
        key = new byte[fis.available()];
        fis.read(key, 0, key.length);
        fis.close();
        return key;
    }

    /**
     * Non-digits are stripped before parsing, so "22\n" reads as 22 and gives status 2. A read or
     * parse failure keeps 12, which gives status 1. Any other number, such as 5, gives 0.
     */
    private void loadStatusView(String wartoscPola) {
        int wczytany = 12;
        try {
            if (wartoscPola == null)
                wartoscPola = readFile("statuscontinue.txt");
            wczytany = Integer.parseInt(wartoscPola.replaceAll("[^\\d]", ""));
        } catch (IOException e1) {

        } catch (NullPointerException e1) {

        } catch (java.lang.NumberFormatException e) {

        }
        if (wczytany == 12) {
            gameData.setStatusView(1);
        }
        else if (wczytany == 22) {
            gameData.setStatusView(2);
        } else if (wczytany == 32) {
            gameData.setStatusView(3);
        } else {
            gameData.setStatusView(0);
        }
    }

    /**
     * Each character must be a single digit stored in its own slot: "0120" gives {0,1,2,0,...},
     * with the rest of the 72 slots left at 0. A non-digit or a string longer than 72 characters
     * throws, and neither exception is caught here.
     */
    private void loadOwnedItems(String wartoscPola) {
        int tablica[] = new int[72];
        try {
            if (wartoscPola == null)
                wartoscPola = readFile("wlasnoscipol.txt");
            for (int j = 0; j < wartoscPola.length(); j++) {
                tablica[j] = Integer.parseInt(String.valueOf(wartoscPola.charAt(j)));
            }

            gameData.setWlasnosciPol(tablica);
        } catch (IOException e) {
            gameData.setWlasnosciPol(bonusManager.createInitialUnlocks());
        } catch (NullPointerException e2) {
            gameData.setWlasnosciPol(bonusManager.createInitialUnlocks());
        }

    }

    /**
     * Fills all PLANET_COUNT slots with new DanePlanet objects, so later loaders can index any
     * planet without null checks.
     */
    private DanePlanet[] createPlanets() {

        DanePlanet[] planety = new DanePlanet[PlanetList.PLANET_COUNT];

        for (int j = planety.length - 1; j >= 0; j--) {
            planety[j] = new DanePlanet();
        }
        return planety;
    }

    /**
     * Values end with '#' and fill 37 fields per planet; the field counter wraps at 37. '%' moves
     * to the next planet without resetting the counter, so each planet's record must hold exactly
     * 37 values. Coordinates are rescaled in one of two ways. With rescaling on, they are
     * multiplied by the scale factors: wspx 100 with scaleX 1.5 becomes 150. Otherwise, with
     * graphics off, they are divided by screenInfo.getScale(): 300 with scale 2 becomes 150.
     */
    private void loadPlanets(String wartoscPola, boolean PrzeliczenieWspolrzednych) {
        DanePlanet[] planety = createPlanets();
        try {
            if (wartoscPola == null)
                wartoscPola = readFile("daneplanet.txt");
            String wartosc = "";
            int kontrolka = 0;
            int indexPlanety = 0;
            for (int x = 0; x < wartoscPola.length(); x++) {

                if (wartoscPola.charAt(x) == -1) break;
                if (wartoscPola.charAt(x) == '#') {
                    planety[indexPlanety].setReturnFunctionBudowanie(kontrolka, Integer.parseInt(wartosc));
                    kontrolka++;
                    wartosc = "";
                    if (kontrolka == 37) {
                        kontrolka = 0;
                    }
                } else if (wartoscPola.charAt(x) == '%') {
                    indexPlanety++;
                } else {
                    wartosc = wartosc + String.valueOf(wartoscPola.charAt(x));
                }
            }
        } catch (IOException e1) {
            // A failed read installs fresh planets here, and the empty array built above is still
            // rescaled and installed at the end.
            planetData.setPlanets(createPlanets());
        } catch (NullPointerException e2) {
            planetData.setPlanets(createPlanets());
        }

        if (PrzeliczenieWspolrzednych) {

            for (DanePlanet planeta : planety) {
                planeta.setWspx(Math.round(planeta.getWspx() * scaleX));
                planeta.setWspy(Math.round(planeta.getWspy() * scaleY));
            }
        } else if (!graphicsSettings.isEnabled()) {
            for (DanePlanet planeta : planety) {
                planeta.setWspx(Math.round(planeta.getWspx() / screenInfo
                        .getScale()));
                planeta.setWspy(Math.round(planeta.getWspy() / screenInfo
                        .getScale()));
            }
        }

        planetData.setPlanets(planety);

    }

    /**
     * Up to 13 ships, separated by '%', each with '#'-terminated float fields. A Statki object is
     * created only when data reaches its slot, so unused slots stay null and the rescaling loops
     * skip them. On a read failure, all 13 slots are null.
     */
    private void loadShips(String wartoscPola, boolean czy, boolean PrzeliczenieWspolrzednych) {
        Statki[] statki = new Statki[13];

        try {
            if (wartoscPola == null) {
                if (czy)
                    wartoscPola = readFile("statki.txt");
                else {
                    wartoscPola = readFile("statkicomp.txt");
                }
            }
            String wartosc = "";
            int kontrolka = 0;
            int indexStatku = 0;
            int indexIloscStatkow = 0;
            for (int x = 0; x < wartoscPola.length(); x++) {
                if (wartoscPola.charAt(x) == -1) break;
                if (wartoscPola.charAt(x) == '#') {
                    indexIloscStatkow++;
                }
            }

            for (int x = 0; x < wartoscPola.length(); x++) {

                if (wartoscPola.charAt(x) == -1)
                    break;
                else if (wartoscPola.charAt(x) == '#') {
                    if (statki[indexStatku] == null)
                        statki[indexStatku] = new Statki();

                    statki[indexStatku].setReturnFunction(kontrolka, Float.parseFloat(wartosc));
                    kontrolka++;
                    wartosc = "";
                    // Older saves store 25 values per ship, newer ones 27
                    if (indexIloscStatkow == 325) {
                        if (kontrolka == 25) {
                            kontrolka = 0;
                        }
                    } else if (kontrolka == 27) {
                        kontrolka = 0;
                    }
                } else if (wartoscPola.charAt(x) == '%') {
                    indexStatku++;
                } else {
                    wartosc = wartosc + String.valueOf(wartoscPola.charAt(x));
                }
            }
        } catch (IOException e1) {
            statki = new Statki[13];
        } catch (NullPointerException e2) {
            statki = new Statki[13];
        }

        if (PrzeliczenieWspolrzednych) {

            for (Statki statek : statki) {
                if (statek != null) {
                    statek.setWspx(statek.getWspx() * scaleX);
                    statek.setWspy(statek.getWspy() * scaleY);
                    statek.setWspxdoc(statek.getWspxdoc() * scaleX);
                    statek.setWspydoc(statek.getWspydoc() * scaleY);
                    statek.setDlugoscx(statek.getDlugoscx() * scaleX);
                    statek.setDlugoscy(statek.getDlugoscy() * scaleY);
                    statek.setWsp_akt_poz_x(statek.getWsp_akt_poz_x() * scaleX);
                    statek.setWsp_akt_poz_y(statek.getWsp_akt_poz_y() * scaleY);

                }
            }
        } else if (!graphicsSettings.isEnabled()) {
            for (Statki statek : statki) {
                if (statek != null) {
                    statek.setWspx(statek.getWspx() / screenInfo.getScale());
                    statek.setWspy(statek.getWspy() / screenInfo.getScale());
                    statek.setWspxdoc(statek.getWspxdoc() / screenInfo.getScale());
                    statek.setWspydoc(statek.getWspydoc() / screenInfo.getScale());
                    statek.setDlugoscx(statek.getDlugoscx() / screenInfo.getScale());
                    statek.setDlugoscy(statek.getDlugoscy() / screenInfo.getScale());
                    statek.setWsp_akt_poz_x(statek.getWsp_akt_poz_x() / screenInfo.getScale());
                    statek.setWsp_akt_poz_y(statek.getWsp_akt_poz_y() / screenInfo.getScale());
                }
            }
        }
        if (czy)
            FleetManager.setPlayerFleets(statki);
        else
            FleetManager.setEnemyFleets(statki);
    }

    /**
     * Writes directly into PlanetList.planets, so the planets must already be loaded. There are 8
     * values per planet. After the ninth '%', indexing returns to planet 0 and later values go
     * into the second division set. Errors are printed, and values set before the error stay in
     * place.
     */
    private void loadDivisions(String wartoscPola) {
        try {
            if (wartoscPola == null)
                wartoscPola = readFile("oddzialy.txt");
            String wartosc = "";
            int kontrolka = 0;
            int indexPlanety = 0;
            int oddzialyIoddzialyII = 0;

            for (int x = 0; x < wartoscPola.length(); x++) {
                if (wartoscPola.charAt(x) == -1) break;
                if (wartoscPola.charAt(x) == '#') {
                    if (oddzialyIoddzialyII == 0) {
                        PlanetList.planets[indexPlanety].setReturnFunctionOddzialI(kontrolka, Integer.parseInt(wartosc));
                    } else {
                        PlanetList.planets[indexPlanety].setReturnFunctionOddzialII(kontrolka, Integer.parseInt(wartosc));
                    }
                    kontrolka++;
                    wartosc = "";
                    if (kontrolka == 8) {
                        kontrolka = 0;
                    }
                } else if (wartoscPola.charAt(x) == '%') {
                    indexPlanety++;
                    if (indexPlanety == 9) {

                        indexPlanety = 0;
                        oddzialyIoddzialyII = 1;

                    }
                } else {
                    wartosc = wartosc + String.valueOf(wartoscPola.charAt(x));
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (NullPointerException e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Values come in pairs: a type, then a count. A pair is stored in slot kontrolka only when the
     * count is above 0, so zero counts leave the slot unchanged. '%' moves to the next of 8 slots
     * and '*' to the next planet. Example: "3#5#%" puts type 3, count 5 in slot 0.
     */
    private  void loadDefenses(String wartoscPola) {
        try {
            if (wartoscPola == null)
                wartoscPola = readFile("obrona.txt");
            String wartosc = "";
            int kontrolka = 0;
            int indexPlanety = 0;
            int typLubIlosc = 0;
            int indexTypu = 0;
            for (int x = 0; x < wartoscPola.length(); x++) {

                if (wartoscPola.charAt(x) == -1) break;
                if (wartoscPola.charAt(x) == '#') {
                    if (typLubIlosc == 0) {
                        indexTypu = Integer.parseInt(wartosc);
                    } else if (typLubIlosc == 1) {
                        if (Integer.parseInt(wartosc) > 0) {
                            PlanetList.planets[indexPlanety].setReturnFunctionIlosc(kontrolka,
                                    Integer.parseInt(wartosc));
                            PlanetList.planets[indexPlanety].setReturnFunctionTyp(kontrolka, indexTypu);
                        }
                    }
                    typLubIlosc++;
                    wartosc = "";
                    if (typLubIlosc == 2) {
                        typLubIlosc = 0;
                    }
                } else if (wartoscPola.charAt(x) == '%') {
                    kontrolka++;
                    wartosc = "";
                    if (kontrolka == 8) {
                        kontrolka = 0;
                    }
                } else if (wartoscPola.charAt(x) == '*') {
                    indexPlanety++;
                } else {
                    wartosc = wartosc + String.valueOf(wartoscPola.charAt(x));
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (NullPointerException e3) {
            e3.printStackTrace();
        }

    }

    /**
     * Six values per building are stored through the three-argument setter (building, index,
     * value). '%' moves to the next of four buildings, and '*' to the next planet. Failures are
     * silent and keep whatever was already written.
     */
    private  void loadBuildings(String wartoscPola) {
        try {
            if (wartoscPola == null)
                wartoscPola = readFile("budowanie.txt");
            String wartosc = "";
            int kontrolka = 0;
            int indexPlanety = 0;
            int budynek = 0;
            for (int x = 0; x < wartoscPola.length(); x++) {

                if (wartoscPola.charAt(x) == -1) break;
                if (wartoscPola.charAt(x) == '#') {
                    PlanetList.planets[indexPlanety].setReturnFunctionBudowanie(budynek, kontrolka,
                            Integer.parseInt(wartosc));

                    kontrolka++;
                    wartosc = "";
                    if (kontrolka == 6) {
                        kontrolka = 0;
                    }
                } else if (wartoscPola.charAt(x) == '%') {
                    budynek++;
                    wartosc = "";
                    if (budynek == 4) {
                        budynek = 0;
                    }
                } else if (wartoscPola.charAt(x) == '*') {
                    indexPlanety++;
                } else {
                    wartosc = wartosc + String.valueOf(wartoscPola.charAt(x));
                }
            }
        } catch (IOException e2) {

        } catch (NullPointerException e3) {

        }
    }

    /**
     * Non-digits are stripped, so "7\n" gives mission 7. A missing file, unreadable content or no
     * digits at all sets mission 1.
     */
    private  void loadMissionNumber(String wartoscPola) {
        try {
            int temp = 2;
            if (wartoscPola == null)
                temp = Integer.parseInt(readFile("zapisinplanet.txt").replaceAll("[^\\d]", ""));
            else
                temp = Integer.parseInt(wartoscPola.replaceAll("[^\\d]", ""));
            gameData.setNumerMisji(temp);
        } catch (IOException e1) {
            gameData.setNumerMisji(1);
        } catch (java.lang.NumberFormatException e) {
            gameData.setNumerMisji(1);
        } catch (NullPointerException e2) {
            gameData.setNumerMisji(1);
        }
    }

    /**
     * Collects '#'-terminated integers into seven slots; any trailing text without a '#' is
     * ignored. A missing file passes seven zeros to the legacy setter.
     */
    private  void loadStats(String wartoscPola) {
        int[] temp = new int[7];
        try {
            if (wartoscPola == null)
                wartoscPola = readFile("statystyki.txt");
            String wartosc = "";
            int indexTablicy = 0;
            for (int x = 0; x < wartoscPola.length(); x++) {
                if (wartoscPola.charAt(x) == -1) break;
                if (wartoscPola.charAt(x) == '#') {
                    temp[indexTablicy] = Integer.parseInt(wartosc);
                    indexTablicy++;
                    wartosc = "";
                } else {
                    wartosc = wartosc + String.valueOf(wartoscPola.charAt(x));
                }
            }

            statsManager.getStats().ustawStatystykiZTablicyLegacy(temp);
        } catch (IOException e2) {
            statsManager.getStats().ustawStatystykiZTablicyLegacy(new int[7]);
        } catch (NullPointerException e2) {
            statsManager.getStats().ustawStatystykiZTablicyLegacy(new int[7]);
        }


    }

    /**
     * Same scheme as loadStats but with five slots, handed to setParametryFromTable; failures pass
     * five zeros.
     */
    private  void loadParameters(String wartoscPola) {
        int[] temp = new int[5];
        try {
            if (wartoscPola == null)
                wartoscPola = readFile("parametry.txt");
            String wartosc = "";
            int indexTablicy = 0;
            for (int x = 0; x < wartoscPola.length(); x++) {
                if (wartoscPola.charAt(x) == -1) break;
                if (wartoscPola.charAt(x) == '#') {
                    temp[indexTablicy] = Integer.parseInt(wartosc);
                    indexTablicy++;
                    wartosc = "";
                } else {
                    wartosc = wartosc + String.valueOf(wartoscPola.charAt(x));
                }
            }

            parametersTable.getParameters().setParametryFromTable(temp);
        } catch (IOException e2) {
            parametersTable.getParameters().setParametryFromTable(new int[5]);
        } catch (NullPointerException e2) {
            parametersTable.getParameters().setParametryFromTable(new int[5]);
        }
    }

    /**
     * Game time is the digits of the stored text, such as "360s" → 360. Any failure sets 0.
     */
    private  void loadGameTime(String wartoscPola) {
        int czas = 0;
        try {
            if (wartoscPola == null)
                wartoscPola = readFile("czas.txt");
            czas = Integer.parseInt(wartoscPola.replaceAll("[^\\d]", ""));
            gameData.setCzasGry(czas);
        } catch (IOException e1) {
            gameData.setCzasGry(0);
        } catch (NullPointerException e2) {
            gameData.setCzasGry(0);
        } catch (java.lang.NumberFormatException e) {
            gameData.setCzasGry(0);
        }
    }

    /**
     * Reads six rows of nine values; '#' ends a value and '%' starts the next row. Only column 6
     * of each row is used, as the progress of tasks 0 to 5.
     */
    private  void loadMissions(String wartoscPola) {
        int tablicazadan[][] = new int[6][9];
        try {
            if (wartoscPola == null)
                wartoscPola = readFile("zadania.txt");

            String wartosc = "";
            int kontrolka = 0;
            int licznik = 0;

            for (int x = 0; x < wartoscPola.length(); x++) {
                if (wartoscPola.charAt(x) == -1) break;
                if (wartoscPola.charAt(x) == '#') {
                    tablicazadan[licznik][kontrolka] = Integer.parseInt(wartosc);
                    kontrolka++;
                    wartosc = "";
                    if (kontrolka == 9) {
                        kontrolka = 0;
                    }
                } else if (wartoscPola.charAt(x) == '%') {
                    licznik++;
                } else {
                    wartosc = wartosc + String.valueOf(wartoscPola.charAt(x));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            tablicazadan = new int[6][9];
        } catch (NullPointerException e2) {
            tablicazadan = new int[6][9];
        }


        // The mission table is loaded for the already-loaded mission number before the six setters
        // write into the object getTaskProgress returns.
        missionManager.loadMissionTable(gameData.getNumerMisji());
        missionManager.getTaskProgress().setZadanie0(tablicazadan[0][6]);
        missionManager.getTaskProgress().setZadanie1(tablicazadan[1][6]);
        missionManager.getTaskProgress().setZadanie2(tablicazadan[2][6]);
        missionManager.getTaskProgress().setZadanie3(tablicazadan[3][6]);
        missionManager.getTaskProgress().setZadanie4(tablicazadan[4][6]);
        missionManager.getTaskProgress().setZadanie5(tablicazadan[5][6]);
    }

    /**
     * '!' ends a value, and values come in triples. The first is stored in
     * devek[category][sub][slot]. The second, if nonzero, records that category's current item
     * with its sub and slot position. The third, if nonzero, sets that category's maximum, but
     * only when a positive current value already exists. '#' moves to the next of 7 slots, '%' to
     * the next of 8 subs, and '*' to the next of 4 categories. Example: "1!0!0!#" sets
     * devek[0][0][0] = 1.
     */
    private  void loadTechnologies(String wartoscPola) {
        int devek[][][] = new int[4][8][7];
        try {
            if (wartoscPola == null)
                wartoscPola = readFile("zakupioneTechnologie.txt");
            String wartosc = "";
            int kontrolka = 0;
            int indeksBudynku = 0;
            int ktoraZaKolejna = 0;
            int indexPodpunktu = 0;
            for (int x = 0; x < wartoscPola.length(); x++) {
                if (wartoscPola.charAt(x) == -1) break;
                if (wartoscPola.charAt(x) == '!') {
                    if (ktoraZaKolejna == 0) {
                        devek[indeksBudynku][indexPodpunktu][kontrolka] = Integer.parseInt(wartosc);
                    } else if (ktoraZaKolejna == 1)
                    {
                        if (Integer.parseInt(wartosc) != 0) {
                            if (indeksBudynku == 0) {
                                gameData.setDevBudynek(Integer.parseInt(wartosc));
                                gameData.setDevBudynek1z8(indexPodpunktu);
                                gameData.setDevBudynek1z7(kontrolka);
                            } else if (indeksBudynku == 1) {
                                gameData.setDevStatki(Integer.parseInt(wartosc));
                                gameData.setDevStatki1z8(indexPodpunktu);
                                gameData.setDevStatki1z7(kontrolka);
                            } else if (indeksBudynku == 2) {
                                gameData.setDevObrona(Integer.parseInt(wartosc));
                                gameData.setDevObrona1z8(indexPodpunktu);
                                gameData.setDevObrona1z7(kontrolka);
                            } else if (indeksBudynku == 3) {
                                gameData.setDevTech(Integer.parseInt(wartosc));
                                gameData.setDevTech1z8(indexPodpunktu);
                                gameData.setDevTech1z7(kontrolka);
                            }
                        }
                    } else if (ktoraZaKolejna == 2)
                    {
                        if (Integer.parseInt(wartosc) != 0) {
                            if (indeksBudynku == 0 && gameData.getDevBudynek() > 0) {
                                gameData.setDevBudynekMax(Integer.parseInt(wartosc));
                            } else if (indeksBudynku == 1 && gameData.getDevStatki() > 0) {
                                gameData.setDevStatkiMax(Integer.parseInt(wartosc));
                            } else if (indeksBudynku == 2 && gameData.getDevObrona() > 0) {
                                gameData.setDevObronaMax(Integer.parseInt(wartosc));
                            } else if (indeksBudynku == 3 && gameData.getDevTech() > 0) {
                                gameData.setDevTechMax(Integer.parseInt(wartosc));
                            }
                        }
                    }
                    ktoraZaKolejna++;
                    if (ktoraZaKolejna == 3) {
                        wartosc = "";
                        ktoraZaKolejna = 0;
                    } else {
                        wartosc = "";
                    }
                }
                else if (wartoscPola.charAt(x) == '#') {
                    kontrolka++;

                    if (kontrolka == 7) {
                        wartosc = "";
                        kontrolka = 0;
                    } else {
                        wartosc = "";
                    }

                } else if (wartoscPola.charAt(x) == '%') {
                    indexPodpunktu++;

                    if (indexPodpunktu == 8) {
                        wartosc = "";
                        indexPodpunktu = 0;
                    } else {
                        wartosc = "";
                    }
                } else if (wartoscPola.charAt(x) == '*') {
                    indeksBudynku++;

                } else {
                    wartosc = wartosc + String.valueOf(wartoscPola.charAt(x));
                }
            }
            gameData.setZakTech(devek);

        } catch (IOException e) {

            devek = new int[4][8][7];
            gameData.setZakTech(devek);
        } catch (NullPointerException e2) {

            devek = new int[4][8][7];
            gameData.setZakTech(devek);
        }

    }

    /**
     * The player's value goes to the planet at currentIndex and the other value to the planet at
     * offsetIndex(-1). Any read or parse failure stores 0.
     */
    private  void loadStealth(boolean czy, String wartoscPola) {
        int wartosc = 0;
        try {
            if (czy) {
                if (wartoscPola == null)
                    wartoscPola = readFile("niewidzialnosc.txt");
                wartosc = Integer.parseInt(wartoscPola.replaceAll("[^\\d]", ""));
            } else {
                if (wartoscPola == null)
                    wartoscPola = readFile("niewidzialnosccomp.txt");
                wartosc = Integer.parseInt(wartoscPola.replaceAll("[^\\d]", ""));
            }

        } catch (IOException e1) {

        } catch (NullPointerException e2) {

        } catch (java.lang.NumberFormatException e) {

        }
        if (czy) {
            PlanetList.planets[planetData.currentIndex()].setNiewidzialnoscCzas(wartosc);
        } else {
            PlanetList.planets[planetData.offsetIndex(-1)].setNiewidzialnoscCzas(wartosc);
        }

    }

    /**
     * Keeps only digits, so "1,250" gives 1250. Any failure stores 0, in the single-player value
     * when czy is true and in the multiplayer value otherwise.
     */
    private  void loadPlayerData(boolean czy, String wartosc) {

        int dos = 0;

        try {
            String temp = null;
            if (czy) {
                if (wartosc == null)
                    temp = readFile("daneGracza.txt");
                else
                    temp = wartosc;
            } else {
                if (wartosc == null)
                    temp = readFile("daneGraczaMultiplayer.txt");
                else
                    temp = wartosc;
            }
            dos = Integer.parseInt(temp.replaceAll("[^\\d]", ""));
        } catch (NumberFormatException e) {

        } catch (IOException e) {

        } catch (NullPointerException e2) {

        }
        if (czy)
            playerData.setDosGracza(dos);
        else
            playerData.setDosGraczaMulti(dos);

    }

    /**
     * Only a stored 1 switches the flag on; any other number leaves it as it was. A missing file
     * or unreadable content sets it to false.
     */
    private  void loadReklamaPremium() {
        int temp = 0;
        try {
            String data = readFile("rek.txt");

            temp = Integer.parseInt(data.replaceAll("[^\\d]", ""));
            if (temp == 1) playerData.setReklamaPremium(true);



        } catch (IOException e) {

            playerData.setReklamaPremium(false);
        } catch (NullPointerException e2) {

            playerData.setReklamaPremium(false);
        } catch (java.lang.NumberFormatException e) {

            playerData.setReklamaPremium(false);
        }
    }

    /**
     * Same rule as loadReklamaPremium, applied to spe.txt and the speed-up flag.
     */
    private  void loadSpeedupPremium() {
        int temp = 0;
        try {
            String data = readFile("spe.txt");
            temp = Integer.parseInt(data.replaceAll("[^\\d]", ""));
            if (temp == 1) playerData.setSpeedupPremium(true);

        } catch (IOException e) {

            playerData.setSpeedupPremium(false);
        } catch (NullPointerException e2) {

            playerData.setSpeedupPremium(false);
        } catch (java.lang.NumberFormatException e) {

            playerData.setSpeedupPremium(false);
        }
    }

    /**
     * Parses up to 13 '#'-terminated integers, but only indexes 2, 5, 8, 9 and 11 are used. On a
     * read failure all are 0, so handleClick receives 0.
     */
    private  void loadManualShips(String wartoscPola) {
        int[] temp = new int[13];
        try {
            if (wartoscPola == null)
                wartoscPola = readFile("danemanual.txt");
            String wartosc = "";
            int indexTablicy = 0;
            for (int x = 0; x < wartoscPola.length(); x++) {
                if (wartoscPola.charAt(x) == -1) break;
                if (wartoscPola.charAt(x) == '#') {
                    temp[indexTablicy] = Integer.parseInt(wartosc);
                    indexTablicy++;
                    wartosc = "";
                } else {
                    wartosc = wartosc + String.valueOf(wartoscPola.charAt(x));
                }
            }
        } catch (IOException e2) {
            temp = new int[13];
        } catch (NullPointerException e2) {
            temp = new int[13];
        }

        gameData.setAktualnyStatek(temp[2]);
        gameData.setPlanetManual(temp[5]);
        gameData.setNrStatkuGracz(temp[8]);
        gameData.setNrStatkuKomp(temp[9]);
        reinforcementManager.handleClick(temp[11]);
    }

    /**
     * Up to 24 values are read. All 24 slots are always pushed into the manual stats, so slots not
     * read stay 0.
     */
    private  void loadDestroyedShips(String wartoscPola) {
        int[] tablicadook = new int[24];
        try {
            if (wartoscPola == null)
                wartoscPola = readFile("zniszczonestatki.txt");

            String wartosc = "";
            int index = 0;

            for (int x = 0; x < wartoscPola.length(); x++) {
                if (wartoscPola.charAt(x) == -1) break;
                if (wartoscPola.charAt(x) == '#') {
                    tablicadook[index] = Integer.parseInt(wartosc);
                    index++;
                    wartosc = "";
                } else {
                    wartosc = wartosc + String.valueOf(wartoscPola.charAt(x));
                }
            }

        } catch (IOException e) {
        } catch (NullPointerException e2) {
        }
        for (int i = 0; i < tablicadook.length; i++) {
            statsManager.getStatsManual().setReturnFunction(i, tablicadook[i]);
        }
    }

    /**
     * All 24 ships are created up front, so every slot is non-null. Each record has 16 fields,
     * with the counter wrapping at 16, and '%' moves to the next ship. Field 12 sets flight only
     * when it equals 1. Rescaling touches only the float fields 6 to 11; the integer grid
     * positions 0 to 3 are kept as stored.
     */
    private  void loadManualFleet(String wartoscPola, boolean czyPrzeliczacWspolrzedne) {
        Ships[] statki = new Ships[24];
        for (int i = 0; i < statki.length; i++) {
            statki[i] = new Ships();
        }
        try {
            if (wartoscPola == null) wartoscPola = readFile("statkimanual.txt");
            String wartosc = "";
            int kontrolka = 0;
            int indeksStatkow = 0;

            for (int x = 0; x < wartoscPola.length(); x++) {
                if (wartoscPola.charAt(x) == -1) break;
                if (wartoscPola.charAt(x) == '#') {

                    switch (kontrolka) {
                        case 0:
                            statki[indeksStatkow].setPositionX(Integer.parseInt(wartosc));
                            break;
                        case 1:
                            statki[indeksStatkow].setPositionY(Integer.parseInt(wartosc));
                            break;
                        case 2:
                            statki[indeksStatkow].setPositionXHistory(Integer.parseInt(wartosc));
                            break;
                        case 3:
                            statki[indeksStatkow].setPositionYHistory(Integer.parseInt(wartosc));
                            break;
                        case 4:
                            statki[indeksStatkow].setNumberOfShips(Integer.parseInt(wartosc));
                            break;
                        case 5:
                            statki[indeksStatkow].setKindOfShips(Integer.parseInt(wartosc));
                            break;
                        case 6:
                            statki[indeksStatkow].setRealXPosition(Float.parseFloat(wartosc));
                            break;
                        case 7:
                            statki[indeksStatkow].setRealYPosition(Float.parseFloat(wartosc));
                            break;
                        case 8:
                            statki[indeksStatkow].setDestinationXPosition(Float.parseFloat(wartosc));
                            break;
                        case 9:
                            statki[indeksStatkow].setDestinationYPosition(Float.parseFloat(wartosc));
                            break;
                        case 10:
                            statki[indeksStatkow].setLengthXDimension(Float.parseFloat(wartosc));
                            break;
                        case 11:
                            statki[indeksStatkow].setLengthYDimension(Float.parseFloat(wartosc));
                            break;
                        case 12:
                            if (Integer.parseInt(wartosc) == 1) {
                                statki[indeksStatkow].setFlight(true);
                            } else {
                                statki[indeksStatkow].setFlight(false);
                            }
                            break;
                        case 13:
                            statki[indeksStatkow].setWytrzymalosc(Integer.parseInt(wartosc));
                            break;
                        case 14:
                            statki[indeksStatkow].setUpgPomocnicza(Integer.parseInt(wartosc));
                            break;
                        case 15:
                            statki[indeksStatkow].setUpgrade(Integer.parseInt(wartosc));
                            break;
                    }
                    kontrolka++;
                    wartosc = "";
                    if (kontrolka == 16) {
                        kontrolka = 0;
                    }
                } else if (wartoscPola.charAt(x) == '%') {
                    indeksStatkow++;

                } else {
                    wartosc = wartosc + String.valueOf(wartoscPola.charAt(x));
                }
            }

        } catch (IOException e) {
            statki = new Ships[24];
            for (int i = 0; i < statki.length; i++) {
                statki[i] = new Ships();
            }

        } catch (NullPointerException e2) {
            statki = new Ships[24];
            for (int i = 0; i < statki.length; i++) {
                statki[i] = new Ships();
            }
        }

        if (czyPrzeliczacWspolrzedne) {
            for (int i = 0; i < 24; i++) {
                statki[i].setRealXPosition(statki[i].getRealXPosition() * scaleX);
                statki[i].setRealYPosition(statki[i].getRealYPosition() * scaleY);
                statki[i].setDestinationXPosition(statki[i].getDestinationXPosition() * scaleX);
                statki[i].setDestinationYPosition(statki[i].getDestinationYPosition() * scaleY);
                statki[i].setLengthXDimension(statki[i].getLengthXDimension() * scaleX);
                statki[i].setLengthYDimension(statki[i].getLengthYDimension() * scaleY);
            }
        } else if (!graphicsSettings.isEnabled()) {
            for (int i = 0; i < 24; i++) {
                statki[i].setRealXPosition(statki[i].getRealXPosition() / screenInfo.getScale());
                statki[i].setRealYPosition(statki[i].getRealYPosition() / screenInfo.getScale());
                statki[i].setDestinationXPosition(statki[i].getDestinationXPosition() / screenInfo.getScale());
                statki[i].setDestinationYPosition(statki[i].getDestinationYPosition() / screenInfo.getScale());
                statki[i].setLengthXDimension(statki[i].getLengthXDimension() / screenInfo.getScale());
                statki[i].setLengthYDimension(statki[i].getLengthYDimension() / screenInfo.getScale());
            }
        }

        reinforcementManager.setShips(statki);
    }

    /**
     * The whole text is parsed as a float without stripping characters. Float.parseFloat trims
     * surrounding whitespace, so "1.5\n" works, but "1.5x" falls back to 0.
     */
    private  void loadSpeedAngle(String wartoscPola) {
        try {
            String processData = wartoscPola;
            if (processData == null) processData = readFile("speedangle.txt");
            playerData.setSpeedAngle(Float.parseFloat(processData));
        } catch (IOException e) {
            playerData.setSpeedAngle(0);
        } catch (NumberFormatException f) {
            playerData.setSpeedAngle(0);
        } catch (NullPointerException e2) {
            playerData.setSpeedAngle(0);
        }
    }

    /**
     * Groups are split by '%', with 8 values per group; the counter wraps at 8 and is not reset on
     * '%'. Group 1 fills ship rewards and group 3 tech rewards; groups 0 and 2 are read and
     * skipped. A read failure installs an empty NagrodaReinforcement.
     */
    private  void loadRewards(String wartoscPola) {

        NagrodaReinforcement tempAkcja = new NagrodaReinforcement();
        try {
            if (wartoscPola == null)
                wartoscPola = readFile("nagrodyAkcje.txt");
            String wartosc = "";
            int kontrolka = 0;
            int indexNagrody = 0;
            for (int x = 0; x < wartoscPola.length(); x++) {
                if (wartoscPola.charAt(x) == -1) break;
                if (wartoscPola.charAt(x) == '#') {
                    if (indexNagrody == 0 || indexNagrody == 2) {} else if (indexNagrody == 1) {
                        tempAkcja.setReturnFunctionStatki(kontrolka, Integer.parseInt(wartosc));
                    } else if (indexNagrody == 3) {
                        tempAkcja.setReturnFunctionTech(kontrolka, Integer.parseInt(wartosc));
                    }


                    kontrolka++;
                    wartosc = "";
                    if (kontrolka == 8) {
                        kontrolka = 0;
                    }
                } else if (wartoscPola.charAt(x) == '%') {
                    indexNagrody++;

                } else {
                    wartosc = wartosc + String.valueOf(wartoscPola.charAt(x));
                }
            }
            shipData.setReinforcements(tempAkcja);
        } catch (IOException e) {
            shipData.setReinforcements(new NagrodaReinforcement());
        } catch (NullPointerException e2) {
            shipData.setReinforcements(new NagrodaReinforcement());
        }
    }

    /**
     * Reads the first 52 characters as single digits. A missing file stores 52 zeros.
     */
    private  void loadAchievements(String wartoscPola) {
        int[] temp = new int[52];

        try {
            if (wartoscPola == null)
                wartoscPola = readFile("achievements.txt");

            for (int i = 0; i < temp.length; i++) {
                temp[i] = Integer.parseInt(String.valueOf(wartoscPola.charAt(i)));
            }

            gameData.setAchievements(temp);
        } catch (IOException e) {
            gameData.setAchievements(new int[52]);
        } catch (NullPointerException e2) {
            gameData.setAchievements(new int[52]);
        }
    }

    /**
     * Reads digits at fixed positions 0, 1, 3, 4 and 5, skipping position 2. For example, "110011"
     * gives fb 1, gPlus 1, rate 0, ad 1 and invite 1. A string shorter than six characters
     * installs the defaults.
     */
    private  void loadBonuses(String wartoscPola) {
        Bonusy bonus = new Bonusy();
        try {

            if (wartoscPola == null)
                wartoscPola = readFile("bonus.txt");

            bonus.setFb(Integer.parseInt(String.valueOf(wartoscPola.charAt(0))));
            bonus.setgPlus(Integer.parseInt(String.valueOf(wartoscPola.charAt(1))));
            bonus.setRate(Integer.parseInt(String.valueOf(wartoscPola.charAt(3))));
            bonus.setAd(Integer.parseInt(String.valueOf(wartoscPola.charAt(4))));
            bonus.setInvite(Integer.parseInt(String.valueOf(wartoscPola.charAt(5))));

            bonusManager.setBonuses(bonus);
        } catch (IOException e1) {
            bonusManager.setBonuses (new Bonusy());
        } catch (StringIndexOutOfBoundsException e2) {
            bonusManager.setBonuses (new Bonusy());
        } catch (NullPointerException e2) {
            bonusManager.setBonuses (new Bonusy());
        }
    }

    /**
     * The first '#'-terminated value goes to setZolte, the second to setNiebieskie, and the third
     * and any later ones to setPoziomDosw, where the last value wins. A missing file calls
     * resetPlayerDefaults.
     */
    private  void loadItems(String wartoscPola) {

        try {
            if (wartoscPola == null)
                wartoscPola = readFile("itemy.txt");

            String wartosc = "";
            int kontrolka = 0;

            for (int x = 0; x < wartoscPola.length(); x++) {
                if (wartoscPola.charAt(x) == '#') {

                    if (kontrolka == 0) {
                        playerData.setZolte(Integer.parseInt(wartosc));
                    } else if (kontrolka == 1) {
                        playerData.setNiebieskie(Integer.parseInt(wartosc));
                    } else {
                        playerData.setPoziomDosw(Integer.parseInt(wartosc));
                    }

                    kontrolka++;
                    wartosc = "";
                } else {
                    wartosc = wartosc + String.valueOf(wartoscPola.charAt(x));
                }
            }
        } catch (IOException e1) {
            bonusManager.resetPlayerDefaults();
        } catch (NullPointerException e2) {
            bonusManager.resetPlayerDefaults();
        }
    }

    /**
     * Has no effect; the calls in defaultGraphicsForDensity only label each density case.
     */
    private void doNothing(String text) {
        return;
    }
}
