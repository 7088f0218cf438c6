package org.belnolix.SpaceSTG3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.realtime.Room;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;
import org.belnolix.SpaceSTG3.ObjectsMy.Ships;
import org.belnolix.SpaceSTG3.ObjectsMy.Statki;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * A real-time match as a player plays it: Planet starts, the title menu's Multiplayer button opens
 * the lobby, its buttons open a room through the Play Games stand-in, the waiting room's answer
 * comes back to Planet, and the opponent's messages arrive through the stand-in's deliver call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MultiplayerTest {

    private static final String OPPONENT = "p2";

    private ActivityController<Planet> controller;
    private Planet planet;
    private PlanetView view;
    private MultiplayerController match;
    private GameState state;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void quickMatchOpensARoomAndTheSeedExchangeGivesEachSideItsPlanet() throws Exception {
        openLobby();
        assertEquals(GameController.SPEED_LOBBY, state.getSpeed());
        assertTrue(state.isVisible());

        Intent waitingRoom = quickMatch();
        assertEquals(RealTimeMultiplayer.ACTION_SHOW_WAITING_ROOM, waitingRoom.getAction());
        Room room = Games.RealTimeMultiplayer.getActiveRoom();
        assertEquals(2, room.getParticipants().size());
        assertEquals("Opponent", room.getParticipants().get(1).getDisplayName());
        // Nothing goes out before the waiting room says the room is ready.
        assertTrue(Games.RealTimeMultiplayer.getSentMessages().isEmpty());
        assertFalse(match.isConnected());

        ReflectionHelpers.setField(match, "randomSeed", 200);
        waitingRoomAnswers(waitingRoom, Activity.RESULT_OK);
        assertTrue(match.isConnected());
        assertFalse(state.isVisible());
        assertEquals(1, state.getSpeed());
        // Our seed, tech grid and build number, once.
        assertEquals(list(20, 0, 6), sentTypes());
        assertEquals(200, Games.RealTimeMultiplayer.getSentMessages().get(0).getMessageData()[1] & 0xff);
        assertEquals(225, Games.RealTimeMultiplayer.getSentMessages().get(1).getMessageData().length);

        // The opponent's lower seed: we take planet 5, give it planet 3 and send the map.
        Games.RealTimeMultiplayer.getSentMessages().clear();
        deliver(20, 100);
        assertEquals(0, PlanetList.planets[5].getWlasnosc());
        assertEquals(1, PlanetList.planets[3].getWlasnosc());
        assertEquals(5, state.getScore());
        assertEquals(9, countSent(21));
        assertFalse(match.isChatVisible());

        // The opponent's tech grid and build number complete the set-up: we are ready (type 1).
        deliver(opponentSetup());
        deliver(6, 0, 42);
        PlayFromStart.run(3);
        assertEquals(42, match.getOpponentShipCount());
        assertEquals(1, countSent(1));
        // The opponent's ready notice opens the match.
        deliver(1);
        assertTrue(match.isChatVisible());
    }

    @Test
    public void aTiedSeedIsDrawnAgainAndTheLowerSideTakesItsPlanetFromTheHostsMap() throws Exception {
        openLobby();
        Intent waitingRoom = quickMatch();
        ReflectionHelpers.setField(match, "randomSeed", 100);
        waitingRoomAnswers(waitingRoom, Activity.RESULT_OK);
        Games.RealTimeMultiplayer.getSentMessages().clear();

        // A tie: a new seed goes out and nothing else changes.
        deliver(20, 100);
        assertEquals(list(20), sentTypes());
        assertEquals(match.getRandomSeed(), sentSeed());

        // Won on the next draw: the map as this side sends it (planet 5 ours, 3 theirs).
        Games.RealTimeMultiplayer.getSentMessages().clear();
        PlanetList.planets[2].setMetal(1234);
        int x = PlanetList.planets[2].getWspx();
        ReflectionHelpers.setField(match, "randomSeed", 200);
        deliver(20, 100);
        List<byte[]> map = new ArrayList<>();
        for (RealTimeMultiplayer.SentMessage m : Games.RealTimeMultiplayer.getSentMessages()) {
            map.add(m.getMessageData());
        }
        assertEquals(PlanetList.planets.length, map.size());

        // Had the other side won, that map comes to us: its planet 5 is theirs, 3 ours.
        Games.RealTimeMultiplayer.getSentMessages().clear();
        ReflectionHelpers.setField(match, "randomSeed", 50);
        deliver(20, 150);
        assertEquals(list(), sentTypes());
        deliver(opponentSetup());
        deliver(6, 0, 7);
        deliver(1);
        PlayFromStart.run(3);
        // Not ready before the map has come.
        assertEquals(0, countSent(1));
        assertFalse(match.isChatVisible());
        for (byte[] planetMessage : map) {
            deliver(planetMessage);
        }
        assertEquals(1, PlanetList.planets[5].getWlasnosc());
        assertEquals(0, PlanetList.planets[3].getWlasnosc());
        assertEquals(1234, PlanetList.planets[2].getMetal());
        assertEquals(x, PlanetList.planets[2].getWspx());
        assertEquals(3, state.getScore());
        PlayFromStart.run(3);
        assertEquals(1, countSent(1));
        assertTrue(match.isChatVisible());
    }

    @Test
    public void theInviteAndInvitationButtonsOpenThePickerAndTheInboxAndTheirRoomsConnect() throws Exception {
        openLobby();
        tap(panelRect("opponentBounds"));
        ShadowActivity.IntentForResult picker = shadowOf(planet).getNextStartedActivityForResult();
        assertEquals(3002, picker.requestCode);
        answer(picker.intent, Activity.RESULT_OK, picker.intent);
        ShadowActivity.IntentForResult waitingRoom = shadowOf(planet).getNextStartedActivityForResult();
        assertEquals(3004, waitingRoom.requestCode);
        assertEquals(2, Games.RealTimeMultiplayer.getActiveRoom().getParticipants().size());
        answer(waitingRoom.intent, GamesActivityResultCodes.RESULT_LEFT_ROOM, null);
        assertNull(Games.RealTimeMultiplayer.getActiveRoom());
        assertFalse(match.isConnected());

        // An invitation waits in the inbox; accepting it joins the inviter's room.
        Games.Invitations.deliver(new Player("friend", "Friend", null));
        PlayFromStart.run(2);
        tap(panelRect("invitationBounds"));
        ShadowActivity.IntentForResult inbox = shadowOf(planet).getNextStartedActivityForResult();
        assertEquals(3003, inbox.requestCode);
        assertNotNull(inbox.intent.getParcelableExtra(Multiplayer.EXTRA_INVITATION));
        answer(inbox.intent, Activity.RESULT_OK, inbox.intent);
        waitingRoom = shadowOf(planet).getNextStartedActivityForResult();
        assertEquals(3004, waitingRoom.requestCode);
        assertEquals("Friend", Games.RealTimeMultiplayer.getActiveRoom().getParticipants().get(0).getDisplayName());
        waitingRoomAnswers(waitingRoom.intent, Activity.RESULT_OK);
        assertTrue(match.isConnected());
        assertEquals("p1", Games.RealTimeMultiplayer.getSentMessages().get(0).getRecipientParticipantId());
    }

    @Test
    public void theOpponentsMessagesChangeTheGameAndAMalformedOneIsIgnored() throws Exception {
        startMatch();
        MessageLog log = ReflectionHelpers.getField(planet, "questManager");

        PlanetList.planets[4].setWlasnosc(0);
        deliver(2, 4);
        assertEquals(1, PlanetList.planets[4].getWlasnosc());

        deliver(10, 6, 77);
        assertEquals(77, PlanetList.planets[6].getPowloka_czas());

        PlanetList.planets[7].setCotojest(2);
        PlanetList.planets[7].setWlasnosc(0);
        PlanetList.planets[7].setMain_base(0);
        deliver(14, 7);
        assertEquals(1, PlanetList.planets[7].getWlasnosc());
        assertEquals(1, PlanetList.planets[7].getMain_base());

        // A loss report of 130 of building row 0: every unit counts (0..255 on the wire). The
        // definition tables are not in the sources; eight named rows each stand in.
        ObjectInfo definitions = ReflectionHelpers.getField(planet, "shipManager");
        String[][] rows = new String[8][1];
        for (String[] row : rows) {
            row[0] = "Mine";
        }
        definitions.setBuildingRows(rows);
        definitions.setDefenceRows(rows);
        byte[] losses = new byte[18];
        losses[0] = 16;
        losses[1] = 4;
        losses[2] = (byte) 130;
        deliver(losses);
        String report = log.getLog()[0][0];
        assertEquals(130, report.split("\\(-1\\)", -1).length - 1);

        // Too short for its type: logged and dropped, the game goes on.
        deliver(2);
        deliver(10, 6);
        assertEquals(77, PlanetList.planets[6].getPowloka_czas());
        deliver(200, 1, 2);
        assertTrue(match.isConnected());
        int logged = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("INFO")) {
            if (item.msg.startsWith("Ignoring malformed message")) logged++;
        }
        assertEquals(2, logged);
    }

    @Test
    public void chatSendsTypedLinesShowsTheOpponentsAndTheToggleShowsThePanelOnlyInAMatch() throws Exception {
        openLobby();
        View toggle = planet.findViewById(R.id.buttonChatOnOff);
        View panel = planet.findViewById(R.id.chat);
        assertEquals(View.GONE, toggle.getVisibility());
        startMatchFromLobby();
        assertEquals(View.VISIBLE, toggle.getVisibility());

        toggle.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        EditText edit = planet.findViewById(R.id.editText);
        ListView list = planet.findViewById(R.id.listMessages);
        Games.RealTimeMultiplayer.getSentMessages().clear();
        edit.setText("Hi ż");
        planet.findViewById(R.id.buttonChat).performClick();
        assertEquals("", edit.getText().toString());
        assertEquals(list(56), sentTypes());
        byte[] sent = Games.RealTimeMultiplayer.getSentMessages().get(0).getMessageData();
        assertArrayEquals(new byte[]{56, 0, 'H', 0, 'i', 0, ' ', 0x01, 0x7c}, sent);
        assertEquals(1, list.getAdapter().getCount());
        ChatMessage mine = (ChatMessage) list.getAdapter().getItem(0);
        assertTrue(mine.isMine());
        assertEquals("Hi ż", mine.getText());

        // Blank text is not sent.
        edit.setText("   ");
        planet.findViewById(R.id.buttonChat).performClick();
        assertEquals(1, Games.RealTimeMultiplayer.getSentMessages().size());

        // The opponent's answer: our own bytes come back under the opponent's name.
        deliver(sent);
        ChatMessage theirs = (ChatMessage) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
        assertFalse(theirs.isMine());
        assertEquals("Opponent", theirs.getSender());
        assertEquals("Hi ż", theirs.getText());
        assertEquals("HI Ż", match.getChatText());

        toggle.performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void theOpponentLeavingIsReportedAndTheGameReturnsToTheMenu() throws Exception {
        openLobby();
        Intent waitingRoom = quickMatch();
        Room room = Games.RealTimeMultiplayer.getActiveRoom();
        waitingRoomAnswers(waitingRoom, Activity.RESULT_OK);
        View toggle = planet.findViewById(R.id.buttonChatOnOff);
        toggle.performClick();
        assertEquals(View.VISIBLE, planet.findViewById(R.id.chat).getVisibility());

        planet.onDisconnectedFromRoom(room);
        PlayFromStart.run(2);
        assertFalse(match.isConnected());
        assertNull(Games.RealTimeMultiplayer.getActiveRoom());
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(planet.getString(R.string.surrenderenem), ((TextView) toast.findViewById(R.id.text)).getText().toString());
        assertTrue(state.isVisible());
        assertEquals(GameController.SPEED_MENU, state.getSpeed());
        assertEquals(View.GONE, toggle.getVisibility());
        assertEquals(View.GONE, planet.findViewById(R.id.chat).getVisibility());
        // Back in single-player, nothing more goes out.
        Games.RealTimeMultiplayer.getSentMessages().clear();
        match.sendChat("still there?");
        assertTrue(Games.RealTimeMultiplayer.getSentMessages().isEmpty());

        // Once the match runs, the opponent's leaving is the surrender notice, and when its time
        // is up the title menu shows.
        tap(360, 413);
        room = startMatchFromLobby();
        BattleController turn = ReflectionHelpers.getField(planet, "purchaseManager");
        BattleManager clock = ReflectionHelpers.getField(planet, "profileManager");
        planet.onDisconnectedFromRoom(room);
        PlayFromStart.run(2);
        assertEquals(5, turn.getPhase());
        assertFalse(state.isVisible());
        assertNull(Games.RealTimeMultiplayer.getActiveRoom());
        clock.setTotalPlayTime(System.currentTimeMillis());
        PlayFromStart.run(5);
        assertEquals(0, turn.getPhase());
        assertFalse(match.isConnected());
        assertTrue(state.isVisible());
        assertEquals(GameController.SPEED_MENU, state.getSpeed());
        assertEquals(View.GONE, toggle.getVisibility());
    }

    @Test
    public void theCloseButtonOrStoppingTheGameEndsTheMatch() throws Exception {
        openLobby();
        startMatchFromLobby();
        // The chat open with a line in it: the tap goes through the window, where the panel
        // would take it, and still reaches the close button.
        planet.findViewById(R.id.buttonChatOnOff).performClick();
        ((EditText) planet.findViewById(R.id.editText)).setText("Hi");
        planet.findViewById(R.id.buttonChat).performClick();
        PlayFromStart.run(2);
        assertEquals(View.VISIBLE, planet.findViewById(R.id.chat).getVisibility());
        tapThroughWindow(PlanetLayout.leftControlRect);
        assertNull(Games.RealTimeMultiplayer.getActiveRoom());
        assertFalse(match.isConnected());
        assertTrue(state.isVisible());
        assertEquals(GameController.SPEED_MENU, state.getSpeed());

        tap(360, 413);
        startMatchFromLobby();
        // The next match's chat starts empty.
        assertEquals(0, ((ListView) planet.findViewById(R.id.listMessages)).getAdapter().getCount());
        controller.pause().stop();
        assertNull(Games.RealTimeMultiplayer.getActiveRoom());
        assertFalse(match.isConnected());
        controller.restart().resume();
        // A device makes the surface again when the activity comes back.
        view.surfaceCreated(view.getHolder());
        view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, PlayFromStart.WIDTH, PlayFromStart.HEIGHT);
        PlayFromStart.run(3);
        assertTrue(state.isVisible());
        assertEquals(GameController.SPEED_MENU, state.getSpeed());
        assertEquals(View.GONE, planet.findViewById(R.id.buttonChatOnOff).getVisibility());
    }

    @Test
    public void cancellingTheWaitingRoomLeavesTheRoomAndTheLobbyStays() throws Exception {
        openLobby();
        Intent waitingRoom = quickMatch();
        waitingRoomAnswers(waitingRoom, Activity.RESULT_CANCELED);
        assertNull(Games.RealTimeMultiplayer.getActiveRoom());
        assertFalse(match.isConnected());
        assertTrue(state.isVisible());
        assertFalse(state.isLocked());
        assertEquals(GameController.SPEED_LOBBY, state.getSpeed());
        assertTrue(Games.RealTimeMultiplayer.getSentMessages().isEmpty());
    }

    @Test
    public void aMatchFromTheLobbyPlaysOnItsOwnWorldAndContinueBringsTheCampaignBack() throws Exception {
        // A campaign mission runs on this device, with a fleet out and its own planets.
        startPlanet();
        GameController game = ReflectionHelpers.getField(planet, "renderController");
        ArrayData data = ReflectionHelpers.getField(planet, "arrayData");
        Tutorial tutorial = ReflectionHelpers.getField(planet, "mapManager");
        game.startMission(3);
        PlayFromStart.run(3);
        data.setCzasGry(250);
        FleetManager.enemyFleets[2] = new Statki();
        PlanetList.planets[5].setWlasnosc(1);
        PlanetList.planets[3].setWlasnosc(2);
        PlanetList.planets[3].setMain_base(0);
        // The pause screen's menu row: the mission is saved and the title menu shows.
        game.openMenu();
        PlayFromStart.run(3);

        tap(360, 413);
        startMatchFromLobby();
        assertEquals(999, data.getNumerMisji());
        assertTrue(data.getCzasGry() < 250);
        assertNull(FleetManager.enemyFleets[2]);
        assertFalse(tutorial.isActive());
        // The seed exchange's two planets are the sides' homes, everything else is free.
        assertEquals(0, PlanetList.planets[5].getWlasnosc());
        assertEquals(1, PlanetList.planets[3].getWlasnosc());
        assertTrue(PlanetList.planets[5].getMain_base() > 0);
        assertEquals(PlanetList.planets[5].getMain_base(), PlanetList.planets[3].getMain_base());
        assertEquals(PlanetList.planets[5].getMetal(), PlanetList.planets[3].getMetal());
        for (int i = 0; i < PlanetList.planets.length; i++) {
            if (i != 5 && i != 3) assertEquals(2, PlanetList.planets[i].getWlasnosc());
        }
        assertEquals(5, state.getScore());

        // After the match the saved mission is back at once (the load replaces the game's data
        // objects): leaving the game now saves it, not the match's world, and Continue opens it.
        tap(PlanetLayout.leftControlRect);
        assertEquals(GameController.SPEED_MENU, state.getSpeed());
        assertEquals(3, ((ArrayData) ReflectionHelpers.getField(planet, "arrayData")).getNumerMisji());
        controller.pause().resume();
        tap(360, 197);
        data = ReflectionHelpers.getField(planet, "arrayData");
        assertEquals(3, data.getNumerMisji());
        assertTrue(data.getCzasGry() >= 250);
        assertEquals(1, PlanetList.planets[5].getWlasnosc());
        assertNotNull(FleetManager.enemyFleets[2]);
    }

    @Test
    public void anInvitationWaitsInTheMenuAndOpensTheInboxInTheLobby() throws Exception {
        startPlanet();
        // At the title menu the game is not listening: the invitation waits in the inbox.
        Games.Invitations.deliver(new Player("friend", "Friend", null));
        PlayFromStart.run(2);
        assertNull(shadowOf(planet).getNextStartedActivityForResult());

        // In the lobby the next one opens the inbox at once; accepting it joins the room.
        tap(360, 413);
        Games.Invitations.deliver(new Player("friend2", "Friend 2", null));
        PlayFromStart.run(2);
        ShadowActivity.IntentForResult inbox = shadowOf(planet).getNextStartedActivityForResult();
        assertNotNull(inbox);
        assertEquals(3003, inbox.requestCode);
        answer(inbox.intent, Activity.RESULT_OK, inbox.intent);
        ShadowActivity.IntentForResult waitingRoom = shadowOf(planet).getNextStartedActivityForResult();
        assertEquals(3004, waitingRoom.requestCode);
        assertEquals("Friend 2", Games.RealTimeMultiplayer.getActiveRoom().getParticipants().get(0).getDisplayName());

        // A Play Games screen covering the lobby stops the game and signs in again: still listening.
        waitingRoomAnswers(waitingRoom.intent, Activity.RESULT_CANCELED);
        controller.pause().stop();
        controller.restart().resume();
        view.surfaceCreated(view.getHolder());
        view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, PlayFromStart.WIDTH, PlayFromStart.HEIGHT);
        PlayFromStart.run(3);
        Games.Invitations.deliver(new Player("friend3", "Friend 3", null));
        assertEquals(3003, shadowOf(planet).getNextStartedActivityForResult().requestCode);

    }

    @Test
    public void aLostMissionEndsWhenItsSixSecondsAreUpTheMatchOrTheMission() throws Exception {
        startMatch();
        BattleController turn = ReflectionHelpers.getField(planet, "purchaseManager");
        BattleManager clock = ReflectionHelpers.getField(planet, "profileManager");
        GameController game = ReflectionHelpers.getField(planet, "renderController");
        turn.beginTurn(2, false);
        PlayFromStart.run(3);
        // The banner stays while its time runs.
        assertEquals(2, turn.getPhase());
        assertTrue(match.isConnected());
        clock.setTotalPlayTime(System.currentTimeMillis());
        PlayFromStart.run(5);
        assertEquals(0, turn.getPhase());
        assertFalse(match.isConnected());
        assertNull(Games.RealTimeMultiplayer.getActiveRoom());
        assertTrue(state.isVisible());
        assertEquals(GameController.SPEED_MENU, state.getSpeed());

        // On this device the mission ends lost: the result shows on the mission map.
        game.startMission(3);
        PlayFromStart.run(3);
        turn.beginTurn(2, false);
        clock.setTotalPlayTime(System.currentTimeMillis());
        PlayFromStart.run(5);
        assertEquals(0, turn.getPhase());
        assertEquals(14, state.getState());
        assertEquals(1, ((ArrayData) ReflectionHelpers.getField(planet, "arrayData")).getStatusView());
    }

    @Test
    public void whatTheSendMethodsBuildIsWhatTheOpponentsSideReads() throws Exception {
        startMatch();
        DanePlanet[] planets = PlanetList.planets;

        // A planet (type 22): left of the map's middle, stock above one byte, ship variants summed.
        DanePlanet p = planets[2];
        p.setWspx(Math.round(-120 * ScrollController.scaleX));
        p.setWspy(Math.round(610 * ScrollController.scaleY));
        p.setWlasnosc(0);
        p.setMetal(1234);
        p.setKrysztal(300);
        p.setGraphen(7);
        p.setPola_dost(14);
        p.setLekki(3);
        p.setLekki_1(4);
        p.setLekki_2(5);
        p.setMain_base(2);
        p.setKop_krysztal(3);
        p.setReturnFunctionTyp(7, 4);
        p.setReturnFunctionIlosc(7, 9);
        byte[] sent = sentBy(() -> match.sendPlanet(2, planets));
        assertEquals(22, sent[0]);
        int x = p.getWspx();
        int y = p.getWspy();
        planets[2] = new DanePlanet();
        deliver(sent);
        DanePlanet read = PlanetList.planets[2];
        assertEquals(x, read.getWspx());
        assertEquals(y, read.getWspy());
        // Ours on the sender's side is the opponent's on ours.
        assertEquals(1, read.getWlasnosc());
        assertEquals(1234, read.getMetal());
        assertEquals(300, read.getKrysztal());
        assertEquals(7, read.getGraphen());
        assertEquals(14, read.getPola_dost());
        assertEquals(12, read.getLekki());
        assertEquals(2, read.getMain_base());
        assertEquals(3, read.getKop_krysztal());
        assertEquals(4, read.getReturnFunctionTyp(7));
        assertEquals(9, read.getReturnFunctionIlosc(7));

        // A fleet (type 4) sent to planet 5 comes out as the opponent's fleet in the same slot.
        Statki fleet = new Statki();
        fleet.setLekki(6);
        fleet.setWarship(2);
        fleet.setMetal_transport(700);
        fleet.setWspx(Math.round(-300 * ScrollController.scaleX));
        fleet.setWspy(Math.round(400 * ScrollController.scaleY));
        fleet.setWsp_akt_poz_x(fleet.getWspx());
        fleet.setWsp_akt_poz_y(fleet.getWspy());
        fleet.setWspxdoc(planets[5].getWspx());
        fleet.setWspydoc(planets[5].getWspy());
        fleet.setTechnologia_leci(1);
        fleet.setDocelowa(5);
        FleetManager.playerFleets[4] = fleet;
        sent = sentBy(() -> match.sendShip(4, FleetManager.playerFleets));
        assertEquals(4, sent[0]);
        FleetManager.enemyFleets[4] = null;
        deliver(sent);
        Statki theirs = FleetManager.enemyFleets[4];
        assertNotNull(theirs);
        assertEquals(6, theirs.getLekki());
        assertEquals(2, theirs.getWarship());
        assertEquals(700, theirs.getMetal_transport());
        assertEquals(fleet.getWspx(), theirs.getWsp_akt_poz_x(), 1f);
        assertEquals(fleet.getWspy(), theirs.getWsp_akt_poz_y(), 1f);
        assertEquals(planets[5].getWspx(), theirs.getWspxdoc(), 1f);
        assertEquals(5, theirs.getDocelowa());
        assertEquals(1, theirs.getLeci());
        assertEquals(0f, theirs.getDlugoscx(), 0f);
        // Its position on the way (type 3, unreliable) moves that fleet.
        fleet.setWsp_akt_poz_x(Math.round(-200 * ScrollController.scaleX));
        fleet.setWsp_akt_poz_y(Math.round(500 * ScrollController.scaleY));
        deliver(sentBy(() -> match.sendShipPosition(4, FleetManager.playerFleets)));
        assertEquals(fleet.getWsp_akt_poz_x(), FleetManager.enemyFleets[4].getWsp_akt_poz_x(), 1f);
        assertEquals(fleet.getWsp_akt_poz_y(), FleetManager.enemyFleets[4].getWsp_akt_poz_y(), 1f);
        // Under way, the receiver works the step out itself: towards the target, as fast as ours.
        fleet.setDlugoscx(1f);
        deliver(sentBy(() -> match.sendShip(4, FleetManager.playerFleets)));
        theirs = FleetManager.enemyFleets[4];
        assertTrue(theirs.getDlugoscx() > 0 && !Float.isInfinite(theirs.getDlugoscx()));
        assertTrue(theirs.getDlugoscy() > 0 && !Float.isInfinite(theirs.getDlugoscy()));

        // Our tech grid (type 0, sent as the match opened) is the opponent's grid on the other side.
        ArrayData data = ReflectionHelpers.getField(planet, "arrayData");
        data.getZakTech()[2][5][3] = 3;
        data.getZakTech()[3][7][6] = 2;
        byte[] setup = sentBy(() -> match.refreshZakTech());
        assertEquals(225, setup.length);
        deliver(setup);
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 8; j++)
                assertArrayEquals(data.getZakTech()[i][j], data.getZakTechCOMP()[i][j]);

        // The build number (type 6), two bytes.
        deliver(sentBy(() -> match.sendSyncState()));
        assertEquals(Planet.buildNumber & 0xffff, match.getOpponentShipCount());
    }

    /**
     * A fleet's arrival in a match: the opponent's fleet at our home waits for the opponent's own
     * launch (no battle is fought here by itself); ours at the opponent's home opens the manual
     * battle and sends the launch (type 45: our slot, no fleet, the planet, a planet attack) that
     * the opponent's handleLaunch reads, whose answer (its planet's side, type 41) fills the
     * battle's right side.
     */
    @Test
    public void aMatchsArrivalSendsTheLaunchTheOpponentsSideAnswers() throws Exception {
        startMatch();
        FleetManager fleets = ReflectionHelpers.getField(planet, "resourceManager");
        ArrayData data = ReflectionHelpers.getField(planet, "arrayData");
        Object lock = view.getHolder();
        synchronized (lock) {
            assertTrue(fleets.moveFleet(FleetManager.enemyFleets, FleetManager.playerFleets, false, 5, 3, 0, 0,
                    true, null, 0, 0, 0, true, 0, 0, 0, -1));
            PlanetList.planets[3].setLekki(4);
            PlanetList.planets[5].setLekki(6);
        }
        Statki theirs = FleetManager.enemyFleets[0];
        for (int i = 0; i < 5000 && theirs.getDlugoscx() + theirs.getDlugoscy() > 0; i++) {
            synchronized (lock) {
                fleets.advanceFleets();
            }
        }
        assertEquals(2, data.getStatusView());
        assertEquals(0, PlanetList.planets[5].getWlasnosc());
        assertEquals(0, countSent(45));

        Games.RealTimeMultiplayer.getSentMessages().clear();
        data.setPlanetManual(-1);     // as a fleet-against-fleet battle leaves it
        synchronized (lock) {
            assertTrue(fleets.moveFleet(FleetManager.playerFleets, FleetManager.enemyFleets, true, 3, 5, 0, 0,
                    true, null, 0, 0, 0, true, 0, 0, 0, -1));
        }
        for (int i = 0; i < 5000 && data.getStatusView() == 2; i++) {
            synchronized (lock) {
                fleets.advanceFleets();
            }
        }
        assertEquals(3, data.getStatusView());
        byte[] launch = null;
        for (RealTimeMultiplayer.SentMessage m : Games.RealTimeMultiplayer.getSentMessages()) {
            if (m.getMessageData()[0] == 45) launch = m.getMessageData();
        }
        assertArrayEquals(new byte[]{45, 0, 0, 3, 0}, launch);
        deliver(sentBy(() -> match.sendFleetSnapshot(1, 3, 0, 0, PlanetList.planets, FleetManager.enemyFleets)));
        BattleController2 battle = ReflectionHelpers.getField(planet, "multiplayerSession");
        assertEquals(4, battle.getShips()[5].getNumberOfShips());
    }

    /**
     * The opponent's fleet (type 41, their attack on our planet: our side 1) comes in with three
     * kinds of ships; each stands in its own row of the right-hand column, in turn from row 0.
     */
    @Test
    public void theOpponentsFleetTakesOneRowPerKindOfShip() throws Exception {
        startMatch();
        byte[] data = new byte[35];
        data[0] = 41;
        data[1] = 0;
        data[2] = 2;    // transporters
        data[4] = 3;    // light ships
        data[6] = 4;    // rocketers
        data[11] = 1;
        deliver(data);
        BattleController2 battle = ReflectionHelpers.getField(view, "battleController2");
        Ships[] ships = battle.getShips();
        assertEquals(10, ships[1].getPositionX());
        assertEquals(0, ships[1].getPositionY());
        assertEquals(1, ships[5].getPositionY());
        assertEquals(2, ships[9].getPositionY());
    }

    /**
     * A battle where this side holds no planet (planetManual -1, as a fleet-against-fleet battle
     * leaves it): the opponent's shot (type 54) has its damage counter and animation taken all
     * the same, and when the opponent's last ships are gone (its type 50 message) the battle's
     * totals go out (type 51) and nothing reads a planet.
     */
    @Test
    public void aBattleWithoutAPlanetCountsTheOpponentsShotAndSendsItsTotalsAtTheEnd() throws Exception {
        aMatchsArrivalSendsTheLaunchTheOpponentsSideAnswers();
        ArrayData data = ReflectionHelpers.getField(planet, "arrayData");
        BattleController2 battle = ReflectionHelpers.getField(planet, "multiplayerSession");
        data.setPlanetManual(-1);
        data.setAktualnyStatek(0);
        deliver(54, 0, 30, 2, 0, 25, 1, 5, 3);
        assertEquals(25, battle.getDamageTaken()[2]);
        assertEquals(battle.getGrid()[5][3][0], battle.getAnimTarget()[2], 0f);

        battle.getShips()[5].setNumberOfShips(0);
        Games.RealTimeMultiplayer.getSentMessages().clear();
        deliver(50);
        assertEquals(1, countSent(51));
    }

    // --- the way there, as a player goes ---

    private void openLobby() throws Exception {
        startPlanet();
        tap(360, 413);
    }

    /** Planet as it starts, at the title menu (the version dialog answered). */
    private void startPlanet() throws Exception {
        if (TechManager.techStats == null) {
            // The technology table (levels 0..4 of 4 x 8 x 7 technologies) is not in the sources;
            // the opponent's tech grid is rated against a table of that shape.
            TechManager.techStats = new int[4][8][7][5][6];
        }
        GameRun run = GameRun.start();
        controller = run.controller;
        planet = run.planet;
        view = run.view;
        match = ReflectionHelpers.getField(planet, "syncManager");
        state = ReflectionHelpers.getField(planet, "planetControl");
        Games.RealTimeMultiplayer.getSentMessages().clear();
        if (state.getIndex() == 102) {
            tap(513, 951);
        }
    }

    /** The lobby's quick match: the room is made and the waiting room (3004) is asked for. */
    private Intent quickMatch() throws Exception {
        tap(panelRect("quickMatchBounds"));
        ShadowActivity.IntentForResult started = shadowOf(planet).getNextStartedActivityForResult();
        assertEquals(3004, started.requestCode);
        return started.intent;
    }

    private void waitingRoomAnswers(Intent waitingRoom, int resultCode) throws Exception {
        answer(waitingRoom, resultCode, null);
    }

    /** A screen of Play Games covers Planet and closes with resultCode, as Android hands it back. */
    private void answer(Intent request, int resultCode, Intent result) throws Exception {
        controller.pause();
        shadowOf(planet).receiveResult(request, resultCode, result);
        controller.resume();
        PlayFromStart.run(3);
    }

    private Room startMatchFromLobby() throws Exception {
        Intent waitingRoom = quickMatch();
        Room room = Games.RealTimeMultiplayer.getActiveRoom();
        ReflectionHelpers.setField(match, "randomSeed", 200);
        waitingRoomAnswers(waitingRoom, Activity.RESULT_OK);
        deliver(20, 100);
        deliver(opponentSetup());
        deliver(6, 0, 1);
        PlayFromStart.run(3);
        deliver(1);
        assertTrue(match.isChatVisible());
        return room;
    }

    private void startMatch() throws Exception {
        openLobby();
        startMatchFromLobby();
    }

    private Rect panelRect(String name) {
        Object panel = ReflectionHelpers.getField(view, "multiplayerPanel");
        return ReflectionHelpers.getField(panel, name);
    }

    private void tap(Rect r) throws Exception {
        tap(r.centerX(), r.centerY());
    }

    /** A tap as the window hands it on: a view over PlanetView there takes it first. */
    private void tapThroughWindow(Rect r) throws Exception {
        View window = planet.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        PlayFromStart.run(2);
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        PlayFromStart.run(3);
    }

    private void tap(int x, int y) throws Exception {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        PlayFromStart.run(2);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        PlayFromStart.run(3);
    }

    // --- the opponent's side, through the stand-in ---

    private void deliver(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        deliver(data);
    }

    private void deliver(byte[] data) {
        String sender = Games.RealTimeMultiplayer.getActiveRoom().getParticipants().get(0).getParticipantId()
                .equals(match.myParticipantId) ? OPPONENT : "p1";
        assertTrue(Games.RealTimeMultiplayer.deliver(sender, data));
        ShadowLooper.idleMainLooper();
    }

    /** Type 0: a tech grid of 4 x 8 x 7 levels, all 1. */
    private static byte[] opponentSetup() {
        byte[] data = new byte[225];
        for (int i = 1; i < data.length; i++) {
            data[i] = 1;
        }
        return data;
    }

    /** The one message a send call builds, as it goes out to the opponent. */
    private static byte[] sentBy(Runnable send) {
        Games.RealTimeMultiplayer.getSentMessages().clear();
        send.run();
        assertEquals(1, Games.RealTimeMultiplayer.getSentMessages().size());
        return Games.RealTimeMultiplayer.getSentMessages().get(0).getMessageData();
    }

    private int sentSeed() {
        return Games.RealTimeMultiplayer.getSentMessages().get(0).getMessageData()[1] & 0xff;
    }

    private static List<Integer> sentTypes() {
        List<Integer> types = new ArrayList<>();
        for (RealTimeMultiplayer.SentMessage m : Games.RealTimeMultiplayer.getSentMessages()) {
            types.add(m.getMessageData()[0] & 0xff);
        }
        return types;
    }

    private static int countSent(int type) {
        int n = 0;
        for (int t : sentTypes()) {
            if (t == type) n++;
        }
        return n;
    }

    private static List<Integer> list(Integer... values) {
        return java.util.Arrays.asList(values);
    }
}
