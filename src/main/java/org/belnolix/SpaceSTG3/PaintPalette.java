/*
 * Builds the Android Paint and TextPaint objects used for drawing and sizes them, storing each in
 * a public static field that drawing code reads directly. Construct the class with a Context, call
 * setSettingsAndScaler, and then call applySizes. applySizes runs initPaints, which creates every
 * paint again in this order: fixed-colour text paints, a ColorScheme chosen by the install source,
 * the theme-coloured paints, and finally initLayoutPaints. applySizes then sets stroke widths and
 * text sizes and builds the TextPaint copies. The install source picks the display font, some
 * stroke caps and one alpha, and together with the default locale it picks the text-size offset.
 * Because the fields are static, the last instance to run applySizes decides what every reader
 * sees.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;

import java.util.Locale;

/**
 * Holds no paint state of its own. The instance fields only supply the Context for font assets and
 * the two helpers that decide the mode and the pixel sizes. Every result goes into the static
 * fields below, which all instances share.
 */
public class PaintPalette
{
	/**
	 * Fixed-colour text paints made in initPaints, whose colours don't depend on theme. Nothing in
	 * this class sets a text size on this first group, so they carry the Paint default size unless
	 * other code sets one.
	 */
	public static Paint centerGreyPaint;
	public static Paint centerGreyAltPaint;
	public static Paint centerTextDarkPaint;
	public static Paint rightGrayPaint;
	public static Paint grayCenterPaint;
	public static Paint grayLeftPaint;
	public static Paint grayRightPaint;
	public static Paint darkCenterPaint;
	public static Paint darkLeftPaint;
	public static Paint redLeftPaint;
	public static Paint grayLeftAltPaint;
	/**
	 * TextPaint copies built at the end of applySizes from paints that are already sized. They are
	 * separate objects, so a later change to the source paint does not reach them.
	 */
	public static TextPaint bodyTextWrap;
	public static TextPaint leftLabelTextWrap;
	public static TextPaint leftTitleTextWrap;
	public static TextPaint rightSmallTextWrap;
	public static TextPaint bodyTextAltWrap;
	/**
	 * Rebuilt from the current install source on every initPaints. Paints read their colour from
	 * it only when they are created, so assigning a new theme alone does not recolour existing
	 * paints.
	 */
	public static ColorScheme theme;
	/**
	 * Black is only a starting value. initPaints overwrites lineColorA and lineColorB from theme
	 * on every call.
	 */
	public static int lineColorA = Color.BLACK;
	public static int lineColorB = Color.BLACK;
	public static int lineColorC = Color.BLACK;
	/**
	 * Left at the Paint defaults (no colour, style or size set) and recreated on every initPaints
	 * like the rest.
	 */
	public static Paint spareEmptyPaintA;
	public static Paint spareEmptyPaintB;
	public static Paint spareEmptyPaintC;
	public static Paint spareEmptyPaintD;
	public static Paint spareEmptyPaintE;
	public static Paint spareEmptyPaintF;
	/**
	 * Ring paints. Their colours come from theme and their stroke widths from applySizes, where
	 * the widths range from toWidthPixels(2) for thinRingPaint to toWidthPixels(15) for
	 * thickRingPaint and trailRingPaint.
	 */
	public static Paint dimOverlayPaint;
	public static Paint outerRingPaint;
	public static Paint thickRingPaint;
	public static Paint trailRingPaint;
	public static Paint innerRingPaint;
	public static Paint thinRingPaint;
	public static Paint highlightRingPaint;
	public static Paint leftLabelPaintA;
	public static Paint leftLabelPaintB;
	public static Paint leftValuePaint;
	public static Paint leftTitlePaint;
	public static Paint rightValuePaint;
	public static Paint centerValuePaint;
	public static Paint smallCenterPaint;
	public static Paint smallCenterAltPaint;
	/**
	 * Themed text paints that are created without a size. Each one gets its size in all three
	 * branches of applySizes.
	 */
	public static Paint bodyTextPaint;
	public static Paint bodyTextAltPaint;
	public static Paint headlinePaint;
	public static Paint subheadlinePaint;
	public static Paint rightTitlePaint;
	public static Paint rightBodyPaint;
	public static Paint leftBodyPaint;
	public static Paint centerBodyPaint;
	public static Paint centerBodyAltPaint;
	public static Paint fieldTextPaint;
	public static Paint fieldTextRightPaint;
	public static Paint fieldValueRightPaint;
	public static Paint bodyTextLeftAPaint;
	public static Paint bodyTextLeftBPaint;
	public static Paint bodyTextLeftCPaint;
	public static Paint bodyTextLeftDPaint;
	public static Paint rightIconPaint;
	public static Paint rightIconAltPaint;
	public static Paint centerIconPaint;
	public static Paint centerIconAltPaint;
	public static Paint bigCenterPaint;
	public static Paint rightMidPaint;
	public static Paint centerMidPaint;
	public static Paint leftHeadingPaint;
	public static Paint leftHeadingAltPaint;
	public static Paint centerHeadingPaint;
	public static Paint bigHeadingPaint;
	public static Paint rightHeadingPaint;
	public static Paint centerTypefacePaint;
	public static Paint leftSmallPaint;
	public static Paint leftSmallAltPaint;
	public static Paint rightSmallPaint;
	public static Paint centerSmallPaint;
	public static Paint centerSmallAltPaint;
	public static Paint centerLargePaint;
	public static Paint centerLargeAltPaint;
	public static Paint leftLargePaint;
	public static Paint strokeEdgeAltPaint;
	public static Paint strokeEdgePaint;
	public static Paint strokeFramePaint;
	public static Paint fillBackPaint;
	public static Paint fillAccentPaint;
	public static Paint fillAccentAltPaint;
	public static Paint strokeFrameAltPaint;
	public static Paint alphaFillPaint;
	public static Paint strokeThinPaint;
	public static Paint strokeThinAltPaint;
	public static Paint strokeMidPaint;
	public static Paint strokeMidAltPaint;
	public static Paint strokeWidePaint;
	public static Paint strokeLinePaint;
	public static Paint strokeLineAltPaint;
	public static Paint strokeLineBPaint;
	public static Paint strokeLineCPaint;
	public static Paint fillSwatchPaint;
	public static Paint fillSwatchAltPaint;
	public static Paint fillSwatchBPaint;
	public static Paint fillSwatchCPaint;
	public static Paint fillBarPaint;
	public static Paint fillBarAltPaint;
	public static Paint fillBarBPaint;
	public static Paint fillTranslucentPaint;
	public static Paint fillTranslucentAltPaint;
	public static Paint fillFadePaint;
	public static Paint fillFaintPaint;
	public static Paint fillShadePaint;
	public static Paint fillDotPaint;
	public static Paint fillDotAltPaint;
	public static Paint fillMutedPaint;
	public static Paint fillMutedAltPaint;
	public static Paint fillSolidPaint;
	public static Paint fillSolidAltPaint;
	public static Paint strokeRingAPaint;
	public static Paint strokeRingBPaint;
	public static Paint strokeRingCPaint;
	public static Paint strokeRingDPaint;
	public static Paint strokeRingEPaint;
	public static Paint strokeRingFPaint;
	public static Paint strokeRingGPaint;
	public static Paint fillBlankPaint;
	public static Paint strokeBlankPaint;
	public static Paint fillDetailPaint;
	public static Paint fillDetailAltPaint;
	public static Paint fillSpecialPaint;
	public static Paint strokeCapPaint;
	public static Paint strokeCapAltPaint;
	public static Paint strokeCapBPaint;
	public static Paint strokeCapCPaint;
	public static Paint fillDimGreyPaint;
	public static Paint bigWhiteLeftPaint;
	public static Paint rightLightGreyPaint;
	public static Paint centerLightPaint;
	public static TextPaint leftSmallTextWrap;
	public static Paint shadowRightGreyPaint;
	public static Paint shadowRightGreenPaint;
	public static Paint shadowCenterSmallPaint;
	public static Paint shadowCenterMutedPaint;
	public static Paint bigWhiteCenterPaint;
	public static Paint shadowLeftPaint;
	public static Paint leftDimPaint;
	public static TextPaint brownTextWrap;
	public static Paint shadowCenterPaint;
	/**
	 * Unlike the other stroke paints, its width comes from PlanetView.cancelOffset and not from
	 * the scaler.
	 */
	public static Paint ringStrokePaint;
	public static Paint dimBlackPaint;
	public static Paint blackFillPaint;
	/**
	 * Like lineColorA, these start black. initPaints replaces them with the theme's dim green,
	 * dark teal and dark blue.
	 */
	public static int colorPrimary = Color.BLACK;
	public static int colorSecondary = Color.BLACK;
	public static int colorTertiary = Color.BLACK;
	public static Paint strokeRingHPaint;
	public static Paint bodyHeadingPaint;
	public static Paint strokeEdgeBPaint;
	public static Paint fillAccentBPaint;
	public static Paint fillAccentCPaint;
	public static Paint strokeThickAPaint;
	public static Paint strokeThickBPaint;
	public static Paint fillAltLeftPaint;
	public static Paint fillAltRightPaint;
	public static Paint fillAltCenterPaint;
	public static Paint fillAltSidePaint;
	public static Paint fillAltMidPaint;
	public static Paint strokeCapDPaint;
	public static Paint strokeCapEPaint;
	public static TextPaint shadowTextWrap;
	public static Paint brownTextPaint;
	public static Paint shadowCenterAPaint;
	public static Paint shadowCenterBPaint;
	public static TextPaint leftBodyTextWrap;
	// Paints that PlanetLayout.buildLayout configures (see initLayoutPaints).
	public static Paint primaryTextPaint;
	public static Paint secondaryTextPaint;
	public static Paint glowTextPaint;
	public static Paint shadowTextPaint;
	public static Paint headlineTextPaint;
	public static Paint largeTextPaint;
	public static Paint mediumTextPaint;
	public static Paint smallTextPaint;
	public static Paint tinyTextPaint;
	public static Paint miniTextPaint;
	public static Paint labelTextPaint;
	/**
	 * Shadow, emboss and label text paints whose colour, alignment and fixed size are set in
	 * initLayoutPaints.
	 */
	public static Paint deepShadowPaint1;
	public static Paint deepShadowPaint2;
	public static Paint deepShadowPaint3;
	public static Paint deepShadowPaint4;
	public static Paint deepShadowPaint5;
	public static Paint deepShadowPaint6;
	public static Paint deepShadowPaint7;
	public static Paint softShadowPaint1;
	public static Paint softShadowPaint2;
	public static Paint softShadowPaint3;
	public static Paint thinShadowPaint1;
	public static Paint thinShadowPaint2;
	public static Paint thinShadowPaint3;
	public static Paint whiteShadowPaint;
	public static Paint heavyShadowPaint1;
	public static Paint heavyShadowPaint2;
	public static Paint heavyShadowPaint3;
	public static Paint embossPaint1;
	public static Paint embossPaint2;
	public static Paint embossPaint3;
	public static Paint embossPaint4;
	public static Paint labelPaint;
	/**
	 * raisedPaintN holds element N-1 of the array that initLayoutPaints fills in one loop. The
	 * loop index decides colour, alignment and size.
	 */
	public static Paint raisedPaint1;
	public static Paint raisedPaint2;
	public static Paint raisedPaint3;
	public static Paint raisedPaint4;
	public static Paint raisedPaint5;
	public static Paint raisedPaint6;
	public static Paint raisedPaint7;
	public static Paint raisedPaint8;
	public static Paint raisedPaint9;
	public static Paint raisedPaint10;
	public static Paint raisedPaint11;
	public static Paint raisedPaint12;
	public static Paint raisedPaint13;
	public static Paint raisedPaint14;
	public static Paint raisedPaint15;
	public static Paint raisedPaint16;
	public static Paint raisedPaint17;
	public static Paint raisedPaint18;
	public static Paint raisedPaint19;
	public static Paint raisedPaint20;
	public static Paint raisedPaint21;
	public static Paint raisedPaint22;
	public static Paint raisedPaint23;
	public static Paint raisedPaint24;
	public static Paint raisedPaint25;
	/**
	 * Blur, halo, dash and shader paints from initLayoutPaints. Only dashedPaint,
	 * dashedSelectedPaint and bezierPaint get a width here, in applySizes.
	 */
	public static Paint smallBlurPaint1;
	public static Paint smallBlurPaint2;
	public static Paint edgeBlurPaint;
	public static Paint mediumBlurPaint;
	public static Paint largeBlurPaint;
	public static Paint haloPaint;
	public static Paint haloPaint2;
	public static Paint dashedPaint;
	public static Paint dashedSelectedPaint;
	public static Paint hudPaint;
	public static Paint patternPaint;
	public static Paint radiosityPaint;
	public static Paint selectedRadiosityPaint;
	public static Paint emissivePaint;
	public static Paint bezierPaint;
	public static Paint lightPaint;
	public static Paint selectedLightPaint;

	/**
	 * Supplies getInstallSource, which initPaints and applySizes read several times per call. It
	 * must be set through setSettingsAndScaler before applySizes, or the first read throws
	 * NullPointerException.
	 */
	private InstallSourceChecker settings;
	/**
	 * Turns design values into pixels through toWidthPixels for every width and text size set in
	 * this class. Like settings, it must be set before applySizes.
	 */
	private ScrollController scaler;
	/**
	 * Used only for its AssetManager when the fonts are loaded.
	 */
	private Context context;

	/**
	 * Keeps only the Context. No paint exists until setSettingsAndScaler and then applySizes have
	 * run.
	 */
	public PaintPalette(final Context context)
	{
		this.context = context;
	}

	/**
	 * Stores the two collaborators that initPaints and applySizes read. Passing a different mode
	 * or scaler changes nothing that is already drawn until the next applySizes rebuilds the
	 * paints.
	 */
	public void setSettingsAndScaler(final InstallSourceChecker settings, final ScrollController scaler)
	{
		this.settings = settings;
		this.scaler = scaler;
	}

	/**
	 * Creates every paint from scratch and replaces the objects in the static fields. Code that
	 * kept a reference to an earlier paint therefore keeps drawing with the old settings. Stroke
	 * widths and most text sizes are not set here. applySizes, the only caller, adds them right
	 * afterwards.
	 */
	private void initPaints()
	{
		// Display font. Only centerTypefacePaint, bigCenterPaint and bigHeadingPaint receive it,
		// so these three are the only paints whose face changes with the install source.
		Typeface project_font;

		// mode 0 uses its own font for a few display paints
		if (settings.getInstallSource() == 0)
			project_font = Typeface.createFromAsset(context.getAssets(), "fonts/3.ttf");
		else
			project_font = Typeface.createFromAsset(context.getAssets(), "fonts/Orbitron Medium.ttf");

		// Every other paint in this class that has a typeface uses this one, in every mode. In
		// modes other than 0, the same asset is loaded twice through separate calls, and both
		// loads happen again on every applySizes.
		Typeface project_font_original = Typeface.createFromAsset(context.getAssets(), "fonts/Orbitron Medium.ttf");
		// initTextPaints runs before theme is rebuilt because its paints use fixed RGB
		// values and need only the typeface and scaler. It already sets its own text sizes, so
		// applySizes does not resize those paints.
		initTextPaints(project_font_original);

		// theme must exist before any paint below that reads a theme colour. It is rebuilt
		// on every call, so a mode change takes effect on the next applySizes.
		theme = new ColorScheme(settings.getInstallSource());

		// Copied as plain ints, so these fields keep the theme's values from this call even after
		// theme is replaced.
		lineColorA = theme.primaryColor();
		colorPrimary = theme.dimGreenColor();
		colorSecondary = theme.darkTealColor();
		colorTertiary = theme.darkBlueColor();
		lineColorB = theme.highlightColor();

		// These fixed-colour paints ignore theme, so they look the same in every install source.
		centerGreyAltPaint = new Paint();
		centerGreyAltPaint.setStyle(Paint.Style.FILL);
		centerGreyAltPaint.setColor(Color.LTGRAY);
		centerGreyAltPaint.setTextAlign(Paint.Align.CENTER);
		centerGreyAltPaint.setAntiAlias(true);
		centerGreyAltPaint.setTypeface(project_font_original);

		// Set up the same way as centerGreyAltPaint, but as a separate object, so changing the
		// alpha or colour of one leaves the other alone.
		centerGreyPaint = new Paint();
		centerGreyPaint.setStyle(Paint.Style.FILL);
		centerGreyPaint.setColor(Color.LTGRAY);
		centerGreyPaint.setTextAlign(Paint.Align.CENTER);
		centerGreyPaint.setAntiAlias(true);
		centerGreyPaint.setTypeface(project_font_original);

		redLeftPaint = new Paint();
		redLeftPaint.setStyle(Paint.Style.FILL);
		redLeftPaint.setColor(Color.RED);
		redLeftPaint.setTextAlign(Paint.Align.LEFT);
		redLeftPaint.setAntiAlias(true);
		redLeftPaint.setTypeface(project_font_original);

		// setTextAlign is called twice on this paint. The later CENTER call is the one that stays,
		// so the x given to drawText is the middle of the string.
		centerTextDarkPaint = new Paint();
		centerTextDarkPaint.setStyle(Paint.Style.FILL);
		centerTextDarkPaint.setColor(Color.rgb(80, 80, 80));
		centerTextDarkPaint.setTextAlign(Paint.Align.LEFT);
		centerTextDarkPaint.setTextAlign(Paint.Align.CENTER);
		centerTextDarkPaint.setAntiAlias(true);
		centerTextDarkPaint.setTypeface(project_font_original);

		// The greys come in pairs. rightGrayPaint and grayCenterPaint use 160, grayLeftPaint and
		// grayRightPaint use 130, and darkCenterPaint and darkLeftPaint use 50. Only the alignment
		// differs within each pair.
		rightGrayPaint = new Paint();
		rightGrayPaint.setStyle(Paint.Style.FILL);
		rightGrayPaint.setColor(Color.rgb(160, 160, 160));
		rightGrayPaint.setAntiAlias(true);
		rightGrayPaint.setTypeface(project_font_original);
		rightGrayPaint.setTextAlign(Paint.Align.RIGHT);

		grayCenterPaint = new Paint();
		grayCenterPaint.setStyle(Paint.Style.FILL);
		grayCenterPaint.setColor(Color.rgb(160, 160, 160));
		grayCenterPaint.setAntiAlias(true);
		grayCenterPaint.setTypeface(project_font_original);
		grayCenterPaint.setTextAlign(Paint.Align.CENTER);

		grayLeftPaint = new Paint();
		grayLeftPaint.setStyle(Paint.Style.FILL);
		grayLeftPaint.setColor(Color.rgb(130, 130, 130));
		grayLeftPaint.setTextAlign(Paint.Align.LEFT);
		grayLeftPaint.setAntiAlias(true);
		grayLeftPaint.setTypeface(project_font_original);

		grayRightPaint = new Paint();
		grayRightPaint.setStyle(Paint.Style.FILL);
		grayRightPaint.setColor(Color.rgb(130, 130, 130));
		grayRightPaint.setTextAlign(Paint.Align.RIGHT);
		grayRightPaint.setAntiAlias(true);
		grayRightPaint.setTypeface(project_font_original);

		darkCenterPaint = new Paint();
		darkCenterPaint.setStyle(Paint.Style.FILL);
		darkCenterPaint.setColor(Color.rgb(50, 50, 50));
		darkCenterPaint.setTextAlign(Paint.Align.CENTER);
		darkCenterPaint.setAntiAlias(true);
		darkCenterPaint.setTypeface(project_font_original);

		darkLeftPaint = new Paint();
		darkLeftPaint.setStyle(Paint.Style.FILL);
		darkLeftPaint.setColor(Color.rgb(50, 50, 50));
		darkLeftPaint.setTextAlign(Paint.Align.LEFT);
		darkLeftPaint.setAntiAlias(true);
		darkLeftPaint.setTypeface(project_font_original);

		grayLeftAltPaint = new Paint();
		grayLeftAltPaint.setStyle(Paint.Style.FILL);
		grayLeftAltPaint.setColor(Color.LTGRAY);
		grayLeftAltPaint.setTextAlign(Paint.Align.LEFT);
		grayLeftAltPaint.setAntiAlias(true);
		grayLeftAltPaint.setTypeface(project_font_original);

		// cancelOffset is read once here, so the width stays at the value it had during this
		// applySizes. A later change to PlanetView.cancelOffset takes effect only on the next
		// rebuild.
		ringStrokePaint = new Paint();
		ringStrokePaint.setStyle(Paint.Style.STROKE);
		ringStrokePaint.setColor(Color.LTGRAY);
		ringStrokePaint.setAntiAlias(true);
		ringStrokePaint.setStrokeWidth(PlanetView.cancelOffset);

		// setAlpha has to follow setColor, because setColor replaces the alpha with the colour's
		// own, which is opaque for Color.rgb. The result is 130 of 255, about 51% opacity.
		dimBlackPaint = new Paint();
		dimBlackPaint.setStyle(Paint.Style.FILL);
		dimBlackPaint.setColor(Color.rgb(0, 0, 0));
		dimBlackPaint.setAlpha(130);

		// Opaque black fill with no anti-aliasing and no dither, unlike the theme fills below.
		blackFillPaint = new Paint();
		blackFillPaint.setStyle(Paint.Style.FILL);
		blackFillPaint.setColor(Color.BLACK);

		spareEmptyPaintA = new Paint();
		spareEmptyPaintB = new Paint();
		spareEmptyPaintC = new Paint();
		spareEmptyPaintD = new Paint();
		spareEmptyPaintE = new Paint();
		spareEmptyPaintF = new Paint();

		// From here on, colours come from theme, so these paints differ by install source.
		// applySizes adds the stroke widths later.
		strokeFramePaint = new Paint();
		strokeFramePaint.setColor(theme.grayMutedColor());
		strokeFramePaint.setStyle(Style.STROKE);

		// Theme fills set dither, which smooths colour banding when the target has fewer colour
		// bits.
		fillBackPaint = new Paint();
		fillBackPaint.setColor(theme.black());
		fillBackPaint.setStyle(Style.FILL);
		fillBackPaint.setDither(true);

		fillAccentPaint = new Paint();
		fillAccentPaint.setColor(theme.dimRedColor());
		fillAccentPaint.setStyle(Style.FILL);
		fillAccentPaint.setDither(true);

		fillAccentAltPaint = new Paint();
		fillAccentAltPaint.setColor(theme.accentColor());
		fillAccentAltPaint.setStyle(Style.FILL);
		fillAccentAltPaint.setDither(true);

		fillAccentBPaint = new Paint();
		fillAccentBPaint.setColor(theme.deepBlueColor());
		fillAccentBPaint.setStyle(Style.FILL);
		fillAccentBPaint.setDither(true);

		fillAccentCPaint = new Paint();
		fillAccentCPaint.setColor(theme.mutedGreyColor());
		fillAccentCPaint.setStyle(Style.FILL);
		fillAccentCPaint.setDither(true);

		strokeFrameAltPaint = new Paint();
		strokeFrameAltPaint.setColor(theme.grayMuted2Color());
		strokeFrameAltPaint.setStyle(Style.STROKE);
		strokeFrameAltPaint.setDither(true);

		// No cap is set, so this stroke keeps Paint's default butt cap. resetAlphas later returns
		// it to full opacity.
		strokeCapCPaint = new Paint();
		strokeCapCPaint.setStyle(Style.STROKE);
		strokeCapCPaint.setColor(theme.whiteColor());
		strokeCapCPaint.setAntiAlias(true);
		strokeCapCPaint.setDither(true);

		strokeCapPaint = new Paint();
		strokeCapPaint.setColor(theme.lightGreyColor());
		strokeCapPaint.setStyle(Style.STROKE);
		strokeCapPaint.setDither(true);
		// The cap shape follows the install source: square ends in mode 0 and round in every other
		// mode. strokeCapAltPaint and strokeCapBPaint use the same rule, while strokeCapDPaint and
		// strokeCapEPaint are square in every mode.
		if (settings.getInstallSource() == 0)
			strokeCapPaint.setStrokeCap(Cap.SQUARE);
		else
			strokeCapPaint.setStrokeCap(Cap.ROUND);

		strokeCapDPaint = new Paint();
		strokeCapDPaint.setColor(theme.themeColor());
		strokeCapDPaint.setStyle(Style.STROKE);
		strokeCapDPaint.setDither(true);
		strokeCapDPaint.setAntiAlias(true);
		strokeCapDPaint.setStrokeCap(Cap.SQUARE);

		strokeCapEPaint = new Paint();
		strokeCapEPaint.setColor(theme.greyColor());
		strokeCapEPaint.setStyle(Style.STROKE);
		strokeCapEPaint.setDither(true);
		strokeCapEPaint.setAntiAlias(true);
		strokeCapEPaint.setStrokeCap(Cap.SQUARE);

		strokeCapAltPaint = new Paint();
		strokeCapAltPaint.setColor(theme.paleGreyColor());
		strokeCapAltPaint.setStyle(Style.STROKE);
		strokeCapAltPaint.setDither(true);
		if (settings.getInstallSource() == 0)
			strokeCapAltPaint.setStrokeCap(Cap.SQUARE);
		else
			strokeCapAltPaint.setStrokeCap(Cap.ROUND);

		strokeCapBPaint = new Paint();
		strokeCapBPaint.setColor(theme.slateColor());
		strokeCapBPaint.setStyle(Style.STROKE);
		strokeCapBPaint.setDither(true);
		if (settings.getInstallSource() == 0)
			strokeCapBPaint.setStrokeCap(Cap.SQUARE);
		else
			strokeCapBPaint.setStrokeCap(Cap.ROUND);

		// setAlpha(80) comes after setColor, so it replaces whatever alpha transparentGreyColor
		// carries. The fill is 80 of 255 (about 31%) in every theme.
		alphaFillPaint = new Paint();
		alphaFillPaint.setColor(theme.transparentGreyColor());
		alphaFillPaint.setStyle(Style.FILL);
		alphaFillPaint.setAlpha(80);
		alphaFillPaint.setDither(true);

		// Width is toWidthPixels(1), the thinnest stroke alongside the frame paints and
		// strokeLineAltPaint.
		strokeThinPaint = new Paint();
		strokeThinPaint.setColor(theme.whiteTextColor());
		strokeThinPaint.setStyle(Style.STROKE);
		strokeThinPaint.setDither(true);

		strokeThinAltPaint = new Paint();
		strokeThinAltPaint.setColor(theme.warningColor());
		strokeThinAltPaint.setStyle(Style.STROKE);
		strokeThinAltPaint.setAntiAlias(true);
		strokeThinAltPaint.setDither(true);

		// strokeThickBPaint and strokeThickAPaint differ only in colour. Both are anti-aliased,
		// and both get toWidthPixels(2).
		strokeThickBPaint = new Paint();
		strokeThickBPaint.setColor(theme.alertRedColor());
		strokeThickBPaint.setStyle(Style.STROKE);
		strokeThickBPaint.setAntiAlias(true);
		strokeThickBPaint.setDither(true);

		strokeThickAPaint = new Paint();
		strokeThickAPaint.setColor(theme.errorColor());
		strokeThickAPaint.setStyle(Style.STROKE);
		strokeThickAPaint.setAntiAlias(true);
		strokeThickAPaint.setDither(true);

		fillBlankPaint = new Paint();
		fillBlankPaint.setStyle(Style.FILL);
		fillBlankPaint.setDither(true);
		// The blanked button areas (frame first, then this fill over the same bounds) keep a panel
		// colour, so a button stands out from a black page.
		fillBlankPaint.setColor(theme.darkSlateColor());

		// No colour is set, so this stroke keeps Paint's default opaque black. applySizes gives it
		// a width of toWidthPixels(3).
		strokeBlankPaint = new Paint();
		strokeBlankPaint.setStyle(Style.STROKE);
		strokeBlankPaint.setDither(true);

		strokeLinePaint = new Paint();
		strokeLinePaint.setColor(theme.panelColor());
		strokeLinePaint.setStyle(Style.STROKE);
		strokeLinePaint.setDither(true);

		strokeLineAltPaint = new Paint();
		strokeLineAltPaint.setColor(theme.borderColor());
		strokeLineAltPaint.setStyle(Style.STROKE);
		strokeLineAltPaint.setDither(true);

		// strokeLineCPaint and strokeLineBPaint share buttonColor and differ only in width:
		// applySizes gives C toWidthPixels(8) and B toWidthPixels(3).
		strokeLineCPaint = new Paint();
		strokeLineCPaint.setColor(theme.buttonColor());
		strokeLineCPaint.setStyle(Style.STROKE);
		strokeLineCPaint.setDither(true);

		strokeLineBPaint = new Paint();
		strokeLineBPaint.setColor(theme.buttonColor());
		strokeLineBPaint.setStyle(Style.STROKE);
		strokeLineBPaint.setDither(true);

		// strokeMidPaint gets toWidthPixels(3), strokeMidAltPaint toWidthPixels(2) and
		// strokeWidePaint toWidthPixels(7). None of the three is anti-aliased.
		strokeMidPaint = new Paint();
		strokeMidPaint.setColor(theme.tealColor());
		strokeMidPaint.setStyle(Style.STROKE);
		strokeMidPaint.setDither(true);

		strokeMidAltPaint = new Paint();
		strokeMidAltPaint.setColor(theme.dangerColor());
		strokeMidAltPaint.setStyle(Style.STROKE);
		strokeMidAltPaint.setDither(true);

		strokeWidePaint = new Paint();
		strokeWidePaint.setColor(theme.criticalColor());
		strokeWidePaint.setStyle(Style.STROKE);
		strokeWidePaint.setDither(true);

		fillSwatchPaint = new Paint();
		fillSwatchPaint.setColor(theme.teal2Color());
		fillSwatchPaint.setStyle(Style.FILL);
		fillSwatchPaint.setDither(true);

		fillSwatchAltPaint = new Paint();
		fillSwatchAltPaint.setColor(theme.backgroundColor());
		fillSwatchAltPaint.setStyle(Style.FILL);
		fillSwatchAltPaint.setDither(true);

		fillSwatchBPaint = new Paint();
		fillSwatchBPaint.setColor(theme.darkGreenColor());
		fillSwatchBPaint.setStyle(Style.FILL);
		fillSwatchBPaint.setDither(true);

		fillSwatchCPaint = new Paint();
		fillSwatchCPaint.setColor(theme.shadowColor());
		fillSwatchCPaint.setStyle(Style.FILL);
		fillSwatchCPaint.setDither(true);

		fillAltCenterPaint = new Paint();
		fillAltCenterPaint.setColor(theme.orangeColor());
		fillAltCenterPaint.setStyle(Style.FILL);
		fillAltCenterPaint.setDither(true);

		// fillDetailPaint uses the same darkSlateColor as fillBlankPaint, so areas filled by
		// either match.
		fillDetailPaint = new Paint();
		fillDetailPaint.setColor(theme.darkSlateColor());
		fillDetailPaint.setStyle(Style.FILL);
		fillDetailPaint.setDither(true);

		fillAltMidPaint = new Paint();
		fillAltMidPaint.setColor(theme.steelBlueColor());
		fillAltMidPaint.setStyle(Style.FILL);
		fillAltMidPaint.setDither(true);

		fillDetailAltPaint = new Paint();
		fillDetailAltPaint.setColor(theme.greenColor());
		fillDetailAltPaint.setStyle(Style.FILL);
		fillDetailAltPaint.setDither(true);

		fillSolidAltPaint = new Paint();
		fillSolidAltPaint.setColor(theme.brownColor());
		fillSolidAltPaint.setStyle(Style.FILL);
		fillSolidAltPaint.setDither(true);

		fillBarAltPaint = new Paint();
		fillBarAltPaint.setColor(theme.darkRedColor());
		fillBarAltPaint.setStyle(Style.FILL);
		fillBarAltPaint.setDither(true);

		fillBarPaint = new Paint();
		fillBarPaint.setColor(theme.maroonColor());
		fillBarPaint.setStyle(Style.FILL);
		fillBarPaint.setDither(true);

		fillBarBPaint = new Paint();
		fillBarBPaint.setColor(theme.deepRedColor());
		fillBarBPaint.setStyle(Style.FILL);
		fillBarBPaint.setDither(true);

		fillAltLeftPaint = new Paint();
		fillAltLeftPaint.setColor(theme.redColor());
		fillAltLeftPaint.setStyle(Style.FILL);
		fillAltLeftPaint.setDither(true);

		// Each translucent fill sets its alpha after its colour, so the fixed alpha wins over the
		// theme colour's own. 180 is about 71%, 160 about 63% and 25 about 10%.
		fillTranslucentPaint = new Paint();
		fillTranslucentPaint.setColor(theme.dimMaroonColor());
		fillTranslucentPaint.setStyle(Style.FILL);
		fillTranslucentPaint.setAlpha(180);
		fillTranslucentPaint.setDither(true);

		fillTranslucentAltPaint = new Paint();
		fillTranslucentAltPaint.setColor(theme.brightRedColor());
		fillTranslucentAltPaint.setStyle(Style.FILL);
		fillTranslucentAltPaint.setAlpha(180);
		fillTranslucentAltPaint.setDither(true);

		fillFadePaint = new Paint();
		fillFadePaint.setColor(theme.brightGreenColor());
		fillFadePaint.setStyle(Style.FILL);
		fillFadePaint.setAlpha(160);
		fillFadePaint.setDither(true);

		fillFaintPaint = new Paint();
		fillFaintPaint.setColor(theme.offWhiteColor());
		fillFaintPaint.setStyle(Style.FILL);
		fillFaintPaint.setAlpha(25);
		fillFaintPaint.setDither(true);

		fillShadePaint = new Paint();
		fillShadePaint.setColor(theme.greenTextColor());
		fillShadePaint.setStyle(Style.FILL);
		// fillShadePaint is the only fill whose alpha depends on the mode: 80 (about 31%) in mode
		// 0 and 170 (about 67%) otherwise.
		if (settings.getInstallSource() == 0)
			fillShadePaint.setAlpha(80);
		else
			fillShadePaint.setAlpha(170);
		fillShadePaint.setDither(true);

		// Alpha 120 is about 47% for fillMutedPaint, and 170 is about 67% for fillMutedAltPaint
		// below.
		fillMutedPaint = new Paint();
		fillMutedPaint.setColor(theme.blackTextColor());
		fillMutedPaint.setStyle(Style.FILL);
		fillMutedPaint.setAlpha(120);
		fillMutedPaint.setDither(true);

		fillMutedAltPaint = new Paint();
		fillMutedAltPaint.setColor(theme.charcoalColor());
		fillMutedAltPaint.setStyle(Style.FILL);
		fillMutedAltPaint.setAlpha(170);
		fillMutedAltPaint.setDither(true);

		fillDotPaint = new Paint();
		fillDotPaint.setColor(theme.limeColor());
		fillDotPaint.setStyle(Style.FILL);
		fillDotPaint.setDither(true);

		fillDotAltPaint = new Paint();
		fillDotAltPaint.setColor(theme.steelColor());
		fillDotAltPaint.setStyle(Style.FILL);
		fillDotAltPaint.setDither(true);

		fillSolidPaint = new Paint();
		fillSolidPaint.setColor(theme.oliveColor());
		fillSolidPaint.setStyle(Style.FILL);
		fillSolidPaint.setDither(true);

		fillSpecialPaint = new Paint();
		fillSpecialPaint.setColor(theme.forestColor());
		fillSpecialPaint.setStyle(Style.FILL);
		fillSpecialPaint.setDither(true);

		// Alpha 150, about 59%, lets what lies underneath show through the navy shade.
		dimOverlayPaint = new Paint();
		dimOverlayPaint.setColor(theme.navyShadeColor());
		dimOverlayPaint.setStyle(Style.FILL);
		dimOverlayPaint.setAlpha(150);
		dimOverlayPaint.setDither(true);

		fillAltSidePaint = new Paint();
		fillAltSidePaint.setColor(theme.nearBlackColor());
		fillAltSidePaint.setStyle(Style.FILL);
		fillAltSidePaint.setDither(true);

		// Shares steelColor with fillDotAltPaint, so the two fills look identical.
		fillAltRightPaint = new Paint();
		fillAltRightPaint.setColor(theme.steelColor());
		fillAltRightPaint.setStyle(Style.FILL);
		fillAltRightPaint.setDither(true);

		// Among the ring strokes, only strokeRingAPaint, D, E, F and G are anti-aliased. The rest
		// draw with hard edges.
		strokeRingAPaint = new Paint();
		strokeRingAPaint.setColor(theme.skyColor());
		strokeRingAPaint.setStyle(Style.STROKE);
		strokeRingAPaint.setAntiAlias(true);
		strokeRingAPaint.setDither(true);

		strokeRingDPaint = new Paint();
		strokeRingDPaint.setColor(theme.brightRedAlertColor());
		strokeRingDPaint.setStyle(Style.STROKE);
		strokeRingDPaint.setAntiAlias(true);
		strokeRingDPaint.setDither(true);

		strokeRingEPaint = new Paint();
		strokeRingEPaint.setColor(theme.brightGreenAlertColor());
		strokeRingEPaint.setStyle(Style.STROKE);
		strokeRingEPaint.setAntiAlias(true);
		strokeRingEPaint.setDither(true);

		outerRingPaint = new Paint();
		outerRingPaint.setColor(theme.azureColor());
		outerRingPaint.setStyle(Style.STROKE);
		outerRingPaint.setDither(true);

		innerRingPaint = new Paint();
		innerRingPaint.setColor(theme.pureGreenColor());
		innerRingPaint.setStyle(Style.STROKE);
		innerRingPaint.setDither(true);

		thinRingPaint = new Paint();
		thinRingPaint.setColor(theme.amberColor());
		thinRingPaint.setStyle(Style.STROKE);
		thinRingPaint.setDither(true);

		// thickRingPaint, highlightRingPaint, strokeRingHPaint and trailRingPaint all get
		// toWidthPixels(15), the widest strokes in the class.
		thickRingPaint = new Paint();
		thickRingPaint.setColor(theme.cornflowerColor());
		thickRingPaint.setStyle(Style.STROKE);
		thickRingPaint.setDither(true);

		highlightRingPaint = new Paint();
		highlightRingPaint.setColor(theme.emeraldColor());
		highlightRingPaint.setStyle(Style.STROKE);
		highlightRingPaint.setDither(true);

		trailRingPaint = new Paint();
		trailRingPaint.setColor(theme.royalBlueColor());
		trailRingPaint.setStyle(Style.STROKE);
		trailRingPaint.setDither(true);

		strokeRingHPaint = new Paint();
		strokeRingHPaint.setColor(theme.jadeColor());
		strokeRingHPaint.setStyle(Style.STROKE);
		strokeRingHPaint.setDither(true);

		strokeRingBPaint = new Paint();
		strokeRingBPaint.setColor(theme.yellowColor());
		strokeRingBPaint.setStyle(Style.STROKE);
		strokeRingBPaint.setDither(true);

		strokeRingCPaint = new Paint();
		strokeRingCPaint.setColor(theme.silverColor());
		strokeRingCPaint.setStyle(Style.STROKE);
		strokeRingCPaint.setDither(true);

		strokeRingFPaint = new Paint();
		strokeRingFPaint.setColor(theme.redHighlightColor());
		strokeRingFPaint.setStyle(Style.STROKE);
		strokeRingFPaint.setAntiAlias(true);
		strokeRingFPaint.setDither(true);

		strokeRingGPaint = new Paint();
		strokeRingGPaint.setColor(theme.redAccentColor());
		strokeRingGPaint.setStyle(Style.STROKE);
		strokeRingGPaint.setAntiAlias(true);
		strokeRingGPaint.setDither(true);

		fillDimGreyPaint = new Paint();
		fillDimGreyPaint.setStyle(Style.FILL);
		fillDimGreyPaint.setColor(theme.dimGreyColor());
		fillDimGreyPaint.setDither(true);

		// These text paints are created without a size. applySizes sizes each of them in every one
		// of its three branches.
		headlinePaint = new Paint();
		headlinePaint.setStyle(Paint.Style.FILL);
		headlinePaint.setColor(theme.whiteBrightColor());
		headlinePaint.setTextAlign(Paint.Align.LEFT);
		headlinePaint.setAntiAlias(true);
		headlinePaint.setTypeface(project_font_original);
		headlinePaint.setDither(true);

		// Same colour, alignment and font as headlinePaint. Only the size differs:
		// toWidthPixels(20) against 35 in mode 0.
		subheadlinePaint = new Paint();
		subheadlinePaint.setStyle(Paint.Style.FILL);
		subheadlinePaint.setColor(theme.whiteBrightColor());
		subheadlinePaint.setTextAlign(Paint.Align.LEFT);
		subheadlinePaint.setAntiAlias(true);
		subheadlinePaint.setTypeface(project_font_original);
		subheadlinePaint.setDither(true);

		leftTitlePaint = new Paint();
		leftTitlePaint.setStyle(Paint.Style.FILL);
		leftTitlePaint.setColor(theme.midGreyColor());
		leftTitlePaint.setTextAlign(Paint.Align.LEFT);
		leftTitlePaint.setAntiAlias(true);
		leftTitlePaint.setTypeface(project_font_original);
		leftTitlePaint.setDither(true);
		
		bodyTextPaint = new Paint();
		bodyTextPaint.setStyle(Paint.Style.FILL);
		bodyTextPaint.setColor(theme.whiteBrightColor());
		bodyTextPaint.setTextAlign(Paint.Align.LEFT);
		bodyTextPaint.setAntiAlias(true);
		bodyTextPaint.setTypeface(project_font_original);
		bodyTextPaint.setDither(true);

		// Gold counterpart of bodyTextPaint, at the same size in every branch.
		bodyTextAltPaint = new Paint();
		bodyTextAltPaint.setStyle(Paint.Style.FILL);
		bodyTextAltPaint.setColor(theme.goldColor());
		bodyTextAltPaint.setTextAlign(Paint.Align.LEFT);
		bodyTextAltPaint.setAntiAlias(true);
		bodyTextAltPaint.setTypeface(project_font_original);
		bodyTextAltPaint.setDither(true);		
		
		leftLabelPaintA = new Paint();
		leftLabelPaintA.setStyle(Paint.Style.FILL);
		leftLabelPaintA.setColor(theme.silverColor());
		leftLabelPaintA.setTextAlign(Paint.Align.LEFT);
		leftLabelPaintA.setAntiAlias(true);
		leftLabelPaintA.setTypeface(project_font_original);
		leftLabelPaintA.setDither(true);

		leftLabelPaintB = new Paint();
		leftLabelPaintB.setStyle(Paint.Style.FILL);
		leftLabelPaintB.setColor(theme.lightSilverColor());
		leftLabelPaintB.setTextAlign(Paint.Align.LEFT);
		leftLabelPaintB.setAntiAlias(true);
		leftLabelPaintB.setTypeface(project_font_original);
		leftLabelPaintB.setDither(true);

		leftValuePaint = new Paint();
		leftValuePaint.setStyle(Paint.Style.FILL);
		leftValuePaint.setColor(theme.silverColor());
		leftValuePaint.setTextAlign(Paint.Align.LEFT);
		leftValuePaint.setAntiAlias(true);
		leftValuePaint.setTypeface(project_font_original);
		leftValuePaint.setDither(true);
		
		leftBodyPaint = new Paint();
		leftBodyPaint.setStyle(Paint.Style.FILL);
		leftBodyPaint.setColor(theme.whiteBrightColor());
		leftBodyPaint.setTextAlign(Paint.Align.LEFT);
		leftBodyPaint.setAntiAlias(true);
		leftBodyPaint.setTypeface(project_font_original);
		leftBodyPaint.setDither(true);
		
		rightBodyPaint = new Paint();
		rightBodyPaint.setStyle(Paint.Style.FILL);
		rightBodyPaint.setColor(theme.whiteBrightColor());
		rightBodyPaint.setTextAlign(Paint.Align.RIGHT);
		rightBodyPaint.setAntiAlias(true);
		rightBodyPaint.setTypeface(project_font_original);
		rightBodyPaint.setDither(true);

		centerTypefacePaint = new Paint();
		centerTypefacePaint.setStyle(Paint.Style.FILL);
		centerTypefacePaint.setColor(theme.whiteBrightColor());
		centerTypefacePaint.setTextAlign(Paint.Align.CENTER);
		centerTypefacePaint.setAntiAlias(true);
		centerTypefacePaint.setTypeface(project_font);
		centerTypefacePaint.setDither(true);
		
		centerBodyPaint = new Paint();
		centerBodyPaint.setStyle(Paint.Style.FILL);
		centerBodyPaint.setColor(theme.whiteBrightColor());
		centerBodyPaint.setTextAlign(Paint.Align.CENTER);
		centerBodyPaint.setAntiAlias(true);
		centerBodyPaint.setTypeface(project_font_original);
		centerBodyPaint.setDither(true);

		centerBodyAltPaint = new Paint();
		centerBodyAltPaint.setStyle(Paint.Style.FILL);
		centerBodyAltPaint.setColor(theme.whiteBrightColor());
		centerBodyAltPaint.setTextAlign(Paint.Align.CENTER);
		centerBodyAltPaint.setAntiAlias(true);
		centerBodyAltPaint.setTypeface(project_font_original);
		centerBodyAltPaint.setDither(true);
		
		centerValuePaint = new Paint();
		centerValuePaint.setStyle(Paint.Style.FILL);
		centerValuePaint.setColor(theme.silverColor());
		centerValuePaint.setTextAlign(Paint.Align.CENTER);
		centerValuePaint.setAntiAlias(true);
		centerValuePaint.setTypeface(project_font_original);
		centerValuePaint.setDither(true);
		
		fieldTextPaint = new Paint();
		fieldTextPaint.setStyle(Paint.Style.FILL);
		fieldTextPaint.setColor(theme.pinkColor());
		fieldTextPaint.setTextAlign(Paint.Align.LEFT);
		fieldTextPaint.setAntiAlias(true);
		fieldTextPaint.setTypeface(project_font_original);
		fieldTextPaint.setDither(true);
		
		// This paint aligns LEFT, so x marks the start of the string. fieldValueRightPaint below
		// shares its colour but aligns RIGHT.
		fieldTextRightPaint = new Paint();
		fieldTextRightPaint.setStyle(Paint.Style.FILL);
		fieldTextRightPaint.setColor(theme.skyBlueColor());
		fieldTextRightPaint.setTextAlign(Paint.Align.LEFT);
		fieldTextRightPaint.setAntiAlias(true);
		fieldTextRightPaint.setTypeface(project_font_original);
		fieldTextRightPaint.setDither(true);
		
		fieldValueRightPaint = new Paint();
		fieldValueRightPaint.setStyle(Paint.Style.FILL);
		fieldValueRightPaint.setColor(theme.skyBlueColor());
		fieldValueRightPaint.setTextAlign(Paint.Align.RIGHT);
		fieldValueRightPaint.setAntiAlias(true);
		fieldValueRightPaint.setTypeface(project_font_original);
		fieldValueRightPaint.setDither(true);
		
		centerLargePaint = new Paint();
		centerLargePaint.setStyle(Paint.Style.FILL);
		centerLargePaint.setColor(theme.orangeRustColor());
		centerLargePaint.setTextAlign(Paint.Align.CENTER);
		centerLargePaint.setAntiAlias(true);
		centerLargePaint.setTypeface(project_font_original);
		centerLargePaint.setDither(true);

		centerLargeAltPaint = new Paint();
		centerLargeAltPaint.setStyle(Paint.Style.FILL);
		centerLargeAltPaint.setColor(theme.amberColor());
		centerLargeAltPaint.setTextAlign(Paint.Align.CENTER);
		centerLargeAltPaint.setAntiAlias(true);
		centerLargeAltPaint.setTypeface(project_font_original);
		centerLargeAltPaint.setDither(true);
		
		leftLargePaint = new Paint();
		leftLargePaint.setStyle(Paint.Style.FILL);
		leftLargePaint.setColor(theme.orangeRustColor());
		leftLargePaint.setTextAlign(Paint.Align.LEFT);
		leftLargePaint.setAntiAlias(true);
		leftLargePaint.setTypeface(project_font_original);
		leftLargePaint.setDither(true);
		
		centerIconPaint = new Paint();
		centerIconPaint.setStyle(Paint.Style.FILL);
		centerIconPaint.setColor(theme.whiteBrightColor());
		centerIconPaint.setTextAlign(Paint.Align.CENTER);
		centerIconPaint.setAntiAlias(true);
		centerIconPaint.setTypeface(project_font_original);
		centerIconPaint.setDither(true);

		centerIconAltPaint = new Paint();
		centerIconAltPaint.setStyle(Paint.Style.FILL);
		centerIconAltPaint.setColor(theme.whiteBrightColor());
		centerIconAltPaint.setTextAlign(Paint.Align.CENTER);
		centerIconAltPaint.setAntiAlias(true);
		centerIconAltPaint.setTypeface(project_font_original);
		centerIconAltPaint.setDither(true);
		
		bigCenterPaint = new Paint();
		bigCenterPaint.setStyle(Paint.Style.FILL);
		bigCenterPaint.setColor(theme.whiteBrightColor());
		bigCenterPaint.setTextAlign(Paint.Align.CENTER);
		bigCenterPaint.setAntiAlias(true);
		bigCenterPaint.setTypeface(project_font);
		bigCenterPaint.setDither(true);
		
		bodyTextLeftAPaint = new Paint();
		bodyTextLeftAPaint.setStyle(Paint.Style.FILL);
		bodyTextLeftAPaint.setColor(theme.whiteBrightColor());
		bodyTextLeftAPaint.setTextAlign(Paint.Align.LEFT);
		bodyTextLeftAPaint.setAntiAlias(true);
		bodyTextLeftAPaint.setTypeface(project_font_original);
		bodyTextLeftAPaint.setDither(true);

		bodyTextLeftBPaint = new Paint();
		bodyTextLeftBPaint.setStyle(Paint.Style.FILL);
		bodyTextLeftBPaint.setColor(theme.whiteBrightColor());
		bodyTextLeftBPaint.setTextAlign(Paint.Align.LEFT);
		bodyTextLeftBPaint.setAntiAlias(true);
		bodyTextLeftBPaint.setTypeface(project_font_original);
		bodyTextLeftBPaint.setDither(true);

		bodyTextLeftCPaint = new Paint();
		bodyTextLeftCPaint.setStyle(Paint.Style.FILL);
		bodyTextLeftCPaint.setColor(theme.whiteBrightColor());
		bodyTextLeftCPaint.setTextAlign(Paint.Align.LEFT);
		bodyTextLeftCPaint.setAntiAlias(true);
		bodyTextLeftCPaint.setTypeface(project_font_original);
		bodyTextLeftCPaint.setDither(true);
		
		bodyTextLeftDPaint = new Paint();
		bodyTextLeftDPaint.setStyle(Paint.Style.FILL);
		bodyTextLeftDPaint.setColor(theme.goldColor());
		bodyTextLeftDPaint.setTextAlign(Paint.Align.LEFT);
		bodyTextLeftDPaint.setAntiAlias(true);
		bodyTextLeftDPaint.setTypeface(project_font_original);
		bodyTextLeftDPaint.setDither(true);
				
		rightIconPaint = new Paint();
		rightIconPaint.setStyle(Paint.Style.FILL);
		rightIconPaint.setColor(theme.whiteBrightColor());
		rightIconPaint.setTextAlign(Paint.Align.RIGHT);
		rightIconPaint.setAntiAlias(true);
		rightIconPaint.setTypeface(project_font_original);
		rightIconPaint.setDither(true);

		// Shares grayMuted2Color with strokeFrameAltPaint, which gives right-aligned muted text
		// the frame's colour.
		rightIconAltPaint = new Paint();
		rightIconAltPaint.setStyle(Paint.Style.FILL);
		rightIconAltPaint.setColor(theme.grayMuted2Color());
		rightIconAltPaint.setTextAlign(Paint.Align.RIGHT);
		rightIconAltPaint.setAntiAlias(true);
		rightIconAltPaint.setTypeface(project_font_original);
		rightIconAltPaint.setDither(true);
		
		centerMidPaint = new Paint();
		centerMidPaint.setStyle(Paint.Style.FILL);
		centerMidPaint.setColor(theme.goldColor());
		centerMidPaint.setTextAlign(Paint.Align.CENTER);
		centerMidPaint.setAntiAlias(true);
		centerMidPaint.setTypeface(project_font_original);
		centerMidPaint.setDither(true);
		
		rightMidPaint = new Paint();
		rightMidPaint.setStyle(Paint.Style.FILL);
		rightMidPaint.setColor(theme.goldColor());
		rightMidPaint.setTextAlign(Paint.Align.RIGHT);
		rightMidPaint.setAntiAlias(true);
		rightMidPaint.setTypeface(project_font_original);
		rightMidPaint.setDither(true);
				
		rightTitlePaint = new Paint();
		rightTitlePaint.setStyle(Paint.Style.FILL);
		rightTitlePaint.setColor(theme.whiteBrightColor());
		rightTitlePaint.setTextAlign(Paint.Align.RIGHT);
		rightTitlePaint.setAntiAlias(true);
		rightTitlePaint.setTypeface(project_font_original);
		rightTitlePaint.setDither(true);

		rightValuePaint = new Paint();
		rightValuePaint.setStyle(Paint.Style.FILL);
		rightValuePaint.setColor(theme.silverColor());
		rightValuePaint.setTextAlign(Paint.Align.RIGHT);
		rightValuePaint.setAntiAlias(true);
		rightValuePaint.setTypeface(project_font_original);
		rightValuePaint.setDither(true);
		
		leftSmallPaint = new Paint();
		leftSmallPaint.setStyle(Paint.Style.FILL);
		leftSmallPaint.setColor(theme.lightGreyBorderColor());
		leftSmallPaint.setTextAlign(Paint.Align.LEFT);
		leftSmallPaint.setAntiAlias(true);
		leftSmallPaint.setTypeface(project_font_original);
		leftSmallPaint.setDither(true);

		leftSmallAltPaint = new Paint();
		leftSmallAltPaint.setStyle(Paint.Style.FILL);
		leftSmallAltPaint.setColor(theme.lightGreyBorderColor());
		leftSmallAltPaint.setTextAlign(Paint.Align.LEFT);
		leftSmallAltPaint.setAntiAlias(true);
		leftSmallAltPaint.setTypeface(project_font_original);
		leftSmallAltPaint.setDither(true);
		
		centerSmallPaint = new Paint();
		centerSmallPaint.setStyle(Paint.Style.FILL);
		centerSmallPaint.setColor(theme.lightGreyBorderColor());
		centerSmallPaint.setTextAlign(Paint.Align.CENTER);
		centerSmallPaint.setAntiAlias(true);
		centerSmallPaint.setTypeface(project_font_original);
		centerSmallPaint.setDither(true);

		centerSmallAltPaint = new Paint();
		centerSmallAltPaint.setStyle(Paint.Style.FILL);
		centerSmallAltPaint.setColor(theme.lightGreyBorderColor());
		centerSmallAltPaint.setTextAlign(Paint.Align.CENTER);
		centerSmallAltPaint.setAntiAlias(true);
		centerSmallAltPaint.setTypeface(project_font_original);
		centerSmallAltPaint.setDither(true);
		
		smallCenterPaint = new Paint();
		smallCenterPaint.setStyle(Paint.Style.FILL);
		smallCenterPaint.setColor(theme.whiteBrightColor());
		smallCenterPaint.setTextAlign(Paint.Align.CENTER);
		smallCenterPaint.setAntiAlias(true);
		smallCenterPaint.setTypeface(project_font_original);
		smallCenterPaint.setDither(true);
		
		smallCenterAltPaint = new Paint();
		smallCenterAltPaint.setStyle(Paint.Style.FILL);
		smallCenterAltPaint.setColor(theme.whiteBrightColor());
		smallCenterAltPaint.setTextAlign(Paint.Align.CENTER);
		smallCenterAltPaint.setAntiAlias(true);
		smallCenterAltPaint.setTypeface(project_font_original);
		smallCenterAltPaint.setDither(true);
		
		rightSmallPaint = new Paint();
		rightSmallPaint.setStyle(Paint.Style.FILL);
		rightSmallPaint.setColor(theme.lightGreyBorderColor());
		rightSmallPaint.setTextAlign(Paint.Align.RIGHT);
		rightSmallPaint.setAntiAlias(true);
		rightSmallPaint.setTypeface(project_font_original);
		rightSmallPaint.setDither(true);
		
		// All three edge strokes get toWidthPixels(3). They differ only in colour and carry no
		// anti-aliasing.
		strokeEdgeAltPaint = new Paint();
		strokeEdgeAltPaint.setStyle(Paint.Style.STROKE);
		strokeEdgeAltPaint.setColor(theme.outlineColor());
		strokeEdgeAltPaint.setDither(true);
		
		strokeEdgeBPaint = new Paint();
		strokeEdgeBPaint.setStyle(Paint.Style.STROKE);
		strokeEdgeBPaint.setColor(theme.translucentWhiteColor());
		strokeEdgeBPaint.setDither(true);
		
		strokeEdgePaint = new Paint();
		strokeEdgePaint.setStyle(Paint.Style.STROKE);
		strokeEdgePaint.setColor(theme.translucentBlueColor());
		strokeEdgePaint.setDither(true);
		
		centerHeadingPaint = new Paint();
		centerHeadingPaint.setStyle(Paint.Style.FILL);
		centerHeadingPaint.setColor(theme.whiteBrightColor());
		centerHeadingPaint.setTextAlign(Paint.Align.CENTER);
		centerHeadingPaint.setAntiAlias(true);
		centerHeadingPaint.setTypeface(project_font_original);
		centerHeadingPaint.setDither(true);

		bigHeadingPaint = new Paint();
		bigHeadingPaint.setStyle(Paint.Style.FILL);
		bigHeadingPaint.setColor(theme.whiteBrightColor());
		bigHeadingPaint.setTextAlign(Paint.Align.CENTER);
		bigHeadingPaint.setAntiAlias(true);
		bigHeadingPaint.setTypeface(project_font);
		bigHeadingPaint.setDither(true);
		
		bodyHeadingPaint = new Paint();
		bodyHeadingPaint.setStyle(Paint.Style.FILL);
		bodyHeadingPaint.setColor(theme.whiteBrightColor());
		bodyHeadingPaint.setTextAlign(Paint.Align.LEFT);
		bodyHeadingPaint.setAntiAlias(true);
		bodyHeadingPaint.setTypeface(project_font_original);
		bodyHeadingPaint.setDither(true);

		leftHeadingPaint = new Paint();
		leftHeadingPaint.setStyle(Paint.Style.FILL);
		leftHeadingPaint.setColor(theme.lightGreyFillColor());
		leftHeadingPaint.setTextAlign(Paint.Align.LEFT);
		leftHeadingPaint.setAntiAlias(true);
		leftHeadingPaint.setTypeface(project_font_original);
		leftHeadingPaint.setDither(true);

		leftHeadingAltPaint = new Paint();
		leftHeadingAltPaint.setStyle(Paint.Style.FILL);
		leftHeadingAltPaint.setColor(theme.whiteBrightColor());
		leftHeadingAltPaint.setTextAlign(Paint.Align.LEFT);
		leftHeadingAltPaint.setAntiAlias(true);
		leftHeadingAltPaint.setTypeface(project_font_original);
		leftHeadingAltPaint.setDither(true);
		
		rightHeadingPaint = new Paint();
		rightHeadingPaint.setStyle(Paint.Style.FILL);
		rightHeadingPaint.setColor(theme.whiteBrightColor());
		rightHeadingPaint.setTextAlign(Paint.Align.RIGHT);
		rightHeadingPaint.setAntiAlias(true);
		rightHeadingPaint.setTypeface(project_font_original);
		rightHeadingPaint.setDither(true);

		// Runs last, so the dashed and bezier paints that applySizes widens already exist when
		// initPaints returns.
		initLayoutPaints(project_font_original);
	}

	/**
	 * Public entry point that rebuilds everything. It calls initPaints, applies pixel widths and
	 * text sizes chosen by install source and locale, then rebuilds the TextPaint copies from the
	 * sized paints. Each call discards all earlier paint objects, so any alpha, shader or effect
	 * that other code added to them is gone until it is applied again.
	 */
	public void applySizes()
	{
		// Must come first, because every line below sets a width or size on the paint objects that
		// initPaints has just created.
		initPaints();

		// Each width is scaler.toWidthPixels of a fixed design value: 1 for frames and thin lines,
		// up to 15 for the thick rings. These widths do not depend on mode or locale.
		strokeEdgeBPaint.setStrokeWidth(scaler.toWidthPixels(3));
		strokeEdgePaint.setStrokeWidth(scaler.toWidthPixels(3));
		strokeEdgeAltPaint.setStrokeWidth(scaler.toWidthPixels(3));
		strokeFramePaint.setStrokeWidth(scaler.toWidthPixels(1));
		strokeFrameAltPaint.setStrokeWidth(scaler.toWidthPixels(1));
		strokeThinPaint.setStrokeWidth(scaler.toWidthPixels(1));
		strokeThickAPaint.setStrokeWidth(scaler.toWidthPixels(2));
		strokeThickBPaint.setStrokeWidth(scaler.toWidthPixels(2));
		strokeMidPaint.setStrokeWidth(scaler.toWidthPixels(3));
		strokeMidAltPaint.setStrokeWidth(scaler.toWidthPixels(2));
		strokeWidePaint.setStrokeWidth(scaler.toWidthPixels(7));
		strokeLinePaint.setStrokeWidth(scaler.toWidthPixels(2));
		strokeLineAltPaint.setStrokeWidth(scaler.toWidthPixels(1));
		strokeLineCPaint.setStrokeWidth(scaler.toWidthPixels(8));
		strokeLineBPaint.setStrokeWidth(scaler.toWidthPixels(3));
		strokeRingAPaint.setStrokeWidth(scaler.toWidthPixels(3));
		strokeRingDPaint.setStrokeWidth(scaler.toWidthPixels(3));
		strokeRingEPaint.setStrokeWidth(scaler.toWidthPixels(3));
		outerRingPaint.setStrokeWidth(scaler.toWidthPixels(4));
		innerRingPaint.setStrokeWidth(scaler.toWidthPixels(4));
		thinRingPaint.setStrokeWidth(scaler.toWidthPixels(2));
		thickRingPaint.setStrokeWidth(scaler.toWidthPixels(15));
		highlightRingPaint.setStrokeWidth(scaler.toWidthPixels(15));
		strokeRingHPaint.setStrokeWidth(scaler.toWidthPixels(15));
		strokeRingBPaint.setStrokeWidth(scaler.toWidthPixels(3));
		strokeRingCPaint.setStrokeWidth(scaler.toWidthPixels(5));
		strokeRingFPaint.setStrokeWidth(scaler.toWidthPixels(4));
		strokeRingGPaint.setStrokeWidth(scaler.toWidthPixels(3));

		// text sizes: base sizes in mode 0, slightly smaller for Russian in mode 1, larger otherwise
		if (settings.getInstallSource() == 0)
		{
			// Mode 0 uses the design sizes unchanged. For example, bodyTextPaint gets
			// toWidthPixels(25) and bigHeadingPaint gets toWidthPixels(70).
			bodyTextPaint.setTextSize(scaler.toWidthPixels(25));
			bodyTextAltPaint.setTextSize(scaler.toWidthPixels(25));
			headlinePaint.setTextSize(scaler.toWidthPixels(35));
			subheadlinePaint.setTextSize(scaler.toWidthPixels(20));
			leftLabelPaintA.setTextSize(scaler.toWidthPixels(25));
			leftLabelPaintB.setTextSize(scaler.toWidthPixels(25));
			leftValuePaint.setTextSize(scaler.toWidthPixels(25));
			leftTitlePaint.setTextSize(scaler.toWidthPixels(25));
			leftBodyPaint.setTextSize(scaler.toWidthPixels(25));
			rightBodyPaint.setTextSize(scaler.toWidthPixels(25));
			centerTypefacePaint.setTextSize(scaler.toWidthPixels(20));
			centerBodyPaint.setTextSize(scaler.toWidthPixels(25));
			centerBodyAltPaint.setTextSize(scaler.toWidthPixels(25));
			fieldTextPaint.setTextSize(scaler.toWidthPixels(25));
			centerValuePaint.setTextSize(scaler.toWidthPixels(25));
			centerLargePaint.setTextSize(scaler.toWidthPixels(28));
			centerLargeAltPaint.setTextSize(scaler.toWidthPixels(20));
			leftLargePaint.setTextSize(scaler.toWidthPixels(28));
			bodyTextLeftAPaint.setTextSize(scaler.toWidthPixels(35));
			bodyTextLeftBPaint.setTextSize(scaler.toWidthPixels(35));
			bodyTextLeftCPaint.setTextSize(scaler.toWidthPixels(35));
			bodyTextLeftDPaint.setTextSize(scaler.toWidthPixels(35));
			centerIconAltPaint.setTextSize(scaler.toWidthPixels(35));
			rightIconPaint.setTextSize(scaler.toWidthPixels(35));
			rightIconAltPaint.setTextSize(scaler.toWidthPixels(35));
			centerIconPaint.setTextSize(scaler.toWidthPixels(35));
			bigCenterPaint.setTextSize(scaler.toWidthPixels(65));
			rightMidPaint.setTextSize(scaler.toWidthPixels(35));
			centerMidPaint.setTextSize(scaler.toWidthPixels(35));
			rightTitlePaint.setTextSize(scaler.toWidthPixels(25));
			rightValuePaint.setTextSize(scaler.toWidthPixels(25));
			leftSmallPaint.setTextSize(scaler.toWidthPixels(20));
			leftSmallAltPaint.setTextSize(scaler.toWidthPixels(14));
			centerSmallPaint.setTextSize(scaler.toWidthPixels(20));
			centerSmallAltPaint.setTextSize(scaler.toWidthPixels(23));
			smallCenterPaint.setTextSize(scaler.toWidthPixels(20));
			smallCenterAltPaint.setTextSize(scaler.toWidthPixels(16));
			rightSmallPaint.setTextSize(scaler.toWidthPixels(20));
			bodyHeadingPaint.setTextSize(scaler.toWidthPixels(43));
			leftHeadingPaint.setTextSize(scaler.toWidthPixels(43));
			leftHeadingAltPaint.setTextSize(scaler.toWidthPixels(43));
			centerHeadingPaint.setTextSize(scaler.toWidthPixels(43));
			bigHeadingPaint.setTextSize(scaler.toWidthPixels(70));
			rightHeadingPaint.setTextSize(scaler.toWidthPixels(45));
			fieldTextRightPaint.setTextSize(scaler.toWidthPixels(25));
			fieldValueRightPaint.setTextSize(scaler.toWidthPixels(25));
		}
		else if (settings.getInstallSource() == 1 && Locale.getDefault().getLanguage().compareToIgnoreCase("ru") == 0)
		{
			// Reached only when the install source is 1 and the default locale's language equals
			// "ru", ignoring case. Most sizes are the mode 0 value minus toWidthPixels(2). If
			// toWidthPixels(25) returned 50 and toWidthPixels(2) returned 4, bodyTextPaint would
			// get 46.
			bodyTextPaint.setTextSize(scaler.toWidthPixels(25) - scaler.toWidthPixels(2));
			bodyTextAltPaint.setTextSize(scaler.toWidthPixels(25) - scaler.toWidthPixels(2));
			headlinePaint.setTextSize(scaler.toWidthPixels(35) - scaler.toWidthPixels(2));
			subheadlinePaint.setTextSize(scaler.toWidthPixels(20) - scaler.toWidthPixels(2));
			leftLabelPaintA.setTextSize(scaler.toWidthPixels(25) - scaler.toWidthPixels(2));
			leftLabelPaintB.setTextSize(scaler.toWidthPixels(25) - scaler.toWidthPixels(2));
			leftValuePaint.setTextSize(scaler.toWidthPixels(25) - scaler.toWidthPixels(2));
			leftTitlePaint.setTextSize(scaler.toWidthPixels(25) - scaler.toWidthPixels(2));
			leftBodyPaint.setTextSize(scaler.toWidthPixels(25) - scaler.toWidthPixels(2));
			rightBodyPaint.setTextSize(scaler.toWidthPixels(25) - scaler.toWidthPixels(2));
			centerTypefacePaint.setTextSize(scaler.toWidthPixels(20) - scaler.toWidthPixels(2));
			centerBodyPaint.setTextSize(scaler.toWidthPixels(25) - scaler.toWidthPixels(2));
			centerBodyAltPaint.setTextSize(scaler.toWidthPixels(25) - scaler.toWidthPixels(2));
			fieldTextPaint.setTextSize(scaler.toWidthPixels(25) - scaler.toWidthPixels(2));
			centerValuePaint.setTextSize(scaler.toWidthPixels(25) - scaler.toWidthPixels(2));
			centerLargePaint.setTextSize(scaler.toWidthPixels(28) - scaler.toWidthPixels(2));
			centerLargeAltPaint.setTextSize(scaler.toWidthPixels(20) - scaler.toWidthPixels(2));
			leftLargePaint.setTextSize(scaler.toWidthPixels(28) - scaler.toWidthPixels(2));
			bodyTextLeftAPaint.setTextSize(scaler.toWidthPixels(35) - scaler.toWidthPixels(2));
			bodyTextLeftBPaint.setTextSize(scaler.toWidthPixels(35) - scaler.toWidthPixels(2));
			bodyTextLeftCPaint.setTextSize(scaler.toWidthPixels(35) - scaler.toWidthPixels(2));
			bodyTextLeftDPaint.setTextSize(scaler.toWidthPixels(35) - scaler.toWidthPixels(2));
			centerIconAltPaint.setTextSize(scaler.toWidthPixels(35) - scaler.toWidthPixels(2));
			rightIconPaint.setTextSize(scaler.toWidthPixels(35) - scaler.toWidthPixels(2));
			rightIconAltPaint.setTextSize(scaler.toWidthPixels(35) - scaler.toWidthPixels(2));
			centerIconPaint.setTextSize(scaler.toWidthPixels(35) - scaler.toWidthPixels(2));
			bigCenterPaint.setTextSize(scaler.toWidthPixels(65) - scaler.toWidthPixels(2));
			rightMidPaint.setTextSize(scaler.toWidthPixels(35) - scaler.toWidthPixels(2));
			centerMidPaint.setTextSize(scaler.toWidthPixels(43) - scaler.toWidthPixels(2));
			rightTitlePaint.setTextSize(scaler.toWidthPixels(25) - scaler.toWidthPixels(2));
			rightValuePaint.setTextSize(scaler.toWidthPixels(25) - scaler.toWidthPixels(2));
			leftSmallPaint.setTextSize(scaler.toWidthPixels(20) - scaler.toWidthPixels(2));
			leftSmallAltPaint.setTextSize(scaler.toWidthPixels(14) - scaler.toWidthPixels(2));
			centerSmallPaint.setTextSize(scaler.toWidthPixels(20) - scaler.toWidthPixels(2));
			centerSmallAltPaint.setTextSize(scaler.toWidthPixels(23) - scaler.toWidthPixels(2));
			smallCenterPaint.setTextSize(scaler.toWidthPixels(20) - scaler.toWidthPixels(2));
			smallCenterAltPaint.setTextSize(scaler.toWidthPixels(16) - scaler.toWidthPixels(2));
			rightSmallPaint.setTextSize(scaler.toWidthPixels(20) - scaler.toWidthPixels(2));
			bodyHeadingPaint.setTextSize(scaler.toWidthPixels(43) - scaler.toWidthPixels(2));
			leftHeadingPaint.setTextSize(scaler.toWidthPixels(43) - scaler.toWidthPixels(2));
			leftHeadingAltPaint.setTextSize(scaler.toWidthPixels(43) - scaler.toWidthPixels(2));
			centerHeadingPaint.setTextSize(scaler.toWidthPixels(43) - scaler.toWidthPixels(2));
			bigHeadingPaint.setTextSize(scaler.toWidthPixels(70) - scaler.toWidthPixels(2));
			rightHeadingPaint.setTextSize(scaler.toWidthPixels(45) - scaler.toWidthPixels(2));
			fieldTextRightPaint.setTextSize(scaler.toWidthPixels(25) - scaler.toWidthPixels(2));
			fieldValueRightPaint.setTextSize(scaler.toWidthPixels(25) - scaler.toWidthPixels(2));
		}
		else
		{
			// Every install source other than 0 lands here, and so does source 1 with a language
			// other than "ru". Most sizes gain toWidthPixels(4). With toWidthPixels(25) = 50 and
			// toWidthPixels(4) = 8, bodyTextPaint would get 58.
			bodyTextPaint.setTextSize(scaler.toWidthPixels(25) + scaler.toWidthPixels(4));
			bodyTextAltPaint.setTextSize(scaler.toWidthPixels(25) + scaler.toWidthPixels(4));
			headlinePaint.setTextSize(scaler.toWidthPixels(35) + scaler.toWidthPixels(4));
			subheadlinePaint.setTextSize(scaler.toWidthPixels(20) + scaler.toWidthPixels(4));
			leftLabelPaintA.setTextSize(scaler.toWidthPixels(25) + scaler.toWidthPixels(4));
			leftLabelPaintB.setTextSize(scaler.toWidthPixels(25) + scaler.toWidthPixels(4));
			leftValuePaint.setTextSize(scaler.toWidthPixels(25) + scaler.toWidthPixels(4));
			leftTitlePaint.setTextSize(scaler.toWidthPixels(25) + scaler.toWidthPixels(4));
			leftBodyPaint.setTextSize(scaler.toWidthPixels(25) + scaler.toWidthPixels(4));
			rightBodyPaint.setTextSize(scaler.toWidthPixels(25) + scaler.toWidthPixels(4));
			centerTypefacePaint.setTextSize(scaler.toWidthPixels(20) + scaler.toWidthPixels(4));
			centerBodyPaint.setTextSize(scaler.toWidthPixels(25) + scaler.toWidthPixels(4));
			centerBodyAltPaint.setTextSize(scaler.toWidthPixels(25) + scaler.toWidthPixels(4));
			fieldTextPaint.setTextSize(scaler.toWidthPixels(25) + scaler.toWidthPixels(4));
			centerValuePaint.setTextSize(scaler.toWidthPixels(25) + scaler.toWidthPixels(4));
			centerLargePaint.setTextSize(scaler.toWidthPixels(28) + scaler.toWidthPixels(4));
			centerLargeAltPaint.setTextSize(scaler.toWidthPixels(20) + scaler.toWidthPixels(4));
			leftLargePaint.setTextSize(scaler.toWidthPixels(28) + scaler.toWidthPixels(4));
			bodyTextLeftAPaint.setTextSize(scaler.toWidthPixels(35) + scaler.toWidthPixels(4));
			bodyTextLeftBPaint.setTextSize(scaler.toWidthPixels(35) + scaler.toWidthPixels(4));
			bodyTextLeftCPaint.setTextSize(scaler.toWidthPixels(35) + scaler.toWidthPixels(4));
			bodyTextLeftDPaint.setTextSize(scaler.toWidthPixels(35) + scaler.toWidthPixels(4));
			centerIconAltPaint.setTextSize(scaler.toWidthPixels(35) + scaler.toWidthPixels(4));
			rightIconPaint.setTextSize(scaler.toWidthPixels(35) + scaler.toWidthPixels(4));
			rightIconAltPaint.setTextSize(scaler.toWidthPixels(35) + scaler.toWidthPixels(4));
			centerIconPaint.setTextSize(scaler.toWidthPixels(35) + scaler.toWidthPixels(4));
			bigCenterPaint.setTextSize(scaler.toWidthPixels(65) + scaler.toWidthPixels(4));
			rightMidPaint.setTextSize(scaler.toWidthPixels(35) + scaler.toWidthPixels(4));
			centerMidPaint.setTextSize(scaler.toWidthPixels(43) + scaler.toWidthPixels(4));
			rightTitlePaint.setTextSize(scaler.toWidthPixels(25) + scaler.toWidthPixels(4));
			rightValuePaint.setTextSize(scaler.toWidthPixels(25) + scaler.toWidthPixels(4));
			leftSmallPaint.setTextSize(scaler.toWidthPixels(20) + scaler.toWidthPixels(4));
			leftSmallAltPaint.setTextSize(scaler.toWidthPixels(14) + scaler.toWidthPixels(4));
			centerSmallPaint.setTextSize(scaler.toWidthPixels(20) + scaler.toWidthPixels(4));
			centerSmallAltPaint.setTextSize(scaler.toWidthPixels(23) + scaler.toWidthPixels(4));
			smallCenterPaint.setTextSize(scaler.toWidthPixels(20) + scaler.toWidthPixels(4));
			smallCenterAltPaint.setTextSize(scaler.toWidthPixels(16) + scaler.toWidthPixels(4));
			rightSmallPaint.setTextSize(scaler.toWidthPixels(20) + scaler.toWidthPixels(4));
			bodyHeadingPaint.setTextSize(scaler.toWidthPixels(43) + scaler.toWidthPixels(4));
			leftHeadingPaint.setTextSize(scaler.toWidthPixels(43) + scaler.toWidthPixels(4));
			leftHeadingAltPaint.setTextSize(scaler.toWidthPixels(43) + scaler.toWidthPixels(4));
			centerHeadingPaint.setTextSize(scaler.toWidthPixels(43) + scaler.toWidthPixels(4));
			bigHeadingPaint.setTextSize(scaler.toWidthPixels(70) + scaler.toWidthPixels(4));
			rightHeadingPaint.setTextSize(scaler.toWidthPixels(45) + scaler.toWidthPixels(4));
			fieldTextRightPaint.setTextSize(scaler.toWidthPixels(25) + scaler.toWidthPixels(4));
			fieldValueRightPaint.setTextSize(scaler.toWidthPixels(25) + scaler.toWidthPixels(4));
		}

		// Like the widths at the top of the method, these do not vary with mode or locale.
		trailRingPaint.setStrokeWidth(scaler.toWidthPixels(15));
		strokeCapPaint.setStrokeWidth(scaler.toWidthPixels(4));
		strokeCapAltPaint.setStrokeWidth(scaler.toWidthPixels(5));
		strokeCapBPaint.setStrokeWidth(scaler.toWidthPixels(10));
		strokeBlankPaint.setStrokeWidth(scaler.toWidthPixels(3));
		strokeCapDPaint.setStrokeWidth(scaler.toWidthPixels(5));
		strokeCapEPaint.setStrokeWidth(scaler.toWidthPixels(8));
		strokeCapCPaint.setStrokeWidth(scaler.toWidthPixels(4));
		// dashedPaint, dashedSelectedPaint and bezierPaint come from initLayoutPaints, the last
		// step of initPaints, so they exist by this point.
		dashedPaint.setStrokeWidth(scaler.toWidthPixels(3));
		dashedSelectedPaint.setStrokeWidth(scaler.toWidthPixels(3));
		bezierPaint.setStrokeWidth(scaler.toWidthPixels(4));

		// The copies are built last so they carry the final text size chosen above. Building them
		// before the branches would copy the Paint default size. Every call makes new copies that
		// match that call's sizes.
		bodyTextWrap = new TextPaint(bodyTextPaint);
		leftLabelTextWrap = new TextPaint(leftLabelPaintA);
		leftTitleTextWrap = new TextPaint(leftTitlePaint);
		leftSmallTextWrap = new TextPaint(leftSmallPaint);
		rightSmallTextWrap = new TextPaint(rightSmallPaint);
		bodyTextAltWrap = new TextPaint(bodyTextAltPaint);
		leftBodyTextWrap = new TextPaint(leftBodyPaint);
	}

	/**
	 * Sets full opacity (255) again on a fixed set of paints and cached drawables. It dereferences
	 * the static paints without a null check, so they must already have been created by
	 * applySizes. Paints that are not listed keep whatever alpha they have.
	 */
	public void resetAlphas()
	{
		// strokeRingFPaint is the first of the five paints restored here. The others are the
		// headline pair, strokeCapCPaint and leftHeadingAltPaint below.
		strokeRingFPaint.setAlpha(255);
		// These fixed indices must exist in BackgroundCache.colorFilteredDrawables and hold non-null drawables. An
		// index past the array length throws ArrayIndexOutOfBoundsException.
		BackgroundCache.colorFilteredDrawables[5].setAlpha(255);
		BackgroundCache.colorFilteredDrawables[21].setAlpha(255);
		BackgroundCache.colorFilteredDrawables[2].setAlpha(255);
		BackgroundCache.colorFilteredDrawables[36].setAlpha(255);
		BackgroundCache.colorFilteredDrawables[35].setAlpha(255);
		BackgroundCache.colorFilteredDrawables[56].setAlpha(255);
		// 255 is the largest alpha a Paint takes, meaning fully opaque.
		headlinePaint.setAlpha(255);
		subheadlinePaint.setAlpha(255);
		strokeCapCPaint.setAlpha(255);
		leftHeadingAltPaint.setAlpha(255);

		// Every element of BackgroundCache.markerDrawables must be non-null; a null entry throws inside the loop,
		// and the icons after it are left unchanged.
		BitmapDrawable[] icons = BackgroundCache.markerDrawables;
		// If the markerDrawables array itself is null, the loop throws NullPointerException before
		// its first step. An empty array leaves nothing to do.
		for (BitmapDrawable drawable : icons)
			drawable.setAlpha(255);
	}

	/**
	 * Builds the paints that PlanetLayout.buildLayout configures further: the text paints it sizes
	 * for its 2.5x scaled layout, the text paints that get drop, emboss or raised shadows, the blur,
	 * halo and dash paints, and the paints that receive its gradient and bitmap shaders. Colours
	 * come from the current theme, so initPaints must have rebuilt theme first. Shaders, mask
	 * filters, path effects and shadow layers are left to buildLayout, which must therefore run
	 * again after every applySizes.
	 */
	private void initLayoutPaints(Typeface typeface)
	{
		// Text paints whose sizes buildLayout sets from the PlanetView metrics.
		primaryTextPaint = newTextPaint(theme.whiteBrightColor(), Paint.Align.CENTER, typeface);
		// These eleven paints get no text size here, so until one is set they draw at the Paint
		// default size.
		secondaryTextPaint = newTextPaint(theme.silverColor(), Paint.Align.CENTER, typeface);
		glowTextPaint = newTextPaint(theme.whiteColor(), Paint.Align.CENTER, typeface);
		shadowTextPaint = newTextPaint(theme.whiteBrightColor(), Paint.Align.CENTER, typeface);
		headlineTextPaint = newTextPaint(theme.whiteBrightColor(), Paint.Align.CENTER, typeface);
		largeTextPaint = newTextPaint(theme.whiteBrightColor(), Paint.Align.LEFT, typeface);
		mediumTextPaint = newTextPaint(theme.silverColor(), Paint.Align.LEFT, typeface);
		smallTextPaint = newTextPaint(theme.lightGreyBorderColor(), Paint.Align.LEFT, typeface);
		tinyTextPaint = newTextPaint(theme.lightGreyBorderColor(), Paint.Align.LEFT, typeface);
		miniTextPaint = newTextPaint(theme.midGreyColor(), Paint.Align.LEFT, typeface);
		labelTextPaint = newTextPaint(theme.goldColor(), Paint.Align.LEFT, typeface);

		// Text paints that buildLayout gives shadow layers. They are sized here like the body
		// text of applySizes, because buildLayout changes only their shadows.
		float bodySize = scaler.toWidthPixels(25);
		// bodySize equals the mode 0 body size of applySizes but is not adjusted by mode or
		// locale. bodyTextPaint is toWidthPixels(25) minus toWidthPixels(2) for Russian in mode 1,
		// and plus toWidthPixels(4) in the other branch, while these paints stay at
		// toWidthPixels(25) in every case.
		deepShadowPaint1 = newTextPaint(theme.whiteBrightColor(), Paint.Align.LEFT, typeface, bodySize);
		deepShadowPaint2 = newTextPaint(theme.whiteBrightColor(), Paint.Align.CENTER, typeface, bodySize);
		deepShadowPaint3 = newTextPaint(theme.whiteBrightColor(), Paint.Align.RIGHT, typeface, bodySize);
		deepShadowPaint4 = newTextPaint(theme.goldColor(), Paint.Align.LEFT, typeface, bodySize);
		deepShadowPaint5 = newTextPaint(theme.goldColor(), Paint.Align.CENTER, typeface, bodySize);
		deepShadowPaint6 = newTextPaint(theme.silverColor(), Paint.Align.LEFT, typeface, bodySize);
		deepShadowPaint7 = newTextPaint(theme.silverColor(), Paint.Align.CENTER, typeface, bodySize);
		softShadowPaint1 = newTextPaint(theme.whiteBrightColor(), Paint.Align.LEFT, typeface, bodySize);
		softShadowPaint2 = newTextPaint(theme.whiteBrightColor(), Paint.Align.CENTER, typeface, bodySize);
		softShadowPaint3 = newTextPaint(theme.whiteBrightColor(), Paint.Align.RIGHT, typeface, bodySize);
		thinShadowPaint1 = newTextPaint(theme.lightGreyBorderColor(), Paint.Align.LEFT, typeface, bodySize);
		thinShadowPaint2 = newTextPaint(theme.lightGreyBorderColor(), Paint.Align.CENTER, typeface, bodySize);
		thinShadowPaint3 = newTextPaint(theme.lightGreyBorderColor(), Paint.Align.RIGHT, typeface, bodySize);
		// Dark text under a white shadow.
		whiteShadowPaint = newTextPaint(theme.blackTextColor(), Paint.Align.CENTER, typeface, bodySize);
		// The heavy shadow paints use the heading design size 43 instead of bodySize.
		heavyShadowPaint1 = newTextPaint(theme.whiteBrightColor(), Paint.Align.LEFT, typeface, scaler.toWidthPixels(43));
		heavyShadowPaint2 = newTextPaint(theme.whiteBrightColor(), Paint.Align.CENTER, typeface, scaler.toWidthPixels(43));
		heavyShadowPaint3 = newTextPaint(theme.whiteBrightColor(), Paint.Align.RIGHT, typeface, scaler.toWidthPixels(43));
		// The emboss paints get a light shadow up and to the left, so their text is dark.
		embossPaint1 = newTextPaint(theme.borderColor(), Paint.Align.LEFT, typeface, bodySize);
		embossPaint2 = newTextPaint(theme.borderColor(), Paint.Align.CENTER, typeface, bodySize);
		embossPaint3 = newTextPaint(theme.borderColor(), Paint.Align.RIGHT, typeface, bodySize);
		embossPaint4 = newTextPaint(theme.brownColor(), Paint.Align.CENTER, typeface, bodySize);
		// labelPaint takes buildLayout's label gradient in install source 0, which replaces this
		// colour while drawing.
		labelPaint = newTextPaint(theme.labelColor(), Paint.Align.LEFT, typeface, bodySize);

		// The raised paints cover the three alignments at small, body and heading sizes.
		Paint.Align[] aligns = {Paint.Align.LEFT, Paint.Align.CENTER, Paint.Align.RIGHT};
		// Index 0 to 3 holds the small (20), body (25), 35 and heading (43) design values.
		float[] sizes = {scaler.toWidthPixels(20), bodySize, scaler.toWidthPixels(35), scaler.toWidthPixels(43)};
		// An array lets one loop fill all 25 paints. The fields below then take fixed indices,
		// with raisedPaintN being raised[N-1].
		Paint[] raised = new Paint[25];
		for (int i = 0; i < raised.length; i++)
		{
			// Colour by index band: 0 to 11 whiteBright, 12 to 17 silver, 18 to 21 gold, and 22 to
			// 24 lightGreyBorder.
			int color = (i < 12) ? theme.whiteBrightColor() : (i < 18 ? theme.silverColor() : (i < 22 ? theme.goldColor() : theme.lightGreyBorderColor()));
			// Alignment cycles LEFT, CENTER, RIGHT through i % 3. Size steps every three indices
			// through (i / 3) % 4 and wraps after twelve. For example, i = 13 (raisedPaint14) is
			// CENTER at sizes[0], the small size, in silver. i = 22 (raisedPaint23) is CENTER at
			// sizes[3], the heading size, in lightGreyBorder.
			raised[i] = newTextPaint(color, aligns[i % 3], typeface, sizes[(i / 3) % 4]);
		}
		// Fixed mapping. Changing the array length or the loop's rules shifts which paint each
		// raisedPaintN field receives.
		raisedPaint1 = raised[0];
		raisedPaint2 = raised[1];
		raisedPaint3 = raised[2];
		raisedPaint4 = raised[3];
		raisedPaint5 = raised[4];
		raisedPaint6 = raised[5];
		raisedPaint7 = raised[6];
		raisedPaint8 = raised[7];
		raisedPaint9 = raised[8];
		raisedPaint10 = raised[9];
		raisedPaint11 = raised[10];
		raisedPaint12 = raised[11];
		raisedPaint13 = raised[12];
		raisedPaint14 = raised[13];
		raisedPaint15 = raised[14];
		raisedPaint16 = raised[15];
		raisedPaint17 = raised[16];
		raisedPaint18 = raised[17];
		raisedPaint19 = raised[18];
		raisedPaint20 = raised[19];
		raisedPaint21 = raised[20];
		raisedPaint22 = raised[21];
		raisedPaint23 = raised[22];
		raisedPaint24 = raised[23];
		raisedPaint25 = raised[24];

		// Blur and halo fills; buildLayout adds their mask filters.
		smallBlurPaint1 = newShapePaint(theme.black(), Style.FILL);
		// Until a mask filter is added, these draw as plain solid anti-aliased shapes.
		smallBlurPaint2 = newShapePaint(theme.shadowColor(), Style.FILL);
		edgeBlurPaint = newShapePaint(theme.black(), Style.FILL);
		mediumBlurPaint = newShapePaint(theme.black(), Style.FILL);
		largeBlurPaint = newShapePaint(theme.black(), Style.FILL);
		haloPaint = newShapePaint(theme.skyColor(), Style.FILL);
		haloPaint2 = newShapePaint(theme.brightRedAlertColor(), Style.FILL);

		// Dashed connection lines; buildLayout adds the dash effects.
		dashedPaint = newShapePaint(theme.tealColor(), Style.STROKE);
		// Neither dashed paint gets a width here. applySizes gives both toWidthPixels(3)
		// afterwards.
		dashedSelectedPaint = newShapePaint(theme.amberColor(), Style.STROKE);

		// Shader paints. Each colour is the start of the gradient buildLayout sets on it, so the
		// paint draws sensibly before the shader exists.
		hudPaint = newShapePaint(theme.hudStartColor(), Style.FILL);
		patternPaint = newShapePaint(theme.whiteColor(), Style.FILL);
		radiosityPaint = newShapePaint(theme.radiosityCenterColor(), Style.FILL);
		selectedRadiosityPaint = newShapePaint(theme.selectedRadiosityCenterColor(), Style.FILL);
		emissivePaint = newShapePaint(theme.emissiveCenterColor(), Style.FILL);
		// bezierPaint is the only stroke among the shader paints. applySizes sets its width to
		// toWidthPixels(4).
		bezierPaint = newShapePaint(theme.bezierTopColor(), Style.STROKE);
		lightPaint = newShapePaint(theme.lightCenterColor(), Style.FILL);
		selectedLightPaint = newShapePaint(theme.selectedLightCenterColor(), Style.FILL);
	}

	/**
	 * A filled, anti-aliased text paint in the font of the other themed paints. Its size is left
	 * to the caller.
	 */
	private static Paint newTextPaint(int color, Paint.Align align, Typeface typeface)
	{
		// Style, anti-aliasing and dither match the themed text paints in initPaints, so text from
		// initLayoutPaints renders the same way.
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setTextAlign(align);
		paint.setAntiAlias(true);
		paint.setTypeface(typeface);
		paint.setDither(true);
		return paint;
	}

	/**
	 * For paints whose size is fixed when they are created, such as the shadow, emboss and raised
	 * paints.
	 */
	private static Paint newTextPaint(int color, Paint.Align align, Typeface typeface, float textSize)
	{
		// Delegates so that both overloads share one configuration, and then only adds the size.
		Paint paint = newTextPaint(color, align, typeface);
		paint.setTextSize(textSize);
		return paint;
	}

	private static Paint newShapePaint(int color, Style style)
	{
		// Base for the shape paints: colour, style, anti-aliasing and dither only. Width, shader
		// and effects are left to later steps, and no typeface or alignment is set.
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStyle(style);
		paint.setAntiAlias(true);
		paint.setDither(true);
		return paint;
	}

	/**
	 * Makes the fixed-colour text paints, each with its own size. The shadow paints also get a
	 * black drop shadow. initPaints calls this before theme is rebuilt, so nothing here reads
	 * theme.
	 */
	private void initTextPaints(Typeface typeface)
	{
		// Text sizes here range from toWidthPixels(20) for leftDimPaint to toWidthPixels(80) for
		// the two big white paints.
		rightLightGreyPaint = new Paint();
		rightLightGreyPaint.setStyle(Paint.Style.FILL);
		rightLightGreyPaint.setColor(Color.rgb(155, 155, 155));
		rightLightGreyPaint.setTextAlign(Paint.Align.RIGHT);
		rightLightGreyPaint.setAntiAlias(true);
		rightLightGreyPaint.setTypeface(typeface);
		rightLightGreyPaint.setDither(true);
		rightLightGreyPaint.setTextSize(scaler.toWidthPixels(30));

		centerLightPaint = new Paint();
		centerLightPaint.setStyle(Paint.Style.FILL);
		centerLightPaint.setColor(Color.rgb(212, 212, 212));
		centerLightPaint.setTextAlign(Paint.Align.CENTER);
		centerLightPaint.setAntiAlias(true);
		centerLightPaint.setTypeface(typeface);
		centerLightPaint.setDither(true);
		centerLightPaint.setTextSize(scaler.toWidthPixels(28));

		leftDimPaint = new Paint();
		leftDimPaint.setStyle(Paint.Style.FILL);
		leftDimPaint.setColor(Color.rgb(99, 99, 99));
		leftDimPaint.setTextAlign(Paint.Align.LEFT);
		leftDimPaint.setAntiAlias(true);
		leftDimPaint.setTypeface(typeface);
		leftDimPaint.setDither(true);
		leftDimPaint.setTextSize(scaler.toWidthPixels(20));

		brownTextPaint = new Paint();
		brownTextPaint.setStyle(Paint.Style.FILL);
		brownTextPaint.setColor(Color.rgb(91, 55, 46));
		brownTextPaint.setTextAlign(Paint.Align.LEFT);
		brownTextPaint.setAntiAlias(true);
		brownTextPaint.setTypeface(typeface);
		brownTextPaint.setDither(true);
		brownTextPaint.setTextSize(scaler.toWidthPixels(25));

		shadowLeftPaint = new Paint();
		shadowLeftPaint.setStyle(Paint.Style.FILL);
		shadowLeftPaint.setColor(Color.rgb(212, 212, 212));
		shadowLeftPaint.setTextAlign(Paint.Align.LEFT);
		shadowLeftPaint.setAntiAlias(true);
		shadowLeftPaint.setTypeface(typeface);
		shadowLeftPaint.setDither(true);
		shadowLeftPaint.setTextSize(scaler.toWidthPixels(25));
		// One scaled value serves as blur radius, x offset and y offset together. For positive
		// values, the shadow falls down and to the right by the same amount as its blur.
		shadowLeftPaint.setShadowLayer(scaler.toWidthPixels(3), scaler.toWidthPixels(3), scaler.toWidthPixels(3), Color.BLACK);

		bigWhiteCenterPaint = new Paint();
		bigWhiteCenterPaint.setStyle(Paint.Style.FILL);
		bigWhiteCenterPaint.setColor(Color.rgb(255, 255, 255));
		bigWhiteCenterPaint.setTextAlign(Paint.Align.CENTER);
		bigWhiteCenterPaint.setAntiAlias(true);
		bigWhiteCenterPaint.setTypeface(typeface);
		bigWhiteCenterPaint.setDither(true);
		// toWidthPixels(80) is the largest design size in the class, above bigHeadingPaint's 70 in
		// mode 0.
		bigWhiteCenterPaint.setTextSize(scaler.toWidthPixels(80));

		shadowCenterPaint = new Paint();
		shadowCenterPaint.setStyle(Paint.Style.FILL);
		shadowCenterPaint.setColor(Color.rgb(212, 212, 212));
		shadowCenterPaint.setTextAlign(Paint.Align.CENTER);
		shadowCenterPaint.setAntiAlias(true);
		shadowCenterPaint.setTypeface(typeface);
		shadowCenterPaint.setDither(true);
		shadowCenterPaint.setTextSize(scaler.toWidthPixels(35));
		// The paints at size 35 use toWidthPixels(4) for their shadow. The 25 and 30 ones use
		// toWidthPixels(3).
		shadowCenterPaint.setShadowLayer(scaler.toWidthPixels(4), scaler.toWidthPixels(4), scaler.toWidthPixels(4), Color.BLACK);

		shadowRightGreyPaint = new Paint();
		shadowRightGreyPaint.setStyle(Paint.Style.FILL);
		shadowRightGreyPaint.setColor(Color.rgb(138, 138, 138));
		shadowRightGreyPaint.setTextAlign(Paint.Align.RIGHT);
		shadowRightGreyPaint.setAntiAlias(true);
		shadowRightGreyPaint.setTypeface(typeface);
		shadowRightGreyPaint.setDither(true);
		shadowRightGreyPaint.setTextSize(scaler.toWidthPixels(25));
		shadowRightGreyPaint.setShadowLayer(scaler.toWidthPixels(3), scaler.toWidthPixels(3), scaler.toWidthPixels(3), Color.BLACK);

		shadowRightGreenPaint = new Paint();
		shadowRightGreenPaint.setStyle(Paint.Style.FILL);
		// The only coloured shadow paint. The others here are greys or white.
		shadowRightGreenPaint.setColor(Color.rgb(0, 176, 4));
		shadowRightGreenPaint.setTextAlign(Paint.Align.RIGHT);
		shadowRightGreenPaint.setAntiAlias(true);
		shadowRightGreenPaint.setTypeface(typeface);
		shadowRightGreenPaint.setDither(true);
		shadowRightGreenPaint.setTextSize(scaler.toWidthPixels(25));
		shadowRightGreenPaint.setShadowLayer(scaler.toWidthPixels(3), scaler.toWidthPixels(3), scaler.toWidthPixels(3), Color.BLACK);

		shadowCenterSmallPaint = new Paint();
		shadowCenterSmallPaint.setStyle(Paint.Style.FILL);
		shadowCenterSmallPaint.setColor(Color.rgb(212, 212, 212));
		shadowCenterSmallPaint.setTextAlign(Paint.Align.CENTER);
		shadowCenterSmallPaint.setAntiAlias(true);
		shadowCenterSmallPaint.setTypeface(typeface);
		shadowCenterSmallPaint.setDither(true);
		shadowCenterSmallPaint.setTextSize(scaler.toWidthPixels(25));
		shadowCenterSmallPaint.setShadowLayer(scaler.toWidthPixels(3), scaler.toWidthPixels(3), scaler.toWidthPixels(3), Color.BLACK);

		bigWhiteLeftPaint = new Paint();
		bigWhiteLeftPaint.setStyle(Paint.Style.FILL);
		bigWhiteLeftPaint.setColor(Color.rgb(255, 255, 255));
		bigWhiteLeftPaint.setTextAlign(Paint.Align.LEFT);
		bigWhiteLeftPaint.setAntiAlias(true);
		bigWhiteLeftPaint.setTypeface(typeface);
		bigWhiteLeftPaint.setDither(true);
		bigWhiteLeftPaint.setTextSize(scaler.toWidthPixels(80));

		shadowCenterMutedPaint = new Paint();
		shadowCenterMutedPaint.setStyle(Paint.Style.FILL);
		// A muted grey with a slight red tint, sized 30 and carrying the smaller shadow value of
		// 3.
		shadowCenterMutedPaint.setColor(Color.rgb(106, 96, 96));
		shadowCenterMutedPaint.setTextAlign(Paint.Align.CENTER);
		shadowCenterMutedPaint.setAntiAlias(true);
		shadowCenterMutedPaint.setTypeface(typeface);
		shadowCenterMutedPaint.setDither(true);
		shadowCenterMutedPaint.setTextSize(scaler.toWidthPixels(30));
		shadowCenterMutedPaint.setShadowLayer(scaler.toWidthPixels(3), scaler.toWidthPixels(3), scaler.toWidthPixels(3), Color.BLACK);

		// Taken after their source paints are fully set up, so the copies carry the final size and
		// colour.
		shadowTextWrap = new TextPaint(shadowLeftPaint);
		brownTextWrap = new TextPaint(brownTextPaint);

		// shadowCenterAPaint and shadowCenterBPaint are set up the same way as shadowCenterPaint
		// but are separate objects, so a change to the alpha or colour of one leaves the others
		// alone.
		shadowCenterAPaint = new Paint();
		shadowCenterAPaint.setStyle(Paint.Style.FILL);
		shadowCenterAPaint.setColor(Color.rgb(212, 212, 212));
		shadowCenterAPaint.setTextAlign(Paint.Align.CENTER);
		shadowCenterAPaint.setAntiAlias(true);
		shadowCenterAPaint.setTypeface(typeface);
		shadowCenterAPaint.setDither(true);
		shadowCenterAPaint.setTextSize(scaler.toWidthPixels(35));
		shadowCenterAPaint.setShadowLayer(scaler.toWidthPixels(4), scaler.toWidthPixels(4), scaler.toWidthPixels(4), Color.BLACK);

		shadowCenterBPaint = new Paint();
		shadowCenterBPaint.setStyle(Paint.Style.FILL);
		shadowCenterBPaint.setColor(Color.rgb(212, 212, 212));
		shadowCenterBPaint.setTextAlign(Paint.Align.CENTER);
		shadowCenterBPaint.setAntiAlias(true);
		shadowCenterBPaint.setTypeface(typeface);
		shadowCenterBPaint.setDither(true);
		shadowCenterBPaint.setTextSize(scaler.toWidthPixels(35));
		shadowCenterBPaint.setShadowLayer(scaler.toWidthPixels(4), scaler.toWidthPixels(4), scaler.toWidthPixels(4), Color.BLACK);
	}

	public void release()
	{

	}

}
