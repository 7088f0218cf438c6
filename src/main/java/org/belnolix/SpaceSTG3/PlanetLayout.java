/*
 * Builds the fixed geometry and drawing setup for the game's screens in one pass of buildLayout.
 * That pass fills the static rectangles, points, paths, shape drawables and colour filters below
 * from PlanetView's layout constants, so drawing and touch code can read them without holding this
 * object. It also changes the shared paints in PaintPalette (text sizes, shadow layers, blur
 * masks, dash effects and shaders), so those paints change as a side effect of each build. The
 * install source value picks between two sets of positions in many blocks, and the fleet manager's
 * speed picks between two sets of control rectangles. setSources must run before buildLayout,
 * because the build reads all three sources it stores. The static containsPoint helpers hit-test
 * against the built rectangles using strict bounds.
 */
package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RectShape;

/**
 * An instance holds only the context and the three sources that buildLayout reads; the results go
 * into static fields. A second build therefore assigns new objects to those fields, and any
 * reference taken before it still points at the old geometry.
 */
public class PlanetLayout
{
	/**
	 * Used only to reach the resources when the tiled pattern bitmap for patternPaint is decoded
	 * during the build.
	 */
	private Context context;
	
	/**
	 * Only the context is set here. The three sources stay null until setSources runs, so building
	 * first would throw a NullPointerException when the corner drawable asks display for a height.
	 * By then the first text paints would already be resized.
	 */
	public PlanetLayout(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Stores the collaborators that buildLayout reads. display converts the corner shape's
	 * standard height, viewMode's getInstallSource chooses between the two position sets, and
	 * fleetManager's getSpeed chooses the control rectangles. Changing them has no effect until
	 * buildLayout runs again.
	 */
	public void setSources(ScrollController sourcePixels, InstallSourceChecker sourceMode, FleetManager sourceFleet)
	{
		this.display = sourcePixels;
		this.viewMode = sourceMode;
		this.fleetManager = sourceFleet;
	}
	
	/**
	 * One long straight sequence with no early exits. The order matters wherever a value reads one
	 * set earlier in the same pass. For example, rightButtonRect mirrors leftButtonRect, the icons
	 * read the bottom cells, footerRect (in the non-zero source) reads allRowsRect, the menu
	 * columns read footerRect, and the row labels read the menu slots. Any reordering has to keep
	 * each such reader after what it reads. getInstallSource is queried again at each branch. Most
	 * branches only test for 0, so any other value takes the alternate layout.
	 */
	public void buildLayout()
	{
		// cell sizes at the 2.5x scale are truncated to whole pixels
		int cellSize = (int)(PlanetView.cellSize * 2.5f);
		// For example, a cellSize of 13 gives 32.5 and is stored as 32, and a cellGap of 3 gives
		// 7. The cell rectangles below add up these truncated whole values, not the exact
		// products.
		int gapSize = (int)(PlanetView.cellGap * 2.5f);
		// The four stat row rectangles keep fractional edges, because RectF takes the scaled
		// products without rounding. They share the left edge margin*2.5 and right edge
		// statsRight*2.5 and differ only in their row tops and bottoms.
		scaledRowRect1 = new RectF(PlanetView.margin * 2.5f, PlanetView.statsRow1Top * 2.5f, PlanetView.statsRight * 2.5f, PlanetView.statsRow1Bottom * 2.5f);
		scaledRowRect2 = new RectF(PlanetView.margin * 2.5f, PlanetView.statsRow2Top * 2.5f, PlanetView.statsRight * 2.5f, PlanetView.statsRow2Bottom * 2.5f);
		scaledRowRect3 = new RectF(PlanetView.margin * 2.5f, PlanetView.statsRow3Top * 2.5f, PlanetView.statsRight * 2.5f, PlanetView.statsRow3Bottom * 2.5f);
		scaledRowRect4 = new RectF(PlanetView.margin * 2.5f, PlanetView.statsRow4Top * 2.5f, PlanetView.statsRight * 2.5f, PlanetView.statsRow4Bottom * 2.5f);
		// The first cell's right edge is three cell sizes plus one gap measured from x = 0, not
		// from its own left edge. With cellSize 32, gap 7 and margin 4, it spans 10..103.
		scaledCellRect1 = new RectF(PlanetView.margin * 2.5f, PlanetView.statsCellsTop * 2.5f, cellSize + cellSize + cellSize + gapSize, PlanetView.statsCellsTop * 2.5f + cellSize);
		// Cells two to four are chained, each starting one gap after the previous right edge and
		// one cell wide. Continuing the example, with cell one ending at 103, they span 110..142,
		// 149..181 and 188..220, all on the same top and bottom.
		scaledCellRect2 = new RectF(scaledCellRect1.right + gapSize, PlanetView.statsCellsTop * 2.5f, scaledCellRect1.right + gapSize + cellSize, PlanetView.statsCellsTop * 2.5f + cellSize);
		scaledCellRect3 = new RectF(scaledCellRect2.right + gapSize, PlanetView.statsCellsTop * 2.5f, scaledCellRect2.right + gapSize + cellSize, PlanetView.statsCellsTop * 2.5f + cellSize);
		scaledCellRect4 = new RectF(scaledCellRect3.right + gapSize, PlanetView.statsCellsTop * 2.5f, scaledCellRect3.right + gapSize + cellSize, PlanetView.statsCellsTop * 2.5f + cellSize);
		// Point needs ints, so each scaled coordinate is truncated toward zero; a leftColumnX of
		// 15 lands at 37, not 37.5. These three points are per-instance, unlike most of the
		// results.
		leftPoint = new Point((int)(PlanetView.leftColumnX * 2.5f), (int)(PlanetView.statsPointY * 2.5f));
		middlePoint = new Point((int)(PlanetView.column1Right * 2.5f), (int)(PlanetView.statsPointY * 2.5f));
		rightPoint = new Point((int)(PlanetView.rightColumnX * 2.5f), (int)(PlanetView.statsPointY * 2.5f));
		
		// The text paints are shared statics in PaintPalette, so these sizes and shadows apply to
		// every later draw that uses them. Repeating the build sets the same values again. The
		// primary and secondary text shadows are offset a fixed 2.5 pixels right and down.
		PaintPalette.secondaryTextPaint.setTextSize(PlanetView.padding * 2.5f);
		PaintPalette.secondaryTextPaint.setShadowLayer(PlanetView.shadowBlur * 2.5f, 2.5f, 2.5f, Color.BLACK);
		PaintPalette.primaryTextPaint.setShadowLayer(PlanetView.shadowBlur * 2.5f, 2.5f, 2.5f, Color.BLACK);
		PaintPalette.primaryTextPaint.setTextSize(PlanetView.primaryTextSize * 2.5f);
		// An OUTER blur draws only the soft halo outside the glyph shapes, with nothing inside
		// them. glowTextPaint therefore paints a glow around text, and the text itself needs a
		// second pass with another paint.
		BlurMaskFilter glowFilter = new BlurMaskFilter(PlanetView.smallBlur * 2.5f, BlurMaskFilter.Blur.OUTER);
		PaintPalette.glowTextPaint.setMaskFilter(glowFilter);
		PaintPalette.glowTextPaint.setTextSize(PlanetView.glowTextSize * 2.5f);
		PaintPalette.shadowTextPaint.setTextSize(PlanetView.titleTextSize * 2.5f);
		// Unlike the primary and secondary text, this shadow's offset is tinyOffset scaled by 2.5
		// rather than a fixed 2.5 pixels.
		PaintPalette.shadowTextPaint.setShadowLayer(PlanetView.smallBlur * 2.5f, PlanetView.tinyOffset * 2.5f, PlanetView.tinyOffset * 2.5f, Color.BLACK);
		PaintPalette.largeTextPaint.setTextSize(PlanetView.largeTextSize * 2.5f);
		// mediumTextPaint and labelTextPaint end up the same size, both taken from spacing.
		PaintPalette.mediumTextPaint.setTextSize(PlanetView.spacing * 2.5f);
		PaintPalette.smallTextPaint.setTextSize(PlanetView.smallTextSize * 2.5f);
		PaintPalette.tinyTextPaint.setTextSize(PlanetView.tinyTextSize * 2.5f);
		PaintPalette.miniTextPaint.setTextSize(PlanetView.miniSize * 2.5f);
		PaintPalette.labelTextPaint.setTextSize(PlanetView.spacing * 2.5f);
		PaintPalette.headlineTextPaint.setTextSize(PlanetView.headlineTextSize * 2.5f);
		
		// The corner shape runs from the origin along the top to column2Right, then down that edge
		// to cornerSideY. From there a cubic, whose first control point sits on its start point,
		// bends back to the left edge at lineBottomY, and close returns to the origin. Both corner
		// drawables share this one path object.
		Path graphPoly = new Path();
		graphPoly.moveTo(0.0f, 0.0f);
		graphPoly.lineTo(PlanetView.column2Right, 0.0f);
		graphPoly.lineTo(PlanetView.column2Right, PlanetView.cornerSideY);
		graphPoly.cubicTo(PlanetView.column2Right, PlanetView.cornerSideY, PlanetView.curveControlX, PlanetView.topBarHeight, 0.0f, PlanetView.lineBottomY);
		graphPoly.close(); 
		// The gradient runs from x = cornerGradientX back to x = 0, so the start colour sits at
		// the right and the end colour at the left edge. CLAMP repeats the end colours beyond that
		// span.
		LinearGradient logoGradient = new LinearGradient(PlanetView.cornerGradientX, 0.0f, 0.0f, 0.0f, new int[]{PaintPalette.theme.cornerStartColor(), PaintPalette.theme.cornerEndColor()}, null, Shader.TileMode.CLAMP);
		// PathShape scales the path from its standard size (column2Right wide, toHeightPixels(800)
		// high) to whatever bounds the drawable is given. A drawer must set bounds, and bounds
		// equal to the standard size draw the path unscaled.
		cornerDrawable = new ShapeDrawable(new PathShape(graphPoly, PlanetView.column2Right, display.toHeightPixels(800)));
		cornerDrawable.setDither(true);
		cornerDrawable.getPaint().setShader(logoGradient);
		// Same outline as the corner drawable, but with a gradient that runs left to right across
		// 0..statsRight.
		LinearGradient menuGradient = new LinearGradient(0, 0, PlanetView.statsRight, 0, new int[]{PaintPalette.theme.litCornerStartColor(), PaintPalette.theme.litCornerEndColor()}, null, Shader.TileMode.CLAMP);
		litCornerDrawable = new ShapeDrawable(new PathShape(graphPoly, PlanetView.column2Right, display.toHeightPixels(800)));
		litCornerDrawable.setDither(true);
		litCornerDrawable.getPaint().setShader(menuGradient);
		// ShapeDrawable translates the canvas to its bounds' top-left before drawing, so each
		// bar's gradient starts at the bar's own left edge. A bar wider than barWidth shows the
		// end colour, clamped, past that width.
		LinearGradient progressGradient1 = new LinearGradient(0, 0, PlanetView.barWidth, 0, new int[]{PaintPalette.theme.barStartColor(), PaintPalette.theme.barEndColor()}, null, Shader.TileMode.CLAMP);
		LinearGradient progressGradient2 = new LinearGradient(0, 0, PlanetView.barWidth, 0, new int[]{PaintPalette.theme.altBarStartColor(), PaintPalette.theme.altBarEndColor()}, null, Shader.TileMode.CLAMP);
		// Vertical rather than horizontal: colour changes from the bar's top down across
		// iconRadius pixels.
		LinearGradient progressGradient3 = new LinearGradient(0, 0, 0, PlanetView.iconRadius, new int[]{PaintPalette.theme.verticalBarStartColor(), PaintPalette.theme.verticalBarEndColor()}, null, Shader.TileMode.CLAMP);
		barDrawable = new ShapeDrawable(new RectShape());
		barDrawable.setDither(true);
		barDrawable.getPaint().setShader(progressGradient1);
		altBarDrawable = new ShapeDrawable(new RectShape());
		altBarDrawable.setDither(true);
		altBarDrawable.getPaint().setShader(progressGradient2);
		verticalBarDrawable = new ShapeDrawable(new RectShape());
		verticalBarDrawable.setDither(true);
		verticalBarDrawable.getPaint().setShader(progressGradient3);
		LinearGradient progressGradient5 = new LinearGradient(0, 0, PlanetView.wideBarWidth, 0, new int[]{PaintPalette.theme.wideBarStartColor(), PaintPalette.theme.wideBarEndColor()}, null, Shader.TileMode.CLAMP);
		wideBarDrawable = new ShapeDrawable(new RectShape());
		wideBarDrawable.setDither(true);
		wideBarDrawable.getPaint().setShader(progressGradient5);
		// hudPaint is drawn on directly rather than through a drawable, so this gradient sits in
		// canvas coordinates. It blends from x = sideWidth to x = centerX and holds the end
		// colours outside that span.
		LinearGradient hudGradient = new LinearGradient(PlanetView.sideWidth, 0.0f, PlanetView.centerX, 0.0f, new int[]{PaintPalette.theme.hudStartColor(), PaintPalette.theme.hudEndColor()}, null, Shader.TileMode.CLAMP);
		PaintPalette.hudPaint.setShader(hudGradient);
		// REPEAT on both axes tiles the pattern bitmap across whatever patternPaint fills. The
		// bitmap is decoded anew on each build.
		BitmapShader labelShader = new BitmapShader(BitmapFactory.decodeResource(context.getResources(), R.drawable.pattern), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		// With null positions, the four colours are spread evenly at 0, 1/3, 2/3 and 1 of
		// 0..menuLeft. Because the first three are the same colour, the fill stays flat for two
		// thirds and blends to labelEndColor over the last third. With menuLeft 300, it is flat up
		// to x = 200 and blends over 200..300.
		LinearGradient labelGradient = new LinearGradient(0.0f, 0.0f, PlanetView.menuLeft, 0.0f, new int[]{PaintPalette.theme.labelColor(), PaintPalette.theme.labelColor(), PaintPalette.theme.labelColor(), PaintPalette.theme.labelEndColor()}, null, Shader.TileMode.CLAMP);
		PaintPalette.patternPaint.setShader(labelShader);
		
		// In source 0 labelPaint gets this gradient. In any other source it keeps whatever shader
		// it already had, and only source 1 gives it a shadow in the block below.
		if(viewMode.getInstallSource() == 0)
			PaintPalette.labelPaint.setShader(labelGradient);
		
		// These shadow layers use a fixed blur radius of 2 pixels that is not scaled, with opaque
		// black and offsets from PlanetView. The deep paints use shadowOffset, the soft ones
		// smallOffset and the thin ones tinyOffset.
		PaintPalette.deepShadowPaint1.setShadowLayer(2f, PlanetView.shadowOffset, PlanetView.shadowOffset, 0xFF000000);
		PaintPalette.deepShadowPaint2.setShadowLayer(2f, PlanetView.shadowOffset, PlanetView.shadowOffset, 0xFF000000);
		PaintPalette.deepShadowPaint3.setShadowLayer(2f, PlanetView.shadowOffset, PlanetView.shadowOffset, 0xFF000000);
		PaintPalette.deepShadowPaint4.setShadowLayer(2f, PlanetView.shadowOffset, PlanetView.shadowOffset, 0xFF000000);
		PaintPalette.deepShadowPaint5.setShadowLayer(2f, PlanetView.shadowOffset, PlanetView.shadowOffset, 0xFF000000);
		PaintPalette.softShadowPaint1.setShadowLayer(2f, PlanetView.smallOffset, PlanetView.smallOffset, 0xFF000000);
		PaintPalette.softShadowPaint2.setShadowLayer(2f, PlanetView.smallOffset, PlanetView.smallOffset, 0xFF000000);
		PaintPalette.deepShadowPaint6.setShadowLayer(2f, PlanetView.shadowOffset, PlanetView.shadowOffset, 0xFF000000);
		PaintPalette.softShadowPaint3.setShadowLayer(2f, PlanetView.smallOffset, PlanetView.smallOffset, 0xFF000000);
		PaintPalette.thinShadowPaint1.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
		PaintPalette.thinShadowPaint2.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
		// The one paint in this group whose shadow is opaque white rather than black.
		PaintPalette.whiteShadowPaint.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFFFFFFFF);
		PaintPalette.thinShadowPaint3.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
		PaintPalette.deepShadowPaint7.setShadowLayer(2f, PlanetView.shadowOffset, PlanetView.shadowOffset, 0xFF000000);
		
		// Taken only when the install source is exactly 1. A value such as 2 gets the alternate
		// positions in the zero-versus-non-zero branches but none of these shadows.
		if(viewMode.getInstallSource() != 0 && viewMode.getInstallSource() == 1)
		{
			// The emboss paints cast a near-white shadow up and to the left, because their offsets
			// are negated, while the raised paints in this block cast a black one down and to the
			// right.
			PaintPalette.embossPaint1.setShadowLayer(2f, -PlanetView.tinyOffset, -PlanetView.tinyOffset, 0xFFFAFAFA);
			PaintPalette.labelPaint.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint1.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint2.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint3.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint4.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint5.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint6.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.embossPaint2.setShadowLayer(2f, -PlanetView.tinyOffset, -PlanetView.tinyOffset, 0xFFFAFAFA);
			PaintPalette.raisedPaint7.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint8.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint9.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint10.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint11.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint12.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint13.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.embossPaint3.setShadowLayer(2f, -PlanetView.tinyOffset, -PlanetView.tinyOffset, 0xFFFAFAFA);
			PaintPalette.embossPaint4.setShadowLayer(2f, -PlanetView.tinyOffset, -PlanetView.tinyOffset, 0xFFFAFAF0);
			PaintPalette.raisedPaint14.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint15.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint16.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint17.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint18.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint19.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint20.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint21.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint22.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint23.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint24.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			PaintPalette.raisedPaint25.setShadowLayer(2f, PlanetView.tinyOffset, PlanetView.tinyOffset, 0xFF000000);
			// The heavy paints double the blur radius to 4 pixels and use the larger shadowOffset.
			PaintPalette.heavyShadowPaint1.setShadowLayer(4f, PlanetView.shadowOffset, PlanetView.shadowOffset, 0xFF000000);
			PaintPalette.heavyShadowPaint2.setShadowLayer(4f, PlanetView.shadowOffset, PlanetView.shadowOffset, 0xFF000000);
			PaintPalette.heavyShadowPaint3.setShadowLayer(4f, PlanetView.shadowOffset, PlanetView.shadowOffset, 0xFF000000);
		}
		
		// Two NORMAL blurs, which soften both inside and outside an edge: one with radius
		// smallOffset for the bar edges and halo, one (ahh) with radius miniSize for the two
		// small-blur paints.
		BlurMaskFilter barShadowFilter = new BlurMaskFilter(PlanetView.smallOffset, BlurMaskFilter.Blur.NORMAL);
		BlurMaskFilter ahh = new BlurMaskFilter(PlanetView.miniSize, BlurMaskFilter.Blur.NORMAL);
		
		// The intervals give dashes margin pixels long with padding-pixel gaps, and the phase
		// shifts where the pattern starts along the path. With margin 10, padding 6 and phase 4,
		// the first dash is 6 pixels, then a 6-pixel gap, then full 10-pixel dashes.
		DashPathEffect dotted = new DashPathEffect(new float[]{PlanetView.margin, PlanetView.padding},  PlanetView.shadowBlur);
		PaintPalette.smallBlurPaint1.setMaskFilter(ahh);
		PaintPalette.smallBlurPaint2.setMaskFilter(ahh);
		PaintPalette.edgeBlurPaint.setMaskFilter(barShadowFilter);
		PaintPalette.haloPaint.setMaskFilter(barShadowFilter);
		// haloPaint keeps this later filter: an OUTER blur of iconRadius, which paints only a glow
		// outside the shape. haloPaint2 gets the same kind of filter.
		PaintPalette.haloPaint.setMaskFilter(new BlurMaskFilter(PlanetView.iconRadius, BlurMaskFilter.Blur.OUTER));
		PaintPalette.haloPaint2.setMaskFilter(new BlurMaskFilter(PlanetView.iconRadius, BlurMaskFilter.Blur.OUTER));
		PaintPalette.mediumBlurPaint.setMaskFilter(new BlurMaskFilter(PlanetView.padding, BlurMaskFilter.Blur.NORMAL));
		PaintPalette.largeBlurPaint.setMaskFilter(new BlurMaskFilter(PlanetView.margin, BlurMaskFilter.Blur.NORMAL));
		PaintPalette.dashedPaint.setPathEffect(dotted);
		// Same dash and gap lengths as the dotted effect, but with a phase of spacing, so the
		// selected outline's dashes fall at different places along an identical path.
		DashPathEffect beziSelectedEffect = new DashPathEffect(new float[]{PlanetView.margin, PlanetView.padding},  PlanetView.spacing);
		PaintPalette.dashedSelectedPaint.setPathEffect(beziSelectedEffect);
		Path bulletPath = new Path();
		bulletPath.moveTo(0.0f, 0.0f);
		bulletPath.lineTo(PlanetView.miniSize, PlanetView.smallBlur);
		bulletPath.lineTo(0.0f, PlanetView.miniSize);
		bulletPath.close();
		
		// Each radial shader blends from its centre colour at the given point to its edge colour
		// at the radius, and CLAMP keeps the edge colour beyond it. A radius of zero or less makes
		// the RadialGradient constructor throw IllegalArgumentException, so these PlanetView radii
		// must be positive.
		RadialGradient radiosityShader = new RadialGradient(PlanetView.centerX, PlanetView.centerLine2Y, PlanetView.radiosityRadius, PaintPalette.theme.radiosityCenterColor(), PaintPalette.theme.radiosityEdgeColor(), Shader.TileMode.CLAMP);
		// The selected variant is centred lower, at entry3Top, with its own radius, whereas the
		// plain and both light shaders share one centre and radius and differ only in colour.
		RadialGradient radiosityShaderSelected = new RadialGradient(PlanetView.centerX, PlanetView.entry3Top, PlanetView.selectedRadiosityRadius, PaintPalette.theme.selectedRadiosityCenterColor(), PaintPalette.theme.selectedRadiosityEdgeColor(), Shader.TileMode.CLAMP);
		// This one is centred at the left at (sideWidth, centerLine2Y), with centerX as its
		// radius, so it reaches roughly the middle of the screen.
		RadialGradient emissiveShader = new RadialGradient(PlanetView.sideWidth, PlanetView.centerLine2Y, PlanetView.centerX, PaintPalette.theme.emissiveCenterColor(), PaintPalette.theme.emissiveEdgeColor(), Shader.TileMode.CLAMP);
		// Vertical blend from y = sliderHeight down to y = lineBottomY, flat outside that band.
		LinearGradient bezierShader = new LinearGradient(0.0f, PlanetView.sliderHeight, 0.0f, PlanetView.lineBottomY, PaintPalette.theme.bezierTopColor(), PaintPalette.theme.bezierBottomColor(), Shader.TileMode.CLAMP);
		RadialGradient lightShader = new RadialGradient(PlanetView.centerX, PlanetView.centerLine2Y, PlanetView.radiosityRadius, PaintPalette.theme.lightCenterColor(), PaintPalette.theme.lightEdgeColor(), Shader.TileMode.CLAMP);
		RadialGradient lightShaderSelected = new RadialGradient(PlanetView.centerX, PlanetView.centerLine2Y, PlanetView.radiosityRadius, PaintPalette.theme.selectedLightCenterColor(), PaintPalette.theme.selectedLightEdgeColor(), Shader.TileMode.CLAMP);
		PaintPalette.radiosityPaint.setShader(radiosityShader);
		PaintPalette.selectedRadiosityPaint.setShader(radiosityShaderSelected);
		PaintPalette.emissivePaint.setShader(emissiveShader);
		PaintPalette.bezierPaint.setShader(bezierShader);
		PaintPalette.lightPaint.setShader(lightShader);
		PaintPalette.selectedLightPaint.setShader(lightShaderSelected);
		
		// The whole drawing area in layout units, from the origin to maxRightX by screenHeight.
		screenRect = new Rect(0, 0, PlanetView.maxRightX, PlanetView.screenHeight);
		
		if(viewMode.getInstallSource() == 0)
		{
			leftButtonRect = new Rect(PlanetView.padding, PlanetView.buttonTop, PlanetView.listLeft, PlanetView.buttonBottom);
			// The right button mirrors the left around the screen width. With maxRightX 1280 and a
			// left button at x 10..150, the right one spans 1130..1270. Both share the same top
			// and bottom.
			rightButtonRect = new Rect(PlanetView.maxRightX - leftButtonRect.right, PlanetView.buttonTop, PlanetView.maxRightX - leftButtonRect.left, PlanetView.buttonBottom);
		}
		else
		{
			// In the alternate layout the side buttons reach from the top bar down to infoBaseY
			// plus rowOffset5, rather than between buttonTop and buttonBottom.
			leftButtonRect = new Rect(PlanetView.padding, PlanetView.topBarHeight, PlanetView.listLeft, PlanetView.infoBaseY + PlanetView.rowOffset5);
			rightButtonRect = new Rect(PlanetView.maxRightX - leftButtonRect.right, PlanetView.topBarHeight, PlanetView.maxRightX - leftButtonRect.left, PlanetView.infoBaseY + PlanetView.rowOffset5);
		}
		
		// The title and info anchor points move together with the install source. Source 0 spreads
		// them across fixed columns, and the other sources use the alternate x positions and
		// heights offset from infoBaseY.
		if(viewMode.getInstallSource() == 0)
		{
			titlePointLeft = new Point(PlanetView.column1Right, PlanetView.titleY);
			titlePointCenter = new Point(PlanetView.centerX, PlanetView.titleY);
			titlePointRight = new Point(PlanetView.column4Right, PlanetView.titleY);
			infoPoint1 = new Point(PlanetView.infoPoint1X, PlanetView.lineBottomY);
			infoPoint2 = new Point(PlanetView.infoPoint2X, PlanetView.infoPoint2Y);
			infoPoint3 = new Point(PlanetView.infoPoint3X, PlanetView.buttonBottom);
		}
		else
		{
			titlePointLeft = new Point(PlanetView.tabWidth, PlanetView.titleY);
			titlePointCenter = new Point(PlanetView.sidePointAltX, PlanetView.titleY);
			titlePointRight = new Point(PlanetView.titlePointRightAltX + PlanetView.spacing, PlanetView.titleY);
			infoPoint1 = new Point(PlanetView.infoPoint1AltX, PlanetView.infoBaseY + PlanetView.infoPointOffset);
			infoPoint2 = new Point(PlanetView.emblemLeftX, PlanetView.infoBaseY + PlanetView.infoPointOffset);
			infoPoint3 = new Point(PlanetView.hudColumn3Left, PlanetView.infoBaseY + PlanetView.rowOffset5);
		}
		
		bannerRect = new Rect(PlanetView.wideBarWidth, PlanetView.bannerTop, PlanetView.menuLeft, PlanetView.bannerTop + PlanetView.barWidth);
		
		gridRect = new Rect(PlanetView.gridLeft, PlanetView.bannerTop, PlanetView.gridRight, PlanetView.bannerTop + PlanetView.barWidth);
		
		leftCaptionPoint = new Point(PlanetView.sideWidth, PlanetView.captionY);
		rightCaptionPoint = new Point(PlanetView.curveStartX, PlanetView.captionY);
		
		centerLinePoint1 = new Point(PlanetView.centerX, PlanetView.centerLine1Y);
		
		centerLinePoint2 = new Point(PlanetView.centerX, PlanetView.centerLine2Y);
		centerLinePoint3 = new Point(PlanetView.centerX, PlanetView.centerLine3Y);
		centerLinePoint4 = new Point(PlanetView.centerX, PlanetView.centerLine4Y);
		
		if(viewMode.getInstallSource() == 0)
		{
			// In source 0 the four list rows take their tops and bottoms straight from PlanetView.
			// In the other branch each bottom is a PlanetView edge plus listRowExtra.
			listRow1Rect = new Rect(PlanetView.listLeft, PlanetView.lowerAreaTop, PlanetView.listRight, PlanetView.listRow1Bottom);
			listRow2Rect = new Rect(PlanetView.listLeft, PlanetView.tabBottom, PlanetView.listRight, PlanetView.listRow2Bottom);
			listRow3Rect = new Rect(PlanetView.listLeft, PlanetView.listRow3Top, PlanetView.listRight, PlanetView.listRow3Bottom);
			listRow4Rect = new Rect(PlanetView.listLeft, PlanetView.listRow4Top, PlanetView.listRight, PlanetView.listRow4Bottom);
		}
		else
		{
			listRow1Rect = new Rect(PlanetView.listLeft, PlanetView.altListRow1Top, PlanetView.listRight, PlanetView.tabTop + PlanetView.listRowExtra);
			listRow2Rect = new Rect(PlanetView.listLeft, PlanetView.altListRow2Top, PlanetView.listRight, PlanetView.centerLine4Y + PlanetView.listRowExtra);
			listRow3Rect = new Rect(PlanetView.listLeft, PlanetView.altListRow3Top, PlanetView.listRight, PlanetView.panel5Top + PlanetView.listRowExtra);
			listRow4Rect = new Rect(PlanetView.listLeft, PlanetView.altListRow4Top, PlanetView.listRight, PlanetView.listRow4Bottom + PlanetView.listRowExtra);
		}
		
		// The five bottom cells tile the strip from bottomCellTop to the screen bottom at the
		// boundaries 0, column1Right, column2Right, column3Right, column4Right and maxRightX.
		// Neighbours share an edge, so under the strict containsPoint a tap exactly on a boundary
		// hits neither cell.
		bottomCell1 = new Rect(0, PlanetView.bottomCellTop, PlanetView.column1Right, PlanetView.screenHeight);
		bottomCell2 = new Rect(PlanetView.column1Right, PlanetView.bottomCellTop, PlanetView.column2Right, PlanetView.screenHeight);
		bottomCell3 = new Rect(PlanetView.column2Right, PlanetView.bottomCellTop, PlanetView.column3Right, PlanetView.screenHeight);
		bottomCell4 = new Rect(PlanetView.column3Right, PlanetView.bottomCellTop, PlanetView.column4Right, PlanetView.screenHeight);
		bottomCell5 = new Rect(PlanetView.column4Right, PlanetView.bottomCellTop, PlanetView.maxRightX, PlanetView.screenHeight);
		
		if(viewMode.getInstallSource() == 0)
		{
			// In source 0 each icon is inset from its cell's sides and sits above the cell bottom,
			// from barWidth above it to iconRadius above it. With a cell bottom of 720, barWidth
			// 100 and iconRadius 30, the icon spans y 620..690. Cells 2 and 5 use the taller
			// tallIconOffset and headlineTextSize instead.
			bottomIcon1 = new Rect(bottomCell1.left + PlanetView.iconInset, bottomCell1.bottom - PlanetView.barWidth, bottomCell1.right - PlanetView.iconInset, bottomCell1.bottom - PlanetView.iconRadius);
			bottomIcon2 = new Rect(bottomCell2.left + PlanetView.inset, bottomCell2.bottom - PlanetView.tallIconOffset, bottomCell2.right - PlanetView.inset, bottomCell2.bottom - PlanetView.headlineTextSize);
			bottomIcon3 = new Rect(bottomCell3.left + PlanetView.wideInset, bottomCell3.bottom - PlanetView.barWidth, bottomCell3.right - PlanetView.wideInset, bottomCell3.bottom - PlanetView.iconRadius);
			bottomIcon4 = new Rect(bottomCell4.left + PlanetView.wideInset, bottomCell4.bottom - PlanetView.barWidth, bottomCell4.right - PlanetView.wideInset, bottomCell4.bottom - PlanetView.iconRadius);
			bottomIcon5 = new Rect(bottomCell5.left + PlanetView.wideInset, bottomCell5.bottom - PlanetView.tallIconOffset, bottomCell5.right - PlanetView.wideInset, bottomCell5.bottom - PlanetView.headlineTextSize);
		}
		else
		{
			// In the other sources each icon is a square of side 2*contentLeft centred on its cell
			// and lifted by rowOffset5. With a cell centre of (128, 680), contentLeft 40 and
			// rowOffset5 20, it spans x 88..168 and y 600..680. Rect.centerX and centerY round
			// halves down.
			bottomIcon1 = new Rect(bottomCell1.centerX() - PlanetView.contentLeft, bottomCell1.centerY() - PlanetView.rowOffset5 - PlanetView.contentLeft, bottomCell1.centerX() + PlanetView.contentLeft, bottomCell1.centerY() + PlanetView.contentLeft - PlanetView.rowOffset5);
			bottomIcon2 = new Rect(bottomCell2.centerX() - PlanetView.contentLeft, bottomCell2.centerY() - PlanetView.rowOffset5 - PlanetView.contentLeft, bottomCell2.centerX() + PlanetView.contentLeft, bottomCell2.centerY() + PlanetView.contentLeft - PlanetView.rowOffset5);
			bottomIcon3 = new Rect(bottomCell3.centerX() - PlanetView.contentLeft, bottomCell3.centerY() - PlanetView.rowOffset5 - PlanetView.contentLeft, bottomCell3.centerX() + PlanetView.contentLeft, bottomCell3.centerY() + PlanetView.contentLeft - PlanetView.rowOffset5);
			bottomIcon4 = new Rect(bottomCell4.centerX() - PlanetView.contentLeft, bottomCell4.centerY() - PlanetView.rowOffset5 - PlanetView.contentLeft, bottomCell4.centerX() + PlanetView.contentLeft, bottomCell4.centerY() + PlanetView.contentLeft - PlanetView.rowOffset5);
			bottomIcon5 = new Rect(bottomCell5.centerX() - PlanetView.contentLeft, bottomCell5.centerY() - PlanetView.rowOffset5 - PlanetView.contentLeft, bottomCell5.centerX() + PlanetView.contentLeft, bottomCell5.centerY() + PlanetView.contentLeft - PlanetView.rowOffset5);
		}
		
		if(viewMode.getInstallSource() == 0)
		{
			// The three side points share one x (sidePointX in source 0, sidePointAltX otherwise)
			// and differ only in height. centerPoint and centerRect move with the same choice.
			sidePoint1 = new Point(PlanetView.sidePointX, PlanetView.sidePoint1Y);
			sidePoint2 = new Point(PlanetView.sidePointX, PlanetView.sidePoint2Y);
			sidePoint3 = new Point(PlanetView.sidePointX, PlanetView.sidePoint3Y);
			centerPoint = new Point(PlanetView.centerX, PlanetView.centerPointY);
			centerRect = new Rect(PlanetView.listLeft, PlanetView.centerRectTop, PlanetView.infoRight, PlanetView.centerRectBottom);
		}
		else
		{
			sidePoint1 = new Point(PlanetView.sidePointAltX, PlanetView.sidePoint1Y);
			sidePoint2 = new Point(PlanetView.sidePointAltX, PlanetView.sidePoint2Y);
			sidePoint3 = new Point(PlanetView.sidePointAltX, PlanetView.sidePoint3Y);
			centerPoint = new Point(PlanetView.centerX, PlanetView.bannerTop);
			centerRect = new Rect(PlanetView.menuLeft, PlanetView.headerBottom, PlanetView.gridLeft, PlanetView.panel1Top);
		}
		
		// The ribbon starts at -barWidth, so its first barWidth pixels lie left of the screen and
		// are clipped when drawn.
		ribbonRect = new Rect(-PlanetView.barWidth, PlanetView.markerHeight, PlanetView.ribbonRight, PlanetView.markerHeight + PlanetView.ribbonHeight);
		
		// Row n spans rowsTop plus (n-1) to n row heights, shifted by that row's own offset. For
		// example, with rowsTop 200, rowHeight 50 and rowOffset3 6, row 3 spans 306..356. Because
		// each row has its own offset, rows can overlap or leave gaps.
		// The row height is the build list's (listRowHeight).
		row1Rect = new Rect(0, PlanetView.rowOffset1 + PlanetView.rowsTop + PlanetView.listRowHeight * 0, PlanetView.maxRightX, PlanetView.rowOffset1 + PlanetView.rowsTop + PlanetView.listRowHeight * 1);
		row2Rect = new Rect(0, PlanetView.rowOffset2 + PlanetView.rowsTop + PlanetView.listRowHeight * 1, PlanetView.maxRightX, PlanetView.rowOffset2 + PlanetView.rowsTop + PlanetView.listRowHeight * 2);
		row3Rect = new Rect(0, PlanetView.rowOffset3 + PlanetView.rowsTop + PlanetView.listRowHeight * 2, PlanetView.maxRightX, PlanetView.rowOffset3 + PlanetView.rowsTop + PlanetView.listRowHeight * 3);
		row4Rect = new Rect(0, PlanetView.rowOffset4 + PlanetView.rowsTop + PlanetView.listRowHeight * 3, PlanetView.maxRightX, PlanetView.rowOffset4 + PlanetView.rowsTop + PlanetView.listRowHeight * 4);
		row5Rect = new Rect(0, PlanetView.rowOffset5 + PlanetView.rowsTop + PlanetView.listRowHeight * 4, PlanetView.maxRightX, PlanetView.rowOffset5 + PlanetView.rowsTop + PlanetView.listRowHeight * 5);
		row6Rect = new Rect(0, PlanetView.rowOffset6 + PlanetView.rowsTop + PlanetView.listRowHeight * 5, PlanetView.maxRightX, PlanetView.rowOffset6 + PlanetView.rowsTop + PlanetView.listRowHeight * 6);
		row7Rect = new Rect(0, PlanetView.rowOffset7 + PlanetView.rowsTop + PlanetView.listRowHeight * 6, PlanetView.maxRightX, PlanetView.rowOffset7 + PlanetView.rowsTop + PlanetView.listRowHeight * 7);
		row8Rect = new Rect(0, PlanetView.rowOffset8 + PlanetView.rowsTop + PlanetView.listRowHeight * 7, PlanetView.maxRightX, PlanetView.rowOffset8 + PlanetView.rowsTop + PlanetView.listRowHeight * 8);
		
		// Spans from the top of the first row to the bottom of the eighth. Per-row offsets can
		// leave gaps or overlaps between rows, but this box still covers them all.
		allRowsRect = new Rect(0, row1Rect.top, PlanetView.maxRightX, row8Rect.bottom);
		
		// Shares its x, contentLeft, with the button points below.
		topPoint = new Point(PlanetView.contentLeft, PlanetView.topPointY);
		
		statusRect = new Rect(PlanetView.column2Right, PlanetView.statusTop, PlanetView.statusRight, PlanetView.hudTop);
		
		wideOffset = PlanetView.column3Right;
		mediumOffset = PlanetView.column2Right;
		narrowOffset = PlanetView.narrowOffset;
		panelWidth = PlanetView.statsRight;
		panelInset = PlanetView.sideWidth;
		panelGap = PlanetView.panelGap;
		
		// The anchors are stacked, each anchorStep below the one before on the same x. With
		// anchorTop 100 and a step of 60, they sit at y 100, 160, 220 and 280.
		anchorPoint1 = new Point(PlanetView.anchorX, PlanetView.anchorTop);
		anchorPoint2 = new Point(PlanetView.anchorX, anchorPoint1.y + PlanetView.anchorStep);
		anchorPoint3 = new Point(PlanetView.anchorX, anchorPoint2.y + PlanetView.anchorStep);
		anchorPoint4 = new Point(PlanetView.anchorX, anchorPoint3.y + PlanetView.anchorStep);
		
		// The icon area depends on the install source: in source 0 it ends at entry3Top, otherwise
		// it spans sidePointX..infoRight between the alternate icon top and bottom.
		if(viewMode.getInstallSource() == 0)
			iconRect = new RectF(PlanetView.iconLeft, PlanetView.iconTop, PlanetView.iconRight, PlanetView.entry3Top);
		else
			iconRect = new RectF(PlanetView.sidePointX, PlanetView.altIconTop, PlanetView.infoRight, PlanetView.altIconBottom);
		
		// Six points in one column at contentLeft. The first takes its height from listRow2Bottom,
		// the rest from their own PlanetView heights.
		buttonPoint1 = new Point(PlanetView.contentLeft, PlanetView.listRow2Bottom);
		buttonPoint2 = new Point(PlanetView.contentLeft, PlanetView.buttonPoint2Y);
		buttonPoint3 = new Point(PlanetView.contentLeft, PlanetView.buttonPoint3Y);
		buttonPoint4 = new Point(PlanetView.contentLeft, PlanetView.buttonPoint4Y);
		buttonPoint5 = new Point(PlanetView.contentLeft, PlanetView.buttonPoint5Y);
		buttonPoint6 = new Point(PlanetView.contentLeft, PlanetView.buttonPoint6Y);
		
		// In source 0 the footer is full width and ends at the bottom cells. Otherwise it is
		// narrower and ends smallGap above the bottom of the eight rows, which is why allRowsRect
		// has to be built first.
		if(viewMode.getInstallSource() == 0)
			footerRect = new Rect(0, PlanetView.footerTop, PlanetView.maxRightX, PlanetView.bottomCellTop);
		else
			footerRect = new Rect(PlanetView.contentLeft, PlanetView.footerTop, PlanetView.listRight, allRowsRect.bottom - PlanetView.smallGap);
		
		// The zero starting values never survive, because both branches below assign all four. The
		// item width comes out the same either way; only height, baseline and offset differ.
		int menuTop = 0, menuBaseline = 0, menuItemHeight = 0, menuItemWidth = 0;
		
		if(viewMode.getInstallSource() == 0)
		{
			menuItemHeight = PlanetView.menuItemHeight;
			menuBaseline = PlanetView.menuBaseline;
			menuTop = PlanetView.rowOffset5;
			menuItemWidth = PlanetView.menuColumnWidth;
		}
		else
		{
			menuItemHeight = PlanetView.altMenuItemHeight;
			menuBaseline = PlanetView.altMenuBaseline;
			menuTop = PlanetView.rowOffset4;
			menuItemWidth = PlanetView.menuColumnWidth;
		}
		
		// slot tops include the menu offset, slot bottoms do not
		menuColumnRect1 = new Rect(PlanetView.menuLeft, menuTop + menuBaseline + menuItemHeight * -1, PlanetView.menuLeft + menuItemWidth, footerRect.top);
		menuColumnRect2 = new Rect(PlanetView.menuColumn2Left, menuTop + menuBaseline + menuItemHeight * -1, PlanetView.menuColumn2Left + menuItemWidth, footerRect.top);
		menuColumnRect3 = new Rect(PlanetView.menuColumn3Left, menuTop + menuBaseline + menuItemHeight * -1, PlanetView.menuColumn3Left + menuItemWidth, footerRect.top);
		// The column headers share the column top but end at menuBaseline without the offset. With
		// the same numbers a header spans 170..200, 30 pixels rather than a full 50-pixel item.
		menuHeaderRect1 = new Rect(PlanetView.menuLeft, menuTop + menuBaseline + menuItemHeight * -1, PlanetView.menuLeft + menuItemWidth, menuBaseline + menuItemHeight * 0);
		menuHeaderRect2 = new Rect(PlanetView.menuColumn2Left, menuTop + menuBaseline + menuItemHeight * -1, PlanetView.menuColumn2Left + menuItemWidth, menuBaseline + menuItemHeight * 0);
		menuHeaderRect3 = new Rect(PlanetView.menuColumn3Left, menuTop + menuBaseline + menuItemHeight * -1, PlanetView.menuColumn3Left + menuItemWidth, menuBaseline + menuItemHeight * 0);
		
		// Slot n spans menuTop + baseline + (n-1)*height down to baseline + n*height. With 20, 200
		// and 50, slot 1 is 220..250 and slot 2 is 270..300, leaving menuTop between slots. If
		// menuTop reaches the item height, top meets or passes bottom and containsPoint never
		// matches the slot.
		column1Slot1 = new RectF(PlanetView.menuLeft, menuTop + menuBaseline + menuItemHeight * 0, PlanetView.menuLeft + menuItemWidth, menuBaseline + menuItemHeight * 1);
		column1Slot2 = new RectF(PlanetView.menuLeft, menuTop + menuBaseline + menuItemHeight * 1, PlanetView.menuLeft + menuItemWidth, menuBaseline + menuItemHeight * 2);
		column1Slot3 = new RectF(PlanetView.menuLeft, menuTop + menuBaseline + menuItemHeight * 2, PlanetView.menuLeft + menuItemWidth, menuBaseline + menuItemHeight * 3);
		column1Slot4 = new RectF(PlanetView.menuLeft, menuTop + menuBaseline + menuItemHeight * 3, PlanetView.menuLeft + menuItemWidth, menuBaseline + menuItemHeight * 4);
		column1Slot5 = new RectF(PlanetView.menuLeft, menuTop + menuBaseline + menuItemHeight * 4, PlanetView.menuLeft + menuItemWidth, menuBaseline + menuItemHeight * 5);
		column1Slot6 = new RectF(PlanetView.menuLeft, menuTop + menuBaseline + menuItemHeight * 5, PlanetView.menuLeft + menuItemWidth, menuBaseline + menuItemHeight * 6);
		column1Slot7 = new RectF(PlanetView.menuLeft, menuTop + menuBaseline + menuItemHeight * 6, PlanetView.menuLeft + menuItemWidth, menuBaseline + menuItemHeight * 7);
		column1Slot8 = new RectF(PlanetView.menuLeft, menuTop + menuBaseline + menuItemHeight * 7, PlanetView.menuLeft + menuItemWidth, menuBaseline + menuItemHeight * 8);
		
		// Column 2 repeats column 1's eight vertical spans at menuColumn2Left, so slots with the
		// same number line up across columns.
		column2Slot1 = new RectF(PlanetView.menuColumn2Left, menuTop + menuBaseline + menuItemHeight * 0, PlanetView.menuColumn2Left + menuItemWidth, menuBaseline + menuItemHeight * 1);
		column2Slot2 = new RectF(PlanetView.menuColumn2Left, menuTop + menuBaseline + menuItemHeight * 1, PlanetView.menuColumn2Left + menuItemWidth, menuBaseline + menuItemHeight * 2);
		column2Slot3 = new RectF(PlanetView.menuColumn2Left, menuTop + menuBaseline + menuItemHeight * 2, PlanetView.menuColumn2Left + menuItemWidth, menuBaseline + menuItemHeight * 3);
		column2Slot4 = new RectF(PlanetView.menuColumn2Left, menuTop + menuBaseline + menuItemHeight * 3, PlanetView.menuColumn2Left + menuItemWidth, menuBaseline + menuItemHeight * 4);
		column2Slot5 = new RectF(PlanetView.menuColumn2Left, menuTop + menuBaseline + menuItemHeight * 4, PlanetView.menuColumn2Left + menuItemWidth, menuBaseline + menuItemHeight * 5);
		column2Slot6 = new RectF(PlanetView.menuColumn2Left, menuTop + menuBaseline + menuItemHeight * 5, PlanetView.menuColumn2Left + menuItemWidth, menuBaseline + menuItemHeight * 6);
		column2Slot7 = new RectF(PlanetView.menuColumn2Left, menuTop + menuBaseline + menuItemHeight * 6, PlanetView.menuColumn2Left + menuItemWidth, menuBaseline + menuItemHeight * 7);
		column2Slot8 = new RectF(PlanetView.menuColumn2Left, menuTop + menuBaseline + menuItemHeight * 7, PlanetView.menuColumn2Left + menuItemWidth, menuBaseline + menuItemHeight * 8);
		
		// Column 3 uses the same spans again at menuColumn3Left. The column tab paths further down
		// read the first slot of each of the three columns.
		column3Slot1 = new RectF(PlanetView.menuColumn3Left, menuTop + menuBaseline + menuItemHeight * 0, PlanetView.menuColumn3Left + menuItemWidth, menuBaseline + menuItemHeight * 1);
		column3Slot2 = new RectF(PlanetView.menuColumn3Left, menuTop + menuBaseline + menuItemHeight * 1, PlanetView.menuColumn3Left + menuItemWidth, menuBaseline + menuItemHeight * 2);
		column3Slot3 = new RectF(PlanetView.menuColumn3Left, menuTop + menuBaseline + menuItemHeight * 2, PlanetView.menuColumn3Left + menuItemWidth, menuBaseline + menuItemHeight * 3);
		column3Slot4 = new RectF(PlanetView.menuColumn3Left, menuTop + menuBaseline + menuItemHeight * 3, PlanetView.menuColumn3Left + menuItemWidth, menuBaseline + menuItemHeight * 4);
		column3Slot5 = new RectF(PlanetView.menuColumn3Left, menuTop + menuBaseline + menuItemHeight * 4, PlanetView.menuColumn3Left + menuItemWidth, menuBaseline + menuItemHeight * 5);
		column3Slot6 = new RectF(PlanetView.menuColumn3Left, menuTop + menuBaseline + menuItemHeight * 5, PlanetView.menuColumn3Left + menuItemWidth, menuBaseline + menuItemHeight * 6);
		column3Slot7 = new RectF(PlanetView.menuColumn3Left, menuTop + menuBaseline + menuItemHeight * 6, PlanetView.menuColumn3Left + menuItemWidth, menuBaseline + menuItemHeight * 7);
		column3Slot8 = new RectF(PlanetView.menuColumn3Left, menuTop + menuBaseline + menuItemHeight * 7, PlanetView.menuColumn3Left + menuItemWidth, menuBaseline + menuItemHeight * 8);
		
		// Spans the five bottom cells' full width, inset by inset at both ends and by sliderHeight
		// from the cell top and bottom.
		contentRect = new Rect(bottomCell1.left + PlanetView.inset, bottomCell1.top + PlanetView.sliderHeight, bottomCell5.right - PlanetView.inset, bottomCell1.bottom - PlanetView.sliderHeight);
		
		// The row labels copy the top and bottom of column 1's slots at x = wideBarWidth with the
		// same width, so they inherit the slot gaps traced above and must be built after the
		// slots.
		rowLabelRect1 = new RectF(PlanetView.wideBarWidth, column1Slot1.top, PlanetView.wideBarWidth + menuItemWidth, column1Slot1.bottom);
		rowLabelRect2 = new RectF(PlanetView.wideBarWidth, column1Slot2.top, PlanetView.wideBarWidth + menuItemWidth, column1Slot2.bottom);
		rowLabelRect3 = new RectF(PlanetView.wideBarWidth, column1Slot3.top, PlanetView.wideBarWidth + menuItemWidth, column1Slot3.bottom);
		rowLabelRect4 = new RectF(PlanetView.wideBarWidth, column1Slot4.top, PlanetView.wideBarWidth + menuItemWidth, column1Slot4.bottom);
		rowLabelRect5 = new RectF(PlanetView.wideBarWidth, column1Slot5.top, PlanetView.wideBarWidth + menuItemWidth, column1Slot5.bottom);
		rowLabelRect6 = new RectF(PlanetView.wideBarWidth, column1Slot6.top, PlanetView.wideBarWidth + menuItemWidth, column1Slot6.bottom);
		rowLabelRect7 = new RectF(PlanetView.wideBarWidth, column1Slot7.top, PlanetView.wideBarWidth + menuItemWidth, column1Slot7.bottom);
		rowLabelRect8 = new RectF(PlanetView.wideBarWidth, column1Slot8.top, PlanetView.wideBarWidth + menuItemWidth, column1Slot8.bottom);
		
		// The HUD grid is three columns at fixed lefts, all one cell wide (the value of
		// column1Right), over four rows plus a bottom row, each bandHeight tall. The exception is
		// the first row, whose cells use hudCellHeight.
		int hudColumn1 = PlanetView.wideInset, hudColumn2 = PlanetView.hudColumn2Left, hudColumn3 = PlanetView.hudColumn3Left;
		int hudSide = PlanetView.hudSideLeft, hudCellWidth = PlanetView.column1Right, hudRowHeight = PlanetView.bandHeight;
		int hudRow1 = PlanetView.hudTop, hudRow2 = PlanetView.hudRow2Top, hudRow3 = PlanetView.hudRow3Top, hudRow4 = PlanetView.hudRow4Top, hudBottomRow = PlanetView.hudBottomRowTop;
		
		// The header's right edge is one cell plus spacing past hudSide. The side rectangles and
		// the header edge strip below all end there.
		headerRect = new Rect(hudColumn1, PlanetView.headerTop, hudSide + hudCellWidth + PlanetView.spacing, PlanetView.headerBottom);
		hudRow1Cell1 = new Rect(hudColumn1, hudRow1, hudColumn1 + hudCellWidth, PlanetView.hudCellHeight + hudRow1);
		hudRow1Cell2 = new Rect(hudColumn2, hudRow1, hudColumn2 + hudCellWidth, PlanetView.hudCellHeight + hudRow1);
		hudRow1Cell3 = new Rect(hudColumn3, hudRow1, hudColumn3 + hudCellWidth, PlanetView.hudCellHeight + hudRow1);
		// One wide rectangle across the bottom row, from the first column's left to the third
		// column's right.
		hudBottomRect = new Rect(hudColumn1, hudBottomRow, hudColumn3 + hudCellWidth, hudBottomRow + hudRowHeight);
		hudRow4Cell1 = new Rect(hudColumn1, hudRow4, hudColumn1 + hudCellWidth, hudRow4 + hudRowHeight);
		hudRow4Cell2 = new Rect(hudColumn2, hudRow4, hudColumn2 + hudCellWidth, hudRow4 + hudRowHeight);
		hudRow4Cell3 = new Rect(hudColumn3, hudRow4, hudColumn3 + hudCellWidth, hudRow4 + hudRowHeight);
		hudRow3Cell1 = new Rect(hudColumn1, hudRow3, hudColumn1 + hudCellWidth, hudRow3 + hudRowHeight);
		hudRow3Cell2 = new Rect(hudColumn2, hudRow3, hudColumn2 + hudCellWidth, hudRow3 + hudRowHeight);
		hudRow3Cell3 = new Rect(hudColumn3, hudRow3, hudColumn3 + hudCellWidth, hudRow3 + hudRowHeight);
		hudRow2Cell1 = new Rect(hudColumn1, hudRow2, hudColumn1 + hudCellWidth, hudRow2 + hudRowHeight);
		hudRow2Cell2 = new Rect(hudColumn2, hudRow2, hudColumn2 + hudCellWidth, hudRow2 + hudRowHeight);
		hudRow2Cell3 = new Rect(hudColumn3, hudRow2, hudColumn3 + hudCellWidth, hudRow2 + hudRowHeight);
		// The side rectangles reach from hudSide to the header's right edge. The top one stops
		// smallGap short of the first row's bottom, and the bottom one starts smallGap below the
		// bottom row's top.
		hudSideTopRect = new Rect(hudSide, hudRow1, headerRect.right, hudRowHeight + hudRow1 - PlanetView.smallGap);
		hudSideBottomRect = new Rect(hudSide, hudBottomRow + PlanetView.smallGap, headerRect.right, hudBottomRow + hudRowHeight);
		// The right-most wideBarWidth strip of the header, with the header's full height.
		headerEdgeRect = new Rect(headerRect.right - PlanetView.wideBarWidth, headerRect.top, headerRect.right, headerRect.bottom);
		
		leftSideRect = new Rect(PlanetView.inset, PlanetView.sideRectTop, PlanetView.sideRectRight, PlanetView.sideRectBottom);
		// Mirrored around the screen width like the side buttons: maxRightX minus each edge of the
		// left side rectangle, with the same top and bottom.
		rightSideRect = new Rect(PlanetView.maxRightX - leftSideRect.right, leftSideRect.top, PlanetView.maxRightX - leftSideRect.left, leftSideRect.bottom);
		middleBoxRect = new Rect(PlanetView.middleBoxLeft, PlanetView.middleBoxTop, PlanetView.middleBoxRight, PlanetView.middleBoxBottom);
		
		// Three tabs chained one tabWidth wide with tabGap between them. With tabLeft 40, width
		// 200 and gap 10, they span 40..240, 250..450 and 460..660.
		tabRect1 = new Rect(PlanetView.tabLeft, PlanetView.tabTop, PlanetView.tabLeft + PlanetView.tabWidth, PlanetView.tabBottom);
		tabRect2 = new Rect(tabRect1.right + PlanetView.tabGap, PlanetView.tabTop, tabRect1.right + PlanetView.tabGap + PlanetView.tabWidth, PlanetView.tabBottom);
		tabRect3 = new Rect(tabRect2.right + PlanetView.tabGap, PlanetView.tabTop, tabRect2.right + PlanetView.tabGap + PlanetView.tabWidth, PlanetView.tabBottom);
		
		// Both left panels end at centerX, and the right panels mirror them. With maxRightX 1280,
		// centerX 640 and a panel left of 100, the left panel is 100..640 and the right 640..1180,
		// so the two meet at the centre.
		lowerLeftRect = new Rect(PlanetView.lowerPanelLeft, PlanetView.lowerPanelTop, PlanetView.centerX, PlanetView.lowerPanelBottom);
		upperLeftRect = new Rect(PlanetView.lowerPanelLeft, PlanetView.upperPanelTop, PlanetView.centerX, PlanetView.upperPanelBottom);
		
		lowerRightRect = new Rect(PlanetView.maxRightX - lowerLeftRect.right, lowerLeftRect.top, PlanetView.maxRightX - lowerLeftRect.left, lowerLeftRect.bottom);
		upperRightRect = new Rect(PlanetView.maxRightX - upperLeftRect.right, upperLeftRect.top, PlanetView.maxRightX - upperLeftRect.left, upperLeftRect.bottom);
		// The caption sits just above the lower left panel: from bandHeight above its top down to
		// tinyGap above it, starting margin inside its left edge and captionWidth wide from that
		// left edge.
		captionRect = new Rect(lowerLeftRect.left + PlanetView.margin, lowerLeftRect.top - PlanetView.bandHeight, lowerLeftRect.left + PlanetView.captionWidth, lowerLeftRect.top - PlanetView.tinyGap);
		
		centerPanelRect = new Rect(PlanetView.wideBarWidth, PlanetView.listRow3Top, PlanetView.gridRight, PlanetView.altListRow4Top);
		
		// The four left sliders share the first slider's left and right edges and are each
		// sliderHeight tall at four different tops.
		leftSliderRect1 = new RectF(PlanetView.wideInset, PlanetView.slider1Top, PlanetView.wideInset + PlanetView.sliderWidth, PlanetView.slider1Top + PlanetView.sliderHeight);
		leftSliderRect2 = new RectF(leftSliderRect1.left, PlanetView.centerLine1Y, leftSliderRect1.right, PlanetView.centerLine1Y + PlanetView.sliderHeight);
		leftSliderRect3 = new RectF(leftSliderRect1.left, PlanetView.listRow3Top, leftSliderRect1.right, PlanetView.listRow3Top + PlanetView.sliderHeight);
		leftSliderRect4 = new RectF(leftSliderRect1.left, PlanetView.slider4Top, leftSliderRect1.right, PlanetView.slider4Top + PlanetView.sliderHeight);
		// The right sliders mirror the first left slider around the screen width, and the rest
		// copy its x span, just as the left column does.
		rightSliderRect1 = new RectF(PlanetView.maxRightX - leftSliderRect1.right, PlanetView.slider1Top, PlanetView.maxRightX - leftSliderRect1.left, PlanetView.slider1Top + PlanetView.sliderHeight);
		rightSliderRect2 = new RectF(rightSliderRect1.left, PlanetView.centerLine1Y, rightSliderRect1.right, PlanetView.centerLine1Y + PlanetView.sliderHeight);
		rightSliderRect3 = new RectF(rightSliderRect1.left, PlanetView.listRow3Top, rightSliderRect1.right, PlanetView.listRow3Top + PlanetView.sliderHeight);
		rightSliderRect4 = new RectF(rightSliderRect1.left, PlanetView.slider4Top, rightSliderRect1.right, PlanetView.slider4Top + PlanetView.sliderHeight);
		
		// Each tag is the right-most tagWidth of its list row, with the row's full height. List
		// row 1 has none, and the tags follow whichever list row layout the install source chose.
		listRowTagRect2 = new Rect(listRow2Rect.right - PlanetView.tagWidth, listRow2Rect.top, listRow2Rect.right, listRow2Rect.bottom);
		listRowTagRect3 = new Rect(listRow3Rect.right - PlanetView.tagWidth, listRow3Rect.top, listRow3Rect.right, listRow3Rect.bottom);
		listRowTagRect4 = new Rect(listRow4Rect.right - PlanetView.tagWidth, listRow4Rect.top, listRow4Rect.right, listRow4Rect.bottom);
		
		smallCellRect = new Rect(PlanetView.smallCellLeft, PlanetView.listRow2Bottom, PlanetView.smallCellLeft + PlanetView.sideWidth, PlanetView.listRow2Bottom + PlanetView.bandHeight);
		infoRect1 = new Rect(PlanetView.listLeft, PlanetView.infoRect1Top, PlanetView.infoRight, PlanetView.infoRect1Bottom);
		infoRect2 = new Rect(PlanetView.listLeft, PlanetView.infoRect2Top, PlanetView.infoRight, PlanetView.infoRect2Bottom);
		detailRect = new Rect(PlanetView.detailLeft, PlanetView.detailTop, PlanetView.selectedRadiosityRadius, PlanetView.buttonPoint5Y);
		summaryRect = new Rect(PlanetView.listLeft, PlanetView.centerLine2Y, PlanetView.infoRight, PlanetView.detailTop);
		// The outer frame extends margin beyond both lower panels horizontally and tinyGap below
		// their bottom. The inner rectangle shares its top but stops exactly at the panels' edges.
		lowerFrameRect = new Rect(lowerLeftRect.left - PlanetView.margin, PlanetView.lowerFrameTop, lowerRightRect.right + PlanetView.margin, lowerRightRect.bottom + PlanetView.tinyGap);
		lowerInnerRect = new Rect(lowerLeftRect.left, PlanetView.lowerFrameTop, lowerRightRect.right, lowerRightRect.bottom);
		// The task dialog's (RewardDialog2) title at the top of its frame, and its destination panel
		// between the reward text and the OK strip (the caption and inner rects above are other dialogs').
		titleFrame = new Rect(captionRect.left, PlanetView.lowerFrameTop + PlanetView.tinyGap, captionRect.right, PlanetView.lowerFrameTop + PlanetView.bandHeight);
		destinationFrame = new Rect(lowerLeftRect.left, PlanetView.destinationTop, lowerRightRect.right, lowerLeftRect.top - PlanetView.bandHeight);
		
		// Options are built like the menu slots. The top of option n is tabBottom plus (n-2)
		// steps, and its bottom is optionGap short of tabBottom plus (n-1) steps. For example,
		// with tabBottom 300, step 40 and gap 4, option 2 spans 300..336.
		// They step from optionTop, the development overview's second tile, which lies below the tab
		// strip's bottom (the planet page's tabs and the overview's tiles need different values).
		int optionLeft = viewMode.getInstallSource() == 0 ? PlanetView.tabLeft : PlanetView.listLeft;
		// The left edge is tabLeft in source 0 and listLeft otherwise. Option 1 starts a whole
		// step above optionTop, so only options 2 to 4 lie below it.
		optionRect1 = new RectF(optionLeft, PlanetView.optionTop + PlanetView.optionStep * -1, optionLeft + PlanetView.optionWidth, PlanetView.optionTop - PlanetView.optionGap + PlanetView.optionStep * 0);
		optionRect2 = new RectF(optionLeft, PlanetView.optionTop + PlanetView.optionStep * 0, optionLeft + PlanetView.optionWidth, PlanetView.optionTop - PlanetView.optionGap + PlanetView.optionStep * 1);
		optionRect3 = new RectF(optionLeft, PlanetView.optionTop + PlanetView.optionStep * 1, optionLeft + PlanetView.optionWidth, PlanetView.optionTop - PlanetView.optionGap + PlanetView.optionStep * 2);
		optionRect4 = new RectF(optionLeft, PlanetView.optionTop + PlanetView.optionStep * 2, optionLeft + PlanetView.optionWidth, PlanetView.optionTop - PlanetView.optionGap + PlanetView.optionStep * 3);
		
		// The two halves split at centerX and share the same top and bottom.
		rightHalfRect = new Rect(PlanetView.centerX, PlanetView.halfRectTop, PlanetView.maxRightX, PlanetView.halfRectBottom);
		leftHalfRect = new Rect(PlanetView.screenLeft, PlanetView.halfRectTop, PlanetView.centerX, PlanetView.halfRectBottom);
		
		// Eight entries share one x span, entryLeft..entryRight, and take their tops and bottoms
		// from a mix of PlanetView heights. The wide entries below reuse the same vertical spans.
		entryRect1 = new RectF(PlanetView.entryLeft, PlanetView.entry1Top, PlanetView.entryRight, PlanetView.entry1Bottom);
		entryRect2 = new RectF(PlanetView.entryLeft, PlanetView.bannerTop, PlanetView.entryRight, PlanetView.entry2Bottom);
		entryRect3 = new RectF(PlanetView.entryLeft, PlanetView.entry3Top, PlanetView.entryRight, PlanetView.centerLine1Y);
		entryRect4 = new RectF(PlanetView.entryLeft, PlanetView.tabBottom, PlanetView.entryRight, PlanetView.entry4Bottom);
		entryRect5 = new RectF(PlanetView.entryLeft, PlanetView.hudRow4Top, PlanetView.entryRight, PlanetView.buttonPoint3Y);
		entryRect6 = new RectF(PlanetView.entryLeft, PlanetView.entry6Top, PlanetView.entryRight, PlanetView.entry6Bottom);
		entryRect7 = new RectF(PlanetView.entryLeft, PlanetView.listRow4Top, PlanetView.entryRight, PlanetView.entry7Bottom);
		entryRect8 = new RectF(PlanetView.entryLeft, PlanetView.entry8Top, PlanetView.entryRight, PlanetView.entry8Bottom);
		
		wideEntryRect1 = new RectF(PlanetView.inset, PlanetView.entry1Top, PlanetView.wideEntryRight, PlanetView.entry1Bottom);
		wideEntryRect2 = new RectF(PlanetView.inset, PlanetView.bannerTop, PlanetView.wideEntryRight, PlanetView.entry2Bottom);
		wideEntryRect3 = new RectF(PlanetView.inset, PlanetView.entry3Top, PlanetView.wideEntryRight, PlanetView.centerLine1Y);
		wideEntryRect4 = new RectF(PlanetView.inset, PlanetView.tabBottom, PlanetView.wideEntryRight, PlanetView.entry4Bottom);
		wideEntryRect5 = new RectF(PlanetView.inset, PlanetView.hudRow4Top, PlanetView.wideEntryRight, PlanetView.buttonPoint3Y);
		wideEntryRect6 = new RectF(PlanetView.inset, PlanetView.entry6Top, PlanetView.wideEntryRight, PlanetView.entry6Bottom);
		// The last two wide entries change their x span to iconRadius..iconRight, while the first
		// six run from inset to wideEntryRight.
		wideEntryRect7 = new RectF(PlanetView.iconRadius, PlanetView.listRow4Top, PlanetView.iconRight, PlanetView.entry7Bottom);
		wideEntryRect8 = new RectF(PlanetView.iconRadius, PlanetView.entry8Top, PlanetView.iconRight, PlanetView.entry8Bottom);
		
		markerPoint1 = new Point(PlanetView.captionWidth, PlanetView.panel1Top);
		markerPoint2 = new Point(PlanetView.captionWidth, PlanetView.altIconTop);
		markerPoint3 = new Point(PlanetView.curveControlX, PlanetView.slider4Top);
		markerPoint4 = new Point(PlanetView.marker4X, PlanetView.slider4Top);
		
		panelRowRect1 = new RectF(PlanetView.contentLeft, PlanetView.panel1Top, PlanetView.listRight, PlanetView.tabTop);
		panelRowRect2 = new RectF(PlanetView.contentLeft, PlanetView.panel2Top, PlanetView.listRight, PlanetView.centerLine2Y);
		panelRowRect3 = new RectF(PlanetView.contentLeft, PlanetView.altIconBottom, PlanetView.listRight, PlanetView.detailTop);
		panelRowRect4 = new RectF(PlanetView.contentLeft, PlanetView.middleBoxTop, PlanetView.listRight, PlanetView.panel4Bottom);
		panelRowRect5 = new RectF(PlanetView.contentLeft, PlanetView.panel5Top, PlanetView.listRight, PlanetView.panel5Bottom);
		panelRowRect6 = new RectF(PlanetView.contentLeft, PlanetView.panel6Top, PlanetView.listRight, PlanetView.sideRectBottom);
		
		// stat row tops include the gap, stat row bottoms do not
		statRowRect1 = new RectF(PlanetView.inset, PlanetView.smallGap + PlanetView.statRowHeight + PlanetView.statRowHeight * 1, PlanetView.inset + PlanetView.statRowWidth, PlanetView.statRowHeight + PlanetView.statRowHeight * 2);
		statRowRect2 = new RectF(PlanetView.inset, PlanetView.smallGap + PlanetView.statRowHeight + PlanetView.statRowHeight * 2, PlanetView.inset + PlanetView.statRowWidth, PlanetView.statRowHeight + PlanetView.statRowHeight * 3);
		statRowRect3 = new RectF(PlanetView.inset, PlanetView.smallGap + PlanetView.statRowHeight + PlanetView.statRowHeight * 3, PlanetView.inset + PlanetView.statRowWidth, PlanetView.statRowHeight + PlanetView.statRowHeight * 4);
		statRowRect4 = new RectF(PlanetView.inset, PlanetView.smallGap + PlanetView.statRowHeight + PlanetView.statRowHeight * 4, PlanetView.inset + PlanetView.statRowWidth, PlanetView.statRowHeight + PlanetView.statRowHeight * 5);
		statRowRect5 = new RectF(PlanetView.inset, PlanetView.smallGap + PlanetView.statRowHeight + PlanetView.statRowHeight * 5, PlanetView.inset + PlanetView.statRowWidth, PlanetView.statRowHeight + PlanetView.statRowHeight * 6);
		// This is the same object as entryRect1, not a copy, so changing the edges of either
		// changes both.
		selectedEntryRect = entryRect1;
		
		headerBandRect = new RectF(PlanetView.screenLeft, PlanetView.headerBandTop, PlanetView.maxRightX, PlanetView.headerBandBottom);
		// The currency header the development screens, the task list and the reinforcement pages
		// draw with Tap to buy (PlanetHudPanels.resourceIconRect), right of the development lists'
		// entries (wideEntryRight): ColonyController.isInsideCancelArea.
		sliderRect = new Rect(PlanetView.wideEntryRight, PlanetView.headerTopY, PlanetView.maxRightX, PlanetView.headerBottomY);
		sectionRect1 = new RectF(PlanetView.barWidth, PlanetView.cornerSideY, PlanetView.splitX, PlanetView.tabTop);
		sectionRect2 = new RectF(PlanetView.barWidth, PlanetView.altListRow2Top, PlanetView.splitX, PlanetView.buttonPoint5Y);
		sectionRect3 = new RectF(PlanetView.barWidth, PlanetView.entry6Bottom, PlanetView.splitX, PlanetView.upperPanelBottom);
		
		leftOriginPoint = new Point(PlanetView.lowerPanelLeft, PlanetView.infoBaseY);
		rightOriginPoint = new Point(PlanetView.sidePointX, PlanetView.infoBaseY);
		
		backButtonRect = new Rect(PlanetView.wideInset, PlanetView.backButtonTop, PlanetView.backButtonRight, PlanetView.backButtonBottom);
		
		titleRect = new Rect(PlanetView.leftBarWidth, PlanetView.topCurveY, PlanetView.splitX, PlanetView.titleBottom);
		badgeRect = new Rect(PlanetView.badgeLeft, PlanetView.badgeTop, PlanetView.badgeRight, PlanetView.sliderHeight);
		lowerScreenRect = new Rect(PlanetView.screenLeft, PlanetView.lowerAreaTop, PlanetView.maxRightX, PlanetView.screenHeight);
		// Two columns split at splitX over five rows whose boundaries are gridTop, bandHeight,
		// lineBottomY, headerBandBottom, gridRow4Bottom and lowerAreaTop. Left and right cells in
		// the same row share their top, bottom and the split edge.
		leftGridCell1 = new Rect(PlanetView.screenLeft, PlanetView.gridTop, PlanetView.splitX, PlanetView.bandHeight);
		leftGridCell2 = new Rect(PlanetView.screenLeft, PlanetView.bandHeight, PlanetView.splitX, PlanetView.lineBottomY);
		leftGridCell3 = new Rect(PlanetView.screenLeft, PlanetView.lineBottomY, PlanetView.splitX, PlanetView.headerBandBottom);
		leftGridCell4 = new Rect(PlanetView.screenLeft, PlanetView.headerBandBottom, PlanetView.splitX, PlanetView.gridRow4Bottom);
		leftGridCell5 = new Rect(PlanetView.screenLeft, PlanetView.gridRow4Bottom, PlanetView.splitX, PlanetView.lowerAreaTop);
		rightGridCell1 = new Rect(PlanetView.splitX, PlanetView.gridTop, PlanetView.maxRightX, PlanetView.bandHeight);
		rightGridCell2 = new Rect(PlanetView.splitX, PlanetView.bandHeight, PlanetView.maxRightX, PlanetView.lineBottomY);
		rightGridCell3 = new Rect(PlanetView.splitX, PlanetView.lineBottomY, PlanetView.maxRightX, PlanetView.headerBandBottom);
		rightGridCell4 = new Rect(PlanetView.splitX, PlanetView.headerBandBottom, PlanetView.maxRightX, PlanetView.gridRow4Bottom);
		rightGridCell5 = new Rect(PlanetView.splitX, PlanetView.gridRow4Bottom, PlanetView.maxRightX, PlanetView.lowerAreaTop);
		
		// Covers the grid from the origin to the bottom of its fifth row, which is lowerAreaTop.
		gridAreaRect = new RectF(0, 0, PlanetView.maxRightX, leftGridCell5.bottom);
		// Aligned to its right edge: it ends at cornerTagRight and is sideWidth wide, tagHeight
		// tall from titleY.
		cornerTagRect = new Rect(PlanetView.cornerTagRight - PlanetView.sideWidth, PlanetView.titleY, PlanetView.cornerTagRight, PlanetView.titleY + PlanetView.tagHeight);
		// A strip titleBottom tall at the very bottom of the screen.
		bottomBarRect = new Rect(0, PlanetView.screenHeight - PlanetView.titleBottom, PlanetView.maxRightX, PlanetView.screenHeight);
		// menuLeft serves here as a height: the popup is menuLeft tall from popupTop.
		popupRect = new Rect(PlanetView.popupLeft, PlanetView.popupTop, PlanetView.popupRight, PlanetView.popupTop + PlanetView.menuLeft);
		
		cardRect1 = new Rect(PlanetView.barWidth, PlanetView.bannerTop, PlanetView.splitX, PlanetView.entry3Top);
		cardRect2 = new Rect(PlanetView.barWidth, PlanetView.altIconTop, PlanetView.splitX, PlanetView.centerLine3Y);
		cardRect3 = new Rect(PlanetView.barWidth, PlanetView.hudRow4Top, PlanetView.splitX, PlanetView.entry6Top);
		cardRect4 = new Rect(PlanetView.barWidth, PlanetView.panel5Top, PlanetView.splitX, PlanetView.panel5Bottom);
		cardRect5 = new Rect(PlanetView.barWidth, PlanetView.entry8Top, PlanetView.splitX, PlanetView.bottomBandTop);
		cardRect6 = new Rect(PlanetView.barWidth, PlanetView.lowerPanelBottom, PlanetView.splitX, PlanetView.card6Bottom);
		
		// At a speed of exactly 0.75 or below the first set is used. Both sets give the same left
		// and right control squares, each 2*controlRadius across; with a radius of 50 around (200,
		// 600) that is 150..250 by 550..650. Only the centre and bottom controls differ.
		if(fleetManager.getSpeed() <= 0.75f)
		{
			leftControlRect = new Rect(PlanetView.leftControlX - PlanetView.controlRadius, PlanetView.controlY - PlanetView.controlRadius, PlanetView.leftControlX + PlanetView.controlRadius, PlanetView.controlY + PlanetView.controlRadius);
			// A square of side 2*inset centred on centerX, at the height of the left control's
			// centre.
			centerControlRect = new Rect(PlanetView.centerX - PlanetView.inset, leftControlRect.centerY() - PlanetView.inset, PlanetView.centerX + PlanetView.inset, leftControlRect.centerY() + PlanetView.inset);
			leftBottomControlRect = new Rect(PlanetView.cornerGradientX, PlanetView.screenHeight - PlanetView.barWidth, PlanetView.controlBarRight, PlanetView.screenHeight);
			rightControlRect = new Rect(PlanetView.rightControlX - PlanetView.controlRadius, PlanetView.controlY - PlanetView.controlRadius, PlanetView.rightControlX + PlanetView.controlRadius, PlanetView.controlY + PlanetView.controlRadius);
			// The right bottom control mirrors the left one around the screen width. Both run
			// barWidth up from the screen bottom in this set and wideBarWidth up in the other.
			rightBottomControlRect = new Rect(PlanetView.maxRightX - PlanetView.controlBarRight, PlanetView.screenHeight - PlanetView.barWidth, PlanetView.maxRightX - PlanetView.cornerGradientX, PlanetView.screenHeight);
		}
		else
		{
			leftControlRect = new Rect(PlanetView.leftControlX - PlanetView.controlRadius, PlanetView.controlY - PlanetView.controlRadius, PlanetView.leftControlX + PlanetView.controlRadius, PlanetView.controlY + PlanetView.controlRadius);
			centerControlRect = new Rect(PlanetView.centerX - PlanetView.contentLeft, PlanetView.controlBottom - PlanetView.barWidth, PlanetView.centerX + PlanetView.contentLeft, PlanetView.controlBottom);
			leftBottomControlRect = new Rect(PlanetView.controlInset, PlanetView.screenHeight - PlanetView.wideBarWidth, PlanetView.sliderWidth, PlanetView.screenHeight);
			rightControlRect = new Rect(PlanetView.rightControlX - PlanetView.controlRadius, PlanetView.controlY - PlanetView.controlRadius, PlanetView.rightControlX + PlanetView.controlRadius, PlanetView.controlY + PlanetView.controlRadius);
			rightBottomControlRect = new Rect(PlanetView.maxRightX - PlanetView.sliderWidth, PlanetView.screenHeight - PlanetView.wideBarWidth, PlanetView.maxRightX - PlanetView.controlInset, PlanetView.screenHeight);
		}
		
		// Built after both branches from the right control's centre. It runs wideInset above that
		// centre and headlineTextSize below it, 2*inset wide around centerX.
		centerControlArea = new RectF(PlanetView.centerX - PlanetView.inset, rightControlRect.centerY() - PlanetView.wideInset, PlanetView.centerX + PlanetView.inset, rightControlRect.centerY() + PlanetView.headlineTextSize);
		
		// The selector is wideBarWidth wide, and its side pieces sit spacing away on each side,
		// reaching column1Right from its edges. With selectorLeft 500, wideBarWidth 200, spacing
		// 10 and column1Right 150, they span 350..490, 500..700 and 710..850.
		selectorRect = new Rect(PlanetView.selectorLeft, lowerLeftRect.bottom, PlanetView.selectorLeft + PlanetView.wideBarWidth, bottomBarRect.top - PlanetView.tinyGap);
		selectorLeftRect = new Rect(selectorRect.left - PlanetView.column1Right, lowerLeftRect.bottom, selectorRect.left - PlanetView.spacing, selectorRect.bottom);
		selectorRightRect = new Rect(selectorRect.right + PlanetView.spacing, lowerLeftRect.bottom, selectorRect.right + PlanetView.column1Right, selectorRect.bottom);
		selectorLabelPoint = new Point(PlanetView.barWidth, lowerLeftRect.bottom - PlanetView.tinyGap);
		
		upperLabelLeftPoint = new Point(PlanetView.wideBarWidth, upperLeftRect.top - PlanetView.backButtonBottom);
		upperLabelRightPoint = new Point(PlanetView.gridRight, upperLeftRect.top - PlanetView.backButtonBottom);
		
		topBarRect = new Rect(0, 0, PlanetView.maxRightX, PlanetView.topBarHeight);
		bottomBandRect = new Rect(0, PlanetView.bottomBandTop, PlanetView.maxRightX, PlanetView.screenHeight);
		bottomLeftSlotRect = new Rect(0, PlanetView.bottomBandTop, PlanetView.sideWidth, PlanetView.screenHeight);
		// Squares of side 2*iconRadius centred on their bottom slots. A slot 0..256 wide centres
		// at 128, and odd sums round down.
		bottomLeftIconRect = new Rect(bottomLeftSlotRect.centerX() - PlanetView.iconRadius, bottomLeftSlotRect.centerY() - PlanetView.iconRadius, bottomLeftSlotRect.centerX() + PlanetView.iconRadius, bottomLeftSlotRect.centerY() + PlanetView.iconRadius);
		bottomSecondSlotRect = new Rect(PlanetView.sideWidth, PlanetView.bottomBandTop, PlanetView.centerX, PlanetView.screenHeight);
		bottomSecondIconRect = new Rect(bottomSecondSlotRect.centerX() - PlanetView.iconRadius, bottomSecondSlotRect.centerY() - PlanetView.iconRadius, bottomSecondSlotRect.centerX() + PlanetView.iconRadius, bottomSecondSlotRect.centerY() + PlanetView.iconRadius);
		
		bottomListRect = new Rect(PlanetView.margin, bottomBandRect.top + PlanetView.tinyGap, PlanetView.statusRight, PlanetView.bottomListBottom);
		topListRect = new Rect(PlanetView.barWidth, PlanetView.smallGap, PlanetView.splitX, PlanetView.topListBottom);
		
		// The small box starts spacing right of and below the middle box's top-right corner and
		// ends curveInset from it, so its width and height are both curveInset minus spacing.
		bottomLeftBox = new RectF(PlanetView.contentLeft, PlanetView.bottomBoxTop, PlanetView.wideBarWidth, PlanetView.bottomBoxBottom);
		bottomMiddleBox = new RectF(PlanetView.menuLeft, PlanetView.bottomBoxTop, PlanetView.bottomMiddleRight, PlanetView.bottomBoxBottom);
		bottomSmallBox = new RectF(bottomMiddleBox.right + PlanetView.spacing, bottomMiddleBox.top + PlanetView.spacing, bottomMiddleBox.right + PlanetView.curveInset, bottomMiddleBox.top + PlanetView.curveInset);
		
		// A square of side 2*markerHeight centred on (centerX, topBarHeight), so half of it lies
		// above the top bar's lower edge.
		topCircleRect = new RectF(PlanetView.centerX - PlanetView.markerHeight, PlanetView.topBarHeight - PlanetView.markerHeight, PlanetView.centerX + PlanetView.markerHeight, PlanetView.topBarHeight + PlanetView.markerHeight);
		
		// The left stat rectangles are chained: each top is tinyGap below the previous bottom, and
		// each bottom is bandHeight below it. With a top of 300, a band of 40 and a gap of 4, they
		// span 300..340, 344..380 and 384..420. The right rectangles copy these heights.
		leftStatRect1 = new Rect(PlanetView.leftBarWidth, PlanetView.statRectsTop, PlanetView.column2Right, PlanetView.statRectsTop + PlanetView.bandHeight);
		leftStatRect2 = new Rect(PlanetView.leftBarWidth, leftStatRect1.bottom + PlanetView.tinyGap, PlanetView.column2Right, leftStatRect1.bottom + PlanetView.bandHeight);
		leftStatRect3 = new Rect(PlanetView.leftBarWidth, leftStatRect2.bottom + PlanetView.tinyGap, PlanetView.column2Right, leftStatRect2.bottom + PlanetView.bandHeight);
		rightStatRect1 = new Rect(PlanetView.column3Right, leftStatRect1.top, PlanetView.splitX, leftStatRect1.bottom);
		rightStatRect2 = new Rect(PlanetView.column3Right, leftStatRect2.top, PlanetView.splitX, leftStatRect2.bottom);
		rightStatRect3 = new Rect(PlanetView.column3Right, leftStatRect3.top, PlanetView.splitX, leftStatRect3.bottom);
		upperInfoPanelRect = new Rect(PlanetView.curveControlX, PlanetView.centerLine1Y, PlanetView.infoPanelRight, PlanetView.listRow2Bottom);
		lowerInfoPanelRect = new Rect(PlanetView.curveControlX, PlanetView.statRectsTop, PlanetView.infoPanelRight, PlanetView.listRow4Top);
		
		// The slot 4 column is shifted right by menuLeft and runs from the middle of slot 4 to the
		// middle of slot 5. The float edges are truncated to ints.
		slotLinkRect = new Rect((int)column1Slot4.left + PlanetView.menuLeft, (int)column1Slot4.centerY(), (int)column1Slot4.right + PlanetView.menuLeft, (int)column1Slot5.centerY());
		
		diagonalPath = new Path();
		diagonalPath.moveTo(PlanetView.shadowBlur, PlanetView.badgeTop);
		diagonalPath.lineTo(PlanetView.wideInset, PlanetView.lineBottomY);
		Path linePath2 = new Path();
		linePath2.moveTo(PlanetView.tagHeight, PlanetView.badgeTop);
		linePath2.lineTo(PlanetView.tallIconOffset, PlanetView.lineBottomY);
		Path linePath3 = new Path();
		linePath3.moveTo(PlanetView.line3StartX, PlanetView.badgeTop);
		linePath3.lineTo(PlanetView.line3EndX, PlanetView.lineBottomY);
		Path linePath4 = new Path();
		linePath4.moveTo(PlanetView.controlInset, PlanetView.badgeTop);
		linePath4.lineTo(PlanetView.line4EndX, PlanetView.lineBottomY);
		Path linePath5 = new Path();
		linePath5.moveTo(PlanetView.line5StartX, PlanetView.badgeTop);
		linePath5.lineTo(PlanetView.rightColumnX, PlanetView.lineBottomY);
		Path linePath6 = new Path();
		linePath6.moveTo(PlanetView.line6StartX, PlanetView.badgeTop);
		linePath6.lineTo(PlanetView.line6EndX, PlanetView.lineBottomY);
		
		topAreaRect = new Rect(0, 0, PlanetView.maxRightX, PlanetView.altMenuBaseline);
		bottomDialogRect = new Rect(PlanetView.leftColumnX, PlanetView.dialogTop, PlanetView.entryRight, PlanetView.controlBottom);
		
		if(viewMode.getInstallSource() == 0)
		{
			lowerFrameTallRect = new Rect(lowerFrameRect.left, PlanetView.tabBottom, lowerFrameRect.right, lowerRightRect.bottom + PlanetView.tinyGap);
			// Read five values to a row, the matrix sets each of red, green and blue to 0.15 times
			// the sum of the input red, green and blue, and passes alpha through. A pixel of (100,
			// 120, 140) becomes a grey of 54.
			dimFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]
			{
				0.15f, 0.15f, 0.15f, 0,
				0, 0.15f, 0.15f, 0.15f,
				0, 0, 0.15f, 0.15f,
				0.15f, 0, 0, 0,
				0, 0, 1, 0
			}));
		}
		else
		{
			// The same grey mapping at 0.4, so the dimmed image stays brighter. The pixel (100,
			// 120, 140) becomes 144, and white sums to 306, which clamps to 255.
			dimFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]
				{
					0.4f, 0.4f, 0.4f, 0,
					0, 0.4f, 0.4f, 0.4f,
					0, 0, 0.4f, 0.4f,
					0.4f, 0, 0, 0,
					0, 0, 1, 0
				}));
			
			lowerFrameTallRect = new Rect(lowerFrameRect.left, PlanetView.tabBottom, lowerFrameRect.right, lowerRightRect.bottom + PlanetView.tinyGap);
		}
		
		emblemPath = new Path();
		emblemPath.moveTo(PlanetView.gridRight, PlanetView.emblemShoulderY);
		emblemPath.lineTo(PlanetView.splitX, PlanetView.emblemTopY);
		emblemPath.lineTo(PlanetView.listRight, PlanetView.emblemShoulderY);
		emblemPath.lineTo(PlanetView.badgeRight, PlanetView.emblemBottomY);
		emblemPath.lineTo(PlanetView.emblemLowerLeftX, PlanetView.emblemBottomY);
		emblemPath.close();
		emblemBandPath = new Path();
		emblemBandPath.moveTo(PlanetView.emblemBandLeftX, PlanetView.emblemBandTopY);
		emblemBandPath.lineTo(PlanetView.emblemBandRightX, PlanetView.emblemBandTopY);
		emblemBandPath.lineTo(PlanetView.iconRight, PlanetView.emblemBandBottomY);
		emblemBandPath.lineTo(PlanetView.emblemLeftX, PlanetView.emblemBandBottomY);
		emblemBandPath.close();
		
		emblemBasePath = new Path();
		emblemBasePath.moveTo(PlanetView.emblemLeftX, PlanetView.emblemBaseTopY);
		emblemBasePath.lineTo(PlanetView.iconRight, PlanetView.emblemBaseTopY);
		emblemBasePath.lineTo(PlanetView.emblemBaseRightX, PlanetView.emblemBaseRightY);
		emblemBasePath.lineTo(PlanetView.emblemBaseLeftX, PlanetView.emblemBaseLeftY);
		emblemBasePath.close();
		emblemWingPath = new Path();
		emblemWingPath.moveTo(PlanetView.emblemWingLeftX, PlanetView.emblemWingY);
		emblemWingPath.lineTo(PlanetView.splitX, PlanetView.emblemWingBottomY);
		emblemWingPath.lineTo(PlanetView.emblemWingRightX, PlanetView.emblemWingY);
		emblemWingPath.lineTo(PlanetView.wideEntryRight, PlanetView.statsRow3Top);
		emblemWingPath.lineTo(PlanetView.splitX, PlanetView.emblemWingTipY);
		emblemWingPath.lineTo(PlanetView.column4Right, PlanetView.emblemWingEndY);
		emblemWingPath.close();
		emblemUpperWingPath = new Path();
		emblemUpperWingPath.moveTo(PlanetView.column4Right, PlanetView.emblemUpperWingTopY);
		emblemUpperWingPath.lineTo(PlanetView.splitX, PlanetView.emblemWingY);
		emblemUpperWingPath.lineTo(PlanetView.wideEntryRight, PlanetView.infoPoint2Y);
		emblemUpperWingPath.lineTo(PlanetView.emblemInnerRightX, PlanetView.emblemUpperWingBottomY);
		emblemUpperWingPath.lineTo(PlanetView.splitX, PlanetView.statsRow3Top);
		emblemUpperWingPath.lineTo(PlanetView.emblemInnerLeftX, PlanetView.emblemUpperWingBottomY);
		emblemUpperWingPath.close();
		emblemOutlinePath = new Path();
		emblemOutlinePath.moveTo(PlanetView.emblemOutlineLeftX, PlanetView.emblemOutlineShoulderY);
		emblemOutlinePath.lineTo(PlanetView.splitX, PlanetView.emblemOutlineTopY);
		emblemOutlinePath.lineTo(PlanetView.badgeLeft, PlanetView.emblemOutlineShoulderY);
		emblemOutlinePath.lineTo(PlanetView.wideEntryRight, PlanetView.emblemBottomY);
		emblemOutlinePath.lineTo(PlanetView.emblemInnerLeftX, PlanetView.emblemBottomY);
		emblemOutlinePath.lineTo(PlanetView.badgeRight, PlanetView.emblemBottomY);
		emblemOutlinePath.lineTo(PlanetView.listRight, PlanetView.emblemShoulderY);
		emblemOutlinePath.lineTo(PlanetView.splitX, PlanetView.emblemTopY);
		emblemOutlinePath.lineTo(PlanetView.gridRight, PlanetView.emblemShoulderY);
		emblemOutlinePath.lineTo(PlanetView.emblemLowerLeftX, PlanetView.emblemBottomY);
		emblemOutlinePath.lineTo(PlanetView.column4Right, PlanetView.emblemBottomY);
		emblemOutlinePath.close();
		
		// A closed band under the grid: along the grid bottom to curveStartX, then an S-shaped
		// cubic dropping bandHeight and ending at listRight. From there it runs flat to the right
		// edge, back up, and along the grid bottom to the start.
		gridEdgeFillPath = new Path();
		gridEdgeFillPath.moveTo(0.0f, leftGridCell5.bottom);
		gridEdgeFillPath.lineTo(PlanetView.curveStartX, leftGridCell5.bottom);
		gridEdgeFillPath.cubicTo(PlanetView.curveControl2X, leftGridCell5.bottom, PlanetView.curveControl2X, leftGridCell5.bottom + PlanetView.bandHeight, PlanetView.listRight, leftGridCell5.bottom + PlanetView.bandHeight);
		gridEdgeFillPath.lineTo(PlanetView.maxRightX, leftGridCell5.bottom + PlanetView.bandHeight);
		gridEdgeFillPath.lineTo(PlanetView.maxRightX, leftGridCell5.bottom);
		gridEdgeFillPath.lineTo(0.0f, leftGridCell5.bottom);
		gridEdgeFillPath.close();
		
		// The same edge as the fill path without the return legs, so stroking it draws only the
		// curved line and not the band's top.
		gridEdgeLinePath = new Path();
		gridEdgeLinePath.moveTo(0.0f, leftGridCell5.bottom);
		gridEdgeLinePath.lineTo(PlanetView.curveStartX, leftGridCell5.bottom);
		gridEdgeLinePath.cubicTo(PlanetView.curveControl2X, leftGridCell5.bottom, PlanetView.curveControl2X, leftGridCell5.bottom + PlanetView.bandHeight, PlanetView.listRight, leftGridCell5.bottom + PlanetView.bandHeight);
		gridEdgeLinePath.lineTo(PlanetView.maxRightX, leftGridCell5.bottom + PlanetView.bandHeight);
		
		// Fills above a curve: from (0, bandHeight) a cubic dips to topCurveY at sideWidth and
		// runs flat to curveStartX. A second cubic rises to y = 0 at listRight, and the path
		// closes along the top. Its stroke twin below repeats the curve without the closing legs.
		topCurveFillPath = new Path();
		topCurveFillPath.moveTo(0.0f, PlanetView.bandHeight);
		topCurveFillPath.lineTo(PlanetView.contentLeft, PlanetView.bandHeight);
		topCurveFillPath.cubicTo(PlanetView.topCurveControlX, PlanetView.bandHeight, PlanetView.topCurveControlX, PlanetView.topCurveY, PlanetView.sideWidth, PlanetView.topCurveY);
		topCurveFillPath.lineTo(PlanetView.curveStartX, PlanetView.topCurveY);
		topCurveFillPath.cubicTo(PlanetView.curveControl2X, PlanetView.topCurveY, PlanetView.topCurveControl3X, PlanetView.topCurveY, PlanetView.listRight, 0.0f);
		topCurveFillPath.lineTo(PlanetView.listRight, 0.0f);
		topCurveFillPath.lineTo(PlanetView.listRight, 0.0f);
		topCurveFillPath.lineTo(0.0f, 0.0f);
		topCurveFillPath.close();
		
		topCurveLinePath = new Path();
		topCurveLinePath.moveTo(0.0f, PlanetView.bandHeight);
		topCurveLinePath.lineTo(PlanetView.contentLeft, PlanetView.bandHeight);
		topCurveLinePath.cubicTo(PlanetView.topCurveControlX, PlanetView.bandHeight, PlanetView.topCurveControlX, PlanetView.topCurveY, PlanetView.sideWidth, PlanetView.topCurveY);
		topCurveLinePath.lineTo(PlanetView.curveStartX, PlanetView.topCurveY);
		topCurveLinePath.cubicTo(PlanetView.curveControl2X, PlanetView.topCurveY, PlanetView.topCurveControl3X, PlanetView.topCurveY, PlanetView.listRight, 0.0f);
		topCurveLinePath.lineTo(PlanetView.listRight, 0.0f);
		
		// Like the top curve, except the second cubic comes back to bandHeight at listRight and
		// the band then continues to the right edge, so the filled area spans the full width.
		topBandFillPath = new Path();
		topBandFillPath.moveTo(0.0f, PlanetView.bandHeight);
		topBandFillPath.lineTo(PlanetView.contentLeft, PlanetView.bandHeight);
		topBandFillPath.cubicTo(PlanetView.topCurveControlX, PlanetView.bandHeight, PlanetView.topCurveControlX, PlanetView.topCurveY, PlanetView.sideWidth, PlanetView.topCurveY);
		topBandFillPath.lineTo(PlanetView.curveStartX, PlanetView.topCurveY);
		topBandFillPath.cubicTo(PlanetView.curveControl2X, PlanetView.topCurveY, PlanetView.curveControl2X, PlanetView.bandHeight, PlanetView.listRight, PlanetView.bandHeight);
		topBandFillPath.lineTo(PlanetView.maxRightX, PlanetView.bandHeight);
		topBandFillPath.lineTo(PlanetView.maxRightX, 0.0f);
		topBandFillPath.lineTo(0.0f, 0.0f);
		topBandFillPath.close();
		
		topBandLinePath = new Path();
		topBandLinePath.moveTo(0.0f, PlanetView.bandHeight);
		topBandLinePath.lineTo(PlanetView.contentLeft, PlanetView.bandHeight);
		topBandLinePath.cubicTo(PlanetView.topCurveControlX, PlanetView.bandHeight, PlanetView.topCurveControlX, PlanetView.topCurveY, PlanetView.sideWidth, PlanetView.topCurveY);
		topBandLinePath.lineTo(PlanetView.curveStartX, PlanetView.topCurveY);
		topBandLinePath.cubicTo(PlanetView.curveControl2X, PlanetView.topCurveY, PlanetView.curveControl2X, PlanetView.bandHeight, PlanetView.listRight, PlanetView.bandHeight);
		topBandLinePath.lineTo(PlanetView.maxRightX, PlanetView.bandHeight);
		
		// One ColorMatrix builds both filters. Each ColorMatrixColorFilter copies the matrix
		// values when it is made, so resetting the saturation afterwards does not alter the grey
		// filter. Saturation 0 yields luminance grey, and saturation 1 is the identity, which
		// leaves colours unchanged.
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0.0f);
		grayscaleFilter = new ColorMatrixColorFilter(matrix);
		matrix.setSaturation(1.0f);
		fullColorFilter = new ColorMatrixColorFilter(matrix);
		scratchPath = new Path();
		
		// tab outline running over the first slot of each menu column
		columnTabsFillPath = new Path();
		// Along entry1Top, each of the three first slots gets a dip: a cubic from margin left of
		// the slot down to columnTabBottomY at curveInset inside, a flat run, and a cubic back up
		// to spacing past the slot's right edge. The next dip's cubic starts directly from there.
		// After the third slot the path runs to the right edge and closes along allRowsRect.top.
		columnTabsFillPath.moveTo(0.0f, PlanetView.entry1Top);
		columnTabsFillPath.lineTo(column1Slot1.left - PlanetView.margin, PlanetView.entry1Top);
		columnTabsFillPath.cubicTo(column1Slot1.left + PlanetView.margin, PlanetView.entry1Top, column1Slot1.left + PlanetView.margin, PlanetView.columnTabBottomY, column1Slot1.left + PlanetView.curveInset, PlanetView.columnTabBottomY);
		columnTabsFillPath.lineTo(column1Slot1.right - PlanetView.curveInset, PlanetView.columnTabBottomY);
		columnTabsFillPath.cubicTo(column1Slot1.right - PlanetView.margin, PlanetView.columnTabBottomY, column1Slot1.right - PlanetView.margin, PlanetView.entry1Top, column1Slot1.right + PlanetView.spacing, PlanetView.entry1Top);
		columnTabsFillPath.cubicTo(column2Slot1.left + PlanetView.margin, PlanetView.entry1Top, column2Slot1.left + PlanetView.margin, PlanetView.columnTabBottomY, column2Slot1.left + PlanetView.curveInset, PlanetView.columnTabBottomY);
		columnTabsFillPath.lineTo(column2Slot1.right - PlanetView.curveInset, PlanetView.columnTabBottomY);
		columnTabsFillPath.cubicTo(column2Slot1.right - PlanetView.margin, PlanetView.columnTabBottomY, column2Slot1.right - PlanetView.margin, PlanetView.entry1Top, column2Slot1.right + PlanetView.spacing, PlanetView.entry1Top);
		columnTabsFillPath.cubicTo(column3Slot1.left + PlanetView.margin, PlanetView.entry1Top, column3Slot1.left + PlanetView.margin, PlanetView.columnTabBottomY, column3Slot1.left + PlanetView.curveInset, PlanetView.columnTabBottomY);
		columnTabsFillPath.lineTo(column3Slot1.right - PlanetView.curveInset, PlanetView.columnTabBottomY);
		columnTabsFillPath.cubicTo(column3Slot1.right - PlanetView.margin, PlanetView.columnTabBottomY, column3Slot1.right - PlanetView.margin, PlanetView.entry1Top, column3Slot1.right + PlanetView.spacing, PlanetView.entry1Top);
		columnTabsFillPath.lineTo(PlanetView.maxRightX, PlanetView.entry1Top);
		columnTabsFillPath.lineTo(PlanetView.maxRightX, allRowsRect.top);
		columnTabsFillPath.lineTo(0.0f, allRowsRect.top);
		columnTabsFillPath.close();
		
		// The same tab outline as the fill path, ending at the right edge without the legs down to
		// the rows, for stroking.
		columnTabsLinePath = new Path();
		columnTabsLinePath.moveTo(0.0f, PlanetView.entry1Top);
		columnTabsLinePath.lineTo(column1Slot1.left - PlanetView.margin, PlanetView.entry1Top);
		columnTabsLinePath.cubicTo(column1Slot1.left + PlanetView.margin, PlanetView.entry1Top, column1Slot1.left + PlanetView.margin, PlanetView.columnTabBottomY, column1Slot1.left + PlanetView.curveInset, PlanetView.columnTabBottomY);
		columnTabsLinePath.lineTo(column1Slot1.right - PlanetView.curveInset, PlanetView.columnTabBottomY);
		columnTabsLinePath.cubicTo(column1Slot1.right - PlanetView.margin, PlanetView.columnTabBottomY, column1Slot1.right - PlanetView.margin, PlanetView.entry1Top, column1Slot1.right + PlanetView.spacing, PlanetView.entry1Top);
		columnTabsLinePath.cubicTo(column2Slot1.left + PlanetView.margin, PlanetView.entry1Top, column2Slot1.left + PlanetView.margin, PlanetView.columnTabBottomY, column2Slot1.left + PlanetView.curveInset, PlanetView.columnTabBottomY);
		columnTabsLinePath.lineTo(column2Slot1.right - PlanetView.curveInset, PlanetView.columnTabBottomY);
		columnTabsLinePath.cubicTo(column2Slot1.right - PlanetView.margin, PlanetView.columnTabBottomY, column2Slot1.right - PlanetView.margin, PlanetView.entry1Top, column2Slot1.right + PlanetView.spacing, PlanetView.entry1Top);
		columnTabsLinePath.cubicTo(column3Slot1.left + PlanetView.margin, PlanetView.entry1Top, column3Slot1.left + PlanetView.margin, PlanetView.columnTabBottomY, column3Slot1.left + PlanetView.curveInset, PlanetView.columnTabBottomY);
		columnTabsLinePath.lineTo(column3Slot1.right - PlanetView.curveInset, PlanetView.columnTabBottomY);
		columnTabsLinePath.cubicTo(column3Slot1.right - PlanetView.margin, PlanetView.columnTabBottomY, column3Slot1.right - PlanetView.margin, PlanetView.entry1Top, column3Slot1.right + PlanetView.spacing, PlanetView.entry1Top);
		columnTabsLinePath.lineTo(PlanetView.maxRightX, PlanetView.entry1Top);
		
		// A vertical gradient from y = 0 to badgeTop, with two fixed ARGB colour pairs chosen by
		// install source.
		LinearGradient markerGradient = viewMode.getInstallSource() == 0
			? new LinearGradient(0.0f, 0.0f, 0.0f, PlanetView.badgeTop, new int[]{-1, 1432813312}, null, Shader.TileMode.CLAMP)
			: new LinearGradient(0.0f, 0.0f, 0.0f, PlanetView.badgeTop, new int[]{-5355094, -9043882}, null, Shader.TileMode.CLAMP);
		// Four points: the origin, (shadowBlur, tinyGap), (0, markerHeight) and (margin, tinyGap),
		// joined in that order and closed.
		Path markerPath = new Path();
		markerPath.moveTo(0.0f, 0.0f);
		markerPath.lineTo(PlanetView.shadowBlur, PlanetView.tinyGap);
		markerPath.lineTo(0.0f, PlanetView.markerHeight);
		markerPath.lineTo(PlanetView.margin, PlanetView.tinyGap);
		markerPath.close();
		// Both marker drawables share the one path with a standard size of margin by markerHeight,
		// so each is scaled to its own bounds. Only the first gets the gradient.
		markerDrawable = new ShapeDrawable(new PathShape(markerPath, PlanetView.margin, PlanetView.markerHeight));
		dimMarkerDrawable = new ShapeDrawable(new PathShape(markerPath, PlanetView.margin, PlanetView.markerHeight));
		markerDrawable.getPaint().setShader(markerGradient);
		
		// The dim marker is a flat opaque grey, lighter in source 0 than in the other sources.
		if(viewMode.getInstallSource() == 0)
			dimMarkerDrawable.getPaint().setColor(0xFF888888);
		else
			dimMarkerDrawable.getPaint().setColor(0xFF444444);
		
		// This path is created when the class loads and is refilled on each build; reset stops a
		// second build from appending a second triangle. It depends on headerRect and
		// hudBottomRect already being set.
		headerTrianglePath.reset();
		headerTrianglePath.moveTo(headerRect.left - PlanetView.padding, headerRect.top - PlanetView.padding);
		headerTrianglePath.lineTo(headerRect.right - PlanetView.listLeft, headerRect.top - PlanetView.padding);
		headerTrianglePath.lineTo(headerRect.left - PlanetView.padding, hudBottomRect.bottom - PlanetView.topBarHeight);
		headerTrianglePath.close();
		
		// The keypad area, from the header down to the bottom row and pushed out by padding on
		// every side. The background is clipped around it while the amount entry is open.
		cutoutRect = new Rect(headerRect.left - PlanetView.padding, headerRect.top - PlanetView.padding, headerRect.right + PlanetView.padding, hudBottomRect.bottom + PlanetView.padding);
		// The accept button mirrors the back button around the screen width, as the side buttons
		// do.
		acceptButtonRect = new Rect(PlanetView.maxRightX - backButtonRect.right, backButtonRect.top, PlanetView.maxRightX - backButtonRect.left, backButtonRect.bottom);
		// The transport panel covers the three menu columns. The fleet type box takes rows 3 to 6
		// of the middle column, so the slots of column 1 can point at its left edge.
		fleetPanelRect = new Rect(menuColumnRect1.left, menuColumnRect1.top, menuColumnRect3.right, menuColumnRect3.bottom);
		// The float slot edges are truncated to ints, so a top of 270.0 stays 270 and a fractional
		// right of 410.8 becomes 410.
		fleetTypeRect = new Rect((int)column2Slot3.left, (int)column2Slot3.top, (int)column2Slot6.right, (int)column2Slot6.bottom);
		// One pad over the three column tabs, from the left of the first to the right of the
		// third.
		arrowPadRect = new Rect(menuHeaderRect1.left, menuHeaderRect1.top, menuHeaderRect3.right, menuHeaderRect3.bottom);
		// The technology page's title band sits above the planet screen's tab strip (panelTop), and
		// its eight tiles over the tree's eight Empty slots (TechnologyScreen), a held object in place
		// of its slot's Empty, below the strip.
		hudRectBX = new Rect(PlanetView.entryLeft, PlanetView.panelTop - PlanetView.bandHeight - PlanetView.tinyGap, PlanetView.entryRight, PlanetView.panelTop - PlanetView.tinyGap);
		// The eight tiles reuse four x values and five y values: tiles 1 and 2 share X1, tiles 3
		// to 5 share X2, tiles 6 and 7 share X3, and tile 8 uses X4.
		techTileRect1 = techTile(PlanetView.emptyLabelX1, PlanetView.emptyLabelY1);
		techTileRect2 = techTile(PlanetView.emptyLabelX1, PlanetView.emptyLabelY2);
		techTileRect3 = techTile(PlanetView.emptyLabelX2, PlanetView.emptyLabelY2);
		techTileRect4 = techTile(PlanetView.emptyLabelX2, PlanetView.emptyLabelY3);
		techTileRect5 = techTile(PlanetView.emptyLabelX2, PlanetView.emptyLabelY4);
		techTileRect6 = techTile(PlanetView.emptyLabelX3, PlanetView.emptyLabelY4);
		techTileRect7 = techTile(PlanetView.emptyLabelX3, PlanetView.emptyLabelY5);
		techTileRect8 = techTile(PlanetView.emptyLabelX4, PlanetView.emptyLabelY5);
		anchorPointCA = new Point(PlanetView.clipLeftOffsetWide, PlanetView.scaledHeight760);
		// Both are replaced by their users on every draw. They only start out non-null here.
		shipBounds = new Rect();
		trianglePath = new Path();
		
		// The planet screen's tab strip as PlanetButtonsPanel draws it (Building or Back, Ships,
		// Defence, Technology, Exit, split at the panel's divider lines) and
		// ColonyController.handlePlanetPageTap answers it: the tutorial's tab cells.
		tabCell1 = new Rect(PlanetView.scaledWidth0, PlanetView.panelTop, PlanetView.chHalf, PlanetView.panelBottom);
		// The five cells are chained across the strip, each starting where the previous ends and
		// the last reaching maxRightX. A tap exactly on a shared edge is in neither cell under
		// containsPoint.
		tabCell2 = new Rect(PlanetView.chHalf, PlanetView.panelTop, PlanetView.winnerX, PlanetView.panelBottom);
		tabCell3 = new Rect(PlanetView.winnerX, PlanetView.panelTop, PlanetView.dividerX2, PlanetView.panelBottom);
		tabCell4 = new Rect(PlanetView.dividerX2, PlanetView.panelTop, PlanetView.dividerX3, PlanetView.panelBottom);
		tabCell5 = new Rect(PlanetView.dividerX3, PlanetView.panelTop, PlanetView.maxRightX, PlanetView.panelBottom);
	}
	
	/**
	 * Strict on all four sides, so points on an edge are outside. With a rectangle of 0,0,100,50,
	 * x = 0 and x = 100 fail and x = 1 passes. An empty or inverted rectangle, with left at or
	 * past right, never contains anything.
	 */
	public static boolean containsPoint(int fixedLeft, int fixedTop, int fixedRight, int fixedBottom, int x, int y)
	{
		return fixedLeft < x && x < fixedRight && fixedTop < y && y < fixedBottom;
	}
	
	/**
	 * Unlike Rect.contains, which counts the left and top edges as inside, this excludes every
	 * edge.
	 */
	public static boolean containsPoint(Rect r, int x, int y)
	{
		return containsPoint(r.left, r.top, r.right, r.bottom, x, y);
	}
	
	/**
	 * Each float edge is cast to int, truncating toward zero before the strict test. A RectF from
	 * 10.7 to 20.9 becomes 10..20, so x = 20 fails even though it lies inside the float bounds. A
	 * left of -3.5 becomes -3.
	 */
	public static boolean containsPoint(RectF r, int x, int y)
	{
		return containsPoint((int)r.left, (int)r.top, (int)r.right, (int)r.bottom, x, y);
	}
	
	/**
	 * All of these static geometry fields stay null until buildLayout has run once.
	 */
	public static Point sidePoint1, sidePoint2, sidePoint3, centerPoint, topPoint, anchorPoint1, anchorPoint2, anchorPoint3, anchorPoint4, buttonPoint1, buttonPoint2, buttonPoint3, buttonPoint4, buttonPoint5, buttonPoint6, titlePointLeft, titlePointCenter, titlePointRight, infoPoint1, infoPoint2, infoPoint3, leftCaptionPoint, rightCaptionPoint, centerLinePoint1, centerLinePoint2, centerLinePoint3, centerLinePoint4, markerPoint1, markerPoint2, markerPoint3, markerPoint4, leftOriginPoint, rightOriginPoint, selectorLabelPoint;
	public static Rect screenRect, spareRect, leftButtonRect, rightButtonRect, bannerRect, gridRect, listRow1Rect, listRow2Rect, listRow3Rect, listRow4Rect, bottomCell1, bottomCell2, bottomCell3, bottomCell4, bottomCell5, bottomIcon1, bottomIcon2, bottomIcon3, bottomIcon4, bottomIcon5, centerRect, ribbonRect, allRowsRect, row1Rect, row2Rect, row3Rect, row4Rect, row5Rect, row6Rect, row7Rect, row8Rect, statusRect, footerRect, menuColumnRect1, menuColumnRect2, menuColumnRect3, menuHeaderRect1, menuHeaderRect2, menuHeaderRect3, contentRect, headerRect, hudRow1Cell1, hudRow1Cell2, hudRow1Cell3, hudRow2Cell1, hudRow2Cell2, hudRow2Cell3, hudRow3Cell1, hudRow3Cell2, hudRow3Cell3, hudRow4Cell1, hudRow4Cell2, hudRow4Cell3, hudBottomRect, hudSideTopRect, hudSideBottomRect, headerEdgeRect, leftSideRect, rightSideRect, middleBoxRect, tabRect1, tabRect2, tabRect3, lowerLeftRect, upperLeftRect, lowerRightRect, upperRightRect, captionRect, centerPanelRect, listRowTagRect2, listRowTagRect3, listRowTagRect4, smallCellRect, infoRect1, infoRect2, detailRect, summaryRect, lowerFrameRect, lowerInnerRect, rightHalfRect, leftHalfRect, backButtonRect, titleRect, badgeRect, lowerScreenRect, cornerTagRect, leftGridCell1, leftGridCell2, leftGridCell3, leftGridCell4, leftGridCell5, rightGridCell1, rightGridCell2, rightGridCell3, rightGridCell4, rightGridCell5, bottomBarRect, popupRect, cardRect1, cardRect2, cardRect3, cardRect4, cardRect5, cardRect6, leftControlRect, centerControlRect, leftBottomControlRect, rightControlRect, rightBottomControlRect, selectorLeftRect, selectorRect, selectorRightRect, topBarRect, bottomBandRect, bottomLeftSlotRect, bottomSecondSlotRect, bottomListRect, topListRect, leftStatRect1, leftStatRect2, leftStatRect3, rightStatRect1, rightStatRect2, rightStatRect3, upperInfoPanelRect, lowerInfoPanelRect, slotLinkRect, topAreaRect, lowerFrameTallRect, bottomDialogRect;
	public static RectF statRowRect1, statRowRect2, statRowRect3, statRowRect4, statRowRect5, iconRect, column1Slot1, column1Slot2, column1Slot3, column1Slot4, column1Slot5, column1Slot6, column1Slot7, column1Slot8, column2Slot1, column2Slot2, column2Slot3, column2Slot4, column2Slot5, column2Slot6, column2Slot7, column2Slot8, column3Slot1, column3Slot2, column3Slot3, column3Slot4, column3Slot5, column3Slot6, column3Slot7, column3Slot8, rowLabelRect1, rowLabelRect2, rowLabelRect3, rowLabelRect4, rowLabelRect5, rowLabelRect6, rowLabelRect7, rowLabelRect8, leftSliderRect1, leftSliderRect2, leftSliderRect3, leftSliderRect4, rightSliderRect1, rightSliderRect2, rightSliderRect3, rightSliderRect4, optionRect1, optionRect2, optionRect3, optionRect4, entryRect1, entryRect2, entryRect3, entryRect4, entryRect5, entryRect6, entryRect7, entryRect8, wideEntryRect1, wideEntryRect2, wideEntryRect3, wideEntryRect4, wideEntryRect5, wideEntryRect6, wideEntryRect7, wideEntryRect8, panelRowRect1, panelRowRect2, panelRowRect3, panelRowRect4, panelRowRect5, panelRowRect6, selectedEntryRect, headerBandRect, sectionRect1, sectionRect2, sectionRect3, gridAreaRect, centerControlArea, bottomLeftBox, bottomMiddleBox, bottomSmallBox, topCircleRect;
	public static Path gridEdgeFillPath, gridEdgeLinePath, topCurveFillPath, topCurveLinePath, topBandFillPath, topBandLinePath, scratchPath, columnTabsFillPath, columnTabsLinePath;
	/**
	 * Unlike the other paths, these are created when the class loads and are never null. Of them,
	 * only headerTrianglePath is refilled by the build.
	 */
	public static Path outlinePath = new Path(), secondOutlinePath = new Path(), headerTrianglePath = new Path(), clipPath = new Path();
	public static ShapeDrawable markerDrawable, dimMarkerDrawable, wideBarDrawable, cornerDrawable, litCornerDrawable, barDrawable, altBarDrawable, verticalBarDrawable;
	public static ColorMatrixColorFilter dimFilter, grayscaleFilter, fullColorFilter;
	public static Point anchorPointCA;
	public static Rect tabCell1, tabCell2, tabCell3, tabCell4, tabCell5;
	public static Rect sliderRect;
	public static Rect titleFrame, destinationFrame;
	public static RectF techTileRect1, techTileRect2, techTileRect3, techTileRect4, techTileRect5, techTileRect6, techTileRect7, techTileRect8;

	/** A technology tile around the Empty label at (x, y) that it replaces. */
	private static RectF techTile(int x, int y) {
		// The tile extends techTileHalfWidth to each side of the label point, techTileAbove above
		// it and techTileBelow below it. With (300, 200), a half width of 60, 30 above and 10
		// below, it spans 240..360 by 170..210.
		return new RectF(x - PlanetView.techTileHalfWidth, y - PlanetView.techTileAbove, x + PlanetView.techTileHalfWidth, y + PlanetView.techTileBelow);
	}
	public static Rect cutoutRect, acceptButtonRect, fleetPanelRect, fleetTypeRect, arrowPadRect, hudRectBX, shipBounds;
	public static Path trianglePath, highlightPath = new Path();
	/**
	 * The stat row and cell rectangles scaled by 2.5 at the start of the build.
	 */
	private static RectF scaledRowRect1, scaledRowRect2, scaledRowRect3, scaledRowRect4, scaledCellRect1, scaledCellRect2, scaledCellRect3, scaledCellRect4;
	private static Path diagonalPath, emblemPath, emblemBandPath, emblemBasePath, emblemWingPath, emblemUpperWingPath, emblemOutlinePath;
	public static Rect bottomLeftIconRect, bottomSecondIconRect;
	private static Point upperLabelLeftPoint, upperLabelRightPoint;
	private static int panelWidth, panelInset, panelGap, wideOffset, mediumOffset, narrowOffset;
	
	/**
	 * Set from the 2.5-scaled stat positions, one per instance rather than shared.
	 */
	private Point leftPoint, middlePoint, rightPoint;
	/**
	 * The three collaborators from setSources. The build reads them for a height conversion, the
	 * install source and the fleet speed.
	 */
	private ScrollController display;
	private InstallSourceChecker viewMode;
	private FleetManager fleetManager;
}
