/*
 * Runs the game on a SurfaceView: a render thread loops at about 30 frames a second and, under the
 * surface holder's lock, applies pending state, moves the game on by a frame, then draws the
 * screen GameState selects. A locked state shows the loading screen, a visible state shows a menu
 * chosen by speed, and otherwise the status view selects the campaign map, the manual battle or a
 * running mission. Touches and the back key take the same lock and go to whichever screen that
 * same selection would draw. attachObjects must come before the first surfaceChanged, which reads
 * gameController and saveManager. That first size sets up the layout and posts the load and
 * setUpScreens; screensReady then opens drawing and input.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.belnolix.SpaceSTG3.ObjectsMy.ArrayData;
import org.belnolix.SpaceSTG3.ObjectsMy.DaneGracza;
import org.belnolix.SpaceSTG3.ObjectsMy.DanePlanet;
import org.belnolix.SpaceSTG3.ObjectsMy.Statki;
import org.belnolix.SpaceSTG3.ui.BuildingInfoPanel;
import org.belnolix.SpaceSTG3.ui.BuildingQueueRenderer;
import org.belnolix.SpaceSTG3.ui.BuildingRenderer;
import org.belnolix.SpaceSTG3.ui.BuyDialog;
import org.belnolix.SpaceSTG3.ui.CargoDialog;
import org.belnolix.SpaceSTG3.ui.CategoryPanel;
import org.belnolix.SpaceSTG3.ui.ConfirmDialog;
import org.belnolix.SpaceSTG3.ui.DailyRewardScreen;
import org.belnolix.SpaceSTG3.ui.DefencePanel;
import org.belnolix.SpaceSTG3.ui.DevelopmentScreen;
import org.belnolix.SpaceSTG3.ui.FaqPanel;
import org.belnolix.SpaceSTG3.ui.FleetPanel;
import org.belnolix.SpaceSTG3.ui.FleetPanel2;
import org.belnolix.SpaceSTG3.ui.GameStage;
import org.belnolix.SpaceSTG3.ui.LanguageScreen;
import org.belnolix.SpaceSTG3.ui.LoadingScreen;
import org.belnolix.SpaceSTG3.ui.MainMenu;
import org.belnolix.SpaceSTG3.ui.MapLayoutHelper;
import org.belnolix.SpaceSTG3.ui.MapView;
import org.belnolix.SpaceSTG3.ui.MissionMapDrawer;
import org.belnolix.SpaceSTG3.ui.MissionPanel;
import org.belnolix.SpaceSTG3.ui.MissionPanelDrawer;
import org.belnolix.SpaceSTG3.ui.MissionStatsPanel;
import org.belnolix.SpaceSTG3.ui.MoreMenu;
import org.belnolix.SpaceSTG3.ui.MultiplayerPanel;
import org.belnolix.SpaceSTG3.ui.OptionsScreen;
import org.belnolix.SpaceSTG3.ui.PauseScreen;
import org.belnolix.SpaceSTG3.ui.PlanetButtonsPanel;
import org.belnolix.SpaceSTG3.ui.PlanetHudPanel;
import org.belnolix.SpaceSTG3.ui.PlanetHudPanels;
import org.belnolix.SpaceSTG3.ui.PlanetInfoDrawer;
import org.belnolix.SpaceSTG3.ui.PlanetOverlay;
import org.belnolix.SpaceSTG3.ui.PlanetOverlay2;
import org.belnolix.SpaceSTG3.ui.PlanetPanel;
import org.belnolix.SpaceSTG3.ui.PlanetPanel2;
import org.belnolix.SpaceSTG3.ui.PlanetTargetOverlay;
import org.belnolix.SpaceSTG3.ui.ResourcePanel;
import org.belnolix.SpaceSTG3.ui.RewardDialog;
import org.belnolix.SpaceSTG3.ui.RewardDialog2;
import org.belnolix.SpaceSTG3.ui.ShipPanel;
import org.belnolix.SpaceSTG3.ui.SignInOverlay;
import org.belnolix.SpaceSTG3.ui.SocialPanel;
import org.belnolix.SpaceSTG3.ui.SpeedupDialog;
import org.belnolix.SpaceSTG3.ui.TechInfoPanel;
import org.belnolix.SpaceSTG3.ui.TechPanel;
import org.belnolix.SpaceSTG3.ui.TechnologyScreen;
import org.belnolix.SpaceSTG3.ui.TransportDialog;
import org.belnolix.SpaceSTG3.ui.TransportPanel;
import org.belnolix.SpaceSTG3.ui.TransportState;
import org.belnolix.SpaceSTG3.ui.TutorialOverlay;
import org.belnolix.SpaceSTG3.ui.VersionDialog;

/**
 * The game's surface: view spacePlanet of layout planet, found in Planet.onCreate. Planet hands it
 * the shared objects through attachObjects, and its RenderThread draws the frames on the surface.
 *
 * The static fields are the layout values the screens read, in screen pixels. The first group is
 * set by ScrollController.applyPlanetLayout from design coordinates (800 wide, 1280 high), so it
 * holds 0 until that has run. The second group is read by the screens and set by no line yet.
 */
public class PlanetView extends SurfaceView implements SurfaceHolder.Callback {

    // Set by ScrollController.applyPlanetLayout
    public static int scaledWidth51, actionOffset, actionWidth, activeEntry, ajustX, alertLevel, scaledWidth60;
    /**
     * None of these static ints has an initialiser, so each one reads 0 until applyPlanetLayout
     * writes it. Every PlanetView and every screen shares the one set; a second view would read
     * the values the last layout pass wrote, whichever view that pass ran for.
     */
    public static int ammo, anchorPad, anchorY, scaledWidth5, arcInnerWidth, arcPaint1, arcPaint2;
    public static int arcPaint3, arcStrokeWidth, arrivalRadius, arrowBottom, arrowPad, arrowRotation;
    public static int assetMidX, assetOutRight, attackDelay, attackTextOffset, avatarRight, backButtonId;
    public static int backgroundMargin, barBackgroundWidth, barBottom, barBottom2, barBottomOffset2;
    public static int barFillQuarter, barFullWidth, barLabelY, barLeftEdge, barOffsetY, barOutlineOffset;
    /**
     * barWidth2 is half of the pick radius that pickTarget uses: leftBarWidth + barWidth2 is how
     * far, in layout pixels, a tap may fall from an enemy fleet, and the least distance at which a
     * tap still hits a small planet.
     */
    public static int barThreeQuarters, barWidth, barWidth2, barWidth3, baseOffsetY, scaledWidth114;
    public static int beamBaseColor, beamColorPrimary, beamColorSecondary, beamPulseColor, beamWidthPrimary;
    public static int beamWidthSecondary, bgTopY, bgX, bonusBudget, borderStrokeWidth, bottomLimit;
    public static int bottomMargin, bottomMargin2, bottomRect, bottomRowBottom, bottomRowY, boundsInsetX;
    public static int boxERight, boxHLeft, buildSlotM, buildSlotN, buildSlotP, buildSlotQ, bulletCount;
    public static int buttonBottomInset, buttonGSlot, buttonHalfSize, buttonISlot, buttonRightInset;
    public static int buttonRowTop, cameraShiftX, cameraY, cancelOffset, captionY, cellRight, cellRowTop;
    /**
     * centerX is where the message bar's Go to puts its subject. touchPage sets the map offset to
     * centerX minus the target's map x, so the target's screen x (map x + offset) comes out at
     * centerX whenever the clamp to [0, maxRightX] leaves that offset alone.
     */
    public static int cellVHalf, cellWidth, centerBoxX, centerX, clipLeftOffsetWide, confirmButtonId;
    public static int continueButtonX, continueY, cornerPaintSize, counterY, scaledWidth35;
    public static int deleteButtonLeft, deleteButtonRight, dialogKTop, dialogRect, dialogTop, dividerPath;
    public static int dividerPathLower, dockBottom, dotY, emptySlotIndex, enemyColorFilter, scaledWidth31;
    public static int fleetRadius, scaledWidth24, frameStep, goToMenuButtonX, graphicsButtonX, gridLeft;
    public static int gridSize, gridSpacing, gridStrokeWidth, headerHeight, highlightLevel, iconCenterY;
    public static int iconHalfWidth, iconHeight, iconIndex, iconInsetY, iconLeftX, iconSize, iconWidth;
    public static int infoArcRect, infoTextY, innerPath, jumpStep, scaledWidth10, labelSize, labelSpacing;
    /**
     * leftBarWidth is the other half of pickTarget's reach (leftBarWidth + barWidth2). With both
     * at 0, which is how they stand before the layout has run, the reach is 0 and only a planet's
     * own getWielkosc radius can catch a tap.
     */
    public static int labelY, leftBarWidth, leftIconX, leftRotateY, lineLength, mainMenuX, mapHeight;
    /**
     * maxRightX has two uses in this class. It is the right edge of the clip for the planet
     * screen's tab strip and for the planet header in drawPlanetScreen. It is also the upper bound
     * of the map's scroll offset, both while dragging and for Go to in touchPage. A layout that
     * changes it moves both.
     */
    public static int mapMaxY, markerOffsetY, markerRadius, markerX, maxRightX, menuButtonHeight, menuOffset;
    public static int menuSpacing, scaledWidth34, messageCenter, midRowY, numberOfSlots, offsetX, offsetY;
    public static int openOffset, originX, outerPath, ownColorFilter, padding, panelLeftBound, pivotY;
    public static int planetIconHeight, progressRectX, queueOffset, rightBorderPath, rightBorderPathLower;
    public static int rightIconX, rightIconXAlt, rightPanelRect, ringStrokeWidth, rowHeight, rowRectBlank;
    /**
     * The numbered heights run up to 1279, inside the 1280-high design frame the class comment
     * gives. Like every field in this group, each one is written only by the layout pass. None of
     * them is read in this class.
     */
    public static int scaledHeight0, scaledHeight1, scaledHeight2, scaledHeight3, scaledHeight4;
    public static int scaledHeight5, scaledHeight6, scaledHeight7, scaledHeight8, scaledHeight9;
    public static int scaledHeight10, scaledHeight11, scaledHeight12, scaledHeight13, scaledHeight14;
    public static int scaledHeight15, scaledHeight16, scaledHeight17, scaledHeight18, scaledHeight19;
    public static int scaledHeight20, scaledHeight21, scaledHeight22, scaledHeight23, scaledHeight24;
    public static int scaledHeight25, scaledHeight26, scaledHeight27, scaledHeight28, scaledHeight29;
    public static int scaledHeight30, scaledHeight31, scaledHeight32, scaledHeight33, scaledHeight34;
    public static int scaledHeight35, scaledHeight36, scaledHeight37, scaledHeight38, scaledHeight39;
    public static int scaledHeight40, scaledHeight41, scaledHeight42, scaledHeight43, scaledHeight44;
    public static int scaledHeight45, scaledHeight46, scaledHeight47, scaledHeight48, scaledHeight49;
    public static int scaledHeight50, scaledHeight51, scaledHeight52, scaledHeight53, scaledHeight54;
    public static int scaledHeight55, scaledHeight56, scaledHeight57, scaledHeight58, scaledHeight59;
    public static int scaledHeight60, scaledHeight61, scaledHeight62, scaledHeight63, scaledHeight64;
    public static int scaledHeight65, scaledHeight66, scaledHeight67, scaledHeight68, scaledHeight69;
    public static int scaledHeight70, scaledHeight71, scaledHeight72, scaledHeight73, scaledHeight74;
    public static int scaledHeight75, scaledHeight76, scaledHeight77, scaledHeight78, scaledHeight79;
    public static int scaledHeight80, scaledHeight81, scaledHeight82, scaledHeight83, scaledHeight84;
    public static int scaledHeight85, scaledHeight86, scaledHeight87, scaledHeight88, scaledHeight89;
    public static int scaledHeight90, scaledHeight91, scaledHeight92, scaledHeight93, scaledHeight94;
    public static int scaledHeight95, scaledHeight96, scaledHeight97, scaledHeight98, scaledHeight99;
    public static int scaledHeight100, scaledHeight101, scaledHeight102, scaledHeight103, scaledHeight104;
    public static int scaledHeight105, scaledHeight106, scaledHeight107, scaledHeight108, scaledHeight109;
    public static int scaledHeight110, scaledHeight111, scaledHeight112, scaledHeight113, scaledHeight114;
    public static int scaledHeight115, scaledHeight116, scaledHeight117, scaledHeight118, scaledHeight119;
    public static int scaledHeight120, scaledHeight121, scaledHeight122, scaledHeight123, scaledHeight124;
    public static int scaledHeight125, scaledHeight126, scaledHeight127, scaledHeight128, scaledHeight129;
    public static int scaledHeight130, scaledHeight131, scaledHeight132, scaledHeight133, scaledHeight135;
    public static int scaledHeight136, scaledHeight137, scaledHeight138, scaledHeight139, scaledHeight140;
    public static int scaledHeight141, scaledHeight142, scaledHeight143, scaledHeight144, scaledHeight145;
    public static int scaledHeight146, scaledHeight147, scaledHeight148, scaledHeight149, scaledHeight150;
    public static int scaledHeight151, scaledHeight152, scaledHeight153, scaledHeight154, scaledHeight155;
    public static int scaledHeight156, scaledHeight157, scaledHeight158, scaledHeight159, scaledHeight160;
    public static int scaledHeight161, scaledHeight162, scaledHeight163, scaledHeight164, scaledHeight166;
    public static int scaledHeight167, scaledHeight168, scaledHeight169, scaledHeight170, scaledHeight171;
    public static int scaledHeight172, scaledHeight173, scaledHeight174, scaledHeight176, scaledHeight177;
    public static int scaledHeight178, scaledHeight179, scaledHeight180, scaledHeight182, scaledHeight183;
    public static int scaledHeight184, scaledHeight185, scaledHeight186, scaledHeight187, scaledHeight188;
    public static int scaledHeight189, scaledHeight190, scaledHeight191, scaledHeight192, scaledHeight193;
    public static int scaledHeight194, scaledHeight195, scaledHeight196, scaledHeight197, scaledHeight198;
    public static int scaledHeight199, scaledHeight200, scaledHeight203, scaledHeight204, scaledHeight205;
    public static int scaledHeight206, scaledHeight207, scaledHeight208, scaledHeight209, scaledHeight210;
    public static int scaledHeight211, scaledHeight212, scaledHeight213, scaledHeight214, scaledHeight215;
    public static int scaledHeight216, scaledHeight217, scaledHeight218, scaledHeight219, scaledHeight220;
    public static int scaledHeight221, scaledHeight222, scaledHeight223, scaledHeight224, scaledHeight225;
    public static int scaledHeight226, scaledHeight227, scaledHeight228, scaledHeight229, scaledHeight230;
    public static int scaledHeight231, scaledHeight232, scaledHeight233, scaledHeight234, scaledHeight235;
    public static int scaledHeight236, scaledHeight237, scaledHeight238, scaledHeight239, scaledHeight240;
    public static int scaledHeight241, scaledHeight242, scaledHeight243, scaledHeight244, scaledHeight245;
    public static int scaledHeight246, scaledHeight247, scaledHeight248, scaledHeight249, scaledHeight250;
    public static int scaledHeight251, scaledHeight252, scaledHeight253, scaledHeight254, scaledHeight255;
    public static int scaledHeight256, scaledHeight257, scaledHeight258, scaledHeight259, scaledHeight260;
    public static int scaledHeight261, scaledHeight262, scaledHeight263, scaledHeight264, scaledHeight265;
    public static int scaledHeight266, scaledHeight267, scaledHeight268, scaledHeight269, scaledHeight270;
    public static int scaledHeight271, scaledHeight272, scaledHeight273, scaledHeight274, scaledHeight275;
    public static int scaledHeight276, scaledHeight277, scaledHeight278, scaledHeight279, scaledHeight280;
    public static int scaledHeight281, scaledHeight282, scaledHeight283, scaledHeight284, scaledHeight285;
    public static int scaledHeight286, scaledHeight287, scaledHeight288, scaledHeight289, scaledHeight290;
    public static int scaledHeight291, scaledHeight292, scaledHeight293, scaledHeight294, scaledHeight295;
    public static int scaledHeight296, scaledHeight297, scaledHeight298, scaledHeight299, scaledHeight300;
    public static int scaledHeight301, scaledHeight302, scaledHeight303, scaledHeight304, scaledHeight305;
    public static int scaledHeight306, scaledHeight307, scaledHeight308, scaledHeight309, scaledHeight310;
    public static int scaledHeight311, scaledHeight312, scaledHeight313, scaledHeight314, scaledHeight315;
    public static int scaledHeight316, scaledHeight317, scaledHeight318, scaledHeight319, scaledHeight320;
    public static int scaledHeight321, scaledHeight322, scaledHeight323, scaledHeight324, scaledHeight325;
    public static int scaledHeight326, scaledHeight327, scaledHeight328, scaledHeight329, scaledHeight330;
    public static int scaledHeight331, scaledHeight332, scaledHeight333, scaledHeight334, scaledHeight335;
    public static int scaledHeight336, scaledHeight337, scaledHeight338, scaledHeight339, scaledHeight340;
    public static int scaledHeight341, scaledHeight342, scaledHeight343, scaledHeight344, scaledHeight345;
    public static int scaledHeight346, scaledHeight347, scaledHeight348, scaledHeight349, scaledHeight350;
    public static int scaledHeight351, scaledHeight352, scaledHeight353, scaledHeight354, scaledHeight355;
    public static int scaledHeight356, scaledHeight357, scaledHeight358, scaledHeight359, scaledHeight360;
    public static int scaledHeight361, scaledHeight362, scaledHeight363, scaledHeight364, scaledHeight365;
    public static int scaledHeight366, scaledHeight367, scaledHeight368, scaledHeight369, scaledHeight370;
    public static int scaledHeight371, scaledHeight372, scaledHeight373, scaledHeight374, scaledHeight375;
    public static int scaledHeight376, scaledHeight377, scaledHeight378, scaledHeight379, scaledHeight380;
    public static int scaledHeight381, scaledHeight382, scaledHeight383, scaledHeight384, scaledHeight385;
    public static int scaledHeight386, scaledHeight387, scaledHeight388, scaledHeight389, scaledHeight390;
    public static int scaledHeight391, scaledHeight392, scaledHeight393, scaledHeight394, scaledHeight395;
    public static int scaledHeight396, scaledHeight397, scaledHeight398, scaledHeight399, scaledHeight400;
    public static int scaledHeight401, scaledHeight402, scaledHeight403, scaledHeight404, scaledHeight405;
    public static int scaledHeight406, scaledHeight407, scaledHeight408, scaledHeight409, scaledHeight410;
    public static int scaledHeight411, scaledHeight412, scaledHeight413, scaledHeight414, scaledHeight415;
    public static int scaledHeight416, scaledHeight417, scaledHeight418, scaledHeight419, scaledHeight420;
    public static int scaledHeight421, scaledHeight422, scaledHeight423, scaledHeight424, scaledHeight425;
    public static int scaledHeight426, scaledHeight427, scaledHeight428, scaledHeight429, scaledHeight430;
    public static int scaledHeight431, scaledHeight432, scaledHeight433, scaledHeight434, scaledHeight435;
    public static int scaledHeight436, scaledHeight437, scaledHeight438, scaledHeight439, scaledHeight440;
    public static int scaledHeight441, scaledHeight442, scaledHeight443, scaledHeight444, scaledHeight445;
    public static int scaledHeight446, scaledHeight447, scaledHeight448, scaledHeight449, scaledHeight450;
    public static int scaledHeight451, scaledHeight452, scaledHeight453, scaledHeight454, scaledHeight455;
    public static int scaledHeight456, scaledHeight457, scaledHeight458, scaledHeight459, scaledHeight460;
    public static int scaledHeight461, scaledHeight462, scaledHeight463, scaledHeight464, scaledHeight465;
    public static int scaledHeight466, scaledHeight467, scaledHeight468, scaledHeight469, scaledHeight470;
    public static int scaledHeight471, scaledHeight472, scaledHeight473, scaledHeight474, scaledHeight475;
    public static int scaledHeight476, scaledHeight477, scaledHeight478, scaledHeight479, scaledHeight480;
    public static int scaledHeight481, scaledHeight482, scaledHeight483, scaledHeight484, scaledHeight485;
    public static int scaledHeight486, scaledHeight487, scaledHeight488, scaledHeight489, scaledHeight490;
    public static int scaledHeight491, scaledHeight492, scaledHeight493, scaledHeight494, scaledHeight495;
    public static int scaledHeight496, scaledHeight497, scaledHeight498, scaledHeight499, scaledHeight501;
    public static int scaledHeight502, scaledHeight503, scaledHeight504, scaledHeight505, scaledHeight506;
    public static int scaledHeight507, scaledHeight508, scaledHeight509, scaledHeight510, scaledHeight511;
    public static int scaledHeight512, scaledHeight513, scaledHeight514, scaledHeight515, scaledHeight516;
    public static int scaledHeight517, scaledHeight518, scaledHeight519, scaledHeight520, scaledHeight521;
    public static int scaledHeight522, scaledHeight523, scaledHeight524, scaledHeight525, scaledHeight526;
    public static int scaledHeight527, scaledHeight528, scaledHeight529, scaledHeight530, scaledHeight531;
    public static int scaledHeight532, scaledHeight533, scaledHeight534, scaledHeight535, scaledHeight536;
    public static int scaledHeight537, scaledHeight538, scaledHeight539, scaledHeight540, scaledHeight541;
    public static int scaledHeight542, scaledHeight543, scaledHeight544, scaledHeight545, scaledHeight546;
    public static int scaledHeight547, scaledHeight548, scaledHeight549, scaledHeight550, scaledHeight551;
    public static int scaledHeight552, scaledHeight553, scaledHeight554, scaledHeight555, scaledHeight556;
    public static int scaledHeight557, scaledHeight558, scaledHeight559, scaledHeight560, scaledHeight561;
    public static int scaledHeight562, scaledHeight563, scaledHeight564, scaledHeight565, scaledHeight566;
    public static int scaledHeight567, scaledHeight568, scaledHeight569, scaledHeight570, scaledHeight571;
    public static int scaledHeight572, scaledHeight573, scaledHeight574, scaledHeight575, scaledHeight576;
    public static int scaledHeight577, scaledHeight578, scaledHeight579, scaledHeight580, scaledHeight581;
    public static int scaledHeight582, scaledHeight583, scaledHeight584, scaledHeight585, scaledHeight586;
    public static int scaledHeight587, scaledHeight588, scaledHeight589, scaledHeight590, scaledHeight591;
    public static int scaledHeight592, scaledHeight593, scaledHeight594, scaledHeight595, scaledHeight596;
    public static int scaledHeight597, scaledHeight598, scaledHeight599, scaledHeight600, scaledHeight601;
    public static int scaledHeight602, scaledHeight603, scaledHeight604, scaledHeight605, scaledHeight606;
    public static int scaledHeight607, scaledHeight608, scaledHeight609, scaledHeight610, scaledHeight611;
    public static int scaledHeight612, scaledHeight613, scaledHeight614, scaledHeight615, scaledHeight616;
    public static int scaledHeight617, scaledHeight618, scaledHeight619, scaledHeight620, scaledHeight621;
    public static int scaledHeight622, scaledHeight623, scaledHeight624, scaledHeight625, scaledHeight626;
    public static int scaledHeight627, scaledHeight628, scaledHeight629, scaledHeight630, scaledHeight631;
    public static int scaledHeight632, scaledHeight633, scaledHeight634, scaledHeight635, scaledHeight636;
    public static int scaledHeight637, scaledHeight638, scaledHeight639, scaledHeight640, scaledHeight641;
    public static int scaledHeight642, scaledHeight643, scaledHeight644, scaledHeight645, scaledHeight646;
    public static int scaledHeight647, scaledHeight648, scaledHeight649, scaledHeight650, scaledHeight651;
    public static int scaledHeight652, scaledHeight653, scaledHeight654, scaledHeight655, scaledHeight656;
    public static int scaledHeight657, scaledHeight658, scaledHeight659, scaledHeight660, scaledHeight661;
    public static int scaledHeight662, scaledHeight663, scaledHeight664, scaledHeight665, scaledHeight666;
    public static int scaledHeight667, scaledHeight668, scaledHeight669, scaledHeight670, scaledHeight671;
    public static int scaledHeight672, scaledHeight673, scaledHeight674, scaledHeight675, scaledHeight676;
    public static int scaledHeight677, scaledHeight678, scaledHeight679, scaledHeight680, scaledHeight681;
    public static int scaledHeight682, scaledHeight683, scaledHeight684, scaledHeight685, scaledHeight686;
    public static int scaledHeight687, scaledHeight688, scaledHeight689, scaledHeight690, scaledHeight691;
    public static int scaledHeight692, scaledHeight693, scaledHeight694, scaledHeight695, scaledHeight696;
    public static int scaledHeight697, scaledHeight698, scaledHeight699, scaledHeight700, scaledHeight701;
    public static int scaledHeight702, scaledHeight703, scaledHeight704, scaledHeight705, scaledHeight706;
    public static int scaledHeight707, scaledHeight708, scaledHeight709, scaledHeight710, scaledHeight711;
    public static int scaledHeight712, scaledHeight713, scaledHeight714, scaledHeight715, scaledHeight716;
    public static int scaledHeight717, scaledHeight718, scaledHeight719, scaledHeight720, scaledHeight721;
    public static int scaledHeight722, scaledHeight723, scaledHeight724, scaledHeight725, scaledHeight726;
    public static int scaledHeight727, scaledHeight728, scaledHeight729, scaledHeight730, scaledHeight731;
    public static int scaledHeight732, scaledHeight733, scaledHeight734, scaledHeight735, scaledHeight736;
    public static int scaledHeight737, scaledHeight738, scaledHeight739, scaledHeight740, scaledHeight741;
    public static int scaledHeight742, scaledHeight743, scaledHeight744, scaledHeight745, scaledHeight746;
    public static int scaledHeight747, scaledHeight748, scaledHeight749, scaledHeight750, scaledHeight751;
    public static int scaledHeight752, scaledHeight753, scaledHeight754, scaledHeight755, scaledHeight756;
    public static int scaledHeight757, scaledHeight758, scaledHeight759, scaledHeight760, scaledHeight761;
    public static int scaledHeight762, scaledHeight763, scaledHeight764, scaledHeight765, scaledHeight766;
    public static int scaledHeight767, scaledHeight768, scaledHeight769, scaledHeight770, scaledHeight771;
    public static int scaledHeight772, scaledHeight773, scaledHeight774, scaledHeight775, scaledHeight776;
    public static int scaledHeight777, scaledHeight778, scaledHeight779, scaledHeight780, scaledHeight781;
    public static int scaledHeight782, scaledHeight783, scaledHeight784, scaledHeight785, scaledHeight786;
    public static int scaledHeight787, scaledHeight788, scaledHeight789, scaledHeight790, scaledHeight791;
    public static int scaledHeight792, scaledHeight793, scaledHeight794, scaledHeight795, scaledHeight796;
    public static int scaledHeight797, scaledHeight798, scaledHeight799, scaledHeight800, scaledHeight801;
    public static int scaledHeight802, scaledHeight803, scaledHeight804, scaledHeight805, scaledHeight806;
    public static int scaledHeight807, scaledHeight808, scaledHeight809, scaledHeight810, scaledHeight811;
    public static int scaledHeight812, scaledHeight813, scaledHeight814, scaledHeight815, scaledHeight816;
    public static int scaledHeight817, scaledHeight818, scaledHeight819, scaledHeight820, scaledHeight821;
    public static int scaledHeight822, scaledHeight823, scaledHeight824, scaledHeight825, scaledHeight826;
    public static int scaledHeight827, scaledHeight828, scaledHeight829, scaledHeight830, scaledHeight831;
    public static int scaledHeight832, scaledHeight833, scaledHeight834, scaledHeight835, scaledHeight836;
    public static int scaledHeight837, scaledHeight838, scaledHeight839, scaledHeight840, scaledHeight841;
    public static int scaledHeight842, scaledHeight843, scaledHeight844, scaledHeight845, scaledHeight846;
    public static int scaledHeight847, scaledHeight848, scaledHeight849, scaledHeight850, scaledHeight851;
    public static int scaledHeight852, scaledHeight853, scaledHeight854, scaledHeight855, scaledHeight856;
    public static int scaledHeight857, scaledHeight858, scaledHeight859, scaledHeight860, scaledHeight861;
    public static int scaledHeight862, scaledHeight863, scaledHeight864, scaledHeight865, scaledHeight866;
    public static int scaledHeight867, scaledHeight868, scaledHeight869, scaledHeight870, scaledHeight871;
    public static int scaledHeight872, scaledHeight873, scaledHeight874, scaledHeight875, scaledHeight876;
    public static int scaledHeight877, scaledHeight878, scaledHeight879, scaledHeight880, scaledHeight881;
    public static int scaledHeight882, scaledHeight883, scaledHeight884, scaledHeight885, scaledHeight886;
    public static int scaledHeight887, scaledHeight888, scaledHeight889, scaledHeight890, scaledHeight891;
    public static int scaledHeight892, scaledHeight893, scaledHeight894, scaledHeight895, scaledHeight896;
    public static int scaledHeight897, scaledHeight898, scaledHeight899, scaledHeight900, scaledHeight901;
    public static int scaledHeight902, scaledHeight903, scaledHeight904, scaledHeight905, scaledHeight906;
    public static int scaledHeight907, scaledHeight908, scaledHeight909, scaledHeight910, scaledHeight911;
    public static int scaledHeight912, scaledHeight913, scaledHeight914, scaledHeight915, scaledHeight916;
    public static int scaledHeight917, scaledHeight918, scaledHeight919, scaledHeight920, scaledHeight921;
    public static int scaledHeight922, scaledHeight923, scaledHeight924, scaledHeight925, scaledHeight926;
    public static int scaledHeight927, scaledHeight928, scaledHeight929, scaledHeight930, scaledHeight931;
    public static int scaledHeight932, scaledHeight933, scaledHeight934, scaledHeight935, scaledHeight936;
    public static int scaledHeight937, scaledHeight938, scaledHeight939, scaledHeight940, scaledHeight941;
    public static int scaledHeight942, scaledHeight943, scaledHeight944, scaledHeight945, scaledHeight946;
    public static int scaledHeight947, scaledHeight948, scaledHeight949, scaledHeight951, scaledHeight952;
    public static int scaledHeight953, scaledHeight954, scaledHeight955, scaledHeight956, scaledHeight957;
    public static int scaledHeight958, scaledHeight959, scaledHeight961, scaledHeight962, scaledHeight963;
    public static int scaledHeight964, scaledHeight965, scaledHeight966, scaledHeight967, scaledHeight968;
    public static int scaledHeight969, scaledHeight970, scaledHeight971, scaledHeight972, scaledHeight973;
    public static int scaledHeight974, scaledHeight975, scaledHeight976, scaledHeight977, scaledHeight978;
    public static int scaledHeight980, scaledHeight981, scaledHeight982, scaledHeight983, scaledHeight984;
    public static int scaledHeight985, scaledHeight986, scaledHeight987, scaledHeight988, scaledHeight989;
    public static int scaledHeight990, scaledHeight991, scaledHeight992, scaledHeight993, scaledHeight994;
    public static int scaledHeight995, scaledHeight996, scaledHeight997, scaledHeight998, scaledHeight999;
    public static int scaledHeight1001, scaledHeight1002, scaledHeight1003, scaledHeight1004;
    public static int scaledHeight1006, scaledHeight1007, scaledHeight1008, scaledHeight1009;
    public static int scaledHeight1010, scaledHeight1011, scaledHeight1012, scaledHeight1013;
    public static int scaledHeight1014, scaledHeight1015, scaledHeight1016, scaledHeight1017;
    public static int scaledHeight1018, scaledHeight1019, scaledHeight1020, scaledHeight1021;
    public static int scaledHeight1022, scaledHeight1023, scaledHeight1024, scaledHeight1025;
    public static int scaledHeight1026, scaledHeight1027, scaledHeight1028, scaledHeight1029;
    public static int scaledHeight1030, scaledHeight1031, scaledHeight1032, scaledHeight1033;
    public static int scaledHeight1034, scaledHeight1035, scaledHeight1036, scaledHeight1037;
    public static int scaledHeight1038, scaledHeight1039, scaledHeight1040, scaledHeight1041;
    public static int scaledHeight1042, scaledHeight1043, scaledHeight1044, scaledHeight1045;
    public static int scaledHeight1046, scaledHeight1047, scaledHeight1048, scaledHeight1049;
    public static int scaledHeight1050, scaledHeight1051, scaledHeight1052, scaledHeight1053;
    public static int scaledHeight1054, scaledHeight1055, scaledHeight1056, scaledHeight1057;
    public static int scaledHeight1058, scaledHeight1059, scaledHeight1060, scaledHeight1061;
    public static int scaledHeight1062, scaledHeight1063, scaledHeight1064, scaledHeight1065;
    public static int scaledHeight1066, scaledHeight1067, scaledHeight1068, scaledHeight1069;
    public static int scaledHeight1071, scaledHeight1072, scaledHeight1073, scaledHeight1074;
    public static int scaledHeight1075, scaledHeight1076, scaledHeight1077, scaledHeight1078;
    public static int scaledHeight1079, scaledHeight1080, scaledHeight1081, scaledHeight1082;
    public static int scaledHeight1083, scaledHeight1084, scaledHeight1085, scaledHeight1086;
    public static int scaledHeight1087, scaledHeight1088, scaledHeight1089, scaledHeight1090;
    public static int scaledHeight1091, scaledHeight1092, scaledHeight1093, scaledHeight1094;
    public static int scaledHeight1095, scaledHeight1096, scaledHeight1097, scaledHeight1098;
    public static int scaledHeight1099, scaledHeight1101, scaledHeight1102, scaledHeight1103;
    public static int scaledHeight1104, scaledHeight1105, scaledHeight1106, scaledHeight1107;
    public static int scaledHeight1108, scaledHeight1109, scaledHeight1110, scaledHeight1111;
    public static int scaledHeight1112, scaledHeight1113, scaledHeight1114, scaledHeight1115;
    public static int scaledHeight1116, scaledHeight1117, scaledHeight1118, scaledHeight1119;
    public static int scaledHeight1120, scaledHeight1121, scaledHeight1122, scaledHeight1123;
    public static int scaledHeight1124, scaledHeight1125, scaledHeight1126, scaledHeight1127;
    public static int scaledHeight1128, scaledHeight1129, scaledHeight1130, scaledHeight1131;
    public static int scaledHeight1132, scaledHeight1133, scaledHeight1134, scaledHeight1135;
    public static int scaledHeight1136, scaledHeight1137, scaledHeight1138, scaledHeight1139;
    public static int scaledHeight1141, scaledHeight1142, scaledHeight1143, scaledHeight1144;
    public static int scaledHeight1145, scaledHeight1146, scaledHeight1147, scaledHeight1148;
    public static int scaledHeight1149, scaledHeight1151, scaledHeight1152, scaledHeight1153;
    public static int scaledHeight1154, scaledHeight1155, scaledHeight1156, scaledHeight1157;
    public static int scaledHeight1158, scaledHeight1159, scaledHeight1160, scaledHeight1161;
    public static int scaledHeight1162, scaledHeight1163, scaledHeight1164, scaledHeight1165;
    public static int scaledHeight1166, scaledHeight1167, scaledHeight1168, scaledHeight1169;
    public static int scaledHeight1170, scaledHeight1171, scaledHeight1172, scaledHeight1173;
    public static int scaledHeight1174, scaledHeight1175, scaledHeight1176, scaledHeight1177;
    public static int scaledHeight1178, scaledHeight1180, scaledHeight1181, scaledHeight1182;
    public static int scaledHeight1183, scaledHeight1184, scaledHeight1185, scaledHeight1186;
    public static int scaledHeight1187, scaledHeight1188, scaledHeight1189, scaledHeight1190;
    public static int scaledHeight1191, scaledHeight1192, scaledHeight1193, scaledHeight1194;
    public static int scaledHeight1195, scaledHeight1196, scaledHeight1197, scaledHeight1198;
    public static int scaledHeight1199, scaledHeight1201, scaledHeight1202, scaledHeight1203;
    public static int scaledHeight1204, scaledHeight1205, scaledHeight1206, scaledHeight1207;
    public static int scaledHeight1208, scaledHeight1209, scaledHeight1210, scaledHeight1211;
    public static int scaledHeight1212, scaledHeight1213, scaledHeight1214, scaledHeight1215;
    public static int scaledHeight1216, scaledHeight1217, scaledHeight1218, scaledHeight1219;
    public static int scaledHeight1220, scaledHeight1221, scaledHeight1222, scaledHeight1223;
    public static int scaledHeight1224, scaledHeight1225, scaledHeight1226, scaledHeight1227;
    public static int scaledHeight1228, scaledHeight1229, scaledHeight1230, scaledHeight1231;
    public static int scaledHeight1232, scaledHeight1233, scaledHeight1234, scaledHeight1235;
    public static int scaledHeight1236, scaledHeight1237, scaledHeight1238, scaledHeight1239;
    public static int scaledHeight1240, scaledHeight1241, scaledHeight1242, scaledHeight1243;
    public static int scaledHeight1244, scaledHeight1245, scaledHeight1246, scaledHeight1247;
    public static int scaledHeight1248, scaledHeight1249, scaledHeight1250, scaledHeight1251;
    public static int scaledHeight1252, scaledHeight1253, scaledHeight1254, scaledHeight1255;
    public static int scaledHeight1256, scaledHeight1257, scaledHeight1258, scaledHeight1259;
    public static int scaledHeight1260, scaledHeight1261, scaledHeight1262, scaledHeight1263;
    public static int scaledHeight1264, scaledHeight1265, scaledHeight1266, scaledHeight1267;
    public static int scaledHeight1268, scaledHeight1269, scaledHeight1270, scaledHeight1271;
    public static int scaledHeight1272, scaledHeight1273, scaledHeight1274, scaledHeight1275;
    /**
     * The numbered widths that begin at the end of this line run up to 799, inside the 800-wide
     * design frame. None of them is read in this class; the screens read them.
     */
    public static int scaledHeight1276, scaledHeight1277, scaledHeight1278, scaledHeight1279, scaledWidth11;
    public static int scaledWidth19, scaledWidth21, scaledWidth28, scaledWidth43, scaledWidth49;
    public static int scaledWidth50, scaledWidth59, scaledWidth67, scaledWidth76, scaledWidth77;
    public static int scaledWidth81, scaledWidth82, scaledWidth83, scaledWidth84, scaledWidth92;
    public static int scaledWidth94, scaledWidth97, scaledWidth99, scaledWidth102, scaledWidth119;
    public static int scaledWidth125, scaledWidth126, scaledWidth128, scaledWidth129, scaledWidth132;
    public static int scaledWidth133, scaledWidth135, scaledWidth136, scaledWidth137, scaledWidth138;
    public static int scaledWidth139, scaledWidth140, scaledWidth142, scaledWidth143, scaledWidth144;
    public static int scaledWidth145, scaledWidth146, scaledWidth147, scaledWidth148, scaledWidth149;
    public static int scaledWidth150, scaledWidth152, scaledWidth153, scaledWidth154, scaledWidth156;
    public static int scaledWidth157, scaledWidth158, scaledWidth159, scaledWidth160, scaledWidth161;
    public static int scaledWidth162, scaledWidth163, scaledWidth164, scaledWidth166, scaledWidth167;
    public static int scaledWidth168, scaledWidth169, scaledWidth171, scaledWidth172, scaledWidth173;
    public static int scaledWidth174, scaledWidth176, scaledWidth177, scaledWidth178, scaledWidth179;
    public static int scaledWidth180, scaledWidth181, scaledWidth183, scaledWidth184, scaledWidth185;
    public static int scaledWidth186, scaledWidth187, scaledWidth188, scaledWidth189, scaledWidth191;
    public static int scaledWidth192, scaledWidth193, scaledWidth194, scaledWidth198, scaledWidth212;
    public static int scaledWidth219, scaledWidth221, scaledWidth222, scaledWidth224, scaledWidth235;
    public static int scaledWidth236, scaledWidth237, scaledWidth238, scaledWidth248, scaledWidth249;
    public static int scaledWidth251, scaledWidth252, scaledWidth253, scaledWidth254, scaledWidth255;
    public static int scaledWidth256, scaledWidth257, scaledWidth258, scaledWidth261, scaledWidth262;
    public static int scaledWidth263, scaledWidth264, scaledWidth265, scaledWidth266, scaledWidth267;
    public static int scaledWidth268, scaledWidth269, scaledWidth270, scaledWidth271, scaledWidth272;
    public static int scaledWidth273, scaledWidth274, scaledWidth275, scaledWidth276, scaledWidth277;
    public static int scaledWidth278, scaledWidth279, scaledWidth280, scaledWidth281, scaledWidth282;
    public static int scaledWidth283, scaledWidth284, scaledWidth285, scaledWidth286, scaledWidth287;
    public static int scaledWidth288, scaledWidth289, scaledWidth290, scaledWidth291, scaledWidth292;
    public static int scaledWidth293, scaledWidth294, scaledWidth295, scaledWidth296, scaledWidth297;
    public static int scaledWidth298, scaledWidth299, scaledWidth301, scaledWidth302, scaledWidth303;
    public static int scaledWidth304, scaledWidth305, scaledWidth306, scaledWidth307, scaledWidth308;
    public static int scaledWidth309, scaledWidth310, scaledWidth311, scaledWidth312, scaledWidth313;
    public static int scaledWidth314, scaledWidth315, scaledWidth316, scaledWidth317, scaledWidth318;
    public static int scaledWidth319, scaledWidth320, scaledWidth321, scaledWidth322, scaledWidth323;
    public static int scaledWidth324, scaledWidth325, scaledWidth326, scaledWidth327, scaledWidth328;
    public static int scaledWidth329, scaledWidth331, scaledWidth332, scaledWidth333, scaledWidth334;
    public static int scaledWidth335, scaledWidth336, scaledWidth337, scaledWidth338, scaledWidth339;
    public static int scaledWidth340, scaledWidth341, scaledWidth342, scaledWidth343, scaledWidth344;
    public static int scaledWidth345, scaledWidth346, scaledWidth347, scaledWidth348, scaledWidth350;
    public static int scaledWidth351, scaledWidth352, scaledWidth353, scaledWidth354, scaledWidth355;
    public static int scaledWidth356, scaledWidth357, scaledWidth358, scaledWidth359, scaledWidth361;
    public static int scaledWidth362, scaledWidth363, scaledWidth364, scaledWidth365, scaledWidth366;
    public static int scaledWidth367, scaledWidth368, scaledWidth369, scaledWidth370, scaledWidth371;
    public static int scaledWidth372, scaledWidth373, scaledWidth374, scaledWidth375, scaledWidth376;
    public static int scaledWidth377, scaledWidth378, scaledWidth379, scaledWidth380, scaledWidth381;
    public static int scaledWidth382, scaledWidth383, scaledWidth384, scaledWidth385, scaledWidth386;
    public static int scaledWidth387, scaledWidth388, scaledWidth389, scaledWidth390, scaledWidth391;
    public static int scaledWidth392, scaledWidth393, scaledWidth394, scaledWidth396, scaledWidth397;
    public static int scaledWidth398, scaledWidth399, scaledWidth401, scaledWidth402, scaledWidth403;
    public static int scaledWidth404, scaledWidth405, scaledWidth406, scaledWidth407, scaledWidth408;
    public static int scaledWidth409, scaledWidth410, scaledWidth411, scaledWidth412, scaledWidth413;
    public static int scaledWidth414, scaledWidth415, scaledWidth416, scaledWidth417, scaledWidth418;
    public static int scaledWidth419, scaledWidth420, scaledWidth421, scaledWidth422, scaledWidth423;
    public static int scaledWidth424, scaledWidth425, scaledWidth426, scaledWidth427, scaledWidth428;
    public static int scaledWidth429, scaledWidth430, scaledWidth431, scaledWidth432, scaledWidth433;
    public static int scaledWidth434, scaledWidth435, scaledWidth436, scaledWidth437, scaledWidth438;
    public static int scaledWidth439, scaledWidth441, scaledWidth442, scaledWidth443, scaledWidth444;
    public static int scaledWidth445, scaledWidth446, scaledWidth447, scaledWidth448, scaledWidth449;
    public static int scaledWidth450, scaledWidth451, scaledWidth452, scaledWidth453, scaledWidth454;
    public static int scaledWidth455, scaledWidth456, scaledWidth457, scaledWidth458, scaledWidth459;
    public static int scaledWidth460, scaledWidth461, scaledWidth462, scaledWidth463, scaledWidth464;
    public static int scaledWidth465, scaledWidth466, scaledWidth467, scaledWidth468, scaledWidth469;
    public static int scaledWidth471, scaledWidth472, scaledWidth473, scaledWidth474, scaledWidth475;
    public static int scaledWidth476, scaledWidth477, scaledWidth478, scaledWidth479, scaledWidth480;
    public static int scaledWidth481, scaledWidth482, scaledWidth484, scaledWidth485, scaledWidth486;
    public static int scaledWidth487, scaledWidth488, scaledWidth489, scaledWidth490, scaledWidth491;
    public static int scaledWidth492, scaledWidth493, scaledWidth494, scaledWidth495, scaledWidth496;
    public static int scaledWidth497, scaledWidth498, scaledWidth499, scaledWidth500, scaledWidth501;
    public static int scaledWidth502, scaledWidth503, scaledWidth504, scaledWidth505, scaledWidth506;
    public static int scaledWidth507, scaledWidth508, scaledWidth509, scaledWidth510, scaledWidth511;
    public static int scaledWidth512, scaledWidth513, scaledWidth514, scaledWidth515, scaledWidth516;
    public static int scaledWidth517, scaledWidth518, scaledWidth519, scaledWidth520, scaledWidth521;
    public static int scaledWidth522, scaledWidth523, scaledWidth524, scaledWidth525, scaledWidth526;
    public static int scaledWidth527, scaledWidth528, scaledWidth529, scaledWidth530, scaledWidth531;
    public static int scaledWidth532, scaledWidth533, scaledWidth534, scaledWidth535, scaledWidth536;
    public static int scaledWidth537, scaledWidth538, scaledWidth539, scaledWidth540, scaledWidth541;
    public static int scaledWidth542, scaledWidth543, scaledWidth544, scaledWidth545, scaledWidth546;
    public static int scaledWidth547, scaledWidth548, scaledWidth549, scaledWidth550, scaledWidth551;
    public static int scaledWidth552, scaledWidth553, scaledWidth554, scaledWidth555, scaledWidth556;
    public static int scaledWidth557, scaledWidth558, scaledWidth559, scaledWidth560, scaledWidth561;
    public static int scaledWidth562, scaledWidth563, scaledWidth564, scaledWidth565, scaledWidth566;
    public static int scaledWidth567, scaledWidth568, scaledWidth569, scaledWidth570, scaledWidth571;
    public static int scaledWidth572, scaledWidth573, scaledWidth574, scaledWidth575, scaledWidth576;
    public static int scaledWidth577, scaledWidth578, scaledWidth579, scaledWidth580, scaledWidth581;
    public static int scaledWidth582, scaledWidth583, scaledWidth584, scaledWidth585, scaledWidth586;
    public static int scaledWidth587, scaledWidth588, scaledWidth589, scaledWidth590, scaledWidth591;
    public static int scaledWidth592, scaledWidth593, scaledWidth594, scaledWidth595, scaledWidth596;
    public static int scaledWidth597, scaledWidth598, scaledWidth599, scaledWidth600, scaledWidth601;
    public static int scaledWidth602, scaledWidth603, scaledWidth604, scaledWidth605, scaledWidth606;
    public static int scaledWidth607, scaledWidth608, scaledWidth609, scaledWidth610, scaledWidth611;
    public static int scaledWidth612, scaledWidth613, scaledWidth614, scaledWidth615, scaledWidth616;
    public static int scaledWidth617, scaledWidth618, scaledWidth619, scaledWidth620, scaledWidth621;
    public static int scaledWidth622, scaledWidth623, scaledWidth624, scaledWidth625, scaledWidth626;
    public static int scaledWidth627, scaledWidth628, scaledWidth629, scaledWidth630, scaledWidth631;
    public static int scaledWidth632, scaledWidth633, scaledWidth634, scaledWidth635, scaledWidth636;
    public static int scaledWidth637, scaledWidth638, scaledWidth639, scaledWidth640, scaledWidth641;
    public static int scaledWidth642, scaledWidth643, scaledWidth644, scaledWidth645, scaledWidth646;
    public static int scaledWidth647, scaledWidth648, scaledWidth649, scaledWidth650, scaledWidth651;
    public static int scaledWidth652, scaledWidth653, scaledWidth654, scaledWidth655, scaledWidth656;
    public static int scaledWidth657, scaledWidth658, scaledWidth659, scaledWidth660, scaledWidth661;
    public static int scaledWidth662, scaledWidth663, scaledWidth664, scaledWidth665, scaledWidth666;
    public static int scaledWidth667, scaledWidth668, scaledWidth669, scaledWidth670, scaledWidth671;
    public static int scaledWidth672, scaledWidth673, scaledWidth674, scaledWidth675, scaledWidth676;
    public static int scaledWidth677, scaledWidth678, scaledWidth679, scaledWidth680, scaledWidth681;
    public static int scaledWidth682, scaledWidth683, scaledWidth684, scaledWidth685, scaledWidth686;
    public static int scaledWidth687, scaledWidth688, scaledWidth689, scaledWidth690, scaledWidth691;
    public static int scaledWidth692, scaledWidth693, scaledWidth694, scaledWidth695, scaledWidth696;
    public static int scaledWidth697, scaledWidth698, scaledWidth699, scaledWidth701, scaledWidth702;
    public static int scaledWidth703, scaledWidth704, scaledWidth705, scaledWidth706, scaledWidth707;
    public static int scaledWidth708, scaledWidth709, scaledWidth710, scaledWidth711, scaledWidth712;
    public static int scaledWidth713, scaledWidth714, scaledWidth715, scaledWidth716, scaledWidth717;
    public static int scaledWidth718, scaledWidth719, scaledWidth720, scaledWidth721, scaledWidth722;
    public static int scaledWidth723, scaledWidth724, scaledWidth725, scaledWidth726, scaledWidth727;
    public static int scaledWidth728, scaledWidth729, scaledWidth730, scaledWidth731, scaledWidth732;
    public static int scaledWidth733, scaledWidth734, scaledWidth735, scaledWidth736, scaledWidth737;
    public static int scaledWidth738, scaledWidth739, scaledWidth740, scaledWidth741, scaledWidth742;
    public static int scaledWidth743, scaledWidth744, scaledWidth745, scaledWidth746, scaledWidth747;
    public static int scaledWidth748, scaledWidth749, scaledWidth750, scaledWidth751, scaledWidth752;
    public static int scaledWidth753, scaledWidth754, scaledWidth755, scaledWidth756, scaledWidth757;
    public static int scaledWidth758, scaledWidth759, scaledWidth760, scaledWidth761, scaledWidth762;
    public static int scaledWidth763, scaledWidth764, scaledWidth765, scaledWidth766, scaledWidth767;
    public static int scaledWidth768, scaledWidth769, scaledWidth770, scaledWidth771, scaledWidth772;
    public static int scaledWidth773, scaledWidth774, scaledWidth775, scaledWidth776, scaledWidth777;
    public static int scaledWidth778, scaledWidth779, scaledWidth780, scaledWidth781, scaledWidth782;
    public static int scaledWidth783, scaledWidth784, scaledWidth785, scaledWidth786, scaledWidth787;
    public static int scaledWidth788, scaledWidth789, scaledWidth790, scaledWidth791, scaledWidth792;
    public static int scaledWidth793, scaledWidth794, scaledWidth795, scaledWidth796, scaledWidth797;
    /**
     * scaledWidth0 stands at the end of the numbered widths rather than the start, so a search for
     * the lowest number has to look here. The remaining names on these lines are in the same first
     * group.
     */
    public static int scaledWidth798, scaledWidth799, scaledWidth0, secondaryPanelBound, selectedSlot;
    public static int selectionStart, shipBoundsLeftPad, slotRect0, slotRect1, slotRect2, slotRect3;
    public static int slotRectInner0, slotRectInner1, slotRectInner2, slotRectInner4, soundButtonX, spacing;
    public static int splitArcRect, splitRectSlot, statsTopOffset, statusArcRect, surrenderButtonX;
    public static int titleTextSize, topBound, topRect, upgradeArcRect, viewHeight;

    // Read by the screens; ScrollController.applyPlanetLayout sets them too
    public static int abilityIconBottom, abilityIconRight, abilityIconTop, accentLineLeftX, accentLineRightX;
    public static int accentLineY, accessIconX, accessIconY, achievementButtonBottom, achievementsLeft;
    public static int achievementsRight, achievementsTextY, activateBottom, activateTextY, activateTop;
    // The campaign map's Achievements button top (inside the bottom band).
    public static int achievementButtonTop;
    // The development overview's second tile top, where PlanetLayout's option rects step from.
    public static int optionTop;
    // The development screen's yellow-currency icon centre (right of the item column).
    public static int currencyIconCenterX;
    public static int adBadgeY, adBottom, adBoxBottomY, adBoxLeftX, adBoxRightX, adBoxTopY, adCountY;
    public static int adDoneY, adIconBottom, adIconHalfWidth, adIconTop, adLabelY, adRowBottom, adRowTop;
    public static int adTop, aktywna, altIconBottom, altIconTop, altListRow1Top, altListRow2Top;
    public static int altListRow3Top, altListRow4Top, altMenuBaseline, altMenuItemHeight, anchorStep;
    public static int anchorTop, anchorX, arcOffsetY, arcStep2, arrowBottomOffset, arrowButtonCenterY;
    public static int arrowButtonY, arrowCenterOffset, arrowCenterY, arrowHalfSize, arrowHalfWidth;
    /**
     * touchPage uses arrowLeft as the drag threshold on the mission map. If a release lands
     * arrowLeft or more from its touch-down, the gesture counts as a drag and the tap is dropped.
     * For example, with arrowLeft 20, a finger down at x 100 and up at 125 moves 25, so nothing is
     * tapped. At 0, before the layout has run, every release counts as a drag.
     */
    public static int arrowLeft, arrowRight, arrowTop, asteroidRange, autosaveRowBottom, autosaveRowTop;
    public static int autosaveTextY, autosaveValueY, availTextY, backBottom, backButtonBottom;
    public static int backButtonRight, backButtonTop, backButtonX, backdropBottom, backdropBottomY;
    public static int backdropTop, backdropTopY, backgroundBitmapY, backgroundLeft, backgroundOffsetX;
    public static int backgroundOffsetY, backgroundRight, backgroundTop, backLeft, backRight, backRowBottom;
    public static int backRowTop, backTextY, backTop, backY, badgeHalfSize, badgeHeight, badgeLeft;
    public static int badgeRight, badgeTop, badgeWidth, bandHeight, bannerBottom, bannerBottomOffset;
    public static int bannerLeft, bannerRight, bannerTextPadding, bannerTop, bannerTopOffset, barBottomY;
    public static int barEdgeInset, barEdgeOutset, barEdgePad, barHalfHeight, barHeight, barInset, barLeft;
    public static int barLeftX, barRightOuter, barRightX, barRow1Bottom, barRow1Top, barRow2Bottom;
    public static int barRow2Top, barRow3Bottom, barRow3Top, barRow4Bottom, barRow4Top, barRow5Bottom;
    public static int barRow5Top, barRow6Bottom, barRow6Top, barRow7Bottom, barRow7Top, barRow8Top;
    public static int barRowBottom, barRowHeight, barRowLeft, barRowRight, barRowTop, barRowY, barTextBottom;
    public static int barTopInset, barTopOffset, barTopOffset2, barTopY, barX, barY, baseVelocityX;
    public static int blueIconX, blueLabelX, blueRateX, blueTextX, blueValueX, bonusBottom, bonusRight;
    public static int bonusTop, bonusX, bonusY, bottomBackdropTop, bottomBand, bottomBand2, bottomBandRight;
    public static int bottomBandTop, bottomBarBottomY, bottomBarHeight, bottomBarTopY, bottomBottom;
    public static int bottomBottom2, bottomBound, bottomBoxBottom, bottomBoxBottomY, bottomBoxTop;
    public static int bottomBoxTopY, bottomButtonBottom, bottomCellTop, bottomDescY, bottomEdge;
    public static int bottomEdgeInset, bottomEdgeLower, bottomEdgeUpper, bottomEdgeY, bottomIconBottom;
    public static int bottomIconRight, bottomLeft, bottomLeftTextX, bottomListBottom, bottomMiddleRight;
    public static int bottomPanelBottomY, bottomPanelGap, bottomPanelTopY, bottomRight;
    public static int bottomRightPanelBottomY, bottomRightPanelTopY, bottomRightTextX, bottomRightX;
    public static int bottomRightY, bottomRowA, bottomRowB, bottomRowC, bottomRowD, bottomRowInset;
    public static int bottomRowTop, bottomSectionBottom, bottomSectionRight, bottomSectionY;
    public static int bottomSlotBottom, bottomSlotTop, bottomTextY, bottomTop, bottomY, boundaryLineBottom;
    public static int bracketBottom, bracketTop, briefX, briefY, buildingsBarBottom, buildingsBarTop;
    public static int buildingsEmptyX, buildingsFrameBottomY, buildingsFrameTopY, buildingsHubBottomY;
    public static int buildingsHubTopY, buildingsLinkBottomY, buildingsLinkTopY, buildingsRowY;
    public static int buttonACenterX, buttonBCenterX, buttonBottom, buttonBottomOffset, buttonBottomPad;
    public static int buttonBottomY, buttonCenterX, buttonCenterX1, buttonCenterX2, buttonCenterX3;
    public static int buttonCenterX4, buttonCenterY, buttonCenterY1, buttonCenterY2, buttonCenterY3;
    public static int buttonCenterY4, buttonCenterY5, buttonCenterY6, buttonColLeftX, buttonColRightX;
    public static int buttonLeft, buttonLeftX, buttonPoint2Y, buttonPoint3Y, buttonPoint4Y, buttonPoint5Y;
    public static int buttonPoint6Y, buttonRight, buttonRightX, buttonRowY, buttonRowY1, buttonSecondCenterX;
    public static int buttonTextOffset, buttonTextY, buttonTop, buttonTopY, buyHintY, cancelBottom;
    public static int cancelButtonX, cancelLeft, cancelTextX, cancelTextY, captionWidth, captureMinX;
    public static int card6Bottom, cardBottomY, cardEndX, cardStartY, cardTopY, cellBottom, cellBottomB;
    public static int cellBottomC, cellBottomD, cellBottomE, cellBottomF, cellGap, cellInset, cellLeft;
    public static int cellMidBottom, cellMidBottomB, cellMidBottomC, cellMidBottomD, cellMidBottomE;
    public static int cellMidBottomF, cellMidLeft, cellMidRight, cellMidTop, cellMidTopB, cellMidTopC;
    public static int cellMidTopD, cellMidTopF, cellSize, cellTop, cellTopB, cellTopC, cellTopD, cellTopE;
    public static int cellTopF, centeredTextX, centerLine1Y, centerLine2Y, centerLine3Y, centerLine4Y;
    public static int centerPointY, centerRectBottom, centerRectTop, centerRowY, centerSlotX, centerSlotY;
    public static int centerTextX, centerY, checkHalfSize, checkLeftY, chHalf, circleRadius, clickBottomY;
    public static int clickBuyY, clickTextY, clickTopY, clipBottom, clipBottomY, clipLeft, clipRight;
    public static int clipTop, clipTopY, colLeftRightX, colLeftX, colMidRightX, colMidX, colRightEdgeX;
    public static int colRightX, column1Right, column2Right, column3Right, column4Right, columnHeaderY;
    public static int columnRightX, columnTabBottomY, columnX, compactCapacityX, compactLabelWidth;
    public static int compactLabelX, completedTextOffset, confirmBottom, confirmLeft, confirmTop;
    /**
     * contentTop is the bottom of the clip through which drawPlanetScreen draws PlanetButtonsPanel
     * over a planet page, so only the tab strip above that line reaches the canvas.
     */
    public static int connectorTopY, contentBottom, contentLeft, contentRight, contentTop, continueBottom;
    public static int continueButtonLeftX, continueLabelY, continueTop, controlBarRight, controlBottom;
    public static int controlInset, controlRadius, controlY, cornerGradientX, cornerIconHalfSize;
    public static int cornerIconY, cornerLeftX, cornerRightX, cornerSideY, cornerTagRight, costIconRightX;
    public static int costLabelX, costLabelY, costSlotBottom, costSlotRight, costSlotTop, costTextOffsetY;
    public static int costX, countdownStart, countdownStep, counterBottomInset, counterIconHalfHeight;
    public static int counterIconInset, counterRowY, countTextInset, countTextOffsetY, crystalOffsetY;
    public static int ctrlLeftCenterX, ctrlRightCenterX, ctrlRowY, currentValueX, curveControl2X;
    public static int curveControlX, curveInset, curveStartX, dayExpandStep, dayImageSize, decayRate;
    public static int defaultBottom, defaultBottomY, defaultLeft, defaultLeftX, defaultRectBottom;
    public static int defaultRectLeft, defaultRectRight, defaultRectTop, defaultRight, defaultRightX;
    public static int defaultTop, defaultTopY, defenceBarBottom, defenceBarTop, defenceBaseY;
    public static int defenceFrameBottomY, defenceFrameTopY, defenceGaugeBottomY, defenceGaugeTopY;
    public static int defenceHubBottomY, defenceHubTopY, defenceImageBottomY, defenceImageTopY;
    public static int defenceInfoBottomY, defenceInfoTopY, defenceLinkBottomY, defenceLinkTopY, defenceRowY;
    public static int defenceY, descriptionBottomMargin, descriptionWidth, descriptionX, descriptionY;
    public static int destinationPlanetX, destinationPlanetY, detailBottom, detailLeft, detailRight;
    public static int detailTextOffset, detailTop, detailWidth, developBtnX, developButtonX;
    public static int developTextInset, developTextY, developY, dialogBottom, dialogBottomPadding;
    public static int dialogHeight, dialogPaddingX, dialogRight, dialogTopMargin, dividerBottom;
    public static int dividerBottomLeftY, dividerBottomX, dividerBottomY, dividerLeftX, dividerLowY;
    public static int dividerMidRightX, dividerMidX, dividerMidY, dividerRightX, dividerTop, dividerTopY;
    public static int dividerX, dividerX2, dividerX3, dividerY, dockTop, doneIconX, dosY, dotCenterY;
    public static int durabilityRatioY, durabilityRowY, earnBoxBottomY, earnBoxRightX, earnBoxTopY;
    public static int earnIconY, earnLabelX, earnLabelY, earnMultiplierLabelX, earnMultiplierLabelY;
    public static int ecoBracketLeft, ecoRootTop, ecoRootX, ecoRowLeft, ecoRowLeftShort, ecoRowRight;
    public static int ecoStemX, effectAlpha, emblemBandBottomY, emblemBandLeftX, emblemBandRightX;
    public static int emblemBandTopY, emblemBaseLeftX, emblemBaseLeftY, emblemBaseRightX, emblemBaseRightY;
    public static int emblemBaseTopY, emblemBottomY, emblemInnerLeftX, emblemInnerRightX, emblemLeftX;
    public static int emblemLowerLeftX, emblemOutlineLeftX, emblemOutlineShoulderY, emblemOutlineTopY;
    public static int emblemShoulderY, emblemTopY, emblemUpperWingBottomY, emblemUpperWingTopY;
    public static int emblemWingBottomY, emblemWingEndY, emblemWingLeftX, emblemWingRightX, emblemWingTipY;
    public static int emblemWingY, emptyBottom, emptyLabelX1, emptyLabelX2, emptyLabelX3, emptyLabelX4;
    public static int emptyLabelY1, emptyLabelY2, emptyLabelY3, emptyLabelY4, emptyLabelY5, emptyLeft;
    public static int emptyRight, emptyTop, enemyRightX, engineHalfHeight, entry1Bottom, entry1Top;
    public static int entry2Bottom, entry3Top, entry4Bottom, entry6Bottom, entry6Top, entry7Bottom;
    public static int entry8Bottom, entry8Top, entryLeft, entryRight, exHalf, exitBottom, exitBottomY;
    public static int exitButtonX, exitButtonY, exitCenterX, exitIconBottomY, exitLabelX, exitLeft;
    public static int exitRight, exitRowY, exitTextX, exitTextY, exitTop, exitTopY, expBarBottom, expBarTop;
    public static int expBarWidth, expBoxBottom, expBoxLeft, expBoxTop, expLevelY, expTextOffset, expTitleY;
    public static int expValueY, fallbackBottomY, fallbackLeft, fallbackLeftX, fallbackRight, fallbackTop;
    public static int faqTextY, fbBadgeY, fbCountY, fbDoneY, fbIconBottom, fbIconTop, fbLabelY, fbRowBottom;
    public static int fbRowTop, feedbackBottom, feedbackTop, feedbackY, firstCostX, firstCounterX;
    public static int firstRectRowBottom, firstRectRowTop, firstTabRightX, firstTextRowY, firstValueRowY;
    public static int flagCenterX, flagCenterY, flagHalfHeight, fleetIconBottom, fleetIconTop, footerBottom;
    public static int footerBottom1, footerBottom2, footerBottomY, footerButtonBottom, footerImageBottom;
    public static int footerLabelY, footerLeftX, footerLineY, footerRect, footerRightX, footerTop;
    public static int fourthIconX, fourthLabelX, fourthRectRowBottom, fourthRectRowTop, fourthTextRowY;
    public static int frameBottom, frameBottom2, frameBottomY, frameBottomY1, frameBottomY2, frameTop;
    public static int frameTop2, frameTopY, freeGameY, galacticBarHeight, gatherRowD, gatherRowE, gatherRowY;
    public static int glowTextSize, graphenOffsetY, graphicsIndicatorBottom, graphicsIndicatorTop;
    public static int graphicsLabelY, graphicsRowBottom, graphicsRowTop, gridBottom, gridBottomY;
    public static int gridCenterX, gridLeftX, gridLineX, gridLowerY, gridMidTopY, gridMidX, gridMidY;
    public static int gridRight, gridRightInset, gridRightX, gridRow4Bottom, gridTop, gridTopY, gxSize;
    public static int halfHeight, halfHeightSmall, halfIconSize, halfRectBottom, halfRectTop, halfRightX;
    public static int hangarBadgeBottomY, hangarBadgeLeftX, hangarBottomY, hangarBuyY, hangarCursorIconX;
    public static int hangarIconHalf, hangarIconY, hangarMenuBottomY, hangarMenuRightX, hangarMenuTopY;
    public static int hangarPanelIconX, hangarTopY, headerBandBottom, headerBandTop, headerBottom;
    public static int headerBottomY, headerBottomY2, headerIconBottom, headerLeft, headerLeftX, headerRight;
    public static int headerSpacing, headerTop, headerTopY, headerTopY2, headerY, headingOffset;
    public static int headlineTextSize, hintCenterTextOffset, hintTextOffset, hintUnderlineOffset, hintWidth;
    public static int hintY, hubBottomEndX, hubTopEndX, hubX, hudBottomRowTop, hudCellHeight, hudColumn2Left;
    public static int hudColumn3Left, hudRow2Top, hudRow3Top, hudRow4Top, hudSideLeft, hudTop, iconBaseWidth;
    public static int iconBottom, iconBottomOffset, iconButtonHalfHeight, iconButtonHalfWidth;
    public static int iconButtonOffsetY, iconCenterX, iconCenterX1, iconCenterX2, iconColumnX;
    public static int iconHalfHeight, iconHalfSize, iconInset, iconInsetLeft, iconLeft, iconOffset;
    public static int iconOffsetY, iconRadius, iconRight, iconRightX, iconRowY, iconRowY2, iconRowY3;
    public static int iconRowY4, iconSlotX, iconSlotY, iconTop, iconTopOffset, iconX, iconY, iJRight;
    public static int ikona3x, ikonaleci, ikonaleci2x, ikony, ikony2x, ikony2x3, ikony2y, imageBottom;
    public static int imageInsetBottom, imageInsetLeft, imageInsetTop, imageRight, imageShiftX, imageShiftY;
    public static int indicatorLeftX, indicatorRightX, indicatorRowBottom, infoBaseY, infoOffsetY;
    public static int infoPanelRight, infoPoint1AltX, infoPoint1X, infoPoint2X, infoPoint2Y, infoPoint3X;
    public static int infoPointOffset, infoRect1Bottom, infoRect1Top, infoRect2Bottom, infoRect2Top;
    public static int infoRight, infoTextOffsetY, infoTextX, infoY1, infoY2, infoY3, infoY4, infoY5, infoY6;
    public static int inset, inviteBadgeY, inviteCountY, inviteDoneY, inviteIconBottom, inviteIconTop;
    public static int inviteLabelY, inviteRowBottom, inviteRowTop, itemBoxBottomY, itemBoxRightX;
    public static int itemBoxSmallBottomY, itemBoxSmallRightX, itemBoxSmallTopY, itemBoxTopY, itemCostX;
    public static int itemCostY, itemCountX, itemCountY, itemDetailX, itemDetailY, itemIconX, itemIconY;
    public static int itemNameY, itemSlot1Y, itemSlot2Y, knobHalfSize, knobOffsetX, labelBottomY;
    public static int labelColumnX2, labelHalfWidth, labelHeight, labelLeftX, labelOffset, labelOffsetX;
    public static int labelOffsetY, labelRightX, labelRowY, labelTextX, labelTextY, labelTop, labelTopY;
    public static int labelWidth, labelX, labelY1, labelY2, labelY3, labelY4, labelY5, labelY6, labelY7;
    public static int labelY8, labelY9, labelY10, labelY11, labelY12, languageBackBottom, languageBackTextY;
    public static int languageBackTop, languageCodeY, languageIconTop, languageItemBottom, languageItemLeft;
    public static int languageItemRight, languageItemTop, languageListBottom, languageListRight;
    public static int languageListTop, languageNameY, languageTextX, languageTitleY, largeIconOffsetY;
    public static int largeIconX, largeTextSize, layoutWidth, layoutWidthAlt, leaderboardLeft;
    public static int leaderboardRight, leftBadgeX, leftBarBottomY, leftBottomY, leftBracketBottom;
    public static int leftBracketEndX, leftBracketStartX, leftButtonX, leftCellBottomY, leftCellBottomY2;
    public static int leftCellRightX, leftCellTopY, leftCellTopY2, leftCellX, leftColRightX, leftColumnLeft;
    public static int leftColumnRight, leftColumnX, leftColX, leftControlX, leftCountX, leftCursorX;
    public static int leftDividerBottomY, leftDividerInnerX, leftDividerX, leftDotX, leftEdgeX;
    public static int leftIconBottomY, leftIconTopY, leftLabelX, leftPanelBackgroundBottom;
    public static int leftPanelIconBottom, leftPanelLeftX, leftPanelRightX, leftSlotIconRightX;
    public static int leftSlotLeftX, leftSlotRightX, leftSlotX, leftSpriteLeftX, leftSpriteRightX, leftTextX;
    public static int leftValue1X, leftValue2X, levelBarOffset, levelBarX, levelBarY, levelIconX;
    public static int levelLabelX, levelLabelY, levelRowY, levelTextX, levelTextY, levelX, levelY;
    public static int limitBottom, limitLeft, limitRight, limitTop, limitW, limitX, limitY, line3EndX;
    public static int line3StartX, line4EndX, line5StartX, line6EndX, line6StartX, lineBaseY, lineBottomAltY;
    public static int lineBottomOffset, lineBottomY, lineCenterX, lineEndX, lineLeft3X, lineLeftAltX;
    public static int lineLeftX, lineMidBottomY, lineMidLeftX, lineMidRightX, lineMidY, lineOffset;
    public static int lineRight, lineRight2X, lineRight3X, lineRightX, lineTopOffset, lineTopY, lineUpperY;
    public static int lineY, lineY2, linkX, listBottom, listBottomY, listLeft, listRight, listRow1Bottom;
    public static int listRow2Bottom, listRow3Bottom, listRow3Top, listRow4Bottom, listRow4Top, listRowExtra;
    public static int listTop, listTopY, loadingX, loadingY, loadLabelY, lostDataWidth, lostDataY;
    public static int lowerAreaTop, lowerBottomY, lowerFrameTop, lowerIconBottom, lowerIconRight;
    public static int destinationTop;
    public static int techTileHalfWidth, techTileAbove, techTileBelow;
    public static int costIconOffsetY;
    public static int lobbyDividerY;
    public static int taskLineY;
    public static int taskHintY;
    public static int developDividerInset;
    public static int lowerIconTop, lowerLeftCellBottomY, lowerLeftCellTopY, lowerPanelBottom;
    public static int lowerPanelBottomY, lowerPanelLeft, lowerPanelRight, lowerPanelTop, lowerPanelTopY;
    public static int lowerRightCellBottomY, lowerRightCellLeftX, lowerRightCellRightX, lowerRightCellTopY;
    public static int lowerRowBottom, lowerRowTop, lowerRowY, lowerSlotX, lowerTopY, mapBottom, mapTop;
    public static int margin, marker4X, markerBottom, markerBottomOffset, markerCenterX1, markerCenterX2;
    public static int markerCenterY, markerHalfWidth, markerHeight, markerLeft, markerRowY, markerTop;
    public static int markerTopOffset, maxX, menuBackgroundTop, menuBaseline, menuButtonLeft;
    public static int menuButtonOuterInset, menuButtonRight, menuColumn2Left, menuColumn3Left;
    public static int menuColumnWidth, menuItemHeight, menuLabelY, menuLeft, menuLeftX, messageIconX;
    public static int messageWidth, messageX, messageY, midColCenterX, midColFarRightX, midColImageRightX;
    public static int midColRightX, midColumnX, midColX, middleBottom, middleBottomY, middleBoxBottom;
    public static int middleBoxLeft, middleBoxRight, middleBoxTop, middleButtonBottom, middleIconLeft;
    public static int middleIconRight, middleLeft, middleLeftX, middleMarkerLeft, middleRight, middleRightX;
    public static int middleRowBottom, middleRowTop, middleTop, midIconBottomY, midIconLeftX, midIconRightX;
    public static int midIconTopY, midIconY, midLeftCellBottomY, midLeftCellTopY, midRightCellTopY, midX;
    public static int mineBarBottom, mineBarRight, mineLabelOffsetX, miniSize, minX, missingTaskY;
    public static int missionBackgroundBottom, missionBackgroundTop, missionButtonBottom, missionButtonLeft;
    public static int missionButtonRight, missionButtonTop, missionClipBottom, missionClipTop;
    public static int missionFooterBottom, missionHeaderBottom, missionHeaderTop, missionLabelOffset;
    public static int missionLabelY, missionPanelHighBottom, missionPanelHighTop, missionPanelLowBottom;
    public static int missionPanelLowTop, missionPanelMidBottom, missionPanelMidTop, missionPanelRight;
    public static int missionTextWidth, missionTextX, missionTextY, missionTitleX, missionTitleY;
    public static int moreBoxBottomY, moreBoxRightX, moreBoxTopY, moreButtonCenterX, moreButtonCenterY;
    public static int moreButtonHalfWidth, moreIconBottomY, moreLabelX, moreLabelY, moreX, moreY;
    public static int multiplayerBottom, multiplayerTop, multiplayerY, musicLabelX, nameTextOffsetY, nameX;
    public static int nameY, narrowOffset, newGameY, nextMarkerX, nextSlotX, nextValueX, niebieskieTextX;
    public static int niebieskieX, nodeRadius, odRight, offsetY2, okTextY, optionGap, optionStep;
    public static int optionsTitleY, optionsY, optionWidth, overlayOffsetX, panel1Top, panel2BottomY;
    public static int panel2Top, panel2TopY, panel3BottomY, panel3TopY, panel4Bottom, panel5Bottom;
    public static int panel5Top, panel6Top, panelBottom, panelBottom2, panelBottomA, panelBottomB;
    public static int panelBottomOffset, panelBottomY, panelBottomY1, panelBottomY2, panelGap, panelHeight;
    public static int panelJBottom, panelJLeft, panelJRight, panelJTop, panelKBottom, panelKLeft;
    public static int panelKRight, panelKTop, panelLBottom, panelLeft, panelLeftX, panelLLeft;
    public static int panelLowerBottomY, panelLowerRightX, panelLowerTopY, panelLRight, panelLTop;
    public static int panelMargin, panelMBottom, panelMLeft, panelMRight, panelMTop, panelNBottom;
    public static int panelNLeft, panelNRight, panelNTop, panelOBottom, panelOffset, panelOffsetX;
    public static int panelORight, panelOTop, panelPBottom, panelPLeft, panelPRight, panelPTop, panelQBottom;
    public static int panelQTop, panelRBottom, panelRight, panelRightX, panelRLeft, panelRRight, panelRTop;
    /**
     * panelTop is the bottom of the clip for the planet name and resources header (drawPlanetInfo)
     * in drawPlanetScreen. Nothing that header paints below this line is kept.
     */
    public static int panelSBottom, panelSTop, panelTBottom, panelTop, panelTopY, panelTopY1, panelTTop;
    public static int panelUBottom, panelUpperBottomY, panelUTop, panelVBottom, panelVLeft, panelVRight;
    public static int panelVTop, pauseIconHalfHeight, pauseIconHalfWidth, percentColumnX, percentTextGap;
    public static int percentTextOffset, pictureBottom, pictureLeft, pictureRight, pictureTop, pivotOffset;
    public static int plainTextOffsetY, planetCapacY, planetDrawSize, planetIconBottom, planetPanelX;
    public static int planetPanelY, pointColX, pointColX2, pointColX3, pointX, pointY, popupLeft, popupRight;
    public static int popupTop, pozystartowa, previewGridLeft, previewGridRight, primaryTextSize;
    public static int productionTextOffset, progressBoundsPadding, przesun11, przesunwv, przesunX2;
    public static int przesunXramek, przesunY, pulseCenterY, pulseLeft, pulseRight, pulseStep, queryX1;
    public static int queueArrowX, radiosityRadius, rankIconSize, rateBadgeHalfHeight, rateBadgeY;
    public static int rateCountX, rateCountY, rateDoneY, rateIconBottom, rateIconLeft, rateIconRight;
    public static int rateIconTop, rateLabelY, rateRowBottom, rateRowTop, ratingIconBottom, ratingSlotLeft;
    public static int ratingSlotRight, readyTextOffsetY, rectBottom, rectBottomLow, rectLeft, rectRight;
    public static int rectTop, reinforceBottomY, reinforceLeftX, reinforceRightX, reinforceTextX;
    public static int reinforceTextY, reinforceTopY, resBracketBottom, resBracketLeft, resBracketRight;
    public static int resBracketTop, resourceBarHalfHeight, resourceBarWidth, resourceBarX;
    public static int resourceBoxBottomY, resourceBoxTopY, resourceIconHalfHeight, resourceIconOffset;
    public static int resourceLabelY, resourceOffsetX, resourceRateY, resourceRowY, resultBottom, resultLeft;
    public static int resultTextY, resultTop, rewardBadgeX, rewardCellLeft, rewardCellRight, rewardClipTop;
    public static int rewardCountX, rewardIconLeft, rewardIconOffsetY, rewardIconRight, rewardIconX;
    public static int rewardIconY, rewardSpacing, rewardTextOffsetY, rewardTextWidth, rewardTextX;
    public static int rewardTitleX, rewardTitleY, ribbonHeight, ribbonRight, rightBadgeX, rightBand;
    public static int rightBarLeftX, rightBottomY, rightBracketBottom, rightBracketEndX, rightBracketInnerX;
    public static int rightBracketOuterX, rightBracketStartX, rightButtonX, rightColLeftX, rightColRightX;
    public static int rightColumnRight, rightColumnX, rightControlX, rightCountX, rightCursorX;
    public static int rightDividerBottomY, rightDividerX, rightDotX, rightEdge, rightEdgeInset, rightEdgeX;
    public static int rightEdgeX2, rightEdgeX3, rightIconOffset, rightIconY, rightIconY2, rightInset;
    public static int rightLabelX, rightSlotIconRightX, rightSlotLeftX, rightSlotRightX, rightSlotX;
    public static int rightSpriteLeftX, rightSpriteRightX, rightValue1X, rightValue2X, ringRadius;
    public static int routeOffsetY, row1BadgeY, row1BottomY, row1BuyY, row1ColLeftX, row1CursorY;
    public static int row1HubTopEndX, row1HubX, row1LabelY, row1LeftBracketEndX, row1LeftCountY;
    public static int row1LeftSpriteBottomY, row1LeftSpriteTopY, row1LinkX, row1RightBracketInnerX;
    public static int row1RightBracketOuterX, row1RightCountY, row1RightSpriteBottomY, row1RightSpriteTopY;
    public static int row1TextY, row1TitleY, row1TopY, row1ValueY, row1Y, row2BadgeY, row2BottomY, row2BuyY;
    public static int row2CountY, row2CursorY, row2LabelY, row2LeftSpriteBottomY, row2LeftSpriteTopY;
    public static int row2RightSpriteBottomY, row2RightSpriteTopY, row2TextY, row2TitleY, row2TopY;
    public static int row2ValueY, row2Y, row3BadgeY, row3BottomY, row3BuyY, row3CursorY, row3LabelY;
    public static int row3LeftCountY, row3LeftSpriteBottomY, row3LeftSpriteTopY, row3OffsetY;
    public static int row3RightCountY, row3RightSpriteBottomY, row3RightSpriteTopY, row3TextY, row3TitleY;
    public static int row3TopY, row3ValueY, row3Y, row4BadgeY, row4BottomY, row4BuyY, row4CursorY;
    public static int row4LabelY, row4LeftCountY, row4LeftSpriteBottomY, row4LeftSpriteTopY, row4RightCountY;
    public static int row4RightSpriteBottomY, row4RightSpriteTopY, row4TextY, row4TitleY, row4TopY;
    public static int row4ValueY, row4Y, row5OffsetY, row5Y, row6Y, row7Y, row8Y, rowAY1, rowAY1b, rowAY2;
    public static int rowBandBottomA, rowBandBottomB, rowBandTop, rowBaseY, rowBottom, rowBottom1;
    public static int rowBottom2, rowBottom3, rowBottom4, rowBottom5, rowBottomA, rowBottomY, rowBY1, rowBY2;
    public static int rowCenterY, rowColX, rowColX2, rowColX3, rowCY1, rowCY2, rowDY1, rowDY2, rowEY1;
    public static int rowEY2, rowFY1, rowFY2, rowGY1, rowGY2, rowHY1, rowHY2, rowIY1, rowIY2, rowKY1, rowKY2;
    public static int rowLabelX, rowLeft, rowLeftX, rowLineBottomY, rowLineMiddleY, rowLineTopY, rowMidX;
    public static int rowMY1, rowMY2, rowNY1, rowNY2, rowOffset1, rowOffset2, rowOffset3, rowOffset4;
    public static int rowOffset5, rowOffset6, rowOffset7, rowOffset8, rowOffsetY, rowOY1, rowOY2, rowPY1;
    public static int rowPY2, rowQY1, rowQY2, rowRight, rowRightA, rowRightInset, rowRightX, rowRY1, rowRY2;
    public static int rowsTop, rowSY1, rowSY2, rowTextOffset, rowTop, rowTop1, rowTop2, rowTop3, rowTop4;
    // The height of a build list's row (PlanetLayout.row1Rect..row8Rect).
    public static int listRowHeight;
    public static int rowTop5, rowTopA, rowTopY, rowTY1, rowTY2, rowUY1, rowUY2, rowY, rowY0, rowY1;
    public static int rowY1Alt, rowY2, rowY2Alt, rowY3, rowY3Alt, rowY4, rowY4Alt, rowY5, rowY5Alt, rowY9;
    public static int rowYb, rowYc, rowYd, rowYe, ruleBottomY, ruleBottomY2, ruleTopY, sAOffset;
    public static int saveButtonBottom, saveButtonTop, saveLabelY, scaledBackgroundHeight;
    public static int scaledBackgroundWidth, screenBottom, screenCenterX, screenHeight, screenLeft;
    public static int screenRight, screenTop, secondColumnX, secondCostX, secondCounterX, secondIconX;
    public static int secondIconY, secondLabelX, secondLineEndX, secondRectRowBottom, secondRectRowTop;
    public static int secondTextRowY, secondValueRowY, sectionBottom, sectionBottom2, sectionHeadingOffset;
    public static int sectionLeft, sectionMid, sectionTop, selectedRadiosityRadius, selectionCenterY;
    public static int selectorBottom, selectorLeft, selectorRight, selectorTop, separatorBottom;
    public static int separatorBRight, separatorBY, separatorCLeft, separatorCRight, separatorDBottom;
    public static int separatorDTop, separatorLeft, separatorLeftX, separatorLowest, separatorMiddle;
    public static int separatorMidLeft, separatorMidRight, separatorOffset, separatorRight, separatorRightX;
    public static int separatorTop, separatorTopY, separatorY, sepBottom, sepBottom2, sepLeftX, sepMidX;
    public static int sepMidY, sepTop, sepX, settingsBottom, settingsTop, shadowBlur, shadowOffset;
    public static int shieldTextY, shipClipHalfSize, shipIconBottom, shipIconLeft, shipIconRight;
    public static int shipIconTop, shipsBarBottom, shipsBarTop, shipsFrameBottomY, shipsFrameTopY;
    public static int shipsGaugeBottomY, shipsGaugeTopY, shipsHubBottomY, shipsHubTopY, shipsImageBottomY;
    public static int shipsImageTopY, shipsInfoBottomY, shipsInfoTopY, shipsLabelX, shipsLinkBottomY;
    public static int shipsLinkTopY, shipSpawnOffset, shipsRowY, sideBottom, sideBottomY, sideCenterY;
    public static int sideHalfHeight, sideLeftX, sideMargin, sidePoint1Y, sidePoint2Y, sidePoint3Y;
    public static int sidePointAltX, sidePointX, sideRectBottom, sideRectRight, sideRectTop, sideRight;
    public static int sideRightX, sideTop, sideTopY, sideWidth, signInCenterX, signInCenterY;
    public static int signInHalfHeight, signInHalfWidth, signLineBottom, signLineTop, signLineX;
    public static int signSubTextX, signSubTextY, signTextY, sizeEH, slider1Top, slider4Top, sliderHeight;
    public static int sliderWidth, slideStep, slotAX, slotBottom, slotBottom2, slotBottomY, slotBX;
    public static int slotCenterX, slotCenterY1, slotCenterY2, slotCenterY3, slotCenterY4, slotCenterY5;
    public static int slotCenterY6, slotCX, slotCY, slotDX, slotDY, slotEY, slotFX, slotGX, slotGY;
    public static int slotHalfHeight, slotHalfSize, slotHX, slotHY, slotIconHalf, slotInset, slotRight;
    public static int slotRightX, slotRowY, slotSize, slotTop, slotTopY, slotTwoBottom, slotTwoTop, slotVX;
    public static int slotVY, slotXX, slotXY, smallBlur, smallCellLeft, smallGap, smallInset;
    public static int smallMarkerBottom, smallMarkerLeft, smallOffset, smallTextSize, snapshotLeft;
    public static int soundLabelX, speedBarLeft, speedIconWidth, speedTextY, splitX, spreadX, spreadY;
    public static int sr_ob_panMapa, stageTextY, stalax, start, statBottom, stationLineEndX, stationLineY;
    public static int stationTextY, statisticsTitleY, statLeft, statRectsTop, statRight, statRowHeight;
    public static int statRowWidth, statsBoxBottom, statsBoxLeft, statsBoxRight, statsBoxTop, statsCellsTop;
    public static int statsLineLeft, statsLineY, statsPointY, statsRight, statsRightX, statsRow1Bottom;
    public static int statsRow1Top, statsRow2Bottom, statsRow2Top, statsRow3Bottom, statsRow3Top;
    public static int statsRow4Bottom, statsRow4Top, statTextWidth, statTop, statusBarTop, statusCenterX;
    public static int statusHalfHeight, statusLineOffset, statusRight, statusRowY, statusTextY, statusTop;
    public static int statusViewCenterX, statusViewHalfHeight, statusX, stripeClipWidth, stripeOverhang;
    public static int stripeWidth, stripHeight, stripLeft, stripOffsetY, stripRight, subtitleTextY;
    public static int subtitleX, subtitleY, surrenderLabelY, szxzaokr, szyzaokr, tabBottom, tabBottomY;
    public static int tabGap, tabIconTopY, tabLabelY, tabLeft, tabLeftX, tabRightX, tabsLeftX, tabsRightX;
    public static int tabTop, tabTopY, tabWidth, tagHeight, tagWidth, tallIconOffset, targetCircleRadius;
    public static int targetIconX, taskClipLeft, taskClipTop, taskHeaderY, taskImageLeft, taskRowY1;
    public static int taskRowY3, taskRowY4, taskRowY6, techActivatedMessage, techFrameBottomY, techFrameTopY;
    public static int techGaugeBottomY, techGaugeTopY, techHeaderY, techHubBottomY, techHubTopY;
    public static int techImageBottomY, techImageTopY, techInfoBottomY, techInfoTopY, techLinkBottomY;
    public static int techLinkTopY, technologyBackgroundRight, technologyBackgroundTop;
    public static int technologyIconCenterY, technologyIconHalfWidth, technologyIconLabelY, technologyLabelX;
    public static int technologyPanelBottom, technologyPanelLeft, technologyPanelRight, technologyPanelTop;
    public static int technologySubtitleY, technologyTitleY, textBaseline, textBaselineY, textBlockWidth;
    public static int textBlockX, textBlockY, textColumnX, textLeftX, textLineOffset, textMarginTop;
    public static int textOffsetY, textOffsetY2, textRowY, textTopY, textY, textY1, textY2, textY3, textY4;
    public static int textY5, textY6, thirdBarX, thirdCostX, thirdIconX, thirdLabelX, thirdRectRowBottom;
    public static int thirdRectRowTop, thirdTextRowY, thirdValueRowY, timeRowY, tinyGap, tinyOffset;
    public static int tinyTextSize, titleBaseY, titleBottom, titleBoxBottom, titleBoxLeft, titleBoxRight;
    public static int titleBoxTop, titleImageBottomY, titleImageLeftX, titleImageRightX, titleImageTopY;
    public static int titlePointRightAltX, titleRight, titleTextOffset, titleTextX, titleTextY, titleTop;
    public static int titleX, titleX1, titleX2, titleY, toggleLabelY, topBand, topBandBottom, topBarBottomY;
    public static int topBarHeight, topBarTopY, topBottom, topCurveControl3X, topCurveControlX, topCurveY;
    public static int topEdge, topIconX, topIconY, topLeft, topLeftCellBottomY, topLeftCellRightX;
    public static int topLeftCellTopY, topLineY, topListBottom, topMargin, topMenuY, topPointY;
    public static int topRightCellBottomY, topRightCellTopY, topRowA, topRowB, topRowC, topRowD, topRowTop;
    public static int topRowY, topTop, topY, translateBottom, translateTop, translateY, treeBranchBottom;
    public static int treeBranchBottomAlt, treeJoinY, treeStemTop, tutorialHandOffset, tutorialHandX;
    public static int tutorialImageOffset, tutorialImageY, tutorialLabelOffset, typeY, unitsRowY;
    public static int upperBottom, upperButtonBottom, upperLeftSlotBottom, upperLeftTextX, upperPanelBottom;
    public static int upperPanelTop, upperRight, upperRightTextX, upperRowBottom, upperRowBottomY;
    public static int upperRowTop, upperRowTopY, upperTop, valueColumnX, valueInset, valueLabelY, valueLeftX;
    public static int valueRightX, valueRowA, valueRowB, valueRowC, valueRowD, valueRowE, valueRowY;
    public static int valueSecondX, valueTextOffset, valueTextOffsetY, valueX, valueX1, valueX2, valueY;
    public static int valueY2, versionTextY, versionY, warBoxBottom, warBoxTop, warBracketRight;
    public static int warColumnLeft, warColumnRight, warRootTop, warRootX, warRowRightMiddle, warRowRightTop;
    public static int watchAdLabelX, watchAdLabelY, waveScale, wideBadgeHalfSize, wideBarWidth;
    public static int wideEntryRight, wideInset, wideSpacing, winnerX, wys_ramek, wysr05, x2LabelX, x2LabelY;
    public static int yellowLabelX, yellowRateX, yellowTextX, yellowValueX, ymaxuni, zolteTextX, zolteX;
    public static int zoomowanieliczba;

    /** MainMenu shows Continue instead of New Game while this is true. */
    public static boolean hasSavedGame;

    /** Set by GameState.setState the first time state 11 is entered; never cleared. */
    public static boolean stage11Reached;

    /**
     * The context the view was inflated with (the Planet activity), so strings read through it
     * follow the language Planet.attachBaseContext chose.
     */
    public static Context appContext;

    /**
     * Looked up once in the constructor from the context the view was inflated with.
     */
    public InputMethodManager inputMethodManager;

    /**
     * This is the one render thread, created in the constructor and never replaced. Its
     * surfaceHolder is the lock that every frame, touch, back press and object swap in this class
     * takes.
     */
    private final RenderThread thread;

    // The shared objects, as Planet.onCreate and Planet.reattachViewObjects pass them
    private ScrollController scrollController;
    /**
     * Every field in this block is null until the first attachObjects. Methods that run before it,
     * such as handleResultOk, either test for null or are held back by the layoutReady and
     * screensReady flags.
     */
    private MultiplayerController multiplayerController;
    private FleetManager fleetManager;
    private SoundManager soundManager;
    private PlanetLayout planetLayout;
    private ObjectInfo objectInfo;
    private DailyBonus dailyBonus;
    private Calculator calculator;
    private PlanetList planetList;
    private FleetGenerator fleetGenerator;
    private MissionManager missionManager;
    private Tutorial tutorial;
    private TechManager techManager;
    private RewardManager rewardManager;
    private ColonyController colonyController;
    /**
     * Every frame and every touch read gameState: whether it is locked and whether it is visible,
     * then its speed, index, limit, phase and view mode. Together these select the screen to draw
     * and the screen that takes a tap.
     */
    private GameState gameState;
    private BackgroundCache backgroundCache;
    private BattleController battleController;
    private YouTubeLauncher youTubeLauncher;
    private BattleStats battleStats;
    private MessageLog messageLog;
    private PaintPalette paintPalette;
    private GameController gameController;
    private FpsCounter fpsCounter;
    private ShipState shipState;
    private BattleController2 battleController2;
    private ObjectActions objectActions;
    private CloudSaveManager cloudSaveManager;
    private InstallSourceChecker installSourceChecker;
    private PremiumManager premiumManager;
    private AttackPresets attackPresets;
    private SaveManager saveManager;
    private BattleManager battleManager;
    private EnemyAi enemyAi;
    private GameDataProvider gameDataProvider;
    private NoOpTask noOpTask;
    private DaneGracza playerData;
    /**
     * drawGame and touchPage pick the page from arrayData.getStatusView(). Value 1 is the campaign
     * map and 3 is the manual battle. Anything else draws the mission, and touchPage sends taps to
     * the mission's screens only at value 2.
     */
    private ArrayData arrayData;

    // The multiplayer chat overlay from Planet.setupChat
    private RelativeLayout chatLayout;
    /**
     * The chat views are kept so that a later attachObjects can bind them to the new multiplayer
     * controller. release sets all three to null.
     */
    private MessageAdapter chatAdapter;
    private ArrayList<ChatMessage> chatMessages;

    // The drawing helpers the screens share; PlanetView makes them, Planet does not.
    private final PlanetDrawer planetDrawer = new PlanetDrawer();
    /**
     * planetInfoDrawer is handed to planetDrawer in injectDependencies, and planetDrawer is handed
     * to nearly every screen as dr. Both therefore need to be set up before the screens draw.
     */
    private final PlanetInfoDrawer planetInfoDrawer = new PlanetInfoDrawer();

    // Menus (GameState visible)
    private final LoadingScreen loadingScreen = new LoadingScreen();
    /**
     * Each screen object is created with the view but has no objects yet. It can neither draw nor
     * take taps until setUpScreens has called its init. That is the condition screensReady marks,
     * and drawScreen and onTouchEvent check it first.
     */
    private final MainMenu mainMenu = new MainMenu();
    private final VersionDialog versionDialog = new VersionDialog();
    private final SignInOverlay signInOverlay = new SignInOverlay();
    private final OptionsScreen optionsScreen = new OptionsScreen();
    private final ShipPanel savePanel = new ShipPanel();
    private final LanguageScreen languageScreen = new LanguageScreen();
    private final MoreMenu moreMenu = new MoreMenu();
    private final FaqPanel faqPanel = new FaqPanel();
    private final MultiplayerPanel multiplayerPanel = new MultiplayerPanel();
    /**
     * lobbyLoading is drawn only over the multiplayer panel, while the state is locked at the
     * lobby speed (drawScreen). It never takes taps.
     */
    private final GameStage lobbyLoading = new GameStage();

    // The mission map (speed 1) and what shows over any game screen
    private final PlanetOverlay planetOverlay = new PlanetOverlay();
    /**
     * messageBar is drawn in phase 2 over the mission map, the planet screen (speed 21) and the
     * development screens (speed 50). touchPage closes it on a release in either upper rect.
     */
    private final FleetPanel2 messageBar = new FleetPanel2();
    private final PlanetTargetOverlay targetOverlay = new PlanetTargetOverlay();
    private final MapView speedupInfo = new MapView();
    private final TechPanel techPanel = new TechPanel();
    private final RewardDialog2 taskDialog = new RewardDialog2();
    private final RewardDialog rewardDialog = new RewardDialog();
    private final TransportState missionEnd = new TransportState();
    private final DailyRewardScreen dailyRewardScreen = new DailyRewardScreen();
    private final TutorialOverlay tutorialOverlay = new TutorialOverlay();
    /** The touch under way began with a touch-down that the tutorial's step took. */
    private boolean tutorialTookDown;
    /** The touch under way is the tap a tutorial step that asks for a tap anywhere took. */
    private boolean tutorialTookTap;
    /** Where the touch under way came down and where its finger last was (the map's drag). */
    private int downX, lastX;
    /**
     * pauseScreen is drawn over any view except the campaign map while battleManager is paused.
     * touchGame gives it the whole touch stream before anything else.
     */
    private final PauseScreen pauseScreen = new PauseScreen();
    /**
     * Unlike the other screens, battleScreen's init takes battleController2 and not the common run
     * of arguments. It draws and takes taps only in status view 3.
     */
    private final BattleScreen battleScreen = new BattleScreen();

    // The planet screen (speed 21)
    private final FleetPanel fleetPanel = new FleetPanel();
    private final DefencePanel defencePanel = new DefencePanel();
    private final TechnologyScreen technologyScreen = new TechnologyScreen();
    private final PlanetButtonsPanel planetButtons = new PlanetButtonsPanel();
    /**
     * keypad is drawn in phase 5 over the planet screen. Its taps do not reach it: touchGame sends
     * phase 5 releases to calculator.handleTouch.
     */
    private final ResourcePanel keypad = new ResourcePanel();
    /**
     * buildList draws a kind's build list (planet index 24, 26, 28 or 32). buildItem draws the
     * item detail in its place when the limit matches the index's pair in drawPlanetScreen.
     */
    private final BuildingQueueRenderer buildList = new BuildingQueueRenderer();
    private final BuildingRenderer buildItem = new BuildingRenderer();
    private final CargoDialog cargoDialog = new CargoDialog();
    private final TransportPanel transportPanel = new TransportPanel();
    private final TransportDialog transportDialog = new TransportDialog();
    /**
     * confirmDialog only draws. Its OK and Cancel are hit-tested in touchGame against
     * lowerRightRect and lowerLeftRect, and answered through colonyController.answerDestroy.
     */
    private final ConfirmDialog confirmDialog = new ConfirmDialog();

    // Development (speed 50), tasks (63), reinforcements (64) and the shop (phase 60)
    private final PlanetHudPanels developmentOverview = new PlanetHudPanels();
    private final DevelopmentScreen developmentScreen = new DevelopmentScreen();
    private final CategoryPanel categoryPanel = new CategoryPanel();
    private final TechInfoPanel techInfoPanel = new TechInfoPanel();
    private final BuildingInfoPanel buildingInfoPanel = new BuildingInfoPanel();
    private final SpeedupDialog speedupDialog = new SpeedupDialog();
    private final MissionPanel missionPanel = new MissionPanel();
    private final PlanetOverlay2 shipReinforcements = new PlanetOverlay2();
    private final PlanetPanel techReinforcements = new PlanetPanel();
    /**
     * buyDialog is drawn on every speed-64 frame. touchGame sends it taps only while
     * dailyBonus.getPendingRequest()[0] is above 0, through touchBuyDialog.
     */
    private final BuyDialog buyDialog = new BuyDialog();
    private final PlanetPanel2 shopPanel = new PlanetPanel2();
    private final SocialPanel earnPanel = new SocialPanel();
    private final PlanetHudPanel buyPanel = new PlanetHudPanel();

    // The campaign map (status view 1) and the mission result
    private final MissionMapDrawer campaignMap = new MissionMapDrawer();
    private final MissionPanelDrawer missionAttackPanel = new MissionPanelDrawer();
    private final MapLayoutHelper mapLayoutHelper = new MapLayoutHelper();
    private final MissionStatsPanel missionStatsPanel = new MissionStatsPanel();

    /**
     * The speed of the FAQ screen. FaqPanel goes back to the More menu (107), which opens it
     * (MoreMenu's FAQ row): the number is this view's own, one that no other screen uses.
     */
    public static final int SPEED_FAQ = 101;

    /** Set on the first surface, once the layout and the loading screen are ready. */
    private boolean layoutReady = false;
    /** Set once every screen has been set up with the shared objects. */
    private boolean screensReady = false;
    /** When the game clock next moves on (advanceTurn), in System.currentTimeMillis time. */
    private long nextTurnMillis = 0;

    /**
     * Inflation from the layout XML calls this constructor. Nothing here may depend on the
     * attached objects, because attachObjects comes after it.
     */
    public PlanetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // appContext is static, so each new PlanetView replaces the context through which the
        // screens read strings, including a view made after the locale changed.
        appContext = context;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The callback is registered before the thread exists, but surface callbacks come from the
        // framework later, so they always find thread set.
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // The thread is created but not started. surfaceCreated starts it on the first surface, so
        // no frame loop runs for a view that never gets one.
        thread = new RenderThread(holder);

        // The view is made focusable; nothing else in this class depends on it.
        setFocusable(true);
    }

    /**
     * Keeps the objects Planet created and wired. Planet calls this again from
     * reattachViewObjects when a load replaces the player data or the array data, so every call
     * replaces the whole set. The render thread reads them under the surface holder's lock, so
     * the set is swapped under that lock and a frame never sees half of an old set.
     */
    public void attachObjects(ScrollController scrollController, MultiplayerController multiplayerController,
                              FleetManager fleetManager, SoundManager soundManager, PlanetLayout planetLayout,
                              ObjectInfo objectInfo, DailyBonus dailyBonus, Calculator calculator,
                              PlanetList planetList, FleetGenerator fleetGenerator, MissionManager missionManager,
                              Tutorial tutorial, TechManager techManager, RewardManager rewardManager,
                              ColonyController colonyController, GameState gameState, BackgroundCache backgroundCache,
                              BattleController battleController, YouTubeLauncher youTubeLauncher, BattleStats battleStats,
                              MessageLog messageLog, PaintPalette paintPalette, GameController gameController,
                              FpsCounter fpsCounter, ShipState shipState, BattleController2 battleController2,
                              ObjectActions objectActions, CloudSaveManager cloudSaveManager,
                              InstallSourceChecker installSourceChecker, PremiumManager premiumManager,
                              AttackPresets attackPresets, SaveManager saveManager, BattleManager battleManager,
                              EnemyAi enemyAi, GameDataProvider gameDataProvider, NoOpTask noOpTask,
                              DaneGracza playerData, ArrayData arrayData) {
        // The new references are only written here; the screens copy none of them. A new set is
        // seen by the screens only after setUpScreens runs again, through RenderThread.refresh.
        synchronized (thread.surfaceHolder) {
            this.scrollController = scrollController;
            this.multiplayerController = multiplayerController;
            this.fleetManager = fleetManager;
            this.soundManager = soundManager;
            this.planetLayout = planetLayout;
            this.objectInfo = objectInfo;
            this.dailyBonus = dailyBonus;
            this.calculator = calculator;
            this.planetList = planetList;
            this.fleetGenerator = fleetGenerator;
            this.missionManager = missionManager;
            this.tutorial = tutorial;
            this.techManager = techManager;
            this.rewardManager = rewardManager;
            this.colonyController = colonyController;
            this.gameState = gameState;
            this.backgroundCache = backgroundCache;
            this.battleController = battleController;
            this.youTubeLauncher = youTubeLauncher;
            this.battleStats = battleStats;
            this.messageLog = messageLog;
            this.paintPalette = paintPalette;
            this.gameController = gameController;
            this.fpsCounter = fpsCounter;
            this.shipState = shipState;
            this.battleController2 = battleController2;
            this.objectActions = objectActions;
            this.cloudSaveManager = cloudSaveManager;
            this.installSourceChecker = installSourceChecker;
            this.premiumManager = premiumManager;
            this.attackPresets = attackPresets;
            this.saveManager = saveManager;
            this.battleManager = battleManager;
            this.enemyAi = enemyAi;
            this.gameDataProvider = gameDataProvider;
            this.noOpTask = noOpTask;
            this.playerData = playerData;
            this.arrayData = arrayData;
        }
        // A new set after the chat was set up gets the chat views too.
        if (chatLayout != null && multiplayerController != null) {
            multiplayerController.bindViews(chatLayout, chatAdapter, chatMessages);
        }
    }

    /**
     * Keeps the chat overlay and hands it to the multiplayer controller, which appends incoming
     * and sent messages to the list and tells the adapter.
     */
    public void addOverlay(RelativeLayout layout, MessageAdapter adapter, ArrayList<ChatMessage> messages) {
        // The views are kept even while no controller is attached yet, so that attachObjects can
        // bind them once one arrives.
        this.chatLayout = layout;
        this.chatAdapter = adapter;
        this.chatMessages = messages;
        // Before the first attachObjects the controller is null. Binding then waits for
        // attachObjects.
        if (multiplayerController != null) {
            multiplayerController.bindViews(layout, adapter, messages);
        }
    }

    /**
     * The one render thread of this view. Planet caches it right after attachObjects, so it stays
     * the same object for the view's whole life: the surface callbacks pause and resume it, and
     * only release ends it.
     */
    public RenderThread getThread() {
        // Planet caches this object, and release ends it through finish. The view never makes a
        // second thread.
        return thread;
    }

    /**
     * The back key goes to the back method of the screen on show, on the UI thread like a tap.
     * On the title menu it closes the dialog over the menu, or else leaves the game.
     */
    public void handleBackPressed() {
        // Back presses take the same lock as frames and taps, so a press never changes the state
        // halfway through a frame.
        synchronized (thread.surfaceHolder) {
            // screensReady is tested first, so until setUpScreens has run the key is dropped
            // without gameState being read. After that, a locked state (loading, a switch of
            // views) drops it too.
            if (!screensReady || gameState.isLocked()) {
                return;
            }
            if (gameState.isVisible()) {
                switch (gameState.getSpeed()) {
                    // These are the same index checks drawScreen and touchMenu make. Index 102 is
                    // the version dialog and 108 the sign-in overlay, so back closes the dialog
                    // that is drawn.
                    case GameController.SPEED_MENU:
                        if (gameState.getIndex() == 102) {
                            versionDialog.dismiss();
                        } else if (gameState.getIndex() == 108) {
                            signInOverlay.closeScreen();
                        } else {
                            mainMenu.exitGame();
                        }
                        break;
                    // The FAQ goes back to the More menu (107), whose own back is moreMenu.goBack
                    // below.
                    case SPEED_FAQ:
                        faqPanel.goBack();
                        break;
                    case 103:
                        optionsScreen.goBack();
                        break;
                    case GameController.SPEED_LOBBY:
                        // From the lobby, back goes through gameController.openMenu, the same call
                        // the game's back key makes on the campaign map.
                        gameController.openMenu();
                        break;
                    case 105:
                        savePanel.leaveScreen();
                        break;
                    case 106:
                        // On the language screen the back key calls languageScreen.playEnterSound.
                        languageScreen.playEnterSound();
                        break;
                    case 107:
                        moreMenu.goBack();
                        break;
                    // A visible speed not listed here ignores the back key; drawScreen draws
                    // nothing but black for it.
                    default:
                        break;
                }
            } else if (!multiplayerController.isConnected()) {
                // The game's screens have no back method of their own (their back buttons go to
                // ColonyController.handleTap); the back key leaves a single-player game for the
                // title menu, saved; in a mission or a battle it pauses the game (PauseScreen) or
                // ends the pause.
                if (arrayData.getStatusView() == 1) {
                    gameController.openMenu();
                } else {
                    // Each press flips the flag, so a second press ends the pause the first one
                    // began. drawGame shows PauseScreen while isPaused holds, except on the
                    // campaign map.
                    battleManager.setPaused(!battleManager.isPaused());
                }
            }
            // This runs after every back press that passed the lock check, as after each touch in
            // onTouchEvent. The render loop counts getPlanetLimit down by one a frame while it is
            // above 0.
            battleManager.resetPlanetLimit();
        }
    }

    /**
     * Request 3001 is the friend invitation SocialPanel sends; RESULT_OK means it went out. Like the
     * like and rate rows there, the invite bonus is marked once, only while it is still 0 and the
     * network is available; its reward (5 blue, the row's badge) is given and shown by RewardDialog,
     * and the game is saved so the mark stays.
     */
    public void handleResultOk() {
        synchronized (thread.surfaceHolder) {
            // This can be called before attachObjects or before the bonuses exist. In both cases
            // the result is dropped and nothing is marked.
            if (battleManager == null || battleManager.getBonuses() == null) {
                return;
            }
            // Once getInvite is no longer 0, every later OK for request 3001 does nothing, and the
            // same holds while the network is not available.
            if (battleManager.getBonuses().getInvite() == 0
                    && battleController != null && battleController.isNetworkAvailable()) {
                // The mark is written before the reward, so the save that grantReward starts
                // already carries it.
                battleManager.getBonuses().setInvite(1);
                // This traces through grantReward as follows. Code -95 goes into
                // getIncreases()[0]; yellow 0 and blue 5 are added; and because yellow is not
                // above 0, getIncreases()[1] becomes 5, the amount RewardDialog shows.
                grantReward(-95, 0, 5);
                // saveManager.saveGame runs here as well as the sendSaveGame inside grantReward,
                // and only when a save manager is attached.
                if (saveManager != null) {
                    saveManager.saveGame();
                }
            }
        }
    }

    /**
     * Called from Planet.onDestroy: ends the render thread and waits for it, and lets go of the
     * surface callbacks and the chat views.
     */
    public void release() {
        // The callback goes first, so no later surfaceCreated can start or wake the thread that
        // finish is about to end.
        getHolder().removeCallback(this);
        // finish blocks until the loop has returned. After that, no frame reads the objects of an
        // activity being destroyed.
        thread.finish();
        // These are the only references the view keeps to the chat views. The multiplayer
        // controller's own references are not touched here.
        chatLayout = null;
        chatAdapter = null;
        chatMessages = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // setSurfaceReady(true) also clears renderingStopped and wakes the loop, so a surface
        // recreated after stopRendering starts frames again.
        thread.setSurfaceReady(true);
        // A Thread can be started only once. On a later surface the thread is already past NEW,
        // and the notifyAll in setSurfaceReady wakes it instead.
        if (thread.getState() == Thread.State.NEW) {
            thread.start();
        }
    }

    /**
     * The first surface sets the layout up and shows the loading screen; the game and the screens
     * are loaded by a task posted to the UI thread, so the loading screen is on show meanwhile.
     * Later calls (the fixed size that ScrollController.configure asks for fires this again) only
     * note the size.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The size is noted on every call, before the early return, so renderBitmap always uses
        // the latest surface size.
        thread.setSurfaceSize(width, height);
        // layoutReady is set on the first call only. Every later size change, such as the fixed
        // size ScrollController.configure asks for, stops here.
        if (layoutReady) {
            return;
        }
        // This takes the same lock the frames take, so the render thread's first frame never sees
        // the layout only half started.
        synchronized (thread.surfaceHolder) {
            // Graphics on draws at the surface's size, off at half of it (OptionsScreen).
            gameController.startLevel(saveManager.isGraphicsEnabled() ? 1.0f : 2.0f, width, height);
            // planetDrawer gets its objects here, ahead of the posted task. setUpScreens injects
            // the same set again later.
            planetDrawer.injectDependencies(appContext, scrollController, installSourceChecker, gameState,
                    gameDataProvider, messageLog, tutorial, fleetManager, shipState, battleController,
                    paintPalette, battleManager, techManager, objectActions, missionManager, playerData,
                    arrayData, planetList, multiplayerController, dailyBonus, backgroundCache, objectInfo,
                    planetDrawer, planetInfoDrawer);
            // The loading screen is the only screen set up at this point; drawScreen draws it
            // while screensReady is false.
            loadingScreen.initialize(appContext, backgroundCache, paintPalette, soundManager, battleController,
                    gameState, gameController, saveManager, multiplayerController, battleManager, playerData);
            // The lock keeps onTouchEvent and handleBackPressed out, and sends drawScreen to the
            // loading screen, until the posted task unlocks.
            gameState.setLocked(true);
            // layoutReady turns true only after the level and the loading screen are ready.
            // drawScreen draws nothing but black before that.
            layoutReady = true;
        }
        // The task runs on the UI thread after this callback returns. Until it does, the render
        // thread goes on drawing loading frames.
        post(new Runnable() {
            @Override
            public void run() {
                // The task holds the holder's lock for the whole load, so the next frame waits for
                // it. That frame then sees every screen set up and the state unlocked together.
                synchronized (thread.surfaceHolder) {
                    // The order matters here: the game is loaded, then the drawable sets, then
                    // setUpScreens copies the layout and objects into the screens and sets
                    // screensReady, and only then is input let in.
                    gameController.loadGame();
                    backgroundCache.loadDrawableSets();
                    setUpScreens();
                    gameState.setLocked(false);
                    // A redraw request is armed once loading is over, as after a touch.
                    battleManager.resetPlanetLimit();
                }
            }
        });
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A frame already in progress still holds the canvas; SurfaceView waits for its
        // unlockCanvasAndPost before it lets the surface go.
        thread.setSurfaceReady(false);
    }

    /**
     * Hands every screen the shared objects. The screens copy the layout into their rects here,
     * so this runs again after the layout or the objects change (RenderThread.refresh). Called
     * with the surface holder's lock held.
     */
    private void setUpScreens() {
        // The aliases below are read once. An attachObjects after this call is picked up only when
        // setUpScreens runs again, through RenderThread.refresh.
        Context c = appContext;
        // planetDrawer is injected first because almost every init below receives it as dr.
        planetDrawer.injectDependencies(c, scrollController, installSourceChecker, gameState, gameDataProvider,
                messageLog, tutorial, fleetManager, shipState, battleController, paintPalette, battleManager,
                techManager, objectActions, missionManager, playerData, arrayData, planetList,
                multiplayerController, dailyBonus, backgroundCache, objectInfo, planetDrawer, planetInfoDrawer);
        BackgroundCache bc = backgroundCache;
        PaintPalette pp = paintPalette;
        SoundManager sm = soundManager;
        BattleController b = battleController;
        GameState gs = gameState;
        GameController gc = gameController;
        SaveManager sv = saveManager;
        MultiplayerController mc = multiplayerController;
        BattleManager bm = battleManager;
        DaneGracza pd = playerData;
        ArrayData ad = arrayData;
        PlanetDrawer dr = planetDrawer;

        // The loading screen is set up again here with the current objects, as it was in
        // surfaceChanged. A refresh after a load therefore reaches it too.
        loadingScreen.initialize(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd);
        mainMenu.init(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, ad);
        versionDialog.initialize(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, dr);
        signInOverlay.init(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, rewardManager);
        savePanel.initialize(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, dr);
        // Each init here comes after the init of any screen handed to it. The one exception is
        // planetInfoDrawer, which planetDrawer receives before planetInfoDrawer.setup runs.
        optionsScreen.init(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, scrollController, installSourceChecker, savePanel);
        languageScreen.setup(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, battleStats, optionsScreen);
        moreMenu.init(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd);
        faqPanel.initialize(c, bc, pp, sm, b, gs, gc, sv, mc, bm, dr);
        multiplayerPanel.initialize(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, battleStats, dr);
        lobbyLoading.initialize(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, dr);

        // planetInfoDrawer is set up with the mission screens because drawPlanetScreen draws it as
        // the default planet page.
        planetInfoDrawer.setup(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, shipState, planetList, techManager, objectInfo, bc, dr);
        planetOverlay.setup(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, tutorial, missionManager, dailyBonus, fleetManager, ad, youTubeLauncher, dr);
        messageBar.setup(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, fleetManager, messageLog, ad, planetList, bc, dr);
        targetOverlay.init(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, fleetManager, scrollController, missionManager, ad, techManager, colonyController, dr, messageBar);
        speedupInfo.init(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, missionManager, dr);
        techPanel.init(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, ad, objectInfo, tutorial, dr);
        planetButtons.setup(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, dr);
        // keypad receives calculator, the object that touchGame gives phase 5 releases to.
        keypad.init(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, calculator, techManager, shipState, objectInfo, dr, planetButtons);
        taskDialog.attach(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, missionManager, tutorial, objectInfo, dr, techPanel, keypad);
        rewardDialog.attach(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, premiumManager, dr);
        missionEnd.init(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, shipState, dr);
        dailyRewardScreen.bindDependencies(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, dailyBonus, dr);
        tutorialOverlay.attach(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, ad, tutorial, scrollController, missionManager, calculator, shipState, colonyController, bc, dr);
        pauseScreen.init(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, dr, installSourceChecker);
        // battleScreen gets battleController2 and the scroll controller, not the common run of
        // arguments. It is the page of status view 3 for both drawing and taps.
        battleScreen.init(c, battleController2, colonyController, bm, ad, scrollController, dr, mc);

        fleetPanel.setup(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, colonyController, ad, objectInfo, dr);
        defencePanel.setup(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, colonyController, objectInfo, dr);
        technologyScreen.setup(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, objectInfo, planetList, techManager, dr);
        buildList.bind(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, techManager, fleetGenerator, objectInfo, ad, dr, planetButtons);
        // buildItem receives both planetButtons and keypad, so it is set up after both.
        buildItem.setup(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, missionManager, objectInfo, ad, techManager, fleetGenerator, shipState, planetList, bc, dr, planetButtons, keypad);
        cargoDialog.attach(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, bc, planetList, dr, keypad);
        transportPanel.init(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, fleetGenerator, bc, techManager, dr, defencePanel);
        transportDialog.attach(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, dr);
        confirmDialog.init(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, dr);

        developmentOverview.initialize(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, ad, colonyController, techManager, rewardManager, tutorial, dr);
        developmentScreen.attach(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, ad, colonyController, messageLog, planetList, dr);
        // categoryPanel receives developmentScreen, whose init comes just before it.
        categoryPanel.setup(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, ad, colonyController, messageLog, youTubeLauncher, dr, developmentScreen);
        techInfoPanel.init(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, objectInfo, ad, colonyController, dr);
        buildingInfoPanel.setup(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, objectInfo, ad, colonyController, dr);
        speedupDialog.init(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, missionManager, dr);
        missionPanel.configure(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, missionManager, ad, objectInfo, colonyController, dr);
        shipReinforcements.bindDependencies(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, dailyBonus, objectInfo, colonyController, dr);
        techReinforcements.setup(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, dailyBonus, objectInfo, colonyController, dr);
        buyDialog.setup(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, dailyBonus, objectInfo, shipState, missionManager, dr);
        shopPanel.init(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, dailyBonus, rewardManager, premiumManager, objectInfo, colonyController, dr);
        earnPanel.setup(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, installSourceChecker, colonyController, dailyBonus, dr);
        buyPanel.bindDependencies(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, objectInfo, premiumManager, colonyController, dr);

        campaignMap.setup(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, scrollController, ad, shipState, missionManager, dr);
        missionAttackPanel.setup(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, shipState, missionManager, ad, dr);
        mapLayoutHelper.setup(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, dr);
        missionStatsPanel.init(c, bc, pp, sm, b, gs, gc, sv, mc, bm, pd, battleStats, objectInfo, ad, shipState, dr);

        // screensReady is set only after the last init. A frame or touch under the same lock never
        // sees it true while any screen is still unset.
        screensReady = true;
        // The setup that just ran already used the current objects and layout. A refresh asked for
        // before it is therefore dropped, and the next frame does not repeat the whole setup.
        thread.clearRefresh();
    }

    /**
     * The frame of the current state. While the state is locked (pause, loading, a switch
     * between views) the loading screen shows; while GameState is visible the menus show, by
     * speed, with the dialog of the index over the title menu; otherwise the game.
     */
    private void drawScreen(Canvas canvas) {
        // A locked canvas keeps nothing of the frame before, so what no screen paints is black.
        canvas.drawColor(Color.BLACK);
        // Before the first surface size, gameState may not be attached yet. The frame stays black
        // without reading it.
        if (!layoutReady) {
            return;
        }
        // The speed is read before the lock check because the locked branch needs it too, to tell
        // joining a room from the lobby apart from any other wait.
        int speed = gameState.getSpeed();
        if (!screensReady || gameState.isLocked()) {
            // Example: locked at SPEED_LOBBY after setup, the lobby is drawn with the loading card
            // over it. The same lock at any other speed, or before setup, shows the full loading
            // screen.
            if (screensReady && speed == GameController.SPEED_LOBBY) {
                // Joining a room from the lobby: the lobby with the loading card over it.
                multiplayerPanel.draw(canvas);
                lobbyLoading.draw(canvas);
            } else {
                loadingScreen.draw(canvas);
            }
            return;
        }
        if (gameState.isVisible()) {
            switch (speed) {
                // The title menu is drawn under its dialogs. Index 102 adds the version dialog and
                // 108 the sign-in overlay, and any other index shows the menu alone.
                case GameController.SPEED_MENU:
                    mainMenu.draw9(canvas);
                    if (gameState.getIndex() == 102) {
                        versionDialog.draw(canvas);
                    } else if (gameState.getIndex() == 108) {
                        signInOverlay.draw15(canvas);
                    }
                    break;
                case SPEED_FAQ:
                    faqPanel.draw(canvas);
                    break;
                case 103:
                    optionsScreen.drawScreen(canvas);
                    break;
                case GameController.SPEED_LOBBY:
                    multiplayerPanel.draw(canvas);
                    break;
                case 105:
                    savePanel.draw(canvas);
                    break;
                case 106:
                    languageScreen.draw6(canvas);
                    break;
                case 107:
                    moreMenu.draw(canvas);
                    break;
                // A visible speed not listed here leaves the frame black; touchMenu and
                // handleBackPressed ignore it too.
                default:
                    break;
            }
            return;
        }
        // Not locked and not visible: the game page for the current status view.
        drawGame(canvas, speed);
    }

    /**
     * The game: the page of the view and speed, then the panels and dialogs the state opens over
     * it, the shop, RewardDialog, the daily reward and, last, the tutorial's hints.
     */
    private void drawGame(Canvas canvas, int speed) {
        int view = arrayData.getStatusView();
        // On the campaign map the attack panel is always drawn over the map. Mission stats appear
        // only in states 13 and 14.
        if (view == 1) {
            campaignMap.draw36(canvas);
            missionAttackPanel.draw37(canvas);
            if (gameState.getState() == 13 || gameState.getState() == 14) {
                missionStatsPanel.draw(canvas);
            }
        } else if (view == 3) {
            // The manual battle: its background, then the grid and the ships (BattleScreen).
            planetDrawer.drawBackground(canvas, 0);
            battleScreen.draw(canvas);
        } else {
            // Every status view other than 1 and 3, including 2, draws the mission by speed.
            drawMission(canvas, speed);
        }
        // The shop is drawn over the page of any view while the phase is 60. View mode 64 draws
        // SocialPanel, 65 draws PlanetHudPanel, and any other mode the main shop. touchGame makes
        // the same choice by the same view modes.
        if (gameState.getPhase() == 60) {
            if (gameState.getViewMode() == 64) {
                earnPanel.draw(canvas);
            } else if (gameState.getViewMode() == 65) {
                buyPanel.drawAll(canvas);
            } else {
                shopPanel.draw22(canvas);
            }
        }
        // A bonus or payment that came in the shop shows its reward over it.
        if (view != 3) {
            // RewardDialog is drawn on every frame outside the manual battle; whether it shows
            // anything on a given frame is for the dialog to decide.
            rewardDialog.draw20(canvas);
        }
        // The daily reward is drawn over the shop and the reward dialog. touchGame gives it every
        // tap while isBonusGranted holds.
        if (dailyBonus.isBonusGranted()) {
            dailyRewardScreen.drawScreen(canvas);
        }
        // The tutorial's steps are on the map and the planet screen, not over the manual battle.
        if (view != 3) {
            tutorialOverlay.draw(canvas);
        }
        // Pause is drawn last, over the tutorial's hints, and never on the campaign map. That
        // matches the status view test in touchGame and handleBackPressed.
        if (battleManager.isPaused() && view != 1) {
            pauseScreen.drawScreen(canvas);
        }
    }

    /** A running mission (status view 2), by speed. */
    private void drawMission(Canvas canvas, int speed) {
        // These three are read once per frame, so every page and panel below is chosen from the
        // same state.
        int index = gameState.getIndex();
        int limit = gameState.getLimit();
        int detail = gameState.getPhase();
        switch (speed) {
            // The map is drawn in layers: the overlay first, then the planets and fleets. At most
            // one of the message bar (phase 2) and the target overlay (phase 7) goes on top, since
            // the phase has one value.
            case GameController.SPEED_GAME:
                planetOverlay.draw(canvas);
                drawMapObjects(canvas);
                if (detail == 2) {
                    messageBar.draw(canvas);
                } else if (detail == 7) {
                    targetOverlay.draw21(canvas);
                }
                // The game-speed dialog (view mode 67) stands over whatever the phase drew.
                // touchGame sends it releases through touchSpeedupDialog.
                if (gameState.getViewMode() == 67) {
                    speedupInfo.draw(canvas);
                }
                break;
            // The planet screen draws its page first. In phase 2 it then draws the message bar,
            // which touchPage closes from either upper rect.
            case 21:
                drawPlanetScreen(canvas, index, limit, detail);
                // A warning (MessageLog.showMessage) over the page, as on the map.
                if (detail == 2) {
                    messageBar.draw(canvas);
                }
                break;
            // Development screens by index: 59 is the overview, 51 to 54 the development screen,
            // and 55 to 58 the category panel. Any other index draws no page but still draws the
            // panels below.
            case 50:
                if (index == 59) {
                    developmentOverview.drawAll(canvas);
                } else if (index >= 51 && index <= 54) {
                    developmentScreen.draw30(canvas);
                } else if (index >= 55 && index <= 58) {
                    categoryPanel.draw31(canvas);
                }
                // Only one of the tech info (61), building info (62) or message bar (2) panels is
                // drawn, by phase. The speed-up dialog is chosen by limit 66 on its own, so it can
                // stand over any of them.
                if (detail == 61) {
                    techInfoPanel.drawPanel(canvas);
                } else if (detail == 62) {
                    buildingInfoPanel.draw28(canvas);
                } else if (detail == 2) {
                    messageBar.draw(canvas);
                }
                if (limit == 66) {
                    speedupDialog.draw24(canvas);
                }
                break;
            case 63:
                missionPanel.draw10(canvas);
                break;
            case 64:
                // Selection mode 0 shows the ship reinforcements and any other value the
                // technology ones. touchPage sends taps to the same panel by the same test.
                if (dailyBonus.getSelectionMode() == 0) {
                    shipReinforcements.drawPanel(canvas);
                } else {
                    techReinforcements.draw(canvas);
                }
                // buyDialog is drawn on every speed-64 frame. Whether it shows anything is the
                // dialog's own decision; touchGame sends it taps only while a request is pending.
                buyDialog.draw(canvas);
                break;
            default:
                break;
        }
        // The task dialog, the tech panel and the mission end are drawn over every mission speed,
        // the task dialog only while getLevelCount is 1.
        if (gameState.getLevelCount() == 1) {
            taskDialog.draw(canvas);
        }
        techPanel.draw(canvas);
        // The mission end banner is drawn while BattleController's phase is non-zero. advanceFrame
        // ends the mission once that phase's time is up.
        if (battleController.getPhase() != 0) {
            missionEnd.draw(canvas);
        }
    }

    /**
     * The planet screen: the page of the tab (index 11) or the build list of a kind (index 24,
     * 26, 28, 32) with the item detail slid in over it, the keypad, then the dialog of the planet
     * mode. The item details pair with the lists as PlanetDrawer.drawBackground clips them.
     */
    private void drawPlanetScreen(Canvas canvas, int index, int limit, int detail) {
        // Page by limit on the planet's tab page (index 11): 13 and the transport dialogs' limits
        // show the fleet page, 15 the defence page, 55 technology, and any other value the planet
        // info.
        if (index == 11) {
            switch (limit) {
                case 13:
                case 54:
                case 56:
                case 68:
                    // The transport's dialogs stand over the fleet page they are opened from.
                    fleetPanel.draw4(canvas);
                    break;
                case 15:
                    defencePanel.draw(canvas);
                    break;
                case 55:
                    technologyScreen.draw5(canvas);
                    break;
                // Any limit not listed above falls back to the planet info page.
                default:
                    planetInfoDrawer.draw40(canvas);
                    break;
            }
            // The tab strip over the page: PlanetButtonsPanel's columns and card reach down over
            // the whole page, and the page paints its own background, so only the strip above
            // the card is drawn here.
            canvas.save();
            // The clip is set before planetButtons draws and restored right after, so the page
            // below keeps everything under contentTop.
            canvas.clipRect(0, 0, PlanetView.maxRightX, PlanetView.contentTop);
            planetButtons.draw(canvas);
            canvas.restore();
        } else if (index == 24 || index == 26 || index == 28 || index == 32) {
            // Each list index pairs with one limit for its item detail: 24 with 25, 28 with 29, 26
            // with 43, and 32 with 44. For example, index 26 with limit 43 draws the item, but
            // index 26 with limit 25 draws the list, since 25 belongs to 24.
            if ((index == 24 && limit == 25) || (index == 28 && limit == 29)
                    || (index == 26 && limit == 43) || (index == 32 && limit == 44)) {
                buildItem.draw(canvas);
            } else {
                buildList.draw3(canvas);
            }
        }
        // The planet's name and resources (PlanetDrawer.drawPlanetInfo) above the tab strip of the
        // pages and of the lists; the technology page and an item's order screen draw their own
        // heading there.
        if ((index == 11 && limit != 55) || (index == 24 && limit != 25) || (index == 28 && limit != 29)
                || (index == 26 && limit != 43) || (index == 32 && limit != 44)) {
            canvas.save();
            canvas.clipRect(0, 0, PlanetView.maxRightX, PlanetView.panelTop);
            planetDrawer.drawPlanetInfo(canvas);
            canvas.restore();
        }
        // The keypad (phase 5) is drawn over the page and the header; the transport dialogs below
        // are held back while it shows.
        if (detail == 5) {
            keypad.draw25(canvas);
        }
        // The confirm dialog is drawn while ColonyController has a destroy question open.
        // touchGame answers it on a release in either lower rect.
        if (colonyController.isDestroyAsked()) {
            confirmDialog.draw27(canvas);
        }
        // These are the same limits and score test that touchPage uses on speed 21, so a transport
        // dialog is drawn exactly when its taps go to handleTransportTouch.
        if (gameState.getScore() < 10 && detail != 5) {
            if (limit == 54) {
                cargoDialog.draw18(canvas);
            } else if (limit == 56) {
                transportPanel.draw16(canvas);
            } else if (limit == 68) {
                transportDialog.draw17(canvas);
            }
        }
    }

    /** The planets and both sides' fleets of the mission map, moved by the scroll offset. */
    private void drawMapObjects(Canvas canvas) {
        // The offset is added to x only: the map scrolls sideways, and every y is drawn as stored.
        int offset = scrollController.getOffset();
        // Every planet is drawn, each with its own index, every frame; the map has no visibility
        // test here.
        for (int i = 0; i < PlanetList.planets.length; i++) {
            planetDrawer.drawPlanet(PlanetList.planets[i].getWspx() + offset, PlanetList.planets[i].getWspy(),
                    i, canvas, fleetManager.getSpeed());
        }
        // Empty fleet slots are null and skipped. The true/false flag and the order of the two
        // arrays tell drawShip which side's fleet it is drawing and which fleets are the other
        // side's.
        for (int i = 0; i < FleetManager.playerFleets.length; i++) {
            if (FleetManager.playerFleets[i] != null) {
                // The fleet's position is cast to int, so fractions of a pixel are dropped, not
                // rounded.
                planetDrawer.drawShip((int) FleetManager.playerFleets[i].getWsp_akt_poz_x() + offset,
                        (int) FleetManager.playerFleets[i].getWsp_akt_poz_y(), i, canvas, fleetManager.getShipScale(),
                        true, FleetManager.playerFleets, FleetManager.enemyFleets, true, BackgroundCache.markerDrawables);
            }
        }
        for (int i = 0; i < FleetManager.enemyFleets.length; i++) {
            if (FleetManager.enemyFleets[i] != null) {
                planetDrawer.drawShip((int) FleetManager.enemyFleets[i].getWsp_akt_poz_x() + offset,
                        (int) FleetManager.enemyFleets[i].getWsp_akt_poz_y(), i, canvas, fleetManager.getShipScale(),
                        true, FleetManager.enemyFleets, FleetManager.playerFleets, false, BackgroundCache.markerDrawables);
            }
        }
    }

    /**
     * Taps go to the screen on show, in the pixels the layout is built in: the surface's pixels
     * divided by the scale of the drawing buffer (ScrollController.configure).
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches take the same lock as frames, so a tap never changes the state halfway through a
        // frame.
        synchronized (thread.surfaceHolder) {
            // True is returned even when the touch is dropped. Android sends the rest of a gesture
            // only to a view that took its ACTION_DOWN, so returning false there would lose the
            // whole gesture.
            if (!screensReady || gameState.isLocked()) {
                return true;
            }
            // Both coordinates are divided by the buffer's scale and truncated. With a scale of 2,
            // a touch at (601, 400) becomes (300, 200).
            int x = (int) (event.getX() / scrollController.getScale());
            int y = (int) (event.getY() / scrollController.getScale());
            // getActionMasked strips the pointer index, so a second finger gives
            // ACTION_POINTER_DOWN and ACTION_POINTER_UP, which no branch here takes as a down or
            // up.
            int action = event.getActionMasked();
            if (gameState.isVisible()) {
                touchMenu(x, y, action);
            } else {
                touchGame(x, y, action);
            }
            // This arms the redraw count after every touch that got past the lock, as
            // handleBackPressed does.
            battleManager.resetPlanetLimit();
            return true;
        }
    }

    /**
     * These are the same speed and index cases drawScreen uses for a visible state, so the screen
     * that takes the tap is the one on show.
     */
    private void touchMenu(int x, int y, int action) {
        switch (gameState.getSpeed()) {
            case GameController.SPEED_MENU:
                if (gameState.getIndex() == 102) {
                    versionDialog.handleTouch(x, y, action);
                } else if (gameState.getIndex() == 108) {
                    signInOverlay.onTouch(x, y, action);
                } else {
                    mainMenu.onTouch(x, y, action);
                }
                break;
            case SPEED_FAQ:
                faqPanel.handleTouch(x, y, action);
                break;
            case 103:
                optionsScreen.onTouch(x, y, action);
                break;
            case GameController.SPEED_LOBBY:
                multiplayerPanel.handleTouch(x, y, action);
                break;
            case 105:
                savePanel.onTouch(x, y, action);
                break;
            case 106:
                languageScreen.onTouch(x, y, action);
                break;
            case 107:
                moreMenu.onTouch(x, y, action);
                break;
            // A visible speed not listed here takes no taps, as drawScreen draws nothing for it.
            default:
                break;
        }
    }

    /**
     * The game's taps: none while a tutorial hint holds input; then the tutorial's step, the
     * panels and dialogs over the page (first match wins), and last the page.
     */
    private void touchGame(int x, int y, int action) {
        // A new gesture starts with a clean slate. The tutorial flags and the drag positions are
        // reset on touch-down, before any branch below can return.
        if (action == MotionEvent.ACTION_DOWN) {
            tutorialTookDown = false;
            tutorialTookTap = false;
            downX = lastX = x;
        }
        // The pause screen, once shown, takes its taps first, also while a hint holds input.
        if (battleManager.isPaused() && arrayData.getStatusView() != 1) {
            pauseScreen.onTouch(x, y, action, scrollController);
            return;
        }
        // A step the tutorial's touch-down moved on holds input for its hint (Tutorial.advance),
        // but the release of that same touch is the game's tap on the step's target; a step that
        // asks only for a tap anywhere (type 5) takes that tap whole.
        if (tutorialTookTap || !battleController2.isInputEnabled() && !(action == MotionEvent.ACTION_UP && tutorialTookDown)) {
            return;
        }
        // The first table (Tutorial.buildSteps) runs with the tutorial on and reads touch-downs;
        // the second (buildSecondSteps) runs as a pending end and reads releases, whose target
        // ids it numbers on its own. The manual battle's taps are the battle's.
        boolean tapAnywhere = tutorial.getSteps() != null && tutorial.getSteps()[tutorial.getStepIndex()][3] == 5;
        // The manual battle (status view 3) is outside the tutorial; its touches skip straight to
        // the panels and the page.
        if (tutorial.isActive() && tutorial.isAdvancePending() && arrayData.getStatusView() != 3) {
            // A touch-down that handleTap takes ends the touch here. The flags then decide what
            // becomes of its moves and its release.
            if (action == MotionEvent.ACTION_DOWN && tutorial.handleTap(x, y)) {
                tutorialTookDown = true;
                tutorialTookTap = tapAnywhere;
                return;
            }
            // A drag step (Tutorial.tryStartDrag) gave its touch-down to the page itself and
            // holds input for its hint: the page does not take the same touch-down twice.
            if (action == MotionEvent.ACTION_DOWN && !battleController2.isInputEnabled()) {
                return;
            }
        } else if (tutorial.isPendingEnd() && action == MotionEvent.ACTION_UP && arrayData.getStatusView() != 3) {
            // The release that moves a step on is also the game's tap on the step's target.
            tutorial.handleRelease(x, y);
            if (tapAnywhere) {
                return;
            }
        }
        // From here the first branch that matches takes the touch, much in the order drawGame
        // paints the panels from the top down.
        int detail = gameState.getPhase();
        // While a daily reward shows, every touch goes to it, even over the shop, the dialogs and
        // the page.
        if (dailyBonus.isBonusGranted()) {
            dailyRewardScreen.onTouch(x, y, action);
        } else if (detail == 60 && premiumManager.getIncreases()[0] == 0) {
            if (gameState.getViewMode() == 64) {
                // The bonus counters are read before the panel handles the touch, so
                // grantSocialBonus can see whether this very touch turned one from 0 to non-zero.
                int fb = battleManager.getBonuses().getFb();
                int rate = battleManager.getBonuses().getRate();
                earnPanel.onTouch(x, y, action);
                grantSocialBonus(fb, rate);
            } else if (gameState.getViewMode() == 65) {
                buyPanel.handleTouch(x, y, action);
            } else {
                shopPanel.onTouch(x, y, action);
            }
        } else if (detail == 61) {
            techInfoPanel.onTouch(x, y, action);
        } else if (detail == 62) {
            buildingInfoPanel.onTouchEvent(x, y, action);
        } else if (detail == 5) {
            if (action == MotionEvent.ACTION_UP) {
                calculator.handleTouch(x, y);
            }
        } else if (gameState.getLevelCount() == 1) {
            // RewardDialog2's one OK button spans both lower rects.
            if (action == MotionEvent.ACTION_UP && (PlanetLayout.containsPoint(PlanetLayout.lowerLeftRect, x, y)
                    || PlanetLayout.containsPoint(PlanetLayout.lowerRightRect, x, y))) {
                missionManager.claimTask();
                soundManager.playSound(R.raw.enter);
            }
        } else if (battleManager.getLevelCounts()[0] > 0 || premiumManager.getIncreases()[0] != 0) {
            // TechPanel and RewardDialog have one OK button across both lower rects; it closes them.
            // RewardDialog stands over the shop too, which takes no taps until it is closed.
            if (action == MotionEvent.ACTION_UP && (PlanetLayout.containsPoint(PlanetLayout.lowerLeftRect, x, y)
                    || PlanetLayout.containsPoint(PlanetLayout.lowerRightRect, x, y))) {
                if (battleManager.getLevelCounts()[0] > 0) {
                    battleManager.getLevelCounts()[0] = 0;
                } else {
                    premiumManager.getIncreases()[0] = 0;
                }
                soundManager.playSound(R.raw.enter);
            }
        } else if (gameState.getSpeed() == 64 && dailyBonus.getPendingRequest()[0] > 0) {
            if (action == MotionEvent.ACTION_UP) {
                touchBuyDialog(x, y);
            }
        } else if (gameState.getSpeed() == GameController.SPEED_GAME && gameState.getViewMode() == 67) {
            if (action == MotionEvent.ACTION_UP) {
                touchSpeedupDialog(x, y);
            }
        } else if (gameState.getSpeed() == 21 && colonyController.isDestroyAsked()) {
            // ConfirmDialog's OK and Cancel (it has no touch method); drawRectPair puts OK on the
            // right (lowerRightRect) and Cancel on the left.
            if (action == MotionEvent.ACTION_UP && (PlanetLayout.containsPoint(PlanetLayout.lowerLeftRect, x, y)
                    || PlanetLayout.containsPoint(PlanetLayout.lowerRightRect, x, y))) {
                // The OK hit (lowerRightRect) answers true and Cancel false. Either way the dialog
                // is dismissed after the answer.
                colonyController.answerDestroy(PlanetLayout.containsPoint(PlanetLayout.lowerRightRect, x, y));
                confirmDialog.dismiss();
            }
        } else if (gameState.getSpeed() == 50 && gameState.getLimit() == 66) {
            if (action == MotionEvent.ACTION_UP) {
                touchDevelopmentSpeedup(x, y);
            }
        } else {
            // No panel or dialog took the touch, so the page under them gets it.
            touchPage(x, y, action);
        }
    }

    /**
     * SocialPanel's like and rate rows mark their bonus once (0 to 1); the reward the row shows is
     * given then (like: 5 blue, rate: 10 yellow) and RewardDialog shows it (-1 like, -3 rate).
     */
    private void grantSocialBonus(int fbBefore, int rateBefore) {
        // The else-if gives at most one reward per touch. If both counters changed in the same
        // touch, only like's 5 is given. For rate, 0 to 1 gives grantReward(-3, 10, 0), which
        // shows 10.
        if (fbBefore == 0 && battleManager.getBonuses().getFb() != 0) {
            grantReward(-1, 0, 5);
        } else if (rateBefore == 0 && battleManager.getBonuses().getRate() != 0) {
            grantReward(-3, 10, 0);
        }
    }

    /**
     * Adds a bonus's currency, opens RewardDialog with its code and the amount it shows, and saves.
     */
    private void grantReward(int code, int yellow, int blue) {
        // Both amounts are added through the Increase setters even when one of them is 0.
        playerData.setZolteIncrease(yellow);
        playerData.setNiebieskieIncrease(blue);
        // A non-zero code marks the reward as open. touchGame then sends the lower-rect OK to
        // close it, the shop takes no taps, and advanceFrame holds back queued messages until the
        // code returns to 0.
        premiumManager.getIncreases()[0] = code;
        // The shown amount is yellow when it is above 0 and blue otherwise. For example, (-97, 0,
        // 3) shows 3, and a call with both at 0 shows 0.
        premiumManager.getIncreases()[1] = yellow > 0 ? yellow : blue;
        // The save goes out with the new amounts and the open code already written.
        battleController.sendSaveGame();
    }

    /**
     * BuyDialog's Buy and Cancel (it has no touch method), where PlanetDrawer.drawRectPair puts their
     * labels: Buy, the first, in lowerRightRect, Cancel in lowerLeftRect (so does the mission panel's
     * Attack, MissionPanelDrawer.onTouch). Buy pays the price DailyBonus looked up
     * for the request (getLastResult: [0] yellow, [1] blue, as the dialog shows them) and stores one
     * reinforcement of the requested kind (1 ship, 3 technology) and slot, which the next tap on it
     * uses; with too little of either the shop opens, as ColonyController.tryResearchTech does.
     * Cancel drops the request.
     */
    private void touchBuyDialog(int x, int y) {
        // The request's entries as read here: [0] above 0 while pending, [1] the kind (1 ships,
        // anything else technology), and [2] the slot.
        int[] request = dailyBonus.getPendingRequest();
        int[] price = dailyBonus.getLastResult();
        if (PlanetLayout.containsPoint(PlanetLayout.lowerRightRect, x, y)) {
            // Both prices must be covered. For example, with 40 and 3 in hand, a price of [50, 0]
            // fails even though the second currency is enough.
            if (playerData.getZolte() >= price[0] && playerData.getNiebieskie() >= price[1]) {
                // The price is paid with negative increases. Nothing here checks the result
                // against 0, since the test above already covered both amounts.
                playerData.setZolteIncrease(-price[0]);
                playerData.setNiebieskieIncrease(-price[1]);
                // Kind 1 adds one ship reinforcement to slot request[2]. Every other kind,
                // including 3, adds a technology one.
                if (request[1] == 1) {
                    dailyBonus.getReinforcements().setReturnFunctionStatkiIncrease(request[2], 1);
                } else {
                    dailyBonus.getReinforcements().setReturnFunctionTechIncrease(request[2], 1);
                }
                // Clearing entry 0 ends the request. The kind and slot stay written but are not
                // read while it is 0.
                request[0] = 0;
                soundManager.playSound(R.raw.dzwi);
                battleController.sendSaveGame();
            } else {
                // Short of either currency, the shop opens (phase 60, view mode 4) and the request
                // is left pending, so the dialog can be answered again later.
                soundManager.playSound(R.raw.canc);
                gameState.setPhase(60);
                gameState.setViewMode(4);
            }
        } else if (PlanetLayout.containsPoint(PlanetLayout.lowerLeftRect, x, y)) {
            request[0] = 0;
            soundManager.playSound(R.raw.dzwi);
        }
    }

    /**
     * The game-speed dialog of ui.MapView (view mode 67, PlanetOverlay.onEnterTap without a
     * speed-up left): OK buys a full speed-up (the 360 degrees a new player starts with) for the
     * blue price in BattleManager.getFleetSlots()[1], or opens the shop when the player has too
     * little; cancel closes it. OK is drawn in lowerRightRect, cancel in lowerLeftRect (drawRectPair).
     */
    private void touchSpeedupDialog(int x, int y) {
        // The blue price is in getFleetSlots()[1], the same entry touchDevelopmentSpeedup reads as
        // its yellow price.
        int price = battleManager.getFleetSlots()[1];
        if (PlanetLayout.containsPoint(PlanetLayout.lowerRightRect, x, y)) {
            if (playerData.getNiebieskie() >= price) {
                playerData.setNiebieskieIncrease(-price);
                // The angle is set, not added, so whatever was left is topped up to a full 360.
                // For example, 100 left becomes 360, not 460.
                playerData.setSpeedAngle(360.0F);
                soundManager.playSound(R.raw.activate1);
                battleController.sendSaveGame();
            } else {
                soundManager.playSound(R.raw.canc);
                gameState.setPhase(60);
            }
            // View mode 4 closes the dialog after OK whether the speed-up was bought or the shop
            // opened.
            gameState.setViewMode(4);
        } else if (PlanetLayout.containsPoint(PlanetLayout.lowerLeftRect, x, y)) {
            soundManager.playSound(R.raw.dzwi);
            gameState.setViewMode(4);
        }
    }

    /**
     * SpeedupDialog over the development overview (planet mode 66, PlanetHudPanels): OK finishes
     * the running development of the category in BattleManager.getFleetSlots()[0] at once for the
     * yellow price in getFleetSlots()[1] (the dialog's cost), or opens the shop when the player has
     * too little; it then waits for its activation like one that ran its course. Cancel closes it.
     * OK is drawn on the right (lowerRightRect, drawRectPair), Cancel on the left.
     */
    private void touchDevelopmentSpeedup(int x, int y) {
        // The category and price come from getFleetSlots()[0] and [1]. Both are read before the
        // hit test, but they are only used on OK.
        int category = battleManager.getFleetSlots()[0];
        int price = battleManager.getFleetSlots()[1];
        if (PlanetLayout.containsPoint(PlanetLayout.lowerRightRect, x, y)) {
            if (playerData.getZolte() >= price) {
                playerData.setZolteIncrease(-price);
                // The category's current value is set to its maximum, so on later frames the
                // development looks finished.
                arrayData.setReturnFunctionAktualneWybudowane(category, arrayData.getReturnFunctionWybudowaneMax(category));
                soundManager.playSound(R.raw.activate1);
                battleController.sendSaveGame();
            } else {
                soundManager.playSound(R.raw.canc);
                gameState.setPhase(60);
            }
            // Planet mode 4 closes the dialog after OK, bought or not. Cancel sets the same mode.
            gameState.setPlanetMode(4);
        } else if (PlanetLayout.containsPoint(PlanetLayout.lowerLeftRect, x, y)) {
            soundManager.playSound(R.raw.dzwi);
            gameState.setPlanetMode(4);
        }
    }

    /** The page under the panels: the campaign map, or the mission's screen of the speed. */
    private void touchPage(int x, int y, int action) {
        // In status view 1 with rows at 12, the attack panel takes every touch, and the map under
        // it gets none.
        if (arrayData.getStatusView() == 1 && gameState.getRows() == 12) {
            missionAttackPanel.onTouch(x, y, action);
            return;
        }
        // The campaign map says whether it took the touch. If it did not, the touch goes on to the
        // stats panel and colonyController below.
        if (arrayData.getStatusView() == 1 && campaignMap.onTouch(x, y, action)) {
            return;
        }
        // Every status view other than 2 ends in this block. The stats panel, the battle screen
        // and colonyController.handleTap are tried in turn.
        if (arrayData.getStatusView() != 2) {
            if (missionStatsPanel.onTouch(x, y, action)) {
                return;
            }
            if (arrayData.getStatusView() == 3) {
                battleScreen.onTouch(x, y, action);
                return;
            }
            // The map draws no currency header, whose Tap to buy (isInsideCancelArea) opens the shop.
            if (action == MotionEvent.ACTION_UP) {
                // Only a release reaches handleTap. Downs and moves on the map after the panels
                // have passed stop here.
                colonyController.handleTap(x, y, false);
            }
            return;
        }
        // index is read once for the speed-50 case below, the same value drawMission used for the
        // frame.
        int index = gameState.getIndex();
        // The message bar over the planet screen and the development screens: its OK or Go to
        // closes it, as on the map.
        if ((gameState.getSpeed() == 21 || gameState.getSpeed() == 50) && gameState.getPhase() == 2
                && action == MotionEvent.ACTION_UP && (PlanetLayout.containsPoint(PlanetLayout.upperLeftRect, x, y)
                || PlanetLayout.containsPoint(PlanetLayout.upperRightRect, x, y))) {
            soundManager.playSound(R.raw.dzwi);
            gameState.setPhase(4);
            return;
        }
        // These are the same speeds drawMission draws, so the page that takes the tap is the one
        // on show.
        switch (gameState.getSpeed()) {
            case GameController.SPEED_GAME:
                // A finger moved sideways moves the map with it; a release farther than arrowLeft
                // from its touch-down ends a drag, not a tap (as ui.ScrollController tells them apart).
                if (action == MotionEvent.ACTION_MOVE) {
                    // The offset moves by the finger's step since the last event, clamped to [0,
                    // maxRightX]. For example, offset 100, lastX 300 and x 260 give 60. The move
                    // does not break out of the case: it still reaches the phase 7 check and,
                    // otherwise, planetOverlay.onAction.
                    scrollController.setOffset(Math.max(0, Math.min(maxRightX, scrollController.getOffset() + x - lastX)));
                    lastX = x;
                } else if (action == MotionEvent.ACTION_UP && Math.abs(x - downX) >= arrowLeft) {
                    break;
                }
                // In a match PlanetOverlay draws only its close button (PlanetLayout.leftControlRect)
                // and the chat line: the button leaves the match.
                if (multiplayerController.isConnected() && action == MotionEvent.ACTION_UP
                        && PlanetLayout.containsPoint(PlanetLayout.leftControlRect, x, y)) {
                    multiplayerController.disconnect();
                    break;
                }
                // In phase 7 every event ends here. Only releases pick a target, through the
                // reinforcement path when getTechSelection()[0] is 1 and through pickTarget
                // otherwise.
                if (gameState.getPhase() == 7) {
                    if (action == MotionEvent.ACTION_UP && dailyBonus.getTechSelection()[0] == 1) {
                        pickReinforcementTarget(x, y);
                    } else if (action == MotionEvent.ACTION_UP) {
                        pickTarget(x, y);
                    }
                    break;
                }
                // The message bar (FleetPanel2, phase 2): OK (right, PlanetDrawer.drawRectPair) closes it,
                // Go to (left, drawn only for a persistent message; else the whole bar is OK) moves the map
                // to the planet or fleet the message is about.
                if (action == MotionEvent.ACTION_UP && gameState.getPhase() == 2
                        && (PlanetLayout.containsPoint(PlanetLayout.upperLeftRect, x, y)
                        || PlanetLayout.containsPoint(PlanetLayout.upperRightRect, x, y))) {
                    // getTarget may be null. The null check comes after the persistent and rect
                    // tests, so a null target skips the move without being unboxed.
                    Integer target = messageLog.getTarget();
                    if (messageLog.isPersistent() && PlanetLayout.containsPoint(PlanetLayout.upperLeftRect, x, y) && target != null && target >= 0) {
                        // The target number is decoded as follows. A number below the planet count
                        // is a planet, which the next line tests first; 30 and up index enemy
                        // fleets (minus 30); 10 and up index player fleets (minus 10). With 8
                        // planets, 12 is playerFleets[2] and 35 is enemyFleets[5].
                        Statki fleet = target >= 30 && target - 30 < FleetManager.enemyFleets.length
                                ? FleetManager.enemyFleets[target - 30]
                                : target >= 10 && target - 10 < FleetManager.playerFleets.length ? FleetManager.playerFleets[target - 10] : null;
                        // An empty fleet slot falls back to centerX minus the offset. The new
                        // offset then works out to the old one, so the map stays where it is.
                        float targetX = target < PlanetList.planets.length ? PlanetList.planets[target].getWspx()
                                : fleet != null ? fleet.getWsp_akt_poz_x() : centerX - scrollController.getOffset();
                        // The offset puts the target at centerX, clamped to [0, maxRightX]. For
                        // example, a planet at map x 150 with centerX 400 gives offset 250. A
                        // planet at 900 gives -500, which is clamped to 0.
                        scrollController.setOffset(Math.max(0, Math.min(maxRightX, centerX - (int) targetX)));
                    }
                    // OK and Go to both close the bar. Only Go to moves the map, and only for a
                    // persistent message.
                    soundManager.playSound(R.raw.dzwi);
                    gameState.setPhase(4);
                    break;
                }
                // A release that selectPlanetAt turns into a selection, away from the overlay's
                // buttons, stops here; otherwise the overlay gets it.
                if (action == MotionEvent.ACTION_UP && gameState.getPhase() != 7 && !planetOverlay.isOnButton(x, y)
                        && colonyController.selectPlanetAt(x, y, scrollController.getOffset())) {
                    break;
                }
                // The overlay gets every event that reaches this line, downs and moves included,
                // which is where a drag on its buttons begins.
                planetOverlay.onAction(x, y, action);
                break;
            case 21:
                // The transport's dialogs over the fleet page (TransportDialog 68, CargoDialog 54,
                // TransportPanel 56) take the taps while they show.
                if (gameState.getLimit() == 68 || gameState.getLimit() == 54 || gameState.getLimit() == 56) {
                    // Only releases reach the transport handler, and only under the same score
                    // test drawPlanetScreen draws the dialogs by. Every other event is swallowed
                    // while they show.
                    if (action == MotionEvent.ACTION_UP && gameState.getScore() < 10) {
                        colonyController.handleTransportTouch(x, y);
                    }
                    break;
                }
                // handlePlanetPageTap gets the release first, so the tab strip's Back and Exit
                // work on every page. It says whether it took the tap.
                if (action == MotionEvent.ACTION_UP && gameState.getPhase() != 5
                        && colonyController.handlePlanetPageTap(x, y)) {
                    break;
                }
                // On the fleet page, a release goes to the bar when no reserve is left or when it
                // lands in footerRect; every other down or release goes to handleBuildTouch. For
                // example, with a reserve, a release mid-page is a drop, not Send.
                if (gameState.getLimit() == 13) {
                    // The fleet page acts on the touch-down (a tab, the pick of a slot) and on the
                    // release of a drag (the drop); a tap's release may be the bottom bar's Send.
                    if (action == MotionEvent.ACTION_UP && (battleManager.getReserveCount() == 0
                            || PlanetLayout.containsPoint(PlanetLayout.footerRect, x, y))) {
                        colonyController.handleFleetBarTouch(x, y);
                    } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                        colonyController.handleBuildTouch(x, y);
                    }
                } else if (gameState.getLimit() == 15) {
                    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                        colonyController.handleDragTouch(x, y);
                    }
                } else if (action == MotionEvent.ACTION_UP && gameState.getLimit() == 55) {
                    // The planet screen's Back and Exit are its tab strip's (handlePlanetPageTap);
                    // no bottom band is drawn here to answer ColonyController.handleTap.
                    colonyController.handleTechnologyTouch(x, y);
                }
                break;
            // The indices are the same ones drawMission draws by, so each development page takes
            // its own taps. Any other index takes none.
            case 50:
                if (index == 59) {
                    developmentOverview.handleTouch(x, y, action);
                } else if (index >= 51 && index <= 54) {
                    developmentScreen.handleTouch(x, y, action);
                } else if (index >= 55 && index <= 58) {
                    categoryPanel.onTouch(x, y, action);
                }
                break;
            case 63:
                missionPanel.onTouch(x, y, action);
                break;
            // The selection mode picks the same reinforcement panel drawMission draws.
            case 64:
                if (dailyBonus.getSelectionMode() == 0) {
                    shipReinforcements.onTouch(x, y, action);
                } else {
                    techReinforcements.onTouch(x, y, action);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A tap while the target of a send is picked (phase 7, PlanetTargetOverlay): Cancel clears the
     * pick (ColonyController.resetState); otherwise the tapped target gets the fleet or the
     * technology object of FleetManager.getSelected() from the selected planet (GameState score):
     * a defence station (8) the tapped point, an interceptor (7) the enemy fleet under the tap,
     * anything else the planet under the tap. A fleet (0) is the group that the fleet panel shows
     * (BattleManager spawn counter: base, squad I or II). FleetManager.moveFleet checks the target
     * and ends the pick when the send goes out; a tap on nothing, or on the planet the send comes
     * from, leaves the pick open.
     */
    private void pickTarget(int x, int y) {
        // Cancel is tested before anything else, so it works even when the source planet is out of
        // range.
        if (PlanetLayout.containsPoint(PlanetLayout.footerRect, x, y)) {
            colonyController.resetState(true);
            return;
        }
        // The score holds the source planet's index. A value outside the planets array sends
        // nothing.
        int source = gameState.getScore();
        int type = fleetManager.getSelected();
        if (source < 0 || source >= PlanetList.planets.length) {
            return;
        }
        int offset = scrollController.getOffset();
        // The reach is in layout pixels, the same units as the touch and as the positions plus the
        // offset.
        int reach = PlanetView.leftBarWidth + PlanetView.barWidth2;
        // A defence station is sent to its own source, with the tapped point as its destination.
        if (type == 8) {
            fleetManager.moveFleet(FleetManager.playerFleets, FleetManager.enemyFleets, true, source, source, 8, 0,
                    true, null, x, y, -1, false, 0, 0, 0, -1);
        } else if (type == 7) {
            for (int i = 0; i < FleetManager.enemyFleets.length; i++) {
                Statki fleet = FleetManager.enemyFleets[i];
                // Fleets are tested in array order, not by distance, and the first within reach
                // gets the interceptor. For example, a fleet at map x 500 with offset 100 is drawn
                // at 600; a tap at 610 on the same y is 10 away and is within a reach of 30.
                if (fleet != null && Math.hypot(fleet.getWsp_akt_poz_x() + offset - x, fleet.getWsp_akt_poz_y() - y) <= reach) {
                    fleetManager.moveFleet(FleetManager.playerFleets, FleetManager.enemyFleets, true, i, source, 7, 0,
                            false, null, 0, 0, 0, false, 0, 0, 0, -1);
                    return;
                }
            }
        } else {
            for (int i = 0; i < PlanetList.planets.length; i++) {
                DanePlanet planet = PlanetList.planets[i];
                // The source planet is skipped. Each other planet is hit within the larger of its
                // getWielkosc and the reach, and the first hit in index order gets the send.
                if (i != source && Math.hypot(planet.getWspx() + offset - x, planet.getWspy() - y)
                        <= Math.max(planet.getWielkosc(), reach)) {
                    fleetManager.moveFleet(FleetManager.playerFleets, FleetManager.enemyFleets, true, i, source, type,
                            type == 0 ? battleManager.getSpawnCounter() : 0, true, null, 0, 0, 0, false, 0, 0, 0, -1);
                    return;
                }
            }
        }
    }

    /**
     * The target pick of a stored technology reinforcement (DailyBonus.selectTechReinforcement marks
     * it: getTechSelection() [0] 1, [1] its slot; FleetManager.getSelected() is slot + 1). It is sent
     * as pickTarget sends the planet's own object, but the unit is the stored one: when the send goes
     * out (a new player fleet), the planet keeps the stock FleetManager.moveFleet took from it (index
     * type + 27), one reinforcement of the slot is used up and the mark is cleared. A tap that sends
     * nothing uses nothing; Cancel clears the mark (ColonyController.resetState).
     */
    private void pickReinforcementTarget(int x, int y) {
        // The same bounds test pickTarget makes, done first because the stock lookup below indexes
        // the planets array with this value.
        int source = gameState.getScore();
        if (source < 0 || source >= PlanetList.planets.length) {
            return;
        }
        // The stock index is the selected type plus 27, the entry that moveFleet takes the unit
        // from on the source planet.
        int stock = fleetManager.getSelected() + 27;
        // Snapshots of the stock and of the fleet count are taken before the send, so the code
        // below can tell whether anything went out.
        int before = PlanetList.planets[source].getReturnFunctionBudowanie(stock);
        int fleets = countFleets(FleetManager.playerFleets);
        pickTarget(x, y);
        // A new player fleet means the send went out. For example, 4 fleets before and 5 after
        // restores the planet's stock and uses up one reinforcement. A tap on nothing, or Cancel,
        // leaves the count at 4 and changes nothing.
        if (countFleets(FleetManager.playerFleets) > fleets) {
            PlanetList.planets[source].setReturnFunctionBudowanie(stock, before);
            // A -1 increase uses one reinforcement of the marked slot, getTechSelection()[1], read
            // before the mark is cleared.
            dailyBonus.getReinforcements().setReturnFunctionTechIncrease(dailyBonus.getTechSelection()[1], -1);
            dailyBonus.getTechSelection()[0] = 0;
            dailyBonus.getTechSelection()[1] = 0;
        }
    }

    /**
     * Counts the non-null slots. The array's length includes empty slots, so it cannot stand in
     * for this count.
     */
    private static int countFleets(Statki[] fleets) {
        int count = 0;
        for (Statki fleet : fleets) {
            if (fleet != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * One frame's worth of the game's time, before the frame is drawn: the pending state becomes
     * current, the map scrolls, a tutorial hint's hold on input ends at its deadline, the timers
     * run, and in a running mission the turn moves on. Called with the surface holder's lock held.
     */
    private void advanceFrame() {
        // Pending state changes are applied even while locked or loading, so a switch asked for
        // during the load is current when the first real frame runs.
        gameState.applyChanges();
        if (!screensReady || gameState.isLocked()) {
            return;
        }
        // takeAdLevel clears the amount as it reads it, so each rewarded video is given once, on
        // the first unlocked frame after it arrived.
        int adReward = thread.takeAdLevel();
        if (adReward > 0) {
            // Code -97 marks the video's reward for RewardDialog, with the amount as blue.
            grantReward(-97, 0, adReward);
        }
        // now is read once, so every timer below in this frame compares against the same moment.
        long now = System.currentTimeMillis();
        scrollController.updateScroll();
        tutorial.update(now);
        // This is the only place in this class that ends a tutorial hint's hold on input: the
        // first frame past the tutorial's deadline.
        if (!battleController2.isInputEnabled() && now > tutorial.getDeadline()) {
            battleController2.setInputEnabled(true);
        }
        soundManager.updateAmbientTimer(now);
        // In a match the state is synced and the match timer ticks on every frame, before the end
        // checks below read them.
        if (multiplayerController.isConnected()) {
            multiplayerController.syncMatch();
            multiplayerController.tickTimer();
        }
        // The opponent left a running match (Planet.onDisconnectedFromRoom: BattleController phase 5,
        // the surrender notice, for the time BattleController.beginTurn gives it): then the match
        // ends and the title menu shows. Views change on the UI thread only.
        if (battleController.getPhase() == 5 && multiplayerController.isConnected()
                && now > battleManager.getTotalPlayTime()) {
            // The phase is reset before the task is posted, so the next frame no longer matches
            // this test and posts no second disconnect.
            battleController.resetState();
            post(new Runnable() {
                @Override
                public void run() {
                    multiplayerController.disconnect();
                }
            });
        }
        // A lost mission (phases 2 and 4, "lost mission" on TransportState): when the same six
        // seconds (BattleController.beginTurn) are up, a match ends as above and a mission on this
        // device ends lost (the result on the mission map).
        final int lostPhase = battleController.getPhase();
        if ((lostPhase == 2 || lostPhase == 4) && now > battleManager.getTotalPlayTime()) {
            // As above, the reset comes first so the task is posted once. The task then chooses
            // between disconnecting and ending the mission lost, on the UI thread.
            battleController.resetState();
            post(new Runnable() {
                @Override
                public void run() {
                    if (multiplayerController.isConnected()) {
                        multiplayerController.disconnect();
                    } else {
                        gameController.endMission(false);
                    }
                }
            });
        }
        // Fleets move only in a running mission's view, with no menu visible and no pause, every
        // frame, not once a turn.
        if (!gameState.isVisible() && arrayData.getStatusView() == 2 && !battleManager.isPaused()) {
            fleetManager.advanceFleets();
        }
        // A report that came while a panel was open (MessageLog.pushMessage) shows in the mission
        // once none is (drawMission draws the panels by the same values).
        if (!gameState.isVisible() && arrayData.getStatusView() == 2 && gameState.getLevelCount() != 1
                && battleManager.getLevelCounts()[0] == 0 && battleController.getPhase() == 0
                && premiumManager.getIncreases()[0] == 0 && !dailyBonus.isBonusGranted() && !colonyController.isDestroyAsked()) {
            messageLog.showWaiting();
        }
        // A single-player mission's end banner (BattleController phase: 2 and 4 lost, 1 and 3
        // won) has shown for its time: the mission ends, MissionStatsPanel shows the result.
        if (battleController.getPhase() != 0 && !multiplayerController.isConnected() && !gameState.isVisible()
                && arrayData.getStatusView() == 2 && !battleManager.isPaused() && now > battleManager.getTotalPlayTime()) {
            boolean won = battleController.getPhase() != 2 && battleController.getPhase() != 4;
            battleController.resetState();
            gameController.endMission(won);
        }
        if (!gameState.isVisible() && arrayData.getStatusView() == 2 && !battleManager.isPaused()
                && now >= nextTurnMillis) {
            // The next turn is timed from now, not from the last deadline, so a late frame pushes
            // the following turns back rather than catching up. If applyDifficultyModifier returns
            // 500, turns come at most every 500 ms and at most one per frame.
            nextTurnMillis = now + battleManager.applyDifficultyModifier(1000);
            advanceTurn();
        }
    }

    /**
     * The one place where a running mission's turn (one second of game time, shortened by the
     * game speed) moves on: the game clock, the tick counter, the tasks that the clock and the
     * state reach, the speed-up gauge, and the computer player's move (its builds and its fleet moves).
     */
    private void advanceTurn() {
        // The clock moves first, so the task checks and the event table below both see the new
        // time.
        arrayData.setCzasGry(arrayData.getCzasGry() + 1);
        battleManager.incrementTickCounter();
        missionManager.checkTasks();
        // Production runs on every turn, in a match too, before the early return below.
        planetList.produce(planetDrawer, multiplayerController.isConnected(), colonyController);
        techManager.advanceDevelopment();
        // The speed-up gauge (360 degrees when full) runs down a degree a turn while the speed is
        // on, unless the speed-up is the premium one; empty, the speed returns to normal.
        if (battleManager.getDifficulty() == 0 && !playerData.isSpeedupPremium()) {
            playerData.setSpeedAngleIncrease(-1);
            // !(angle > 0) catches 0 and below alike. For example, 1 becomes 0 and the speed
            // returns to difficulty 2. The next turn then skips this block, since the difficulty
            // is no longer 0.
            if (!(playerData.getSpeedAngle() > 0)) battleManager.setDifficulty(2);
        }
        int[][] events = missionManager.getEventTable();
        for (int i = 0; i < events.length; i++) {
            // Row i fires on the turn when the clock equals its first entry. A first entry of 0 or
            // below never fires, and a row fires once as long as the clock only counts up.
            if (events[i][0] > 0 && events[i][0] == arrayData.getCzasGry()) {
                missionManager.applyEvent(i);
            }
        }
        // In a match the other side is the opponent, whose moves come as messages.
        if (multiplayerController.isConnected()) {
            return;
        }
        fleetManager.fireStations();
        battleController.checkMissionEnd();
        enemyAi.execute(PlanetList.planets, objectInfo.getBuildingRows(), objectInfo.getShipRows(),
                objectInfo.getDefenceRows(), objectInfo.getTechnologyRows(), arrayData.getCzasGry(),
                colonyController.getGameSpeed(), arrayData.getStatusView(), arrayData.getNumerMisji(),
                arrayData.getZakTechCOMP());
        // Its fleet moves: one group a turn, picked by EnemyAi's phase, which counts 0 to 3 and
        // wraps as its cycle does for the builds; in a group the moves are tried in turn until one
        // acts (each says whether it did).
        switch (enemyAi.getPhase()) {
            case 0:
                enemyAi.handleSpottedFleets();
                enemyAi.handleSpottedStations();
                // Support fleets are sent only on a turn when activateElectricity did nothing.
                if (!enemyAi.activateElectricity()) {
                    enemyAi.sendSupportFleets();
                }
                break;
            case 1:
                // Each group's moves are tried in order until one reports that it acted. For
                // example, a send to an empty planet rules out both the asteroids and the probe
                // for this turn.
                if (!enemyAi.sendToEmptyPlanet() && !enemyAi.conquerAsteroids()) {
                    enemyAi.sendProbe();
                }
                break;
            case 2:
                if (!enemyAi.manageTransporters() && !enemyAi.manageColonizers() && !enemyAi.manageTransportFleets()) {
                    enemyAi.manageMiningAndStations();
                }
                break;
            default:
                if (!enemyAi.launchRocket() && !enemyAi.sendTradeShip() && !enemyAi.sendSpaceStation()) {
                    enemyAi.sendDefenseStation();
                }
                break;
        }
        // The phase counts 0, 1, 2, 3 and back to 0. Any value of 3 or more goes to 0.
        enemyAi.setPhase(enemyAi.getPhase() >= 3 ? 0 : enemyAi.getPhase() + 1);
    }

    /**
     * Draws the frames while the surface exists and rendering has not been stopped. The flags are
     * written by the UI thread and read by this one, so they are changed under lock and the loop
     * waits on that lock while there is nothing to draw.
     */
    public class RenderThread extends Thread {

        /** About 30 frames a second. */
        private static final long FRAME_MILLIS = 33;

        /**
         * The holder is both the canvas source and the lock that guards the game objects and the
         * screens, shared with the view's touch, back and attach methods.
         */
        private final SurfaceHolder surfaceHolder;
        /**
         * The monitor guards only the flags below. The UI thread can change a flag without waiting
         * for a frame under the holder's lock to finish.
         */
        private final Object monitor = new Object();

        /**
         * running turns false only through finish or an interrupt; after that the loop returns and
         * cannot be restarted.
         */
        private boolean running = true;
        private boolean surfaceReady = false;
        /**
         * Only setSurfaceReady(true) clears renderingStopped, so after stopRendering no frame is
         * drawn until a surface is created again.
         */
        private boolean renderingStopped = false;
        private boolean inputEnabled = false;
        /**
         * refreshPending is read and cleared in nextFrame under the monitor, so any number of
         * refresh calls before a frame cause one setup.
         */
        private boolean refreshPending = false;
        private boolean autosavesEnabled = false;
        private boolean accountsGranted = false;
        /**
         * adLevel holds the rewarded amount not yet given; setAdLevel writes it and takeAdLevel
         * reads and clears it.
         */
        private int adLevel = 0;
        /**
         * The last size surfaceChanged gave. It stays 0 until the first call, and renderBitmap
         * then falls back to the view's size.
         */
        private int surfaceWidth;
        private int surfaceHeight;

        RenderThread(SurfaceHolder surfaceHolder) {
            // The name makes the loop's thread recognisable in a thread dump.
            super("PlanetView.RenderThread");
            this.surfaceHolder = surfaceHolder;
        }

        @Override
        public void run() {
            // Each turn of the loop waits until there is something to draw, draws one frame, then
            // sleeps out the rest of the frame time.
            while (true) {
                synchronized (monitor) {
                    // The loop waits while it is running and the surface is missing or rendering
                    // is stopped. For example, surfaceReady true with renderingStopped true keeps
                    // it waiting until setSurfaceReady(true) clears the stop.
                    while (running && !(surfaceReady && !renderingStopped)) {
                        try {
                            monitor.wait();
                        } catch (InterruptedException e) {
                            running = false;
                        }
                    }
                    if (!running) {
                        return;
                    }
                }

                // The frame's start time is taken before the canvas is locked, so lock waits count
                // against the frame's 33 ms.
                long frameStart = System.currentTimeMillis();
                Canvas canvas = null;
                try {
                    // lockCanvas can return null when the surface is not available. The game then
                    // still moves on a frame below, but nothing is drawn or posted.
                    canvas = surfaceHolder.lockCanvas();
                    // The canvas is locked before the holder's lock is taken. Touch, back and
                    // attach take only the holder's lock, so they wait at most for one frame's
                    // game step and drawing.
                    synchronized (surfaceHolder) {
                        nextFrame();
                        if (canvas != null) {
                            drawScreen(canvas);
                        }
                        // The redraw request counts down with each frame drawn.
                        if (battleManager.getPlanetLimit() > 0) {
                            battleManager.addPlanetLimit(-1);
                        }
                    }
                } finally {
                    // The canvas is posted in finally, so a failing frame still returns the canvas
                    // to the surface.
                    if (canvas != null) {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }

                // The sleep is the frame time minus the work. For example, a 20 ms frame sleeps 13
                // ms, and a 40 ms frame does not sleep at all.
                long wait = FRAME_MILLIS - (System.currentTimeMillis() - frameStart);
                if (wait > 0) {
                    // The sleep waits on the monitor, so refresh, setSurfaceReady, stopRendering
                    // and finish all cut it short with notifyAll.
                    synchronized (monitor) {
                        try {
                            monitor.wait(wait);
                        } catch (InterruptedException e) {
                            running = false;
                        }
                    }
                }
            }
        }

        /**
         * Takes the refresh Planet asked for (the screens are set up again with the objects and
         * the layout of now), then moves the game on by a frame. Called with the surface holder's
         * lock held.
         */
        private void nextFrame() {
            // The flag is taken and cleared under the monitor, then acted on outside it, so
            // refresh never waits for setUpScreens.
            boolean refresh;
            synchronized (monitor) {
                refresh = refreshPending;
                refreshPending = false;
            }
            // A refresh asked for before the first setup is taken and dropped. The posted load's
            // setUpScreens will use the current objects anyway.
            if (refresh && screensReady) {
                setUpScreens();
            }
            // The game moves on once per drawn frame, after any refresh, so the new objects are
            // the ones this frame advances.
            advanceFrame();
        }

        /**
         * The cover image of a cloud save: the current frame drawn into a bitmap the size of the
         * surface (or of the view while no surface size is known yet). The one bitmap is drawn
         * again for each call; a new one is made only when the size changes.
         */
        public Bitmap renderBitmap() {
            int width;
            int height;
            // The size is read under the monitor because setSurfaceSize writes it from the UI
            // thread.
            synchronized (monitor) {
                width = surfaceWidth;
                height = surfaceHeight;
            }
            // Until a surface size is known, the view's own size is used, at least 1 by 1 so
            // createBitmap gets a valid size.
            if (width <= 0 || height <= 0) {
                width = Math.max(1, getWidth());
                height = Math.max(1, getHeight());
            }
            // The bitmap is reused as long as the size stays the same. A rotation or resize makes
            // a new one.
            if (frameBitmap == null || frameBitmap.getWidth() != width || frameBitmap.getHeight() != height) {
                frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Bitmap bitmap = frameBitmap;
            // drawScreen paints black over the whole bitmap anyway; the erase only matters if
            // drawScreen fails before that.
            bitmap.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(bitmap);
            // The frame is drawn under the holder's lock, between the loop's frames, without
            // nextFrame, so taking a cover image does not advance the game.
            synchronized (surfaceHolder) {
                drawScreen(canvas);
            }
            return bitmap;
        }

        /**
         * The one bitmap renderBitmap returns every time. A caller that keeps it past the next
         * call sees that call's frame.
         */
        private Bitmap frameBitmap;

        /**
         * Planet.onStop: no frame is drawn until the surface is created again. The thread itself
         * keeps running, because Planet holds this one object for the view's whole life.
         */
        public void stopRendering() {
            // Only a flag is set. The loop finishes any frame under way, then waits in its first
            // check.
            synchronized (monitor) {
                renderingStopped = true;
                monitor.notifyAll();
            }
        }

        /**
         * inputEnabled is only written here, under the monitor.
         */
        public void setInputEnabled(boolean enabled) {
            synchronized (monitor) {
                inputEnabled = enabled;
            }
        }

        /**
         * The amount of a rewarded video Planet.onRewarded received.
         */
        public void setAdLevel(int level) {
            // The amount is overwritten, not added. Two rewards that arrive before the next
            // unlocked frame give only the last amount.
            synchronized (monitor) {
                adLevel = level;
            }
        }

        /** The rewarded video's amount not yet given, once: it is cleared. */
        int takeAdLevel() {
            // The read and the clear happen under one hold of the monitor, so an amount set
            // between them cannot be lost.
            synchronized (monitor) {
                int level = adLevel;
                adLevel = 0;
                return level;
            }
        }

        /**
         * The storage permission (request 8574, asked by the options' load button) was granted:
         * autosaves can be written from now on, the first one at once, and the options screen
         * opens the save list on its next tap.
         */
        public void enableAutosaves() {
            // The flag and the game objects are guarded by different locks. They are taken one
            // after the other here, never one inside the other.
            synchronized (monitor) {
                autosavesEnabled = true;
            }
            synchronized (surfaceHolder) {
                // The permission can be granted before attachObjects. The save is then skipped,
                // but the options screen still learns of the permission.
                if (battleController != null) {
                    battleController.sendSaveGame();
                }
                optionsScreen.setStoragePermission(true);
            }
        }

        /**
         * The accounts permission (request 8575, asked by the FAQ screen) was granted: the
         * device's accounts can now be checked for the special accounts.
         */
        public void onPermissionGranted() {
            // As in enableAutosaves, the monitor is released before the holder's lock is taken.
            synchronized (monitor) {
                accountsGranted = true;
            }
            synchronized (surfaceHolder) {
                // Without a reward manager attached, the accounts are not checked now. The FAQ
                // screen still learns of the permission.
                if (rewardManager != null) {
                    rewardManager.checkSpecialAccounts(appContext);
                }
                faqPanel.setAccountsGranted(true);
            }
        }

        /**
         * Asks for a fresh frame with the objects attached now (Planet.refreshRenderThread, after
         * reattachViewObjects) and the layout of now (GameController.startLevel).
         */
        public void refresh() {
            // The notifyAll wakes a loop sleeping out its frame time, so the refresh is taken on
            // the very next frame.
            synchronized (monitor) {
                refreshPending = true;
                monitor.notifyAll();
            }
        }

        /**
         * Called at the end of setUpScreens. A refresh already covered by that setup is not run
         * again.
         */
        void clearRefresh() {
            synchronized (monitor) {
                refreshPending = false;
            }
        }

        void setSurfaceReady(boolean ready) {
            synchronized (monitor) {
                surfaceReady = ready;
                // A new surface clears any earlier stop, so surfaceCreated alone is enough to
                // resume frames. A lost surface leaves the stop flag as it was.
                if (ready) {
                    renderingStopped = false;
                }
                // Both a new surface and a lost one wake the loop: the first so it draws, the
                // second so its next wait check sees the surface gone.
                monitor.notifyAll();
            }
        }

        void setSurfaceSize(int width, int height) {
            // Only the size is stored; nothing is woken or redrawn, and renderBitmap reads it on
            // its next call.
            synchronized (monitor) {
                surfaceWidth = width;
                surfaceHeight = height;
            }
        }

        /**
         * Ends the loop and waits until the thread has stopped.
         */
        void finish() {
            // running drops under the monitor and the loop is woken, so a loop waiting for a
            // surface returns at once.
            synchronized (monitor) {
                running = false;
                monitor.notifyAll();
            }
            // A thread that was never started has nothing to wait for.
            if (getState() == Thread.State.NEW) {
                return;
            }
            // join is repeated until it returns normally, so an interrupt of the calling thread
            // cannot let finish return while the loop may still be drawing.
            boolean retry = true;
            while (retry) {
                try {
                    join();
                    retry = false;
                } catch (InterruptedException e) {
                    // try again: the thread must be gone before the activity is
                }
            }
        }
    }
}
