/*
 * Returns ARGB colour ints for drawing, with each method choosing between two values by the mode
 * passed to the constructor. Mode 0 gives one palette, and any other value, including negative
 * ones, gives the other. Many methods return the same colour in both modes, and a few in the
 * alternate mode delegate to another method, so changing one colour can change several. Negative
 * hex literals are opaque colours written in two's complement: for example, -0x8CCAF8 equals
 * 0xFF733508. Literals without a top byte, such as 0x4D2100, have an alpha of zero.
 */
package org.belnolix.SpaceSTG3;

import android.graphics.Color;

/** Colour palette: mode 0 uses the default colours, any other mode an alternate theme. */

public class ColorScheme {

	/**
	 * Set only by the constructor. It is compared against 0 in every method except black().
	 */
	private int darkMode = 0;
	/**
	 * Used only in the alternate mode, by primaryColor, themeColor and backgroundColor.
	 * cornerEndColor and altBarEndColor return the same literal directly, so editing the
	 * constructor value does not change them.
	 */
	private int primaryColorValue = Color.BLACK;


	ColorScheme(int modeCode) {
		darkMode = modeCode;
		if (darkMode == 0) {
			primaryColorValue = Color.BLACK;
		} else {
			primaryColorValue = -0x8CCAF8;
		}
	}

	/**
	 * The mode 0 branch returns black directly and ignores the field.
	 */
	public int primaryColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return primaryColorValue;
		}
	}

	public int dimGreenColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return -0xF48841;
		}
	}

	public int darkGreenColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return -0xE76119;
		}
	}

	public int darkTealColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return -0xC9B2F7;
		}
	}

	public int darkBlueColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return -0xB5EFE5;
		}
	}

	/**
	 * In the alternate mode this follows accentColor, as teal2Color also does, so editing
	 * accentColor changes all three.
	 */
	public int highlightColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return accentColor();
		}
	}

	public int dimRedColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return -0xB2DF00;
		}
	}

	public int accentColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			// -0xD5EE00 equals 0xFF2A1200, an opaque colour.
			return -0xD5EE00;
		}
	}

	public int deepBlueColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return -0xFFA8F4;
		}
	}

	public int mutedGreyColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return -0x83B0D2;
		}
	}

	/**
	 * Both branches match, which is the case for many methods below. Changing one branch of such a
	 * method makes the two modes differ.
	 */
	public int whiteColor() {
		if (darkMode == 0) {
			return Color.WHITE;
		} else {
			return Color.WHITE;
		}
	}

	public int themeColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return primaryColorValue;
		}
	}

	public int greyColor() {
		if (darkMode == 0) {
			return Color.rgb(130, 130, 130);
		} else {
			return Color.rgb(130, 130, 130);
		}
	}

	public int lightGreyColor() {
		if (darkMode == 0) {
			return Color.rgb(160, 160, 160);
		} else {
			return -0x8BFF66;
		}
	}

	public int paleGreyColor() {
		if (darkMode == 0) {
			return Color.rgb(200, 200, 200);
		} else {
			return -0x73FF93;
		}
	}

	public int slateColor() {
		if (darkMode == 0) {
			return Color.rgb(130, 130, 130);
		} else {
			return -0xD0D0D1;
		}
	}

	/**
	 * The RGB value is the same in both modes; only the alpha differs, 0xFF against 0x66.
	 */
	public int transparentGreyColor() {
		if (darkMode == 0) {
			return 0xFF888888;
		} else {
			return 0x66888888;
		}
	}

	public int whiteTextColor() {
		if (darkMode == 0) {
			return Color.WHITE;
		} else {
			return Color.WHITE;
		}
	}

	public int warningColor() {
		if (darkMode == 0) {
			return Color.RED;
		} else {
			// -0x333334 equals 0xFFCCCCCC. dangerColor returns the same value in the alternate
			// mode.
			return -0x333334;
		}
	}

	public int alertRedColor() {
		if (darkMode == 0) {
			return Color.RED;
		} else {
			return Color.RED;
		}
	}

	public int errorColor() {
		if (darkMode == 0) {
			return Color.RED;
		} else {
			return Color.RED;
		}
	}

	public int panelColor() {
		if (darkMode == 0) {
			return Color.rgb(70, 70, 70);
		} else {
			return Color.rgb(70, 70, 70);
		}
	}

	public int borderColor() {
		if (darkMode == 0) {
			return Color.rgb(40, 40, 40);
		} else {
			return Color.rgb(40, 40, 40);
		}
	}

	public int buttonColor() {
		if (darkMode == 0) {
			return Color.rgb(100, 100, 100);
		} else {
			return Color.rgb(100, 100, 100);
		}
	}

	public int tealColor() {
		if (darkMode == 0) {
			return Color.rgb(81, 120, 128);
		} else {
			// lightEdgeColor returns the same alternate value, -0xDAF9FA.
			return -0xDAF9FA;
		}
	}

	public int dangerColor() {
		if (darkMode == 0) {
			return Color.rgb(174, 0, 0);
		} else {
			return -0x333334;
		}
	}

	public int criticalColor() {
		if (darkMode == 0) {
			return Color.rgb(174, 0, 0);
		} else {
			return Color.rgb(174, 0, 0);
		}
	}

	public int teal2Color() {
		if (darkMode == 0) {
			return Color.rgb(81, 120, 128);
		} else {
			return accentColor();
		}
	}

	public int backgroundColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return primaryColorValue;
		}
	}

	public int shadowColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return -0x9DC7EE;
		}
	}

	public int orangeColor() {
		if (darkMode == 0) {
			return Color.rgb(255, 100, 0);
		} else {
			return Color.rgb(255, 100, 0);
		}
	}

	public int darkSlateColor() {
		if (darkMode == 0) {
			return Color.rgb(32, 63, 70);
		} else {
			return Color.rgb(32, 63, 70);
		}
	}

	public int steelBlueColor() {
		if (darkMode == 0) {
			return Color.rgb(65, 108, 130);
		} else {
			return Color.rgb(65, 108, 130);
		}
	}

	public int greenColor() {
		if (darkMode == 0) {
			return Color.rgb(6, 130, 17);
		} else {
			return Color.rgb(6, 130, 17);
		}
	}

	public int brownColor() {
		if (darkMode == 0) {
			return Color.rgb(70, 50, 50);
		} else {
			return -0x9EBED7;
		}
	}

	public int darkRedColor() {
		if (darkMode == 0) {
			return Color.rgb(124, 0, 0);
		} else {
			return Color.rgb(124, 0, 0);
		}
	}

	public int maroonColor() {
		if (darkMode == 0) {
			return Color.rgb(44, 15, 15);
		} else {
			return -0xCCEAF9;
		}
	}

	public int deepRedColor() {
		if (darkMode == 0) {
			return Color.rgb(83, 0, 0);
		} else {
			return Color.rgb(83, 0, 0);
		}
	}

	public int redColor() {
		if (darkMode == 0) {
			return Color.RED;
		} else {
			return Color.RED;
		}
	}

	public int dimMaroonColor() {
		if (darkMode == 0) {
			return Color.rgb(44, 15, 15);
		} else {
			return Color.rgb(44, 15, 15);
		}
	}

	public int brightRedColor() {
		if (darkMode == 0) {
			return Color.rgb(160, 0, 0);
		} else {
			return Color.rgb(160, 0, 0);
		}
	}

	public int brightGreenColor() {
		if (darkMode == 0) {
			return Color.rgb(20, 150, 15);
		} else {
			return Color.rgb(20, 150, 15);
		}
	}

	public int offWhiteColor() {
		if (darkMode == 0) {
			return Color.rgb(250, 250, 250);
		} else {
			return Color.rgb(250, 250, 250);
		}
	}

	public int greenTextColor() {
		if (darkMode == 0) {
			return Color.rgb(20, 150, 15);
		} else {
			return Color.rgb(20, 150, 15);
		}
	}

	public int blackTextColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return Color.BLACK;
		}
	}

	public int charcoalColor() {
		if (darkMode == 0) {
			return Color.rgb(42, 42, 42);
		} else {
			return Color.rgb(42, 42, 42);
		}
	}

	public int limeColor() {
		if (darkMode == 0) {
			return Color.GREEN;
		} else {
			return Color.GREEN;
		}
	}

	public int oliveColor() {
		if (darkMode == 0) {
			return Color.rgb(130, 167, 0);
		} else {
			return Color.rgb(130, 167, 0);
		}
	}

	public int forestColor() {
		if (darkMode == 0) {
			return Color.rgb(0, 82, 0);
		} else {
			return Color.rgb(0, 82, 0);
		}
	}

	public int navyShadeColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return Color.DKGRAY;
		}
	}

	public int nearBlackColor() {
		if (darkMode == 0) {
			return Color.rgb(20, 20, 20);
		} else {
			return Color.rgb(20, 20, 20);
		}
	}

	public int steelColor() {
		if (darkMode == 0) {
			return Color.rgb(15, 111, 155);
		} else {
			return Color.rgb(15, 111, 155);
		}
	}

	public int skyColor() {
		if (darkMode == 0) {
			return Color.rgb(139, 198, 232);
		} else {
			return Color.rgb(139, 198, 232);
		}
	}

	public int brightRedAlertColor() {
		if (darkMode == 0) {
			return Color.rgb(250, 50, 50);
		} else {
			return Color.rgb(250, 50, 50);
		}
	}

	public int brightGreenAlertColor() {
		if (darkMode == 0) {
			return Color.rgb(50, 250, 50);
		} else {
			return Color.rgb(50, 250, 50);
		}
	}

	public int azureColor() {
		if (darkMode == 0) {
			return Color.rgb(0, 150, 240);
		} else {
			return Color.WHITE;
		}
	}

	public int pureGreenColor() {
		if (darkMode == 0) {
			return Color.rgb(0, 250, 0);
		} else {
			return Color.rgb(0, 250, 0);
		}
	}

	public int cornflowerColor() {
		if (darkMode == 0) {
			return Color.rgb(58, 130, 255);
		} else {
			return Color.WHITE;
		}
	}

	public int emeraldColor() {
		if (darkMode == 0) {
			return Color.rgb(0, 150, 50);
		} else {
			return Color.rgb(0, 150, 50);
		}
	}

	public int royalBlueColor() {
		if (darkMode == 0) {
			return Color.rgb(58, 130, 255);
		} else {
			return Color.BLACK;
		}
	}

	public int jadeColor() {
		if (darkMode == 0) {
			return Color.rgb(0, 150, 50);
		} else {
			return Color.rgb(0, 150, 50);
		}
	}

	public int yellowColor() {
		if (darkMode == 0) {
			return Color.WHITE;
		} else {
			return -0x4C00;
		}
	}

	public int silverColor() {
		if (darkMode == 0) {
			return Color.rgb(190, 190, 190);
		} else {
			return Color.rgb(190, 190, 190);
		}
	}

	public int redHighlightColor() {
		if (darkMode == 0) {
			return Color.RED;
		} else {
			return Color.RED;
		}
	}

	public int redAccentColor() {
		if (darkMode == 0) {
			return Color.RED;
		} else {
			return Color.RED;
		}
	}

	public int dimGreyColor() {
		if (darkMode == 0) {
			return Color.DKGRAY;
		} else {
			// In the alternate mode this delegates to mutedGreyColor, and outlineColor similarly
			// delegates to dimRedColor.
			return mutedGreyColor();
		}
	}

	public int whiteBrightColor() {
		if (darkMode == 0) {
			return Color.WHITE;
		} else {
			return Color.WHITE;
		}
	}

	public int goldColor() {
		if (darkMode == 0) {
			return Color.WHITE;
		} else {
			return -0x8FE600;
		}
	}

	public int midGreyColor() {
		if (darkMode == 0) {
			return Color.rgb(100, 100, 100);
		} else {
			return Color.rgb(100, 100, 100);
		}
	}

	public int lightSilverColor() {
		if (darkMode == 0) {
			return Color.rgb(160, 160, 160);
		} else {
			return Color.rgb(220, 220, 220);
		}
	}

	public int hudStartColor() {
		if (darkMode == 0) {
			return Color.rgb(200, 86, 30);
		} else {
			return Color.rgb(200, 86, 30);
		}
	}

	public int pinkColor() {
		if (darkMode == 0) {
			return Color.rgb(255, 160, 160);
		} else {
			return Color.rgb(255, 160, 160);
		}
	}

	public int skyBlueColor() {
		if (darkMode == 0) {
			return Color.rgb(0, 150, 240);
		} else {
			return -0xF63F00;
		}
	}

	public int orangeRustColor() {
		if (darkMode == 0) {
			return Color.rgb(200, 86, 30);
		} else {
			return Color.WHITE;
		}
	}

	public int amberColor() {
		if (darkMode == 0) {
			return Color.rgb(254, 155, 0);
		} else {
			return Color.rgb(254, 155, 0);
		}
	}

	public int hudEndColor() {
		if (darkMode == 0) {
			return Color.rgb(104, 147, 155);
		} else {
			return Color.rgb(240, 240, 240);
		}
	}

	public int labelEndColor() {
		if (darkMode == 0) {
			return Color.rgb(40, 40, 40);
		} else {
			return Color.rgb(40, 40, 40);
		}
	}

	public int labelColor() {
		if (darkMode == 0) {
			return Color.rgb(120, 120, 120);
		} else {
			return Color.rgb(120, 120, 120);
		}
	}

	public int greenDarkColor() {
		if (darkMode == 0) {
			return Color.rgb(0, 130, 0);
		} else {
			return -0xA7FF84;
		}
	}

	public int grayMutedColor() {
		if (darkMode == 0) {
			return Color.DKGRAY;
		} else {
			return Color.DKGRAY;
		}
	}

	public int grayMuted2Color() {
		if (darkMode == 0) {
			return Color.DKGRAY;
		} else {
			return Color.DKGRAY;
		}
	}

	public int lightGreyBorderColor() {
		if (darkMode == 0) {
			return Color.rgb(130, 130, 130);
		} else {
			return Color.rgb(200, 200, 200);
		}
	}

	public int translucentWhiteColor() {
		if (darkMode == 0) {
			// This shares its value with radiosityCenterColor, and translucentBlueColor shares its
			// value with radiosityEdgeColor. The centre colours have alpha 0x88 and the edge
			// colours alpha zero, so blending from centre to edge fades out.
			return 0x88D7D7D7;
		} else {
			return 0x88D7D7D7;
		}
	}

	public int translucentBlueColor() {
		if (darkMode == 0) {
			return 0x00D7D7D7;
		} else {
			return 0x00D7D7D7;
		}
	}

	public int radiosityCenterColor() {
		if (darkMode == 0) {
			return 0x88D7D7D7;
		} else {
			return 0x88D7D7D7;
		}
	}

	public int radiosityEdgeColor() {
		if (darkMode == 0) {
			return 0x00D7D7D7;
		} else {
			return 0x00D7D7D7;
		}
	}

	public int outlineColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return dimRedColor();
		}
	}

	public int selectedRadiosityCenterColor() {
		if (darkMode == 0) {
			return Color.TRANSPARENT;
		} else {
			// 0x4D2100 has an alpha of zero, like Color.TRANSPARENT in mode 0, but its RGB bytes
			// are not zero. This matters if a gradient interpolates the colour channels.
			return 0x4D2100;
		}
	}

	public int selectedRadiosityEdgeColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return -0x9DC7EE;
		}
	}

	public int emissiveCenterColor() {
		if (darkMode == 0) {
			return Color.TRANSPARENT;
		} else {
			return 0x623812;
		}
	}

	public int emissiveEdgeColor() {
		if (darkMode == 0) {
			return 0x33000000;
		} else {
			// The mode 0 value is black at alpha 0x33, while the alternate value has no alpha byte
			// and so is fully transparent.
			return 0x522300;
		}
	}

	public int bezierTopColor() {
		if (darkMode == 0) {
			return 0xAA000000;
		} else {
			// Mode 0 gives black at alpha 0xAA, while 0xEEBF7C in the alternate mode has an alpha
			// of zero.
			return 0xEEBF7C;
		}
	}

	public int bezierBottomColor() {
		if (darkMode == 0) {
			// -0xD1D1D2 equals 0xFF2E2E2E, an opaque rgb(46, 46, 46), in both modes.
			return -0xD1D1D2;
		} else {
			return -0xD1D1D2;
		}
	}

	public int lightCenterColor() {
		if (darkMode == 0) {
			// 0xFFFFFF has no alpha byte, so this is white at zero alpha and not opaque white.
			return 0xFFFFFF;
		} else {
			return 0xFFFFFF;
		}
	}

	public int lightEdgeColor() {
		if (darkMode == 0) {
			return -0xAAAAAB;
		} else {
			return -0xDAF9FA;
		}
	}

	public int selectedLightCenterColor() {
		if (darkMode == 0) {
			return 0x282828;
		} else {
			return 0x250606;
		}
	}

	public int selectedLightEdgeColor() {
		if (darkMode == 0) {
			return -0x5F5F60;
		} else {
			return Color.WHITE;
		}
	}

	public int lightGreyFillColor() {
		if (darkMode == 0) {
			// -0x5F5F60 equals 0xFFA0A0A0, the same as rgb(160, 160, 160) and as
			// selectedLightEdgeColor in mode 0.
			return -0x5F5F60;
		} else {
			return -0x5F5F60;
		}
	}

	public int cornerStartColor() {
		if (darkMode == 0) {
			return -0xC4A49F;
		} else {
			return -0x17426E;
		}
	}

	public int cornerEndColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			// This repeats the alternate primary literal instead of reading primaryColorValue.
			return -0x8CCAF8;
		}
	}

	public int litCornerStartColor() {
		if (darkMode == 0) {
			return -0x5BC8C9;
		} else {
			return -0x5E52FB;
		}
	}

	public int litCornerEndColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return -0xC9B2F7;
		}
	}

	public int barStartColor() {
		if (darkMode == 0) {
			return -0xA1E8EE;
		} else {
			// -0x4098D2 equals 0xFFBF672E. verticalBarStartColor uses the same alternate value,
			// and barEndColor and verticalBarEndColor share -0xB5EFE5, the same as darkBlueColor.
			return -0x4098D2;
		}
	}

	public int barEndColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			return -0xB5EFE5;
		}
	}

	public int altBarStartColor() {
		if (darkMode == 0) {
			// In mode 0 this pair is barStartColor and barEndColor swapped. In the alternate mode
			// the end is -0x8CCAF8 rather than the bar start value, so the pair is not an exact
			// reversal there.
			return Color.BLACK;
		} else {
			return -0xB5EFE5;
		}
	}

	public int altBarEndColor() {
		if (darkMode == 0) {
			return -0xA1E8EE;
		} else {
			return -0x8CCAF8;
		}
	}

	public int verticalBarStartColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			// In mode 0 this pair matches altBarStartColor and altBarEndColor.
			return -0x4098D2;
		}
	}

	public int verticalBarEndColor() {
		if (darkMode == 0) {
			return -0xA1E8EE;
		} else {
			return -0xB5EFE5;
		}
	}

	public int wideBarStartColor() {
		if (darkMode == 0) {
			return Color.BLACK;
		} else {
			// -0xE8733E equals 0xFF178CC2, and the paired end -0xF7E6DF equals 0xFF081921.
			return -0xE8733E;
		}
	}

	public int wideBarEndColor() {
		if (darkMode == 0) {
			return -0xA1E8EE;
		} else {
			return -0xF7E6DF;
		}
	}

	/**
	 * This is the only method that ignores the mode.
	 */
	public int black() {
		return Color.BLACK;
	}

}
