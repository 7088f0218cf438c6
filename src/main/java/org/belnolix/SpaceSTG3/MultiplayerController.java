/*
 * Carries a two-player match over a Google Play Games real-time room: each message is a byte array
 * whose first byte is its type, built by a send method here and decoded by the matching branch of
 * onMessage on the other device. Senders transmit only with connected set and an opponent found
 * among the room's joined participants; ship positions and type 23 go unreliably, the rest
 * reliably. Before play, syncMatch swaps seeds, tech grids and build numbers, and the side with
 * the higher seed sends its map and moves first in fleet battles. tickTimer runs each battle
 * turn's countdown, and clearSession, leaveMatch and disconnect reset the shared flags.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.util.ArrayList;
import java.util.Arrays;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;
import org.belnolix.SpaceSTG3.ObjectsMy.Ships;
import org.belnolix.SpaceSTG3.ObjectsMy.Statki;
import org.belnolix.SpaceSTG3.ObjectsMy.StatystykaManual;

public class MultiplayerController {
    /**
     * messages, chatAdapter and layout stay null until bindViews; sendChat, handleChatMessage,
     * ResetTask and the layout methods use them directly, so bindViews must run before any chat
     * traffic or leaveMatch.
     */
    private ArrayList<ChatMessage> messages;
    private MessageAdapter chatAdapter;
    private RelativeLayout layout;
    private boolean connected;
    /**
     * Wall-clock time in milliseconds before which tickTimer does not tick again; starting at 0,
     * the first tick in a timed mode fires at once.
     */
    private long lastTickMillis;
    private FleetManager combat;
    private SoundManager sound;
    private ObjectInfo fleetCalc;
    private PlanetList techCalc;
    private MissionManager economyRef;
    private TechManager resourceCalc;
    private RewardManager dashboard;
    private ColonyController timeoutHandler;
    private GameState turnTimer;
    private BattleController battleMath;
    private GameController navigator;
    private ShipState battle;
    private BattleController2 fleet;
    private BattleManager display;
    private ScrollController mapScale;
    private BattleStats economy;
    private MessageLog hud;
    private ObjectActions statusBoard;
    private DaneGracza settings;
    private ArrayData planetData;
    private SaveManager routerRef;
    private BitmapDrawable myIcon;
    private BitmapDrawable opponentIcon;
    private Context context;
    /**
     * Filled from outside; resolveOpponent and setParticipants compare each participant's id
     * against myParticipantId to tell the local player from the opponent.
     */
    public ArrayList<Participant> participants = null;
    public String myParticipantId = null;
    private String chatText = "";
    /**
     * Seed for deciding sides, 0 to 249, exchanged as type 20; clearSession and leaveMatch draw a
     * new one, and a tie makes handleSelection replace it.
     */
    private int randomSeed = (int) (Math.random() * 250);
    /**
     * Planet indices the seed winner hands out: on its map planetA gets owner 0 and planetB owner
     * 1, and handleSideChange applies the reverse values on the other device.
     */
    private int planetA = 5;
    private int planetB = 3;
    /**
     * Two-byte value from the opponent's type 6 message, which sendSyncState fills with
     * Planet.buildNumber.
     */
    private int opponentShipCount = 0;
    private String roomId = null;
    private String roomName = null;
    private String opponentId = null;
    private boolean enemyShipsReady = false;
    private boolean ownShipsReady = false;
    private boolean enemyReady = false;
    private boolean enemyWantsStart = false;
    private boolean enemyAccepted = false;
    private boolean enemyDoneTurn = false;
    private boolean turnFlag = true;
    private boolean matchActive = false;
    private boolean offline = true;
    private boolean chatVisible = false;
    private boolean sessionFlag = false;
    private String myName = null;
    private String opponentName = null;
    /**
     * Opponent's seed from type 20, or -1 before it arrives.
     */
    private int firstPlanet = -1;
    /**
     * Levels 0 to 4 from computeSideLevels over the enemy tech grid; the defense levels below come
     * from the grid the opponent sent as type 0.
     */
    private int attackTypeA = 0;
    private int attackTypeB = 0;
    private int attackTypeC = 0;
    private int attackTypeD = 0;
    private int defenseA = 0;
    private int defenseB = 0;
    private int defenseC = 0;
    private int defenseD = 0;
    /**
     * True on the side whose seed beat the opponent's; that side sends the map and opens the fleet
     * battle once both fleets are ready.
     */
    private boolean battleStarted = false;
    private boolean shipsSent = false;
    private boolean movePending = false;
    private boolean chatPending = false;
    /**
     * Seconds left in the current battle turn, counted down by tickTimer from 10; on the waiting
     * side handleSetPower copies the active side's value.
     */
    private int countdown = 10;
    /**
     * Index 0: opponent's seed arrived (type 20); 1: its tech grid arrived (type 0); 2: its type 6
     * value arrived. syncMatch waits for all three.
     */
    private boolean[] sentFlags = new boolean[3];
    /**
     * Same indices for our own three setup messages, set only when the message went out with a
     * room and opponent known.
     */
    private boolean[] sentMarks = new boolean[3];
    private boolean shipsPending = false;
    /**
     * firstSyncFlag makes the next syncMatch send our setup; secondSyncFlag keeps open the wait
     * for the opponent's. Both start true and return to true through clearSession, an incoming
     * type 58 or their setters.
     */
    private boolean firstSyncFlag = true;
    private boolean secondSyncFlag = true;
    private boolean leftRoom = false;
    /**
     * Stored and returned through their accessors; no message handled here reads or writes them.
     */
    private int chatSeq = 0;
    private int readySeq = 0;
    /** The host's map has arrived (its last planet, 8), so the lower side knows its planet. */
    private boolean sidesReceived = false;
    /**
     * context must be the Planet activity: every sender casts it to Planet for apiClient, and
     * disconnect also casts it to RoomUpdateListener.
     */
    public MultiplayerController(Context ctx) { context = ctx; }
    public void resetGame() { clearSession(); }
    /**
     * Resets the session fields to their start values without calling any collaborator, so it
     * works before setDependencies; the icons, lastTickMillis and sidesReceived keep their values.
     */
    public void clearSession() {
        chatText = ""; randomSeed = (int)(Math.random()*250); planetA=5; planetB=3;
        opponentShipCount=0; roomId=null; roomName=null; participants=null; myParticipantId=null; opponentId=null;
        enemyShipsReady=false; ownShipsReady=false; enemyReady=false; enemyWantsStart=false; enemyAccepted=false; enemyDoneTurn=false;
        turnFlag=true; matchActive=false; offline=true; chatVisible=false; sessionFlag=false;
        myName=null; opponentName=null; firstPlanet=-1;
        attackTypeA=0; attackTypeB=0; attackTypeC=0; attackTypeD=0;
        defenseA=0; defenseB=0; defenseC=0; defenseD=0;
        battleStarted=false; shipsSent=false; movePending=false; chatPending=false; countdown=10;
        sentFlags = new boolean[3]; sentMarks = new boolean[3];
        shipsPending=false; connected=false; firstSyncFlag=true; secondSyncFlag=true; leftRoom=false; chatSeq=0; readySeq=0; } public String getPlayerId() { return myParticipantId; }
    public String getOpponentId() { return opponentId; }
    public int getChatSeq() { return chatSeq; }
    public void setChatSeq(int v) { chatSeq = v; }
    public int getReadySeq() { return readySeq; }
    public void setReadySeq(int v) { readySeq = v; }
    public boolean isLeftRoom() { return leftRoom; }
    public void setLeftRoom(boolean v) { leftRoom = v; }
    public boolean isConnected() { return connected; }
    public void setConnected(boolean v) { connected = v; }
    public boolean isFirstSyncFlag() { return firstSyncFlag; }
    public void setFirstSyncFlag(boolean v) { firstSyncFlag = v; }
    /**
     * Wires the collaborators in one call; until it runs they are null, and onMessage, tickTimer,
     * setOffline and most handlers dereference them. Arguments are positional, so each must sit in
     * its parameter's place.
     */
    public void setDependencies(FleetManager c, SoundManager s, ObjectInfo ps, PlanetList ts, MissionManager es, TechManager rs, RewardManager ds, ColonyController ts2, GameState td, BattleController bs, GameController ns, ShipState bd, BattleController2 ff, SaveManager gs, BattleManager st, ScrollController db, BattleStats e, MessageLog h, ObjectActions ss, DaneGracza rs2, ArrayData ds2) {
        combat=c; sound=s; fleetCalc=ps; techCalc=ts; economyRef=es; resourceCalc=rs; dashboard=ds;
        timeoutHandler=ts2; turnTimer=td; battleMath=bs; navigator=ns; battle=bd; fleet=ff; routerRef=gs;
        display=st; mapScale=db; economy=e; hud=h; statusBoard=ss; settings=rs2; planetData=ds2;
    }
    /**
     * Incoming types and the senders that write them: 0 sendSetup, 1 sendInvisibleNotice, 2
     * sendShipSelect, 3 sendShipPosition, 4 sendShip, 5 sendPairSelect, 6 sendSyncState, 7
     * sendWithFleetValue, 8 sendAttackResult, 9 sendHitResult, 10 sendMissileHit, 11
     * sendDefenseHit, 12 sendBuildingHit, 13 sendInvisibilityState, 14 sendLevelPick, 15
     * sendLayoutChange, 16 sendLossList, 17 sendSecondaryPair, 18 sendFleetStats, 19 sendFleetOne,
     * 20 sendPlanetSelect, 21 sendAllPlanets, 22 sendPlanet, 23 sendSyncStateAsync.
     */
    public void onMessage(byte[] data) {
        // A null or empty array carries no type and is dropped.
        if (data == null || data.length == 0) return;
        try {
        // The type byte is read unsigned; types with no case, such as 24 to 40, fall through and
        // are ignored.
        switch (toUnsigned(data[0])) {
            // The received grid goes into getZakTechCOMP; getZakTech is passed along but, with
            // useEnemy false, computeSideLevel does not read it.
            case 0: readRemoteSetup(data,TechManager.techStats,planetData.getZakTech(),planetData.getZakTechCOMP()); break;
            case 1: handleInvisible(); break;
            case 2: handlePlanetCapture(data,PlanetList.planets); break;
            case 3: updateShipPosition(data,FleetManager.enemyFleets); break;
            case 4: readShip(data,PlanetList.planets,FleetManager.enemyFleets,techCalc.getInvisibleCount()); break;
            // Bytes 1 and 2 are the two slots from sendPairSelect, passed straight to
            // destroyBuilding with both flags true.
            case 5: battleMath.destroyBuilding(toUnsigned(data[1]),toUnsigned(data[2]),true,true); afterPairSelect(data); break;
            case 6: handleOpponentShipCount(data); break;
            case 7: handleInvisibleEnabled(data); break;
            case 8: handleProbe(data,PlanetList.planets,FleetManager.playerFleets,FleetManager.enemyFleets); break;
            // Missile hit: byte 1 is the planet whose missile explodes; byte 2 is an enemy fleet
            // slot that is added to the battle and then cleared.
            case 9: int i9=toUnsigned(data[2]); battleMath.explodeMissile(toUnsigned(data[1]),false); battle.addEnemySlot(i9,FleetManager.enemyFleets); sound.playSound(R.raw.missile_wybucha); combat.clearSlot(i9,false); afterMissileHit(data,FleetManager.enemyFleets); break;
            case 10: handleShieldTime(data,PlanetList.planets); break;
            case 11: handleFleetEvent(data,FleetManager.playerFleets); break;
            // Byte 2 serves both as the attackPlanet argument and as the fleet slot whose updated
            // state goes back to the sender as type 4; the shot is then recorded between bytes 1
            // and 2.
            case 12: sound.playSound(R.raw.ele); battleMath.attackPlanet(toUnsigned(data[2]),false,FleetManager.playerFleets); sendShip(toUnsigned(data[2]),FleetManager.playerFleets); battle.addShot(toUnsigned(data[1]),toUnsigned(data[2]),FleetManager.playerFleets,FleetManager.enemyFleets); afterBuildingHit(data,FleetManager.playerFleets,FleetManager.enemyFleets); break;
            case 13: handleSpotted(data,FleetManager.playerFleets,FleetManager.enemyFleets); break;
            case 14: handlePlanetOwnership(data,PlanetList.planets); break;
            case 15: battleMath.showProbeReport(toByte(data[1]),true); afterLayoutChange(data); break;
            // Bytes 2 to 17 are sixteen loss counts; a first count of 99 shows the plain layer
            // message instead of a loss report. Byte 1 goes to pushMessage as its number in both
            // cases.
            case 16: int[] lh=new int[16]; for(int p=0;p<16;p++) lh[p]=toUnsigned(data[p+2]); if(toUnsigned(data[2])==99) hud.pushMessage(context.getString(R.string.layer_their),Integer.valueOf(toUnsigned(data[1])),true); else hud.pushMessage(context.getString(R.string.missile_explode_our)+" \n"+fleetCalc.buildLossReport(lh),Integer.valueOf(toUnsigned(data[1])),true); afterLossList(data); break;
            case 17: handleDestroyedBuilding(data,fleetCalc.getBuildingRows()); battle.addEnemyFromPool(toUnsigned(data[2])); break;
            case 18: handleShipsSetup(data); break;
            case 19: handleSingleShip(data); break;
            case 20: handleSelection(data,PlanetList.planets); break;
            case 21: handleSideChange(data,PlanetList.planets); break;
            case 22: handlePlanetUpdate(data); break;
            // Type 23 locks the turn timer and turns its refresh on.
            case 23: onSyncReceived(); turnTimer.setLocked(true); turnTimer.enableRefresh(); break;
            // Battle types and their senders: 41 sendFleetSnapshot, 42 sendCurrentShip, 43
            // sendRetreat, 44 sendMoveShip, 45 sendRangeUpdate, 46 sendReadyFlag, 47 sendTakeShip,
            // 48 sendUpgrade, 49 sendStatusFlag, 50 sendStatusFlag2, 51 sendStatsSnapshot, 52
            // sendRoundEnd, 53 sendShipPair, 54 sendAttackOrder, 55 sendTurnFlag, 56 sendChat, 57
            // sendZakTechRequest, 58 sendResetRequest.
            case 41: handleFleetSnapshot(data); break;
            case 42: handleMoveRequest(data); break;
            case 43: handleRetreat(data); break;
            case 44: handleStatsUpdate(data,fleet.getDamageDealt(),fleet.getDamageTaken()); break;
            case 45: handleLaunch(data); break;
            case 46: handleReadyFlag(); break;
            case 47: handleSelectShip(data); break;
            case 48: handleUpgrade(data,fleet.getShips()); break;
            case 49: handleEnemyDone(); break;
            case 50: handleShowBoard(); break;
            case 51: handleStatsReturn(data,economy.getStatsManual()); break;
            case 52: handleStatsShips(fleet.getShips(),economy.getStatsManual()); break;
            case 53: handleShipPair(data); break;
            case 54: handleShipRemote(data,fleet.getAnimTarget(),fleet.getDamageTaken()); break;
            case 55: handleSetPower(data); break;
            case 56: handleChatMessage(data); break;
            case 57: applySetup(planetData.getZakTech()); break;
            case 58: resetFlags(); break;
        }
        } catch (ArrayIndexOutOfBoundsException e) {
            // A message shorter than its case reads lands here and is logged with its type and
            // length, then dropped; other exceptions are not caught.
            Log.w("INFO", "Ignoring malformed message of type " + toUnsigned(data[0]) + " and length " + data.length);
        }
    }
    /**
     * Leaves the Games room when one is known and forgets its id; when hadRoom is true it also
     * goes offline through setRoomActive(false), which hides the chat.
     */
    public void leaveRoom(boolean hadRoom) { if(getRoomId()!=null){ Games.RealTimeMultiplayer.leave(((Planet)context).apiClient, (Planet)context, getRoomId()); setRoomId(null);} if(hadRoom) setRoomActive(false); }
    /**
     * true goes online and disables the turn timer's refresh; false goes offline and hides the
     * chat. Both paths pass through setOffline, which also sets connected.
     */
    public void setRoomActive(boolean hadRoom) { if(hadRoom){setOffline(false); turnTimer.disableRefresh();} else {setOffline(true); setChatVisible(false);} }
    /**
     * Runs only in modes 3 (MOVE), 4 (FIGHT) and 1 (SET_SHIPS). Each time the deadline passes it
     * sets the next one display.applyDifficultyModifier(1000) ms away and decrements countdown; in
     * MOVE and FIGHT the new value goes to the opponent as type 55. From 10, ten ticks reach 0,
     * the mode's timeout action runs (applyShipDefaults, resetShipState or moveShipEast) and
     * resetCountdown refills to 10. Offline, resetCountdown does nothing, so the next tick reaches
     * -1 and ticking stops until countdown is set again.
     */
    public void tickTimer() { if(planetData.getStatusManual()==3||planetData.getStatusManual()==4||planetData.getStatusManual()==1){ long cur=System.currentTimeMillis(); if(lastTickMillis<=cur&&getCountdown()>=0){ lastTickMillis=cur+display.applyDifficultyModifier(1000); setCountdown(getCountdown()-1); if(planetData.getStatusManual()==3||planetData.getStatusManual()==4) sendTurnFlag(getCountdown()); if(getCountdown()==0){ if(planetData.getStatusManual()==3) timeoutHandler.applyShipDefaults(); else if(planetData.getStatusManual()==4) timeoutHandler.resetShipState(); else if(planetData.getStatusManual()==1) timeoutHandler.moveShipEast(); resetCountdown(); } } } }
    /**
     * Reads chatPending: true after sendChat sends our line, false once handleChatMessage shows
     * the opponent's.
     */
    public boolean isEnemyReady() { return chatPending; }
    public String getChatText() { return chatText; }
    public void setChatText(String t) { chatText = t; }
    private void clearMessages() { messages.clear(); }
    private void refreshMessages() { chatAdapter.notifyDataSetChanged(); }
    public int getCountdown() { return countdown; }
    private void setCountdown(int v) { countdown = v; }
    public boolean isSecondSyncFlag() { return secondSyncFlag; }
    public void setSecondSyncFlag(boolean v) { secondSyncFlag = v; }
    /**
     * Index 0 to 2 with the meanings given at sentFlags.
     */
    public boolean isSent(int s) { return sentFlags[s]; }
    public int getOpponentShipCount() { return opponentShipCount; }
    private String getRoomId() { return roomId; }
    public void setRoomId(String v) { roomId = v; }
    public void setRoomName(String v) { roomName = v; }
    public void setOwnShipsReady(boolean v) { ownShipsReady = v; }
    /**
     * These accessors read the field named in their bodies: isEnemyWantsStart gives enemyReady
     * (set when syncMatch finds us ready), isEnemyAccepted gives enemyWantsStart (set by type 1),
     * isEnemyDoneTurn gives enemyAccepted and isEnemyFinished gives enemyDoneTurn (set by type
     * 49).
     */
    public boolean isEnemyWantsStart() { return enemyReady; }
    public void setEnemyReady(boolean v) { enemyReady = v; }
    public boolean isEnemyAccepted() { return enemyWantsStart; }
    public boolean isEnemyDoneTurn() { return enemyAccepted; }
    public void setEnemyAccepted(boolean v) { enemyAccepted = v; }
    public boolean isEnemyFinished() { return enemyDoneTurn; }
    public boolean isTurnFlag() { return turnFlag; }
    public void setTurnFlag(boolean v) { turnFlag = v; }
    public boolean isMatchActive() { return matchActive; }
    public void setMatchActive(boolean v) { matchActive = v; }
    public boolean isOffline() { return offline; }
    /**
     * Keeps connected the inverse of offline, so going offline makes every sender send nothing;
     * the chat toggle shows only while online.
     */
    public void setOffline(boolean v) { offline = v; connected = !v; showChatToggle(!v); display.resetPlanetLimit(); }
    public boolean isChatVisible() { return chatVisible; }
    public boolean isSessionFlag() { return sessionFlag; }
    public void setSessionFlag(boolean v) { sessionFlag = v; }
    public BitmapDrawable getMyIcon() { return myIcon; }
    public BitmapDrawable getOpponentIcon() { return opponentIcon; }
    public String getMyName() { return myName; }
    public String getOpponentName() { return opponentName; }
    public int getAttackA() { return attackTypeA; }
    public int getAttackB() { return attackTypeB; }
    public int getAttackC() { return attackTypeC; }
    public int getAttackD() { return attackTypeD; }
    public int getDefenseA() { return defenseA; }
    public int getDefenseB() { return defenseB; }
    public int getDefenseC() { return defenseC; }
    public int getDefenseD() { return defenseD; }
    public boolean isShipsPending() { return shipsPending; }
    public void setShipsPending(boolean v) { shipsPending = v; }
    public boolean isEnemyShipsSent() { return shipsSent; }
    public boolean isBattleStarted() { return battleStarted; }
    public boolean isMovePending() { return movePending; }
    public void setMovePending(boolean v) { movePending = v; }
    /**
     * Packs an int into one byte: 0 to 255 come through as is, negatives and values above 32768
     * become 0, and values in between keep their low 8 bits, so 300 arrives as 44.
     */
    private byte toByte(int v) { if(v>Math.pow(2,15)||v<0) v=0; return (byte)(v&0xff); }
    /**
     * Big-endian pair of the low 16 bits, with negatives sent as 0. Example: 1000 gives {3, 232};
     * 70000 keeps only 4464 and gives {17, 112}.
     */
    private byte[] toTwoBytes(int v) { byte[] r=new byte[2]; if(v>Math.pow(2,31)||v<0) v=0; r[0]=(byte)(v>>>8&0xff); r[1]=(byte)(v&0xff); return r; }
    /**
     * Inverse of toTwoBytes, giving 0 to 65535: {3, 232} becomes 3*256+232 = 1000. An array
     * shorter than two reads as 0.
     */
    private int fromTwoBytes(byte[] b) { if(b.length<2) b=new byte[2]; return ((b[0]&0xff)<<8)+(b[1]&0xff); }
    /**
     * Looks anything up only while an icon or name is still missing. The local participant's icon
     * is loaded when its player has an icon image, else the app icon is used; each joined
     * participant that is not local gets its icon from its image URI when there is one, else the
     * app icon. Loads finish later in the ImageManager callback, so the icon fields can stay null
     * for a while after this returns. Names are set only while still null.
     */
    public void setParticipants(ArrayList<Participant> p) { participants = p; if((myIcon==null||opponentIcon==null)||(myName==null||opponentName==null)) { if(participants!=null) for(final Participant pa: participants) if(pa.getParticipantId().equals(myParticipantId)) { if(pa.getPlayer().hasIconImage()) ImageManager.create(context).loadImage((uri,drawable,local)->myIcon=(BitmapDrawable)drawable,pa.getIconImageUri()); else myIcon=(BitmapDrawable)ContextCompat.getDrawable(context,org.belnolix.SpaceSTG3.R.mipmap.icon); if(myName==null) myName=pa.getDisplayName(); } else if(pa.getStatus()==Participant.STATUS_JOINED) { if(pa.getIconImageUri()!=null) ImageManager.create(context).loadImage((uri,drawable,local)->opponentIcon=(BitmapDrawable)drawable,pa.getIconImageUri()); else opponentIcon=(BitmapDrawable)ContextCompat.getDrawable(context,org.belnolix.SpaceSTG3.R.mipmap.icon); if(opponentName==null) opponentName=pa.getDisplayName(); } } }
    /**
     * Caches the first joined participant that is not us as the opponent; without a room id or
     * participant list it returns false and the calling sender sends nothing. Once found, the id
     * stays until clearSession or leaveMatch.
     */
    private boolean resolveOpponent() { if(opponentId==null) { if(roomId!=null&&participants!=null) for(Participant pa: participants) if(!pa.getParticipantId().equals(myParticipantId)&&pa.getStatus()==Participant.STATUS_JOINED){opponentId=pa.getParticipantId();return true;} return false; } return true; }
    /**
     * Type 54, nine bytes, read by handleShipRemote: bytes 1-2 become the selected planet's shield
     * time, byte 3 indexes the hit array, bytes 4-5 fill that entry, byte 6 picks the ship whose
     * shot sound plays, and bytes 7 and 8 give the grid row (mirrored there as 10 minus the row)
     * and column.
     */
    public void sendAttackOrder(int planet, int damage, int missile, int invisible, int upgrade, int techRange) { if(connected&&resolveOpponent()){ byte[] buf=new byte[9]; buf[0]=toByte(54); byte[] p=toTwoBytes(planet); buf[1]=p[0]; buf[2]=p[1]; buf[3]=toByte(damage); byte[] m=toTwoBytes(missile); buf[4]=m[0]; buf[5]=m[1]; buf[6]=toByte(invisible); buf[7]=toByte(upgrade); buf[8]=toByte(techRange); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 57 makes the opponent run applySetup, resending its seed, tech grid and build number.
     */
    public void sendZakTechRequest() { if(connected&&resolveOpponent()){ byte[] buf=new byte[1]; buf[0]=toByte(57); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 58 sets both sync flags on the opponent, so its next syncMatch starts the setup
     * exchange again.
     */
    public void sendResetRequest() { if(connected&&resolveOpponent()){ byte[] buf=new byte[1]; buf[0]=toByte(58); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 0, 1 + 4*8*7 = 225 bytes, cells in i, j, k order, the order readRemoteSetup reads back.
     * Eight listed cells with k = 0 are raised from 0 to 1 first; these writes land in the
     * caller's array, which both callers take from planetData.getZakTech().
     */
    private void sendSetup(int[][][] techGrid) { if(connected&&resolveOpponent()){ byte[] buf=new byte[7*4*8+1]; buf[0]=toByte(0); if(techGrid[0][0][0]==0) techGrid[0][0][0]=1; if(techGrid[0][1][0]==0) techGrid[0][1][0]=1; if(techGrid[0][2][0]==0) techGrid[0][2][0]=1; if(techGrid[0][4][0]==0) techGrid[0][4][0]=1; if(techGrid[0][5][0]==0) techGrid[0][5][0]=1; if(techGrid[0][6][0]==0) techGrid[0][6][0]=1; if(techGrid[1][2][0]==0) techGrid[1][2][0]=1; if(techGrid[2][0][0]==0) techGrid[2][0][0]=1; int idx=1; for(int i=0;i<4;i++) for(int j=0;j<8;j++) for(int k=0;k<7;k++){buf[idx]=toByte(techGrid[i][j][k]);idx++;} if(roomId!=null&&opponentId!=null){ Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); sentMarks[1]=true; } } }
    public void sendInvisibleNotice() { if(connected&&resolveOpponent()){ byte[] buf=new byte[1]; buf[0]=toByte(1); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 20. -1 resends the current seed; any other value first becomes the new seed, which is
     * how handleSelection redraws after a tie. Seeds stay below 250, so the byte holds them whole.
     */
    public void sendPlanetSelect(int planet) { if(connected&&resolveOpponent()){ byte[] buf=new byte[2]; buf[0]=toByte(20); if(planet!=-1) randomSeed=planet; buf[1]=toByte(randomSeed); if(roomId!=null&&opponentId!=null){ Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); sentMarks[0]=true; } } }
    /**
     * Type 21, one 60-byte message per planet, read by handleSideChange. Coordinates are divided
     * by the local map scale and x gets 800 added: wspx 480 at scaleX 1.5 goes out as 320 + 800 =
     * 1120, or {4, 96}, and the receiver restores (1120 - 800) times its own scale. Each ship byte
     * sums that type's three variants; bytes 41 to 43 stay zero and bytes 44 to 59 carry the eight
     * type/amount pairs.
     */
    private void sendAllPlanets(DanePlanet[] planets) { if(connected&&resolveOpponent()){ for(int i=0;i<planets.length;i++){ byte[] buf=new byte[60]; buf[0]=toByte(21); buf[1]=toByte(i); byte[] x=toTwoBytes(Math.round(planets[i].getWspx()/mapScale.getScaleX())+800); byte[] y=toTwoBytes(Math.round(planets[i].getWspy()/mapScale.getScaleY())); buf[2]=x[0]; buf[3]=x[1]; buf[4]=y[0]; buf[5]=y[1]; buf[6]=toByte(Math.round(planets[i].getWielkosc()/mapScale.getScaleX())); buf[7]=toByte(planets[i].getWlasnosc()); byte[] st=toTwoBytes(planets[i].getMetal()), sk=toTwoBytes(planets[i].getKrysztal()), sg=toTwoBytes(planets[i].getGraphen()); buf[8]=st[0]; buf[9]=st[1]; buf[10]=sk[0]; buf[11]=sk[1]; buf[12]=sg[0]; buf[13]=sg[1]; buf[14]=toByte(planets[i].getCotojest()); byte[] pd=toTwoBytes(planets[i].getPola_dost()), pz=toTwoBytes(planets[i].getPola_zuzy()), ed=toTwoBytes(planets[i].getEnerg_dost()); buf[15]=pd[0]; buf[16]=pd[1]; buf[17]=pz[0]; buf[18]=pz[1]; buf[19]=ed[0]; buf[20]=ed[1]; buf[21]=toByte(planets[i].getEnerg_zuzy()); buf[22]=toByte(planets[i].getTransporter()+planets[i].getTransporter_1()+planets[i].getTransporter_2()); buf[23]=toByte(planets[i].getKolonizator()+planets[i].getKolonizator_1()+planets[i].getKolonizator_2()); buf[24]=toByte(planets[i].getLekki()+planets[i].getLekki_1()+planets[i].getLekki_2()); buf[25]=toByte(planets[i].getWarrior()+planets[i].getWarrior_1()+planets[i].getWarrior_2()); buf[26]=toByte(planets[i].getRocketer()+planets[i].getRocketer_1()+planets[i].getRocketer_2()); buf[27]=toByte(planets[i].getWarship()+planets[i].getWarship_1()+planets[i].getWarship_2()); buf[28]=toByte(planets[i].getProtector()+planets[i].getProtector_1()+planets[i].getProtector_2()); buf[29]=toByte(planets[i].getMothership()+planets[i].getMothership_1()+planets[i].getMothership_2()); buf[30]=toByte(planets[i].getMain_base()); buf[31]=toByte(planets[i].getKop_metal()); buf[32]=toByte(planets[i].getKop_krysztal()); buf[33]=toByte(planets[i].getKop_graphen()); buf[34]=toByte(planets[i].getElektrownia()); buf[35]=toByte(planets[i].getStocznia()); buf[36]=toByte(planets[i].getObrona()); buf[37]=toByte(planets[i].getLabolatory()); buf[38]=toByte(planets[i].getMetAst()); buf[39]=toByte(planets[i].getKryAst()); buf[40]=toByte(planets[i].getGraAst()); int c=44; for(int j=0;j<8;j++){ buf[c]=toByte(planets[i].getReturnFunctionTyp(j)); c++; buf[c]=toByte(planets[i].getReturnFunctionIlosc(j)); c++; } if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } } }
    /**
     * Type 22 with the same 60-byte layout for one planet; handlePlanetUpdate reads it through
     * readPlanet without touching sides, score or scrolling. handleProbe calls it to answer a
     * probe.
     */
    public void sendPlanet(int planet, DanePlanet[] planets) { if(connected&&resolveOpponent()){ byte[] buf=new byte[60]; buf[0]=toByte(22); buf[1]=toByte(planet); byte[] x=toTwoBytes(Math.round(planets[planet].getWspx()/mapScale.getScaleX())+800); byte[] y=toTwoBytes(Math.round(planets[planet].getWspy()/mapScale.getScaleY())); buf[2]=x[0]; buf[3]=x[1]; buf[4]=y[0]; buf[5]=y[1]; buf[6]=toByte(Math.round(planets[planet].getWielkosc()/mapScale.getScaleX())); buf[7]=toByte(planets[planet].getWlasnosc()); byte[] st=toTwoBytes(planets[planet].getMetal()), sk=toTwoBytes(planets[planet].getKrysztal()), sg=toTwoBytes(planets[planet].getGraphen()); buf[8]=st[0]; buf[9]=st[1]; buf[10]=sk[0]; buf[11]=sk[1]; buf[12]=sg[0]; buf[13]=sg[1]; buf[14]=toByte(planets[planet].getCotojest()); byte[] pd=toTwoBytes(planets[planet].getPola_dost()), pz=toTwoBytes(planets[planet].getPola_zuzy()), ed=toTwoBytes(planets[planet].getEnerg_dost()); buf[15]=pd[0]; buf[16]=pd[1]; buf[17]=pz[0]; buf[18]=pz[1]; buf[19]=ed[0]; buf[20]=ed[1]; buf[21]=toByte(planets[planet].getEnerg_zuzy()); buf[22]=toByte(planets[planet].getTransporter()+planets[planet].getTransporter_1()+planets[planet].getTransporter_2()); buf[23]=toByte(planets[planet].getKolonizator()+planets[planet].getKolonizator_1()+planets[planet].getKolonizator_2()); buf[24]=toByte(planets[planet].getLekki()+planets[planet].getLekki_1()+planets[planet].getLekki_2()); buf[25]=toByte(planets[planet].getWarrior()+planets[planet].getWarrior_1()+planets[planet].getWarrior_2()); buf[26]=toByte(planets[planet].getRocketer()+planets[planet].getRocketer_1()+planets[planet].getRocketer_2()); buf[27]=toByte(planets[planet].getWarship()+planets[planet].getWarship_1()+planets[planet].getWarship_2()); buf[28]=toByte(planets[planet].getProtector()+planets[planet].getProtector_1()+planets[planet].getProtector_2()); buf[29]=toByte(planets[planet].getMothership()+planets[planet].getMothership_1()+planets[planet].getMothership_2()); buf[30]=toByte(planets[planet].getMain_base()); buf[31]=toByte(planets[planet].getKop_metal()); buf[32]=toByte(planets[planet].getKop_krysztal()); buf[33]=toByte(planets[planet].getKop_graphen()); buf[34]=toByte(planets[planet].getElektrownia()); buf[35]=toByte(planets[planet].getStocznia()); buf[36]=toByte(planets[planet].getObrona()); buf[37]=toByte(planets[planet].getLabolatory()); buf[38]=toByte(planets[planet].getMetAst()); buf[39]=toByte(planets[planet].getKryAst()); buf[40]=toByte(planets[planet].getGraAst()); int c=44; for(int j=0;j<8;j++){ buf[c]=toByte(planets[planet].getReturnFunctionTyp(j)); c++; buf[c]=toByte(planets[planet].getReturnFunctionIlosc(j)); c++; } if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 2; the receiver's handlePlanetCapture treats byte 1 as a planet index, sets its owner
     * to 1 and plays the planet-battle sound.
     */
    public void sendShipSelect(int ship) { if(connected&&resolveOpponent()){ byte[] buf=new byte[2]; buf[0]=toByte(2); buf[1]=toByte(ship); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 4, 27 bytes, for readShip; an empty slot sends nothing. Bytes 1-8 are ship counts, 9-14
     * the three cargo amounts, 15 the slot, 16-19 the current position and 20-23 the destination
     * (reference units as in sendAllPlanets), 24 the technology, 25 a moving flag that is 0 only
     * when both step lengths are 0, and 26 the target planet.
     */
    public void sendShip(int fleet, Statki[] planetStats) { if(connected&&resolveOpponent()&&planetStats[fleet]!=null){ byte[] st=toTwoBytes(planetStats[fleet].getMetal_transport()), sk=toTwoBytes(planetStats[fleet].getKrystal_transport()), sg=toTwoBytes(planetStats[fleet].getGraphen_transport()); byte[] buf=new byte[27]; buf[0]=toByte(4); buf[1]=toByte(planetStats[fleet].getTransporter()); buf[2]=toByte(planetStats[fleet].getKolonizator()); buf[3]=toByte(planetStats[fleet].getLekki()); buf[4]=toByte(planetStats[fleet].getWarrior()); buf[5]=toByte(planetStats[fleet].getRocketer()); buf[6]=toByte(planetStats[fleet].getWarship()); buf[7]=toByte(planetStats[fleet].getProtector()); buf[8]=toByte(planetStats[fleet].getMothership()); buf[9]=st[0]; buf[10]=st[1]; buf[11]=sk[0]; buf[12]=sk[1]; buf[13]=sg[0]; buf[14]=sg[1]; buf[15]=toByte(fleet); byte[] cx=toTwoBytes(Math.round(planetStats[fleet].getWsp_akt_poz_x()/mapScale.getScaleX())+800), cy=toTwoBytes(Math.round(planetStats[fleet].getWsp_akt_poz_y()/mapScale.getScaleY())); byte[] dx=toTwoBytes(Math.round(planetStats[fleet].getWspxdoc()/mapScale.getScaleX())+800), dy=toTwoBytes(Math.round(planetStats[fleet].getWspydoc()/mapScale.getScaleY())); buf[16]=cx[0]; buf[17]=cx[1]; buf[18]=cy[0]; buf[19]=cy[1]; buf[20]=dx[0]; buf[21]=dx[1]; buf[22]=dy[0]; buf[23]=dy[1]; buf[24]=toByte(planetStats[fleet].getTechnologia_leci()); if(planetStats[fleet].getDlugoscx()==0&&planetStats[fleet].getDlugoscy()==0) buf[25]=toByte(0); else buf[25]=toByte(1); buf[26]=toByte(planetStats[fleet].getDocelowa()); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 5; the receiver passes both slots to destroyBuilding.
     */
    public void sendPairSelect(int slot1, int slot2) { if(connected&&resolveOpponent()){ byte[] buf=new byte[3]; buf[0]=toByte(5); buf[1]=toByte(slot1); buf[2]=toByte(slot2); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 17; the receiver names building row slot1, uses slot2 as the message number and adds
     * slot2 to the battle from the pool.
     */
    public void sendSecondaryPair(int slot1, int slot2) { if(connected&&resolveOpponent()){ byte[] buf=new byte[3]; buf[0]=toByte(17); buf[1]=toByte(slot1); buf[2]=toByte(slot2); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 7; the receiver marks planet byte 2 (techCalc.getCurrentIndex() here) with invisibility
     * time 1.
     */
    public void sendWithFleetValue(int value) { if(connected&&resolveOpponent()){ byte[] buf=new byte[3]; buf[0]=toByte(7); buf[1]=toByte(value); buf[2]=toByte(techCalc.getCurrentIndex()); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 8 makes the opponent's handleProbe answer with planet byte 1 as type 22 and type 15,
     * and clear fleet slot byte 2.
     */
    public void sendAttackResult(int fleet, int target) { if(connected&&resolveOpponent()){ byte[] buf=new byte[3]; buf[0]=toByte(8); buf[1]=toByte(fleet); buf[2]=toByte(target); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    private void sendLayoutChange(int planet) { if(connected&&resolveOpponent()){ byte[] buf=new byte[2]; buf[0]=toByte(15); buf[1]=toByte(planet); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 9; the receiver explodes a missile at planet byte 1 and takes slot byte 2 into its
     * battle before clearing it.
     */
    public void sendHitResult(int planet, int value) { if(connected&&resolveOpponent()){ byte[] buf=new byte[3]; buf[0]=toByte(9); buf[1]=toByte(planet); buf[2]=toByte(value); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 16 with room for sixteen counts after the planet in an 18-byte buffer, so losses must
     * hold at most sixteen entries; fewer leave zeros.
     */
    public void sendLossList(int planet, int[] losses) { if(connected&&resolveOpponent()){ byte[] buf=new byte[18]; buf[0]=toByte(16); buf[1]=toByte(planet); for(int i=0;i<losses.length;i++) buf[i+2]=toByte(losses[i]); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 10; the receiver sets planet byte 1's shield time to byte 2.
     */
    public void sendMissileHit(int planet, int value) { if(connected&&resolveOpponent()){ byte[] buf=new byte[3]; buf[0]=toByte(10); buf[1]=toByte(planet); buf[2]=toByte(value); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 11; the receiver runs resolveFleet on slot byte 2 against its own fleets, echoes that
     * slot as type 4 and marks the counter for bytes 1 and 2.
     */
    public void sendDefenseHit(int value, int slot) { if(connected&&resolveOpponent()){ byte[] buf=new byte[3]; buf[0]=toByte(11); buf[1]=toByte(value); buf[2]=toByte(slot); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 18, 27 bytes: planet, mode byte 0, then the 8x3 damage table row by row;
     * handleShipsSetup reports it with enemy false.
     */
    private void sendFleetStats(int[][] stats, int planet) { if(connected&&resolveOpponent()){ byte[] buf=new byte[27]; buf[0]=toByte(18); buf[1]=toByte(planet); buf[2]=toByte(0); int idx=3; for(int i=0;i<8;i++) for(int j=0;j<3;j++){buf[idx]=toByte(stats[i][j]);idx++;} if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    public void sendBuildingHit(int planet, int building) { if(connected&&resolveOpponent()){ byte[] buf=new byte[3]; buf[0]=toByte(12); buf[1]=toByte(planet); buf[2]=toByte(building); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 19 sends only the table's first row (bytes 3-5) after mode byte 1 in an 11-byte buffer;
     * handleSingleShip reports it with enemy true.
     */
    public void sendFleetOne(int[][] stats, int planet) { if(connected&&resolveOpponent()){ byte[] buf=new byte[11]; buf[0]=toByte(19); buf[1]=toByte(planet); buf[2]=toByte(1); int idx=3; for(int i=0;i<1;i++) for(int j=0;j<3;j++){buf[idx]=toByte(stats[i][j]);idx++;} if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 13 with byte 2 = 0 when on and 1 when off; handleSpotted clears slot byte 1 passing
     * false for 0 and true for 1, so the receiver's clearSlot gets the opposite of the local one
     * in resolveFleet.
     */
    public void sendInvisibilityState(int planet, boolean on) { if(connected&&resolveOpponent()){ byte[] buf=new byte[3]; buf[0]=toByte(13); buf[1]=toByte(planet); if(on) buf[2]=toByte(0); else buf[2]=toByte(1); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 14; handlePlanetOwnership gives planet byte 1 owner 1 and a main base, but only when
     * that planet's getCotojest is 1 or 2.
     */
    public void sendLevelPick(int level) { if(connected&&resolveOpponent()){ byte[] buf=new byte[2]; buf[0]=toByte(14); buf[1]=toByte(level); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 45 for handleLaunch: with r4 = 0 the receiver launches mode 1 with r1, r2, r3;
     * otherwise mode 11 with r1 and r2 swapped.
     */
    public void sendRangeUpdate(int r1, int r2, int r3, int r4) { if(connected&&resolveOpponent()){ byte[] buf=new byte[5]; buf[0]=toByte(45); buf[1]=toByte(r1); buf[2]=toByte(r2); buf[3]=toByte(r3); buf[4]=toByte(r4); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 41, 35 bytes. Bytes 2-10 hold the army counts, byte 11 the planet and bytes 15-16 the
     * slot and army. Bytes 17-32 hold an 8x2 build table. Bytes 33-34 hold the shield time of the
     * currently selected planet, not of planetId (0 after a fleet battle, which selects none:
     * planetManual -1). Bytes 12-14 stay zero.
     */
    public void sendFleetSnapshot(int mode, int planetId, int slotId, int armyId, DanePlanet[] planets, Statki[] ships) { if(connected&&resolveOpponent()){ FleetStats fq=new FleetStats(); byte[] buf=new byte[35]; buf[0]=toByte(41); buf[1]=toByte(mode); int[] setup; if(mode==1) setup=fq.getPlanetStats(planets,planetId); else setup=fq.getStatkiCounts(ships,slotId); for(int i=0;i<setup.length;i++) buf[i+2]=toByte(setup[i]); int idx=11; buf[idx]=toByte(planetId); buf[12]=toByte(0); buf[13]=toByte(0); buf[14]=toByte(0); buf[15]=toByte(slotId); buf[16]=toByte(armyId); int[][] temp=fq.getPlanetBuildTable(planets,planetId); idx=17; for(int i=0;i<8;i++) for(int j=0;j<2;j++){ buf[idx]=toByte(temp[i][j]); Log.i("INFO",temp[i][j]+"obronaTemp[j][k] SEND"); idx++; } byte[] shield=toTwoBytes(planetData.getPlanetManual()<0?0:planets[planetData.getPlanetManual()].getPowloka_czas()); buf[33]=shield[0]; buf[34]=shield[1]; if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 42 with the current ship slot; orientation 99 tells handleMoveRequest that our side has
     * opened the battle rather than passed a move.
     */
    public void sendCurrentShip(int orientation) { if(connected&&resolveOpponent()){ byte[] buf=new byte[3]; buf[0]=toByte(42); buf[1]=toByte(planetData.getAktualnyStatek()); buf[2]=toByte(orientation); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 44 for handleStatsUpdate. Slot numbers below 16 are shifted by one, attacker down and
     * target up (attacker 5 goes out as 4, target 4 as 5); 16 and up go unchanged. There bytes 3-4
     * and 5-6 become the attacker's durability and count, byte 7 the hit index and bytes 8-11 its
     * two hit values.
     */
    public void sendMoveShip(int x, int y, int wx, int wy, int power, int dlcx, int dlcy) { if(connected&&resolveOpponent()){ byte[] buf=new byte[12]; buf[0]=toByte(44); if(x<16) buf[1]=toByte(x-1); else buf[1]=toByte(x); if(y<16) buf[2]=toByte(y+1); else buf[2]=toByte(y); byte[] pwx=toTwoBytes(wx), pwy=toTwoBytes(wy), pdx=toTwoBytes(dlcx), pdy=toTwoBytes(dlcy); buf[3]=pwx[0]; buf[4]=pwx[1]; buf[5]=pwy[0]; buf[6]=pwy[1]; buf[7]=toByte(power); buf[8]=pdx[0]; buf[9]=pdx[1]; buf[10]=pdy[0]; buf[11]=pdy[1]; if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 46; handleReadyFlag on the side with the lower seed sends it back.
     */
    public void sendReadyFlag() { if(connected&&resolveOpponent()){ byte[] buf=new byte[1]; buf[0]=toByte(46); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 47 with the current ship slot; the waiting receiver selects it, shifted up by one below
     * 16.
     */
    public void sendTakeShip() { if(connected&&resolveOpponent()){ byte[] buf=new byte[2]; buf[0]=toByte(47); buf[1]=toByte(planetData.getAktualnyStatek()); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 49; the receiver sets enemyDoneTurn and ends the battle if enemyAccepted is already
     * set.
     */
    public void sendStatusFlag() { if(connected&&resolveOpponent()){ byte[] buf=new byte[1]; buf[0]=toByte(49); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 50; the receiver updates its turn state with false.
     */
    public void sendStatusFlag2() { if(connected&&resolveOpponent()){ byte[] buf=new byte[1]; buf[0]=toByte(50); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 51, 49 bytes: return values 8 to 15 as two-byte values, then 16 to 23 only when the
     * selected planet's owner is 1 or 2, else zeros. handleStatsReturn stores the first eight as
     * its 0 to 7.
     */
    public void sendStatsSnapshot(int value, StatystykaManual data) { if(connected&&resolveOpponent()){ byte[] buf=new byte[49]; buf[0]=toByte(51); int idx=1; for(int i=8;i<16;i++){ byte[] tmp=toTwoBytes(data.getReturnFunction(i)); buf[idx]=tmp[0]; idx++; buf[idx]=tmp[1]; idx++; } if((planetData.getPlanetManual()!=-1&&PlanetList.planets[planetData.getPlanetManual()].getWlasnosc()==1)||(planetData.getPlanetManual()!=-1&&PlanetList.planets[planetData.getPlanetManual()].getWlasnosc()==2)) for(int i=16;i<24;i++){ byte[] tmp=toTwoBytes(data.getReturnFunction(i)); buf[idx]=tmp[0]; idx++; buf[idx]=tmp[1]; idx++; } if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 52; the receiver runs collectStatsOpponent.
     */
    private void sendRoundEnd() { if(connected&&resolveOpponent()){ byte[] buf=new byte[1]; buf[0]=toByte(52); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 53: kind and counts come from data, durabilities from fleet.getShips(); handleShipPair
     * adds 1 to both slots and creates a fresh ship at the second.
     */
    public void sendShipPair(int value, int slot, Ships[] data) { if(connected&&resolveOpponent()){ byte[] buf=new byte[12]; buf[0]=toByte(53); buf[1]=toByte(value); buf[2]=toByte(slot); buf[3]=toByte(data[value].getKindOfShips()); byte[] tmp=toTwoBytes(data[value].getNumberOfShips()); buf[4]=tmp[0]; buf[5]=tmp[1]; byte[] t2=toTwoBytes(data[slot].getNumberOfShips()); buf[6]=t2[0]; buf[7]=t2[1]; byte[] t3=toTwoBytes(fleet.getShips()[value].getWytrzymalosc()); buf[8]=t3[0]; buf[9]=t3[1]; byte[] t4=toTwoBytes(fleet.getShips()[slot].getWytrzymalosc()); buf[10]=t4[0]; buf[11]=t4[1]; if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Type 55 with the remaining seconds; handleSetPower copies it only on the waiting side.
     */
    private void sendTurnFlag(int flag) { if(connected&&resolveOpponent()){ byte[] buf=new byte[2]; buf[0]=toByte(55); buf[1]=toByte(flag); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Each char goes out as two big-endian bytes after type 56, so "Hi" becomes {56, 0, 72, 0,
     * 105}. Online with non-blank text it is sent, shown as our own line and sets chatPending.
     * Otherwise the same bytes go straight into handleChatMessage, which shows them under the
     * opponent's name.
     */
    public void sendChat(String text) { if(connected&&resolveOpponent()&&!text.replaceAll("\\s","").equals("")){ byte[] buf2=new byte[text.length()*2+1]; buf2[0]=toByte(56); for(int i=0;i<text.length();i++){ byte[] tmp=toTwoBytes(text.charAt(i)); buf2[i*2+1]=tmp[0]; buf2[i*2+2]=tmp[1]; } if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf2,roomId,opponentId); if(myName==null) myName=context.getString(org.belnolix.SpaceSTG3.R.string.playername); messages.add(new ChatMessage(myName,text,Boolean.valueOf(true))); chatAdapter.notifyDataSetChanged(); chatPending=true; display.resetPlanetLimit(); } else { byte[] buf=new byte[text.length()*2+1]; buf[0]=toByte(56); for(int i=0;i<text.length();i++){ byte[] tmp=toTwoBytes(text.charAt(i)); buf[i*2+1]=tmp[0]; buf[i*2+2]=tmp[1]; } handleChatMessage(buf); } }
    /**
     * Order matches the opponent's three flags: seed (type 20), tech grid (type 0), then build
     * number (type 6).
     */
    private void applySetup(int[][][] data) { sendPlanetSelect(-1); sendSetup(data); sendSyncState(); }
    private void resetFlags() { firstSyncFlag=true; secondSyncFlag=true; }
    /**
     * Marks the grid as received, copies the 224 cells into myTech in sendSetup's order, then
     * derives defense levels 0 to 4 for the four sides from that grid with computeSideLevel.
     */
    private void readRemoteSetup(byte[] data, int[][][][][] settings, int[][][] enemyTech, int[][][] myTech) { sentFlags[1]=true; int idx=1; for(int i=0;i<4;i++) for(int j=0;j<8;j++) for(int k=0;k<7;k++){myTech[i][j][k]=toUnsigned(data[idx]);idx++;} defenseA=computeSideLevel(0,false,settings,enemyTech,myTech); defenseB=computeSideLevel(1,false,settings,enemyTech,myTech); defenseC=computeSideLevel(2,false,settings,enemyTech,myTech); defenseD=computeSideLevel(3,false,settings,enemyTech,myTech); display.resetPlanetLimit(); }
    /**
     * Type 1 means the opponent is ready; if we are already (enemyReady), the chat opens now, and
     * syncMatch covers the other order.
     */
    private void handleInvisible() { sound.playSound(R.raw.niewidz); enemyWantsStart=true; if(enemyReady&&enemyWantsStart) setChatVisible(true); display.resetPlanetLimit(); }
    public int getRandomSeed() { return randomSeed; }
    /** The planet the side with the higher seed takes (handleSelection); the match's map starts with it colonised. */
    public int getHomePlanet() { return planetA; }
    /** The planet that side gives the other. */
    public int getOpponentPlanet() { return planetB; }
    public int getFirstPlanet() { return firstPlanet; }
    /**
     * Decides sides from the two seeds. A tie redraws our seed and sends it, leaving sides open.
     * If ours is higher, say 200 against 120, we set battleStarted, give planetA owner 0 and
     * planetB owner 1, score planetA and send the whole map as type 21; the lower side only clears
     * battleStarted and waits for that map.
     */
    private void handleSelection(byte[] data, DanePlanet[] planets) { sentFlags[0]=true; firstPlanet=toUnsigned(data[1]); if(firstPlanet==randomSeed) sendPlanetSelect((int)(Math.random()*250)); else if(randomSeed>firstPlanet){ battleStarted=true; planets[planetA].setWlasnosc(0); planets[planetB].setWlasnosc(1); turnTimer.setScore(planetA); sendAllPlanets(planets); mapScale.setScrolling(true); } else battleStarted=false; display.resetPlanetLimit(); }
    /**
     * Every planet message scores planetB and turns scrolling on; the last one also sets planetA
     * and planetB to owners 1 and 0, the reverse of the winner's view.
     */
    private void handleSideChange(byte[] data, DanePlanet[] planets) { readPlanet(data); if(toUnsigned(data[1])==8){ sidesReceived=true; planets[planetA].setWlasnosc(1); planets[planetB].setWlasnosc(0); } turnTimer.setScore(planetB); mapScale.setScrolling(true); }
    /**
     * Writes one planet from sendAllPlanets's layout: x loses its 800 offset, and coordinates and
     * size are multiplied by the local map scale; the owner passes through flipSide, so the
     * sender's 0 and 1 swap and other owners stay. Each ship-type sum lands in the base setter
     * (setTransporter and so on).
     */
    private void readPlanet(byte[] data) { int planet=toUnsigned(data[1]); DanePlanet dp=PlanetList.planets[planet]; dp.setWspx(Math.round((fromTwoBytes(new byte[]{data[2],data[3]})-800)*mapScale.getScaleX())); PlanetList.planets[planet].setWspy(Math.round(fromTwoBytes(new byte[]{data[4],data[5]})*mapScale.getScaleY())); PlanetList.planets[planet].setWielkosc(Math.round(toUnsigned(data[6])*mapScale.getScaleX())); PlanetList.planets[planet].setWlasnosc(flipSide(toUnsigned(data[7]))); PlanetList.planets[planet].setMetal(fromTwoBytes(new byte[]{data[8],data[9]})); PlanetList.planets[planet].setKrysztal(fromTwoBytes(new byte[]{data[10],data[11]})); PlanetList.planets[planet].setGraphen(fromTwoBytes(new byte[]{data[12],data[13]})); PlanetList.planets[planet].setCotojest(toUnsigned(data[14])); PlanetList.planets[planet].setPola_dost(fromTwoBytes(new byte[]{data[15],data[16]})); PlanetList.planets[planet].setPola_zuzy(fromTwoBytes(new byte[]{data[17],data[18]})); PlanetList.planets[planet].setEnerg_dost(fromTwoBytes(new byte[]{data[19],data[20]})); PlanetList.planets[planet].setEnerg_zuzy(toUnsigned(data[21])); PlanetList.planets[planet].setTransporter(toUnsigned(data[22])); PlanetList.planets[planet].setKolonizator(toUnsigned(data[23])); PlanetList.planets[planet].setLekki(toUnsigned(data[24])); PlanetList.planets[planet].setWarrior(toUnsigned(data[25])); PlanetList.planets[planet].setRocketer(toUnsigned(data[26])); PlanetList.planets[planet].setWarship(toUnsigned(data[27])); PlanetList.planets[planet].setProtector(toUnsigned(data[28])); PlanetList.planets[planet].setMothership(toUnsigned(data[29])); PlanetList.planets[planet].setMain_base(toUnsigned(data[30])); PlanetList.planets[planet].setKop_metal(toUnsigned(data[31])); PlanetList.planets[planet].setKop_krysztal(toUnsigned(data[32])); PlanetList.planets[planet].setKop_graphen(toUnsigned(data[33])); PlanetList.planets[planet].setElektrownia(toUnsigned(data[34])); PlanetList.planets[planet].setStocznia(toUnsigned(data[35])); PlanetList.planets[planet].setObrona(toUnsigned(data[36])); PlanetList.planets[planet].setLabolatory(toUnsigned(data[37])); PlanetList.planets[planet].setMetAst(toUnsigned(data[38])); PlanetList.planets[planet].setKryAst(toUnsigned(data[39])); PlanetList.planets[planet].setGraAst(toUnsigned(data[40])); int idx=44; for(int j=0;j<8;j++){ PlanetList.planets[planet].setReturnFunctionTyp(j,toUnsigned(data[idx])); idx++; PlanetList.planets[planet].setReturnFunctionIlosc(j,toUnsigned(data[idx])); idx++; } }
    private void handlePlanetUpdate(byte[] data) { readPlanet(data); }
    /**
     * Type 23 goes unreliably and may be lost; the receiver locks the turn timer and enables its
     * refresh.
     */
    public void sendSyncStateAsync() { if(connected&&resolveOpponent()){ byte[] buf=new byte[1]; buf[0]=toByte(23); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendUnreliableMessage(((Planet)context).apiClient,buf,roomId,opponentId); } }
    private void handlePlanetCapture(byte[] data, DanePlanet[] planets) { planets[toUnsigned(data[1])].setWlasnosc(1); sound.playSound(R.raw.walka_na_planecie); }
    /**
     * Moves only an existing enemy fleet, scaling reference units back as readShip does; a lost
     * unreliable update leaves the old position until the next one.
     */
    private void updateShipPosition(byte[] data, Statki[] planetStats) { int ship=toUnsigned(data[1]); if(planetStats[ship]!=null){ planetStats[ship].setWsp_akt_poz_x((fromTwoBytes(new byte[]{data[2],data[3]})-800)*mapScale.getScaleX()); planetStats[ship].setWsp_akt_poz_y(fromTwoBytes(new byte[]{data[4],data[5]})*mapScale.getScaleY()); } }
    /**
     * Type 3, six bytes, sent unreliably.
     */
    public void sendShipPosition(int ship, Statki[] planetStats) { if(connected&&resolveOpponent()){ byte[] px=toTwoBytes(Math.round(planetStats[ship].getWsp_akt_poz_x()/mapScale.getScaleX())+800), py=toTwoBytes(Math.round(planetStats[ship].getWsp_akt_poz_y()/mapScale.getScaleY())); byte[] buf=new byte[6]; buf[0]=toByte(3); buf[1]=toByte(ship); buf[2]=px[0]; buf[3]=px[1]; buf[4]=py[0]; buf[5]=py[1]; if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendUnreliableMessage(((Planet)context).apiClient,buf,roomId,opponentId); } }
    /**
     * Rebuilds fleet slot byte 15 from scratch, starting at the sender's current position. The
     * alarm plays only when target byte 26 is below 9, that planet's owner is 0 and side is 0.
     * With the moving flag set, each step is the unit direction times 2 * scaleX over
     * (speedDivisor - travel time): a move of 300 by 400 at scaleX 1 gives 1.2 and 1.6, and with a
     * gap of 2 the steps are 0.6 and 0.8.
     */
    private void readShip(byte[] data, DanePlanet[] planets, Statki[] ships, int side) { int ship=toUnsigned(data[15]); if(toUnsigned(data[26])<9&&planets[toUnsigned(data[26])].getWlasnosc()==0&&side==0) sound.playSound(R.raw.alarm03); ships[ship]=new Statki(); ships[ship].setTransporter(toUnsigned(data[1])); ships[ship].setKolonizator(toUnsigned(data[2])); ships[ship].setLekki(toUnsigned(data[3])); ships[ship].setWarrior(toUnsigned(data[4])); ships[ship].setRocketer(toUnsigned(data[5])); ships[ship].setWarship(toUnsigned(data[6])); ships[ship].setProtector(toUnsigned(data[7])); ships[ship].setMothership(toUnsigned(data[8])); ships[ship].setMetal_transport(fromTwoBytes(new byte[]{data[9],data[10]})); ships[ship].setKrystal_transport(fromTwoBytes(new byte[]{data[11],data[12]})); ships[ship].setGraphen_transport(fromTwoBytes(new byte[]{data[13],data[14]})); ships[ship].setLeci(1); ships[ship].setWspx((fromTwoBytes(new byte[]{data[16],data[17]})-800)*mapScale.getScaleX()); ships[ship].setWspy(fromTwoBytes(new byte[]{data[18],data[19]})*mapScale.getScaleY()); ships[ship].setWsp_akt_poz_x(ships[ship].getWspx()); ships[ship].setWsp_akt_poz_y(ships[ship].getWspy()); ships[ship].setWspxdoc((fromTwoBytes(new byte[]{data[20],data[21]})-800)*mapScale.getScaleX()); ships[ship].setWspydoc(fromTwoBytes(new byte[]{data[22],data[23]})*mapScale.getScaleY()); ships[ship].setTechnologia_leci(toUnsigned(data[24])); ships[ship].setDocelowa(toUnsigned(data[26])); if(toUnsigned(data[25])==1){ float dist=(float)Math.sqrt(Math.pow(ships[ship].getWspxdoc()-ships[ship].getWspx(),2)+Math.pow(ships[ship].getWspydoc()-ships[ship].getWspy(),2)); float dx=Math.abs(ships[ship].getWspxdoc()-ships[ship].getWspx())/(dist/(mapScale.getScaleX()*2)); float dy=Math.abs(ships[ship].getWspydoc()-ships[ship].getWspy())/(dist/(mapScale.getScaleX()*2)); float speed=combat.getTravelTime(ships,ship,false); float lenx=dx/(FleetManager.speedDivisor-speed); ships[ship].setDlugoscx(lenx); float leny=dy/(FleetManager.speedDivisor-speed); ships[ship].setDlugoscy(leny); } else if(toUnsigned(data[25])==0){ ships[ship].setDlugoscx(0.0f); ships[ship].setDlugoscy(0.0f); } }
    /**
     * Third of the setup messages syncMatch waits for; the value is the sender's build number.
     */
    private void handleOpponentShipCount(byte[] data) { sentFlags[2]=true; opponentShipCount=fromTwoBytes(new byte[]{data[1],data[2]}); display.resetPlanetLimit(); }
    /**
     * Type 6 with Planet.buildNumber in two bytes; sentMarks[2] records that it went out.
     */
    public void sendSyncState() { if(connected&&resolveOpponent()){ byte[] buf=new byte[3]; buf[0]=toByte(6); byte[] tmp=toTwoBytes(Planet.buildNumber); buf[1]=tmp[0]; buf[2]=tmp[1]; if(roomId!=null&&opponentId!=null){ Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); sentMarks[2]=true; } } }
    /**
     * Names building row byte 1 from getBuildingRows and passes byte 2 as the message number.
     */
    private void handleDestroyedBuilding(byte[] data, String[][] buildings) { sound.playSound(R.raw.missile_wybucha); hud.pushMessage(context.getString(R.string.destroyed_enemy_building)+"\n"+buildings[toUnsigned(data[1])][0],Integer.valueOf(toUnsigned(data[2])),false); }
    /**
     * Marks planet byte 2 with invisibility time 1, and announces it only when techCalc reports
     * invisibility, numbering the message with the turn timer's score.
     */
    private void handleInvisibleEnabled(byte[] data) { PlanetList.planets[toUnsigned(data[2])].setNiewidzialnoscCzas(1); if(techCalc.getInvisibleCount()>0){ hud.pushMessage(context.getString(R.string.invisible_enabled),Integer.valueOf(turnTimer.getScore()),false); sound.playSound(R.raw.ssss); } }
    /**
     * Answers a probe: planet byte 1 goes back as type 22 so the prober gets its data, fleet slot
     * byte 2 is cleared, then type 15 asks the prober to show its report.
     */
    private void handleProbe(byte[] data, DanePlanet[] planets, Statki[] ownFleets, Statki[] enemyFleets) { sendPlanet(toUnsigned(data[1]),planets); sound.playSound(R.raw.sonda); combat.clearSlot(toUnsigned(data[2]),false); sendLayoutChange(toUnsigned(data[1])); }
    private void handleShieldTime(byte[] data, DanePlanet[] planets) { planets[toUnsigned(data[1])].setPowloka_czas(toUnsigned(data[2])); sound.playSound(R.raw.ele2); }
    /**
     * Runs resolveFleet on slot byte 2 against our fleets, echoes the slot as type 4 so the sender
     * sees what is left, and marks the counter for bytes 1 and 2.
     */
    private void handleFleetEvent(byte[] data, Statki[] ships) { sound.playSound(R.raw.ele); resolveFleet(toUnsigned(data[2]),false,ships); sendShip(toUnsigned(data[2]),ships); battle.markCounter(toUnsigned(data[1]),toUnsigned(data[2]),ships); }
    /**
     * Damages fleet slot value once per ship row 0 to 7: row i uses code i + 10 and a level of
     * tech value (3,6,2) minus 7 minus i, so a tech value of 12 gives 5 for row 0 down to -2 for
     * row 7. The 8x3 results go to the opponent as type 18 and into the local loss report. If the
     * fleet is then empty, its slot is cleared and the opponent told through type 13.
     */
    public void resolveFleet(int value, boolean enemy, Statki[] ships) { sound.playSound(R.raw.ele); int[][] d=new int[8][3]; for(int i=0;i<8;i++){ int[] tmp=battleMath.damageShip(enemy,value,i+10,resourceCalc.getTechValue(3,6,2,enemy)-7-i,0,ships); d[i][0]=tmp[0]; d[i][1]=tmp[1]; d[i][2]=tmp[2]; } if(connected) sendFleetStats(d,value); battleMath.reportLosses(d,0,enemy,value); int count=combat.getFleetSize(value,ships); if(count<1){ combat.clearSlot(value,!enemy); if(connected) sendInvisibilityState(value,!enemy); } }
    /**
     * Reads the 8x3 table in sendFleetStats's order and reports it with byte 2 as mode and byte 1
     * as slot.
     */
    private void handleShipsSetup(byte[] data) { int[][] parts=new int[8][3]; int idx=3; for(int i=0;i<8;i++) for(int j=0;j<3;j++){ parts[i][j]=toUnsigned(data[idx]); idx++; } battleMath.reportLosses(parts,toUnsigned(data[2]),false,toUnsigned(data[1])); }
    private void handleSingleShip(byte[] data) { int[][] parts=new int[1][3]; int idx=3; for(int i=0;i<1;i++) for(int j=0;j<3;j++){ parts[i][j]=toUnsigned(data[idx]); idx++; } battleMath.reportLosses(parts,toUnsigned(data[2]),true,toUnsigned(data[1])); }
    private void handleSpotted(byte[] data, Statki[] ownFleets, Statki[] enemyFleets) { if(toUnsigned(data[2])==0) combat.clearSlot(toUnsigned(data[1]),false); else combat.clearSlot(toUnsigned(data[1]),true); }
    /**
     * Planets of any other kind keep their owner and base.
     */
    private void handlePlanetOwnership(byte[] data, DanePlanet[] planets) { int planet=toUnsigned(data[1]); if(planets[planet].getCotojest()==2){ planets[planet].setWlasnosc(1); planets[planet].setMain_base(1); } else if(planets[planet].getCotojest()==1){ planets[planet].setWlasnosc(1); planets[planet].setMain_base(1); } }
    /**
     * Called by PlanetView each frame while connected. Our seed, tech grid and build number go out
     * once, and again after the opponent's reset request (type 58 sets both sync flags). Once the
     * opponent's three have arrived (isSent 0, 1 and 2) and the sides are settled (we won the seed
     * exchange and sent the map, or the host's map has arrived), we are ready and say so with type
     * 1; the side that hears the other's type 1 while ready opens the match (handleInvisible), and
     * so does the side that gets ready after hearing it.
     */
    public void syncMatch() {
        if (!connected) return;
        // Sends our seed, grid and build number once; sidesReceived is cleared so a map from an
        // earlier exchange cannot settle this one.
        if (firstSyncFlag) { firstSyncFlag = false; sidesReceived = false; applySetup(planetData.getZakTech()); }
        // Waits until all three opponent messages are in and sides are settled: battleStarted
        // marks the seed winner, sidesReceived the other side.
        if (secondSyncFlag && sentFlags[0] && sentFlags[1] && sentFlags[2] && (battleStarted || sidesReceived)) {
            // Clearing secondSyncFlag makes this announcement happen once per exchange.
            secondSyncFlag = false; sidesReceived = false; enemyReady = true;
            sendInvisibleNotice();
            // If the opponent's type 1 came first, the match opens here; otherwise handleInvisible
            // opens it when that message arrives.
            if (enemyWantsStart) setChatVisible(true);
        }
    }
    /**
     * The chat toggle (R.id.buttonChatOnOff, beside the chat panel) shows only while connected.
     */
    private void showChatToggle(boolean shown) {
        // Before bindViews there is no layout to search.
        if (layout == null) return;
        android.view.View toggle = layout.getRootView().findViewById(org.belnolix.SpaceSTG3.R.id.buttonChatOnOff);
        if (toggle != null) toggle.setVisibility(shown ? android.view.View.VISIBLE : android.view.View.GONE);
    }
    /**
     * Stores the chat panel, adapter and list that sendChat, handleChatMessage and ResetTask work
     * on.
     */
    public void bindViews(RelativeLayout layout, MessageAdapter chatAdapter, ArrayList<ChatMessage> messages) { this.layout=layout; this.chatAdapter=chatAdapter; this.messages=messages; }
    public boolean isLayoutShown() { return layout.isShown(); }
    public void setLayoutVisibility(int visibility) { layout.setVisibility(visibility); }
    /**
     * Clears all per-match state, including icons and names, and draws a new seed for the next
     * exchange. ResetTask hides the chat layout first, clears the chat list in its background step,
     * then refreshes it in its onPostExecute, which runs on the UI thread.
     */
    public void leaveMatch() { fleet.finishBattle(false); opponentShipCount=0; navigator.initMission(battle,timeoutHandler); matchActive=false; roomId=null; roomName=null; participants=null; myParticipantId=null; opponentId=null; enemyShipsReady=false; ownShipsReady=false; enemyReady=false; enemyWantsStart=false; enemyAccepted=false; enemyDoneTurn=false; offline=true; chatVisible=false; myIcon=null; opponentIcon=null; myName=null; opponentName=null; randomSeed=(int)(Math.random()*250); firstPlanet=-1; defenseA=0; defenseB=0; defenseC=0; defenseD=0; battleStarted=false; resetCountdown(); shipsSent=false; Arrays.fill(sentFlags,false); Arrays.fill(sentMarks,false); display.setRankIndex(0); shipsPending=false; chatText=""; chatPending=false; turnTimer.setEnabled(false); setSessionFlag(false); new ResetTask().execute(); }
    private void afterBuildingHit(byte[] data, Statki[] ownFleets, Statki[] enemyFleets) { }
    private void onSyncReceived() { }
    private void afterMissileHit(byte[] data, Statki[] enemyFleets) { }
    private void afterPairSelect(byte[] data) { }
    private void afterLayoutChange(byte[] data) { }
    private void afterLossList(byte[] data) { }
    private class ResetTask extends AsyncTask<Void,Void,Void> {
        /** The panel goes first, so no layout pass reads the list while the background step clears it. */
        @Override protected void onPreExecute() { if(isLayoutShown()) setLayoutVisibility(8); }
        @Override protected Void doInBackground(Void... params) { return clearInBackground(params); }
        protected Void clearInBackground(Void... params) { clearMessages(); return null; }
        /**
         * Tells the adapter the list is now empty and hides the panel again (8 is View.GONE) if it
         * was shown in the meantime.
         */
        @Override protected void onPostExecute(Void result) { refreshMessages(); if(isLayoutShown()) setLayoutVisibility(8); }
    }
    /**
     * Locks the turn timer. Byte 4 = 0 launches mode 1 with bytes 1, 2, 3 in order; otherwise mode
     * 11 with bytes 1 and 2 swapped, skipped when statusView is 3.
     */
    private void handleLaunch(byte[] data) { turnTimer.setLocked(true); if(toUnsigned(data[4])==0) fleet.launchBattle(1,toUnsigned(data[1]),toUnsigned(data[2]),toUnsigned(data[3])); else if(planetData.getStatusView()!=3) fleet.launchBattle(11,toUnsigned(data[2]),toUnsigned(data[1]),toUnsigned(data[3])); }
    /**
     * Reads sendFleetSnapshot's layout with the mode mirrored (0 and 1 swap, 10 and 11 swap,
     * anything else gives 0): army counts from bytes 2-9, byte 11 and byte 16 as the values after
     * the table, byte 15 as the slot and bytes 17-32 as the 8x2 build table. Afterwards shipsSent
     * is set and the turn timer is unlocked with refresh off.
     */
    private void handleFleetSnapshot(byte[] data) { int mode=mirrorSide(toUnsigned(data[1])); int[] army=new int[8]; for(int i=2;i<10;i++) army[i-2]=toUnsigned(data[i]); int oppTech=toUnsigned(data[11]); int terrain=toUnsigned(data[16]); int slot=toUnsigned(data[15]); int[][] temp=new int[8][2]; int idx=17; for(int i=0;i<8;i++) for(int j=0;j<2;j++){ temp[i][j]=toUnsigned(data[idx]); idx++; } fromTwoBytes(new byte[]{data[33],data[34]}); if(mode==1) fleet.loadSetup(army,temp,oppTech,terrain,slot,mode); else fleet.loadSetup(army,temp,oppTech,terrain,slot,mode); shipsSent=true; turnTimer.disableRefresh(); turnTimer.setLocked(false); display.resetPlanetLimit(); }
    /**
     * Every type 42 refills the countdown first. Byte 2 = 99 means the opponent opened the battle:
     * targets are cleared, odd slots 1 to 15 record their position shifted one column as history,
     * and the mode becomes 5 (MOVE_COMP); if the selected planet's owner is above 0, no odd slot
     * holds ships and one of slots 16 to 23 does, we select a ship and click at once. Otherwise
     * the seed winner selects its next ship and replies with type 47, the other side takes the
     * sent slot, shifted down by one below 16.
     */
    private void handleMoveRequest(byte[] data) { resetCountdown(); int slot=toUnsigned(data[1]); int idx=toUnsigned(data[2]); int units=0; if(idx==99){ fleet.clearTargets(); for(int i=1;i<16;i+=2){ if(fleet.getShips()[i]!=null){ fleet.getShips()[i].setPositionXHistory(fleet.getShips()[i].getPositionX()+1); fleet.getShips()[i].setPositionYHistory(fleet.getShips()[i].getPositionY()); if(fleet.getShips()[i].getNumberOfShips()>0) units++; } } planetData.setStatusManualValue(5); if(PlanetList.planets[planetData.getPlanetManual()].getWlasnosc()>0&&units==0){ for(int i=16;i<24;i++) if(fleet.getShips()[i]!=null&&fleet.getShips()[i].getNumberOfShips()>0){ planetData.setAktualnyStatek(-1); fleet.selectNextShip(true); fleet.handleClick(3); break; } } return; } if(slot==-2) return; if(battleStarted){ fleet.selectNextShip(false); sendTakeShip(); } else { movePending=false; if(slot<16) planetData.setAktualnyStatek(slot-1); else planetData.setAktualnyStatek(slot); } turnFlag=false; fleet.handleClick(3); display.resetPlanetLimit(); }
    /**
     * Type 43: the row is mirrored as 10 minus byte 1 (3 becomes 7) and the last value gets 1
     * added before moveShip.
     */
    private void handleRetreat(byte[] data) { fleet.moveShip(10-toUnsigned(data[1]),toUnsigned(data[2]),false,toUnsigned(data[3])+1); }
    /**
     * Type 43 with the values as given; handleRetreat does the mirroring.
     */
    public void sendRetreat(int x, int w, int k) { if(connected&&resolveOpponent()){ byte[] buf=new byte[4]; buf[0]=toByte(43); buf[1]=toByte(x); buf[2]=toByte(w); buf[3]=toByte(k); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * Applies the attacker's new durability and count, zeroes the tick count and sets
     * shipsPending. For hit index 0 the animation runs from the target's real position to the
     * attacker's grid cell. The two hit values land at byte 7's index, and an attacker left with
     * no ships frees its grid cell (entry 3 set to 0). The shot sound follows the target's kind,
     * with the explosion alert added when the first hit value is above 0.
     */
    private void handleStatsUpdate(byte[] data, int[] hitM, int[] hitK) { int attacker=toUnsigned(data[1]); int target=toUnsigned(data[2]); fleet.getShips()[attacker].setWytrzymalosc(fromTwoBytes(new byte[]{data[3],data[4]})); fleet.getShips()[attacker].setNumberOfShips(fromTwoBytes(new byte[]{data[5],data[6]})); shipsPending=true; battle.setTickCount(0); if(toUnsigned(data[7])==0){ fleet.getAnimTarget()[0]=fleet.getShips()[target].getRealXPosition(); fleet.getAnimTarget()[1]=fleet.getShips()[target].getRealYPosition(); fleet.getAnimTarget()[2]=fleet.getGrid()[fleet.getShips()[attacker].getPositionX()][fleet.getShips()[attacker].getPositionY()][0]; fleet.getAnimTarget()[3]=fleet.getGrid()[fleet.getShips()[attacker].getPositionX()][fleet.getShips()[attacker].getPositionY()][1]; } hitM[toUnsigned(data[7])]=fromTwoBytes(new byte[]{data[8],data[9]}); hitK[toUnsigned(data[7])]=fromTwoBytes(new byte[]{data[10],data[11]}); if(fleet.getShips()[attacker]!=null&&fleet.getShips()[attacker].getNumberOfShips()<=0) fleet.getGrid()[fleet.getShips()[attacker].getPositionX()][fleet.getShips()[attacker].getPositionY()][3]=0; mapScale.setScrolling(true); if(hitM[toUnsigned(data[7])]>0){ sound.playShotSound(fleet.getShips()[target].getKindOfShips(), target<16); sound.playAlert(R.raw.explosionfightbigi); } else sound.playShotSound(fleet.getShips()[target].getKindOfShips(), target<16); }
    /**
     * Acts once both fleets are ready. The seed winner selects its first ship, sends type 42 with
     * 99 and clicks; the other side answers with its own type 46 and waits in mode 5 (MOVE_COMP).
     */
    private void handleReadyFlag() { enemyShipsReady=true; Log.i("INFO","setShipReadyEnemy = true;.............."+modeName(planetData.getStatusManual())); if(ownShipsReady&&enemyShipsReady){ if(battleStarted){ planetData.setAktualnyStatek(-1); fleet.selectNextShip(true); sendCurrentShip(99); fleet.handleClick(3); } else { sendReadyFlag(); planetData.setStatusManualValue(5); } } }
    /**
     * Only while waiting (mode 5 or 6); slots below 16 are shifted up by one to match the sender's
     * numbering.
     */
    private void handleSelectShip(byte[] data) { if(planetData.getStatusManual()==5||planetData.getStatusManual()==6){ if(toUnsigned(data[1])<16) planetData.setAktualnyStatek(toUnsigned(data[1])+1); else planetData.setAktualnyStatek(toUnsigned(data[1])); display.resetPlanetLimit(); } }
    /**
     * Only while waiting (mode 5 or 6), matching sendUpgrade, which sends only in modes 3 and 4;
     * the slot is byte 1 plus 1, and upgrade 1 plays that kind's sound.
     */
    private void handleUpgrade(byte[] data, Ships[] ships) { if(planetData.getStatusManual()==5||planetData.getStatusManual()==6){ int idx=toUnsigned(data[1])+1; fleet.getShips()[idx].setUpgrade(toUnsigned(data[2])); if(toUnsigned(data[2])==1) sound.playUpgradeSound(fleet.getShips()[idx].getKindOfShips()); } }
    /**
     * Sends only in modes 3 (MOVE) and 4 (FIGHT), the active side's modes.
     */
    public void sendUpgrade(int upgrade, int ship) { if(connected&&resolveOpponent()&&(planetData.getStatusManual()==3||planetData.getStatusManual()==4)){ byte[] buf=new byte[3]; buf[0]=toByte(48); buf[1]=toByte(ship); buf[2]=toByte(upgrade); if(roomId!=null&&opponentId!=null) Games.RealTimeMultiplayer.sendReliableMessage(((Planet)context).apiClient,null,buf,roomId,opponentId); } }
    /**
     * The battle ends here only when enemyAccepted is already set through setEnemyAccepted.
     */
    private void handleEnemyDone() { enemyDoneTurn=true; if(enemyAccepted&&enemyDoneTurn) fleet.endBattle(); display.resetPlanetLimit(); }
    private void handleShowBoard() { fleet.updateTurnState(false); display.resetPlanetLimit(); }
    /**
     * Stores the sender's values 8 to 15 as our 0 to 7; the second block is read only when our
     * selected planet's owner is 0, which flipSide makes the sender's 1.
     */
    private void handleStatsReturn(byte[] data, StatystykaManual stats) { int idx=1; for(int i=0;i<8;i++){ stats.setReturnFunction(i,fromTwoBytes(new byte[]{data[idx],data[idx+1]})); idx+=2; } if(planetData.getPlanetManual()!=-1&&PlanetList.planets[planetData.getPlanetManual()].getWlasnosc()==0) for(int i=16;i<24;i++){ stats.setReturnFunction(i,fromTwoBytes(new byte[]{data[idx],data[idx+1]})); idx+=2; } display.resetPlanetLimit(); }
    private void handleStatsShips(Ships[] ships, StatystykaManual stats) { collectStatsOpponent(stats); }
    /**
     * Moves the ship counts of even slots 0 to 14 into return values 0 to 7 (slot 6 to value 3)
     * and zeroes the slots; slots 16 to 23 go to values 16 to 23 when the selected planet's owner
     * is 0. Online it sets player level 1 and sends type 52 so the opponent does the same for this
     * side through collectStatsOpponent.
     */
    public void collectStats(StatystykaManual stats) { for(int i=0;i<16;i+=2){ if(fleet.getShips()[i]!=null){ stats.setReturnFunctionIncrease(i/2,fleet.getShips()[i].getNumberOfShips()); fleet.getShips()[i].setNumberOfShips(0); } } if(planetData.getPlanetManual()!=-1&&PlanetList.planets[planetData.getPlanetManual()].getWlasnosc()==0) for(int i=16;i<24;i++){ if(fleet.getShips()[i]!=null){ stats.setReturnFunctionIncrease(i,fleet.getShips()[i].getNumberOfShips()); fleet.getShips()[i].setNumberOfShips(0); } } if(connected){ display.setPlayerLevel(1); sendRoundEnd(); } }
    /**
     * Mirror of collectStats for the odd slots, whose counts go to values 8 to 15 (slot 3 to value
     * 9), and for slots 16 to 23 when the planet's owner is 1 or 2; it then sets player level 2
     * and updates the turn state.
     */
    private void collectStatsOpponent(StatystykaManual stats) { display.setPlayerLevel(2); for(int i=0;i<16;i+=2){ if(fleet.getShips()[i+1]!=null){ stats.setReturnFunctionIncrease(i/2+8,fleet.getShips()[i+1].getNumberOfShips()); fleet.getShips()[i+1].setNumberOfShips(0); } } if((planetData.getPlanetManual()!=-1&&PlanetList.planets[planetData.getPlanetManual()].getWlasnosc()==1)||(planetData.getPlanetManual()!=-1&&PlanetList.planets[planetData.getPlanetManual()].getWlasnosc()==2)) for(int i=16;i<24;i++){ if(fleet.getShips()[i]!=null){ stats.setReturnFunctionIncrease(i,fleet.getShips()[i].getNumberOfShips()); fleet.getShips()[i].setNumberOfShips(0); } } fleet.updateTurnState(false); }
    /**
     * Creates the second slot's ship anew but only updates the first, and the second takes the
     * first's upgPomocnicza, so the first slot must already hold a ship.
     */
    private void handleShipPair(byte[] data) { int ship=toUnsigned(data[1])+1; int other=toUnsigned(data[2])+1; fleet.getShips()[other]=new Ships(); fleet.getShips()[other].setKindOfShips(toUnsigned(data[3])); fleet.getShips()[ship].setNumberOfShips(fromTwoBytes(new byte[]{data[4],data[5]})); fleet.getShips()[other].setNumberOfShips(fromTwoBytes(new byte[]{data[6],data[7]})); fleet.getShips()[ship].setWytrzymalosc(fromTwoBytes(new byte[]{data[8],data[9]})); fleet.getShips()[other].setWytrzymalosc(fromTwoBytes(new byte[]{data[10],data[11]})); fleet.getShips()[other].setUpgPomocnicza(fleet.getShips()[ship].getUpgPomocnicza()); }
    /**
     * Reads sendAttackOrder's bytes: the shield time goes to the selected planet if any, the hit
     * value into the hit matrix, and the animation runs from our current ship's real position to
     * grid cell (10 - row, column). shipsPending and a zero tick count then start the shot, with
     * the sound chosen by ship byte 6's kind.
     */
    private void handleShipRemote(byte[] data, float[] damageSource, int[] hitMatrix) { if(planetData.getPlanetManual()>=0){ DanePlanet planet=PlanetList.planets[planetData.getPlanetManual()]; planet.setPowloka_czas(fromTwoBytes(new byte[]{data[1],data[2]})); } hitMatrix[toUnsigned(data[3])]=fromTwoBytes(new byte[]{data[4],data[5]}); int ship=toUnsigned(data[6]); int row=10-toUnsigned(data[7]); int column=toUnsigned(data[8]); shipsPending=true; battle.setTickCount(0); damageSource[0]=fleet.getShips()[planetData.getAktualnyStatek()].getRealXPosition(); damageSource[1]=fleet.getShips()[planetData.getAktualnyStatek()].getRealYPosition(); damageSource[2]=fleet.getGrid()[row][column][0]; damageSource[3]=fleet.getGrid()[row][column][1]; sound.playShotSound(fleet.getShips()[ship].getKindOfShips(), ship<16); sound.playAlert(R.raw.explosionfightbigi); }
    /**
     * Only while waiting (mode 5 or 6), so the waiting side's countdown follows the active side's.
     */
    private void handleSetPower(byte[] data) { if(planetData.getStatusManual()==5||planetData.getStatusManual()==6) countdown=toUnsigned(data[1]); }
    /**
     * Decodes byte pairs after the type into chars, so a message of 2n+1 bytes gives n characters.
     * The line is shown under the opponent's name (or the default enemy string), chatText keeps an
     * upper-case copy, and chatPending clears.
     */
    private void handleChatMessage(byte[] data) { StringBuilder sb=new StringBuilder(); for(int i=1;i<(data.length/2)+1;i++){ byte[] tmp=new byte[]{data[i*2-1],data[i*2]}; sb.append((char)fromTwoBytes(tmp)); } String text=sb.toString(); if(opponentName==null) opponentName=context.getString(org.belnolix.SpaceSTG3.R.string.enemy); messages.add(new ChatMessage(opponentName,text,false)); chatAdapter.notifyDataSetChanged(); chatText=text.toUpperCase(); chatPending=false; display.resetPlanetLimit(); sound.playSound(R.raw.chat); }
    /**
     * Clears the per-round flags between battle rounds without touching the room or sync state.
     */
    public void resetRoundState() { enemyShipsReady=false; ownShipsReady=false; enemyAccepted=false; enemyDoneTurn=false; display.setPlayerLevel(0); resetCountdown(); shipsSent=false; }
    /**
     * Refills only while connected and below 10; the deadline is set to now, so the next tickTimer
     * call ticks at once and drops the countdown to 9.
     */
    public void resetCountdown() { if(connected&&getCountdown()<10){ lastTickMillis=System.currentTimeMillis(); setCountdown(10); } }
    /**
     * Goes offline first so nothing more is sent, leaves the room if any, then clears the match
     * through leaveMatch, which also forgets the room id; leftRoom records the exit.
     */
    public void disconnect() { setOffline(true); setChatVisible(false); if(roomId!=null){ Games.RealTimeMultiplayer.leave(((Planet)context).apiClient,(RoomUpdateListener)context,roomId); } leaveMatch(); leftRoom=true; }
    /**
     * Sums the grid values for side over rows 1-7 and columns 1-6 wherever settings holds no -1,
     * adding 4 to the divisor per counted cell, and bands toPercent of the two: below 20 gives 0,
     * 20-39 gives 1, 40-59 gives 2, 60-79 gives 3, 80 and up gives 4, so a result of 45 gives 2.
     * Row 0 and column 0 are never counted.
     */
    private int computeSideLevel(int side, boolean useEnemy, int[][][][][] settings, int[][][] enemyTech, int[][][] myTech) { int total=0; int slots=0; for(int i=1;i<8;i++) for(int j=1;j<7;j++) if(settings[side][i][j][0][0]!=-1){ if(useEnemy) total+=enemyTech[side][i][j]; else total+=myTech[side][i][j]; slots+=4; } total=battleMath.toPercent(total,slots,false); int value=1; if(total<20) value=0; else if(total>=40){ if(total<60) value=2; else if(total<80) value=3; else value=4; } return value; }
    /**
     * Attack levels come from the enemy grid (useEnemy true); the defense levels in
     * readRemoteSetup come from the received one.
     */
    public void computeSideLevels(int[][][][][] settings, int[][][] enemyTech, int[][][] myTech) { attackTypeA=computeSideLevel(0,true,settings,enemyTech,myTech); attackTypeB=computeSideLevel(1,true,settings,enemyTech,myTech); attackTypeC=computeSideLevel(2,true,settings,enemyTech,myTech); attackTypeD=computeSideLevel(3,true,settings,enemyTech,myTech); }
    /**
     * Locks the timer, enables its refresh, restores saved state and hands state 41 to the
     * navigator.
     */
    public void startTurnPhase(boolean request) { turnTimer.setLocked(true); turnTimer.enableRefresh(); routerRef.restoreState(); navigator.handleState(41); }
    public boolean isChatActive() { return chatVisible; }
    /**
     * setChatVisible is how handleInvisible and syncMatch open the match. applyEconomy adds
     * toPercent of getBudGracz, getStatGracz and getObrGracz over 20, 100 and 200, scales the sum
     * by toPercent of getCzasStatystyka over 300 divided by 100 when full, raises 0 to 1, and sets
     * the upgrade level to the player's base plus that. Example: parts 10, 5 and 3 give 18; a time
     * factor of 50 halves it to 9.
     */
    public void setChatVisible(boolean v) { chatVisible=v; display.resetPlanetLimit(); } public void refreshZakTech() { sendSetup(planetData.getZakTech()); } public void refreshEconomy() { collectStatsOpponent(economy.getStatsManual()); } public void applyEconomy(boolean full) { economy.setPendingPoints(battleMath.toPercent(economy.getStats().getBudGracz(),20,true)); economy.setPendingPoints(economy.getPendingPoints()+battleMath.toPercent(economy.getStats().getStatGracz(),100,true)); economy.setPendingPoints(economy.getPendingPoints()+battleMath.toPercent(economy.getStats().getObrGracz(),200,true)); if(full) economy.setPendingPoints((int)((float)economy.getPendingPoints()*battleMath.toPercent(economy.getStats().getCzasStatystyka(),300,true)/100f)); if(economy.getPendingPoints()==0) economy.setPendingPoints(1); economy.setUpgradeLevel(settings.getDosGraczaMulti()+economy.getPendingPoints()); dashboard.submitExperienceScore(false); } public void onRoundStart() { } public void onTurnStart() { } public void onTurnEnd() { }
    /**
     * Labels for log lines; unknown modes give an empty string.
     */
    public String modeName(int mode) { if(mode==3) return "MOVE"; if(mode==5) return "MOVE_COMP"; if(mode==4) return "FIGHT"; if(mode==6) return "FIGHT_COMP"; if(mode==1) return "SET_SHIPS"; if(mode==2) return "SET_SHIPS_COMP"; return ""; }
    /**
     * toUnsigned reads a byte as 0 to 255, so -1 becomes 255. mirrorSide swaps 0 and 1 and 10 and
     * 11 and turns anything else into 0; flipSide swaps only 0 and 1 and keeps other owners such
     * as 2.
     */
    private int toUnsigned(byte v) { return v&0xff; } private int mirrorSide(int v) { if(v==0) return 1; if(v==1) return 0; if(v==10) return 11; if(v==11) return 10; return 0; } private int flipSide(int v) { if(v==0) return 1; if(v==1) return 0; return v; }
}
