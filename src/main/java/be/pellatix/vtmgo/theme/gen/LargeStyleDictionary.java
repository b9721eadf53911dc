/*
 * Implements StyleDictionary as a fixed table of design tokens. The constructor stores a font
 * resolver and fills final fields with core font sizes, weights, em line heights, border widths,
 * radii, sizes, scale factors, font names and gradient brushes; each getter then builds its token
 * from those fields or from color literals. Most getters switch on a variant number (classId, or
 * $r8$classId from the continue-watching getters onward), but the variants differ only in corner
 * radii, the login logo offset and the detail header title. Many getters delegate to base getters
 * such as getBaseColorTextDefault, getBaseColorUiWhite$1, getBaseColorTransparent or the base
 * typography getters, so changing one base value moves every token built on it. Solid colors,
 * shadows, borders and text styles are allocated anew on each call, while gradients and text
 * decorations are created once in the constructor and the same objects are returned every time.
 */
package be.pellatix.vtmgo.theme.gen;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import be.pellatix.lfvp.designsystem.Brush;
import be.pellatix.lfvp.designsystem.StyleDictionary;
import be.pellatix.lfvp.designsystem.FontFamilyByNameResolver;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.foundation.BorderStroke;
import be.pellatix.lfvp.designsystem.BrushKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

// Holds the theme's font, line height, border, sizing, gradient, text decoration and scale values.
public final class LargeStyleDictionary implements StyleDictionary {

    // Selects which of the merged style variants this instance represents.
	// Selects the theme variant whose values the getters return.
    // Selects which dictionary variant the getters answer for.
    // Selects the variant this instance represents; every getter switches on it.
    public int classId;

    /**
     * Maps a font name to a FontListFontFamily. Every text style, whether built directly or
     * through a delegate, calls resolve on one of basePrimaryFont, baseHeroFont or
     * baseCharacterFont each time its getter runs, so this reference must be non-null before any
     * typography getter is used.
     */
    public final FontFamilyByNameResolver fontFamilyByNameResolver;
    /**
     * Set to 16.0. Besides the medium text sizes, the button, icon-button and vertical-button
     * getters derive their paddings, gaps, heights and icon sizes from it, so changing it resizes
     * all of those together.
     */
    public final double coreFontSize16;
    /**
     * Two-stop gradient at 90 degrees, created once in the constructor; getBillboardOverlay hands
     * out this same instance for every variant and every call.
     */
    public final Brush.LinearGradient baseColorBillboardLeftGradient;

    /**
     * 3F as a float. It is the width of getBaseUiFocusBorder, getTileHighlightBorder and
     * getInputDefaultBorderWidth_D9Ej5fM, so those three borders always share one width.
     */
    public final float coreBorderWidth3;
    /**
     * 2F; only getSpringboardItemDefaultBorderWidth_D9Ej5fM reads it.
     */
    public final float coreBorderWidth2;
    /**
     * Name passed to the resolver for every text style except the avatar, top-10, title level 6,
     * detail header and TV hero styles, which use the character or hero font instead.
     */
    public final String basePrimaryFont;

    /**
     * Underline, and the first link in the constructor chain that copies decorations from field to
     * field; the dark-active and both light normal and active decorations end up holding this same
     * value.
     */
    public final TextDecoration buttonNakedOnDarkNormalTextDecoration;
    public final TextDecoration buttonNakedOnDarkActiveTextDecoration;
    /**
     * An em line height, so it scales with the font size: for the 13.2 sp meta bold text it gives
     * about 13.2 × 1.4 ≈ 18.5 sp between baselines.
     */
    public final long coreLineHeight140;
    /**
     * 12.0, scaled by scaleText in the footnote, meta and small pill sizes (12 × 1.1F ≈ 13.2).
     */
    public final double coreFontSize12;
    public final TextDecoration buttonNakedOnLightDisabledTextDecoration;

    /**
     * Three-stop gradient at -90 degrees with stops at 0, 0.5 and 1, returned unchanged by
     * getTvSideNavigationBackgroundColor.
     */
    public final Brush.LinearGradient tvSideNavigationBackgroundColor;
    /**
     * Holds 24.0 as set in the constructor; getTopNavigationLogoHeightFull returns it directly, so
     * that getter reports 24.0.
     */
    public final double coreSizing32;
    /**
     * 8F, used only as the width of getTop10Border.
     */
    public final float coreBorderWidth8;

    /**
     * Two-stop gradient at 180 degrees, returned by getTopNavigationBackgroundColor for every
     * variant.
     */
    public final Brush.LinearGradient topNavigationBackgroundColor;
    /**
     * 4.0. It is the unscaled radius for variants 0 and 1 in getButtonVerticalBorderRadius and
     * getInputDefaultBorderRadius, and the base that getBaseUiBorderRadiusFlexBr2 multiplies by
     * scaleCorner for those variants.
     */
    public final double coreBorderRadius4;
    public final TextDecoration buttonNakedOnLightHoverTextDecoration;
    /**
     * 96.0; getLoginLogoOffset returns it for variants 0 and 1, while other variants get
     * modalWidth.
     */
    public final double baseSpacingLoginOffset;
    public final double coreFontSize48;
    public final double coreFontSize13;
    /**
     * 16.0. Variants other than 0 and 1 use it unscaled in getBaseUiBorderRadiusFixedBr3 and
     * getBoxDefaultBorderRadius, while variants 0 and 1 use it scaled by scaleCorner in
     * getModalBorderRadius.
     */
    public final double coreBorderRadius16;
    /**
     * FontWeight.W400, used by the regular text, content description, footnote, meta default and
     * form placeholder styles.
     */
    public final FontWeight coreFontWeight400;
    public final TextDecoration buttonNakedOnDarkFocusTextDecoration;
    public final double coreFontSize20;
    /**
     * Font name resolved only for title level 6, the detail header title and the TV hero title.
     */
    public final String baseHeroFont;
    public final double coreFontSize28;
    public final double coreFontSize32;
    /**
     * 1.5 em, used by the button labels, UI button text, form input and placeholder styles and the
     * top navigation item text; at 16 sp that is 24 sp of line height.
     */
    public final long coreLineHeight150;

    /**
     * Two-stop gradient at 180 degrees, returned by getThumbnailLiveNormalOverlayColor.
     */
    public final Brush.LinearGradient thumbnailLiveNormalOverlayColor;
    /**
     * Three-stop gradient at -90 degrees returned by getBaseColorGradient6.
     */
    public final Brush.LinearGradient baseColorGradient6;
    /**
     * Two-stop gradient at 190 degrees, returned by getUpsellGradient1.
     */
    public final Brush.LinearGradient upsellGradient1;
    public final TextDecoration buttonNakedOnDarkDisabledTextDecoration;

    /**
     * 1.2F. Multiplies every title size after widening to double, so 32 × 1.2F ≈ 38.4 rather than
     * exactly 38.4.
     */
    public final float scaleTitle;
    /**
     * Two-stop gradient at 270 degrees returned by getTopOfScreenBackground.
     */
    public final Brush.LinearGradient baseColorTopOfScreenFillHorizontal;
    /**
     * 8.0. It is the radius for variants 0 and 1 in getBaseUiBorderRadiusFixedBr3 and
     * getBoxDefaultBorderRadius, and for other variants in the vertical button and input radii.
     */
    public final double coreBorderRadius8;
    /**
     * 1.2 em, used by title levels 6 to 8, the detail header and the TV hero title.
     */
    public final long coreLineHeight120;

    /**
     * 9999.0. Variants 0 and 1 use it as the button, icon button, pill and progress bar radius;
     * getTopNavigationItemBorderRadius returns it for all variants, and getModalBorderRadius
     * scales it for variants other than 0 and 1 (9999 × 1.1F ≈ 10998.9).
     */
    public final double coreBorderRadiusFull;
    /**
     * 14.0, scaled by scaleText in the small text styles (≈ 15.4 sp) and by scaleTitle in title
     * level 12 (≈ 16.8 sp), but used unscaled in getButtonVerticalLabel.
     */
    public final double coreFontSize14;
    /**
     * 0F, returned by all four top navigation item side-width getters.
     */
    public final float coreBorderWidth0;
    /**
     * Underline, via the constructor chain from buttonNakedOnLightNormalTextDecoration.
     */
    public final TextDecoration buttonNakedOnLightActiveTextDecoration;
    /**
     * 1.1F, the multiplier for the flexible radius and the modal radius; the fixed radius getters
     * ignore it.
     */
    public final float scaleCorner;
    /**
     * Two-stop gradient at 90 degrees returned by getBaseColorTop10Fill.
     */
    public final Brush.LinearGradient baseColorTop10Fill;

    /**
     * 4.0. Variants other than 0 and 1 use it as the button, pill, icon button and progress bar
     * radius, and getTopNavigationItemVerticalPadding returns it for every variant.
     */
    public final double coreSizing4;
    /**
     * FontWeight.W900, the weight of every title level, the avatar, top-10 and tile titles.
     */
    public final FontWeight coreFontWeight900;

    /**
     * 1.3 em, used by the content description, footnote, label, title levels 9 to 12, form label
     * and tile titles.
     */
    public final long coreLineHeight130;

    /**
     * 1.1F, the multiplier for body text sizes and pill font sizes; the button labels, vertical
     * label, tile titles and top navigation item text skip it.
     */
    public final float scaleText;
    /**
     * Two-stop gradient at -90 degrees returned by getBaseColorGradient7.
     */
    public final Brush.LinearGradient baseColorGradient7;
    /**
     * FontWeight.W700, used by the bold text, label, meta bold, button, form input and label, pill
     * small and navigation item styles.
     */
    public final FontWeight coreFontWeight700;
    /**
     * 640.0. getModalWidth returns it unscaled for every variant, and getLoginLogoOffset returns
     * it for variants other than 0 and 1.
     */
    public final double modalWidth;
    /**
     * None, via the constructor chain from the light hover decoration.
     */
    public final TextDecoration buttonNakedOnLightFocusTextDecoration;
    /**
     * 1.1F, applied to the modal gap and padding and the top navigation gaps; the other spacing
     * getters return unscaled literals.
     */
    public final float scaleSpacing;
    /**
     * 1.0 em, so the avatar and top-10 text get a line height equal to their font size.
     */
    public final long coreLineHeight100;
    /**
     * Font name resolved only for getAvatarText and getTop10Text.
     */
    public final String baseCharacterFont;
    /**
     * 24.0. Title level 8 and the detail header scale it (≈ 28.8 sp), but the tile titles use it
     * unscaled.
     */
    public final double coreFontSize24;
    /**
     * 40.0, returned by getTopNavigationLogoHeightSmall.
     */
    public final double coreSizing40;
    /**
     * Holds 80.0 as set in the constructor; getTopNavigationHeight returns that value.
     */
    public final double coreSizing88;
    /**
     * None, and the source for the dark disabled decoration in the constructor chain.
     */
    public final TextDecoration buttonNakedOnDarkHoverTextDecoration;
    /**
     * 18.0; scaled to ≈ 19.8 sp for large text and ≈ 21.6 sp for title level 10.
     */
    public final double coreFontSize18;
    /**
     * 8.0, the top navigation item horizontal padding for every variant.
     */
    public final double coreSizing8;
    /**
     * Two-stop gradient at 90 degrees returned by getGenreFilterColorHover without a variant
     * switch.
     */
    public final Brush.LinearGradient baseColorGenreFilterHover;
    /**
     * 120.0, used unscaled as the sp size of getTop10Text.
     */
    public final double top10FontSize;
    /**
     * Underline, copied from buttonNakedOnDarkActiveTextDecoration in the constructor.
     */
    public final TextDecoration buttonNakedOnLightNormalTextDecoration;

    /**
     * Variant selector read by the getters from getContinueWatchingTileActiveBackgroundColor
     * onward, while earlier getters read classId. The constructor gives both the same value, but
     * both are public and mutable, so assigning one without the other makes the two groups of
     * getters answer for different variants.
     */
    public int $r8$classId;

    // Color, shadow, radius and typography getters of the style dictionary; each getter
    // picks its value according to the variant selected by classId.

	@Override
	public final TextStyle getBaseTypographyContentDescription() {
		// All three branches build the same style: 14 × scaleText is 14 × 1.1F ≈ 15.4 sp (the
		// float 1.1F widens to about 1.10000002), with the primary family, weight 400 and a 1.3 em
		// line height, about 20 sp at that size.
		switch (classId) {
			case 0:
				{
					double scale = scaleText;
					long sp = TextUnitKt.getSp(coreFontSize14 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight400 = this.coreFontWeight400;
					// Arguments go in the order size, weight, family, line height. Size and line
					// height are both packed long values, so swapping them would still compile and
					// silently produce a different style.
					return StyleTokens.textStyle(sp, coreFontWeight400, family, coreLineHeight130);
				}
			case 1:
				{
					double scale = scaleText;
					long sp = TextUnitKt.getSp(coreFontSize14 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight400 = this.coreFontWeight400;
					return StyleTokens.textStyle(sp, coreFontWeight400, family, coreLineHeight130);
				}
			default:
				{
					double scale = scaleText;
					long sp = TextUnitKt.getSp(coreFontSize14 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight400 = this.coreFontWeight400;
					return StyleTokens.textStyle(sp, coreFontWeight400, family, coreLineHeight130);
				}
		}
	}

	/**
	 * Variants 0 and 1 get coreBorderRadiusFull (9999.0); any other classId, negatives included,
	 * falls to default and gets coreSizing4 (4.0).
	 */
	@Override
	public final double getBaseBorderRadiusButton() {
		switch (classId) {
			case 0:
				return coreBorderRadiusFull;
			case 1:
				return coreBorderRadiusFull;
			default:
				return coreSizing4;
		}
	}

	/**
	 * Each branch returns the gradient field itself, so every call and variant shares one object
	 * built in the constructor.
	 */
	@Override
	public final Brush.LinearGradient getBaseColorGradient7() {
		switch (classId) {
			case 0:
				return baseColorGradient7;
			case 1:
				return baseColorGradient7;
			default:
				return baseColorGradient7;
		}
	}

	/**
	 * Returns the shared two-stop fill gradient from the constructor; no copy is made per call or
	 * per variant.
	 */
	@Override
	public final Brush.LinearGradient getBaseColorTop10Fill() {
		switch (classId) {
			case 0:
				return baseColorTop10Fill;
			case 1:
				return baseColorTop10Fill;
			default:
				return baseColorTop10Fill;
		}
	}

	/**
	 * Allocates a new SolidColor around the same literal in every branch.
	 * getBaseColorTextHighlight goes through this getter, so editing the literal here changes both
	 * tokens.
	 */
	@Override
	public final Brush.SolidColor getBaseColorSetDefaultHighlight() {
		switch (classId) {
			case 0:
				return new Brush.SolidColor(ColorKt.Color(4294915037L));
			case 1:
				return new Brush.SolidColor(ColorKt.Color(4294915037L));
			default:
				return new Brush.SolidColor(ColorKt.Color(4294915037L));
		}
	}

	/**
	 * The same literal is repeated in getButtonPrimaryHoverBackgroundColor and
	 * getButtonPrimaryFocusBackgroundColor rather than reached through this getter, so an edit
	 * here does not reach them.
	 */
	@Override
	public final Brush.SolidColor getBaseColorPrimaryDarker() {
		switch (classId) {
			case 0:
				return new Brush.SolidColor(ColorKt.Color(4291559594L));
			case 1:
				return new Brush.SolidColor(ColorKt.Color(4291559594L));
			default:
				return new Brush.SolidColor(ColorKt.Color(4291559594L));
		}
	}

	/**
	 * Shares the constructor-built three-stop gradient, with stops at 0, 0.5 and 1 and an angle of
	 * -90 degrees.
	 */
	@Override
	public final Brush.LinearGradient getBaseColorGradient6() {
		switch (classId) {
			case 0:
				return baseColorGradient6;
			case 1:
				return baseColorGradient6;
			default:
				return baseColorGradient6;
		}
	}

	/**
	 * Delegates in every branch, so the highlight text color always equals
	 * getBaseColorSetDefaultHighlight but is a separate object on each call.
	 */
	@Override
	public final Brush.SolidColor getBaseColorTextHighlight() {
		switch (classId) {
			case 0:
				return getBaseColorSetDefaultHighlight();
			case 1:
				return getBaseColorSetDefaultHighlight();
			default:
				return getBaseColorSetDefaultHighlight();
		}
	}

	/**
	 * Returns the transparent helper brush. getTop10Border calls getBaseColorTransparent directly
	 * rather than this getter, so changing this getter alone does not affect that border.
	 */
	@Override
	public final Brush.SolidColor getBaseColorTop10Border() {
		switch (classId) {
			case 0:
				return getBaseColorTransparent();
			case 1:
				return getBaseColorTransparent();
			default:
				return getBaseColorTransparent();
		}
	}

	/**
	 * The naked-on-light text colors, input active text, modal light text, pill highlight text,
	 * selected selectable-button texts, checked icon color and top navigation active and hover
	 * text all call this getter, so its literal sets all of them.
	 */
	@Override
	public final Brush.SolidColor getBaseColorUiDark1() {
		switch (classId) {
			case 0:
				return new Brush.SolidColor(ColorKt.Color(4279239704L));
			case 1:
				return new Brush.SolidColor(ColorKt.Color(4279239704L));
			default:
				return new Brush.SolidColor(ColorKt.Color(4279239704L));
		}
	}

	/**
	 * Uses an int literal, unlike the long literals elsewhere; the same value appears in every
	 * branch.
	 */
	@Override
	public final Brush.SolidColor getBaseColorFunctionalPressed() {
		switch (classId) {
			case 0:
				// Literals above Integer.MAX_VALUE need the L suffix and go to the long overload
				// of ColorKt.Color, while values in int range such as this one go to the int
				// overload.
				return new Brush.SolidColor(ColorKt.Color(1300588185));
			case 1:
				return new Brush.SolidColor(ColorKt.Color(1300588185));
			default:
				return new Brush.SolidColor(ColorKt.Color(1300588185));
		}
	}

	/**
	 * Base background for inputs in normal, hover and focus states, tiles, the TV modal pane and
	 * checked selectable boxes, all of which call this getter.
	 */
	@Override
	public final Brush.SolidColor getBaseColorUiDark2() {
		switch (classId) {
			case 0:
				return new Brush.SolidColor(ColorKt.Color(4280028709L));
			case 1:
				return new Brush.SolidColor(ColorKt.Color(4280028709L));
			default:
				return new Brush.SolidColor(ColorKt.Color(4280028709L));
		}
	}

	/**
	 * Each branch calls a different static helper, but getCoreColorPrimary50 and its $1 and $2
	 * twins wrap the same literal, so all variants get equal colors.
	 * getTopNavigationItemActiveBorderColor reaches this value through this getter.
	 */
	@Override
	public final Brush.SolidColor getBaseColorPrimaryDefault() {
		switch (classId) {
			case 0:
				return getCoreColorPrimary50();
			case 1:
				return getCoreColorPrimary50$1();
			default:
				return getCoreColorPrimary50$2();
		}
	}

	/**
	 * Returns the same primary color as getBaseColorPrimaryDefault, reaching the static helpers
	 * directly rather than through that getter.
	 */
	@Override
	public final Brush.SolidColor getBaseColorSetInteractionNormal() {
		switch (classId) {
			case 0:
				return getCoreColorPrimary50();
			case 1:
				return getCoreColorPrimary50$1();
			default:
				return getCoreColorPrimary50$2();
		}
	}

	/**
	 * Base text color for most button, input, modal, pill and tile text tokens. It wraps the same
	 * literal as getBaseColorUiWhite$1 but as a separate constant, so changing one leaves the
	 * other as is.
	 */
	@Override
	public final Brush.SolidColor getBaseColorTextDefault() {
		switch (classId) {
			case 0:
				return new Brush.SolidColor(ColorKt.Color(4294967295L));
			case 1:
				return new Brush.SolidColor(ColorKt.Color(4294967295L));
			default:
				return new Brush.SolidColor(ColorKt.Color(4294967295L));
		}
	}

	/**
	 * Int-overload literal, same value in all branches; a new brush is allocated per call.
	 */
	@Override
	public final Brush.SolidColor getBaseColorUiFade3() {
		switch (classId) {
			case 0:
				return new Brush.SolidColor(ColorKt.Color(1292895256));
			case 1:
				return new Brush.SolidColor(ColorKt.Color(1292895256));
			default:
				return new Brush.SolidColor(ColorKt.Color(1292895256));
		}
	}

	/**
	 * Same shape as the other fade tokens: one int literal repeated in each branch, with a fresh
	 * SolidColor every time.
	 */
	@Override
	public final Brush.SolidColor getBaseColorUiFade4() {
		switch (classId) {
			case 0:
				return new Brush.SolidColor(ColorKt.Color(646276761));
			case 1:
				return new Brush.SolidColor(ColorKt.Color(646276761));
			default:
				return new Brush.SolidColor(ColorKt.Color(646276761));
		}
	}

	/**
	 * Picks the neutrals-15 helper matching the branch; the three helpers return equal colors, so
	 * every variant ends up the same.
	 */
	@Override
	public final Brush.SolidColor getBaseColorUiDark3() {
		switch (classId) {
			case 0:
				return getCoreColorNeutrals15();
			case 1:
				return getCoreColorNeutrals15$1();
			default:
				return getCoreColorNeutrals15$2();
		}
	}

	/**
	 * One literal for every variant, wrapped in a new SolidColor on each call.
	 */
	@Override
	public final Brush.SolidColor getBaseColorUiFade5() {
		switch (classId) {
			case 0:
				return new Brush.SolidColor(ColorKt.Color(638583832));
			case 1:
				return new Brush.SolidColor(ColorKt.Color(638583832));
			default:
				return new Brush.SolidColor(ColorKt.Color(638583832));
		}
	}

	/**
	 * Routes to the neutrals-20 helpers, which produce equal colors for all three branches.
	 */
	@Override
	public final Brush.SolidColor getBaseColorUiDark4() {
		switch (classId) {
			case 0:
				return getCoreColorNeutrals20();
			case 1:
				return getCoreColorNeutrals20$1();
			default:
				return getCoreColorNeutrals20$2();
		}
	}

	/**
	 * The focus color is the UI white token: every branch delegates to getBaseColorUiWhite$1.
	 */
	@Override
	public final Brush.SolidColor getBaseColorFunctionalFocus() {
		switch (classId) {
			case 0:
				return getBaseColorUiWhite$1();
			case 1:
				return getBaseColorUiWhite$1();
			default:
				return getBaseColorUiWhite$1();
		}
	}

	/**
	 * Delegates to the non-override helper getBaseColorUiWhite$1. Toggle and top navigation tokens
	 * call this getter while many other tokens call the helper directly, and both return equal
	 * colors.
	 */
	@Override
	public final Brush.SolidColor getBaseColorUiWhite() {
		switch (classId) {
			case 0:
				return getBaseColorUiWhite$1();
			case 1:
				return getBaseColorUiWhite$1();
			default:
				return getBaseColorUiWhite$1();
		}
	}

	/**
	 * Not part of StyleDictionary but public, and the most widely used color source in the class.
	 * Each call and branch allocates a new SolidColor around one long literal.
	 */
	public final Brush.SolidColor getBaseColorUiWhite$1() {
		switch (classId) {
			case 0:
				return new Brush.SolidColor(ColorKt.Color(4294967295L));
			case 1:
				return new Brush.SolidColor(ColorKt.Color(4294967295L));
			default:
				return new Brush.SolidColor(ColorKt.Color(4294967295L));
		}
	}

	/**
	 * getModalDefaultOverlayColor delegates here, so the modal overlay follows this literal.
	 */
	@Override
	public final Brush.SolidColor getBaseColorUiFade1() {
		switch (classId) {
			case 0:
				return new Brush.SolidColor(ColorKt.Color(4061135896L));
			case 1:
				return new Brush.SolidColor(ColorKt.Color(4061135896L));
			default:
				return new Brush.SolidColor(ColorKt.Color(4061135896L));
		}
	}

	/**
	 * One long literal for every variant.
	 */
	@Override
	public final Brush.SolidColor getBaseColorUiFade2() {
		switch (classId) {
			case 0:
				return new Brush.SolidColor(ColorKt.Color(2567963672L));
			case 1:
				return new Brush.SolidColor(ColorKt.Color(2567963672L));
			default:
				return new Brush.SolidColor(ColorKt.Color(2567963672L));
		}
	}

	/**
	 * Uses the neutrals-60 helpers, the same source as the disabled text colors and input
	 * placeholder.
	 */
	@Override
	public final Brush.SolidColor getBaseColorUiAccent2() {
		switch (classId) {
			case 0:
				return getCoreColorNeutrals60();
			case 1:
				return getCoreColorNeutrals60$1();
			default:
				return getCoreColorNeutrals60$2();
		}
	}

	/**
	 * Uses the neutrals-30 helpers, the same source as the active secondary button background and
	 * the input hover border.
	 */
	@Override
	public final Brush.SolidColor getBaseColorUiAccent1() {
		switch (classId) {
			case 0:
				return getCoreColorNeutrals30();
			case 1:
				return getCoreColorNeutrals30$1();
			default:
				return getCoreColorNeutrals30$2();
		}
	}

	/**
	 * 12 × 1.1F ≈ 13.2 sp, weight 400, 1.3 em (about 17.2 sp line height), with the primary family
	 * in every branch.
	 */
	@Override
	public final TextStyle getBaseTypographyContentFootnote() {
		switch (classId) {
			case 0:
				{
					double scale = scaleText;
					long sp = TextUnitKt.getSp(coreFontSize12 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight400 = this.coreFontWeight400;
					return StyleTokens.textStyle(sp, coreFontWeight400, family, coreLineHeight130);
				}
			case 1:
				{
					double scale = scaleText;
					long sp = TextUnitKt.getSp(coreFontSize12 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight400 = this.coreFontWeight400;
					return StyleTokens.textStyle(sp, coreFontWeight400, family, coreLineHeight130);
				}
			default:
				{
					double scale = scaleText;
					long sp = TextUnitKt.getSp(coreFontSize12 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight400 = this.coreFontWeight400;
					return StyleTokens.textStyle(sp, coreFontWeight400, family, coreLineHeight130);
				}
		}
	}

	/**
	 * Same size as the content description, ≈ 15.4 sp, but with weight 700 instead of 400.
	 */
	@Override
	public final TextStyle getBaseTypographyContentLabel() {
		switch (classId) {
			case 0:
				{
					double scale = scaleText;
					long sp = TextUnitKt.getSp(coreFontSize14 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight700 = this.coreFontWeight700;
					return StyleTokens.textStyle(sp, coreFontWeight700, family, coreLineHeight130);
				}
			case 1:
				{
					double scale = scaleText;
					long sp = TextUnitKt.getSp(coreFontSize14 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight700 = this.coreFontWeight700;
					return StyleTokens.textStyle(sp, coreFontWeight700, family, coreLineHeight130);
				}
			default:
				{
					double scale = scaleText;
					long sp = TextUnitKt.getSp(coreFontSize14 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight700 = this.coreFontWeight700;
					return StyleTokens.textStyle(sp, coreFontWeight700, family, coreLineHeight130);
				}
		}
	}

	/**
	 * 12 × 1.1F ≈ 13.2 sp at weight 700 with a 1.4 em line height (about 18.5 sp); it differs from
	 * getBaseTypographyMetaDefault only in weight.
	 */
	@Override
	public final TextStyle getBaseTypographyMetaBold() {
		switch (classId) {
			case 0:
				{
					double scale = scaleText;
					long sp = TextUnitKt.getSp(coreFontSize12 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight140 = this.coreLineHeight140;
					FontWeight coreFontWeight700 = this.coreFontWeight700;
					return StyleTokens.textStyle(sp, coreFontWeight700, family, coreLineHeight140);
				}
			case 1:
				{
					double scale = scaleText;
					long sp = TextUnitKt.getSp(coreFontSize12 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight140 = this.coreLineHeight140;
					FontWeight coreFontWeight700 = this.coreFontWeight700;
					return StyleTokens.textStyle(sp, coreFontWeight700, family, coreLineHeight140);
				}
			default:
				{
					double scale = scaleText;
					long sp = TextUnitKt.getSp(coreFontSize12 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight140 = this.coreLineHeight140;
					FontWeight coreFontWeight700 = this.coreFontWeight700;
					return StyleTokens.textStyle(sp, coreFontWeight700, family, coreLineHeight140);
				}
		}
	}

	/**
	 * The only character-font style besides the top-10 text: 48 sp with no scale factor applied,
	 * weight 900 and 1.0 em, so the line height equals the 48 sp size.
	 */
	@Override
	public final TextStyle getAvatarText() {
		switch (classId) {
			case 0:
				{
					long sp = TextUnitKt.getSp(coreFontSize48);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(baseCharacterFont);
					long coreLineHeight100 = this.coreLineHeight100;
					FontWeight coreFontWeight900 = this.coreFontWeight900;
					return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight100);
				}
			case 1:
				{
					long sp = TextUnitKt.getSp(coreFontSize48);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(baseCharacterFont);
					long coreLineHeight100 = this.coreLineHeight100;
					FontWeight coreFontWeight900 = this.coreFontWeight900;
					return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight100);
				}
			default:
				{
					long sp = TextUnitKt.getSp(coreFontSize48);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(baseCharacterFont);
					long coreLineHeight100 = this.coreLineHeight100;
					FontWeight coreFontWeight900 = this.coreFontWeight900;
					return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight100);
				}
		}
	}

	/**
	 * Not a StyleDictionary override, but the source for every naked-button background, top-10
	 * border, disabled input border, modal transparent background and top navigation normal
	 * colors. Each call allocates a new brush around the same literal.
	 */
	public final Brush.SolidColor getBaseColorTransparent() {
		switch (classId) {
			case 0:
				return new Brush.SolidColor(ColorKt.Color(0));
			case 1:
				return new Brush.SolidColor(ColorKt.Color(0));
			default:
				return new Brush.SolidColor(ColorKt.Color(0));
		}
	}

	/**
	 * Builds a Shadow through StyleTokens.shadow from 1.0F, a color literal and an offset of 0
	 * horizontally and 1 vertically. Being static, it ignores the variant fields.
	 */
	public static Shadow getCoreBoxShadow1() {
		return StyleTokens.shadow(1.0F, ColorKt.Color(855638016), OffsetKt.Offset(0.0F, 1.0F));
	}

	/**
	 * Identical to getCoreBoxShadow1; the per-variant shadow getters pick this one for variant 1,
	 * so every variant gets an equal shadow object, newly allocated.
	 */
	public static Shadow getCoreBoxShadow1$1() {
		return StyleTokens.shadow(1.0F, ColorKt.Color(855638016), OffsetKt.Offset(0.0F, 1.0F));
	}

	/**
	 * Third identical copy, chosen by the default branch of the text shadow getters.
	 */
	public static Shadow getCoreBoxShadow1$2() {
		return StyleTokens.shadow(1.0F, ColorKt.Color(855638016), OffsetKt.Offset(0.0F, 1.0F));
	}

	/**
	 * Static and independent of classId. The $1 and $2 twins below return equal brushes, so the
	 * variant switches that choose among them yield the same color for every variant.
	 */
	public static Brush.SolidColor getCoreColorPrimary50() {
		return new Brush.SolidColor(ColorKt.Color(4294902229L));
	}

	/**
	 * Variant 1 copy of the primary color, same literal.
	 */
	public static Brush.SolidColor getCoreColorPrimary50$1() {
		return new Brush.SolidColor(ColorKt.Color(4294902229L));
	}

	/**
	 * Default-branch copy of the primary color, same literal.
	 */
	public static Brush.SolidColor getCoreColorPrimary50$2() {
		return new Brush.SolidColor(ColorKt.Color(4294902229L));
	}

	/**
	 * Neutrals-15 source for box level-1 backgrounds, secondary button normal backgrounds, genre
	 * filter normal, tile, springboard and unselected button normal backgrounds.
	 */
	public static Brush.SolidColor getCoreColorNeutrals15() {
		return new Brush.SolidColor(ColorKt.Color(4280882998L));
	}

	/**
	 * Variant 1 copy with the same literal.
	 */
	public static Brush.SolidColor getCoreColorNeutrals15$1() {
		return new Brush.SolidColor(ColorKt.Color(4280882998L));
	}

	/**
	 * Default-branch copy with the same literal.
	 */
	public static Brush.SolidColor getCoreColorNeutrals15$2() {
		return new Brush.SolidColor(ColorKt.Color(4280882998L));
	}

	/**
	 * Neutrals-20 source for hover and focus backgrounds, modal dark backgrounds, pill default
	 * backgrounds and input normal borders.
	 */
	public static Brush.SolidColor getCoreColorNeutrals20() {
		return new Brush.SolidColor(ColorKt.Color(4281738306L));
	}

	/**
	 * Variant 1 copy of neutrals-20.
	 */
	public static Brush.SolidColor getCoreColorNeutrals20$1() {
		return new Brush.SolidColor(ColorKt.Color(4281738306L));
	}

	/**
	 * Default-branch copy of neutrals-20.
	 */
	public static Brush.SolidColor getCoreColorNeutrals20$2() {
		return new Brush.SolidColor(ColorKt.Color(4281738306L));
	}

	/**
	 * Neutrals-60 source for every disabled text color and the input placeholder.
	 */
	public static Brush.SolidColor getCoreColorNeutrals60() {
		return new Brush.SolidColor(ColorKt.Color(4288513453L));
	}

	/**
	 * Variant 1 copy of neutrals-60.
	 */
	public static Brush.SolidColor getCoreColorNeutrals60$1() {
		return new Brush.SolidColor(ColorKt.Color(4288513453L));
	}

	/**
	 * Default-branch copy of neutrals-60.
	 */
	public static Brush.SolidColor getCoreColorNeutrals60$2() {
		return new Brush.SolidColor(ColorKt.Color(4288513453L));
	}

	/**
	 * Neutrals-30 source for active backgrounds, active naked-on-light text and the input hover
	 * border.
	 */
	public static Brush.SolidColor getCoreColorNeutrals30() {
		return new Brush.SolidColor(ColorKt.Color(4283448668L));
	}

	/**
	 * Variant 1 copy of neutrals-30.
	 */
	public static Brush.SolidColor getCoreColorNeutrals30$1() {
		return new Brush.SolidColor(ColorKt.Color(4283448668L));
	}

	/**
	 * Default-branch copy of neutrals-30.
	 */
	public static Brush.SolidColor getCoreColorNeutrals30$2() {
		return new Brush.SolidColor(ColorKt.Color(4283448668L));
	}

	/**
	 * Soft-alpha source for every disabled background and the springboard normal border; it is an
	 * int literal, so the int overload of ColorKt.Color applies.
	 */
	public static Brush.SolidColor getCoreColorSoftAlpha20() {
		return new Brush.SolidColor(ColorKt.Color(864380569));
	}

	/**
	 * Variant 1 copy of the soft-alpha color.
	 */
	public static Brush.SolidColor getCoreColorSoftAlpha20$1() {
		return new Brush.SolidColor(ColorKt.Color(864380569));
	}

	/**
	 * Default-branch copy of the soft-alpha color.
	 */
	public static Brush.SolidColor getCoreColorSoftAlpha20$2() {
		return new Brush.SolidColor(ColorKt.Color(864380569));
	}

    // Style dictionary whose typography getters build each text style from the scaled core font sizes,
    // weights and line heights.

    @Override
    public final TextStyle getBaseTypographyMetaDefault() {
        // No variant switch: 12 × 1.1F ≈ 13.2 sp at weight 400 with a 1.4 em line height, about
        // 18.5 sp.
        double textSize = coreFontSize12 * scaleText;
        return StyleTokens.textStyle(TextUnitKt.getSp(textSize), coreFontWeight400, fontFamilyByNameResolver.resolve(basePrimaryFont), coreLineHeight140);
    }

    /**
     * 18 × 1.1F ≈ 19.8 sp, weight 700, 1.4 em (about 27.7 sp line height).
     */
    @Override
    public final TextStyle getBaseTypographyTextBoldLarge() {
        double textSize = coreFontSize18 * scaleText;
        return StyleTokens.textStyle(TextUnitKt.getSp(textSize), coreFontWeight700, fontFamilyByNameResolver.resolve(basePrimaryFont), coreLineHeight140);
    }

    /**
     * 16 × 1.1F ≈ 17.6 sp, weight 700, 1.4 em. getPillMediumText returns this style.
     */
    @Override
    public final TextStyle getBaseTypographyTextBoldMedium() {
        double textSize = coreFontSize16 * scaleText;
        return StyleTokens.textStyle(TextUnitKt.getSp(textSize), coreFontWeight700, fontFamilyByNameResolver.resolve(basePrimaryFont), coreLineHeight140);
    }

    /**
     * 14 × 1.1F ≈ 15.4 sp, weight 700, 1.4 em.
     */
    @Override
    public final TextStyle getBaseTypographyTextBoldSmall() {
        double textSize = coreFontSize14 * scaleText;
        return StyleTokens.textStyle(TextUnitKt.getSp(textSize), coreFontWeight700, fontFamilyByNameResolver.resolve(basePrimaryFont), coreLineHeight140);
    }

    /**
     * 20 × 1.1F = 22 sp (to float precision), weight 700, 1.4 em, about 30.8 sp line height.
     */
    @Override
    public final TextStyle getBaseTypographyTextBoldXLarge() {
        double textSize = coreFontSize20 * scaleText;
        return StyleTokens.textStyle(TextUnitKt.getSp(textSize), coreFontWeight700, fontFamilyByNameResolver.resolve(basePrimaryFont), coreLineHeight140);
    }

    /**
     * Regular counterpart of the bold large style: ≈ 19.8 sp at weight 400.
     */
    @Override
    public final TextStyle getBaseTypographyTextRegularLarge() {
        double textSize = coreFontSize18 * scaleText;
        return StyleTokens.textStyle(TextUnitKt.getSp(textSize), coreFontWeight400, fontFamilyByNameResolver.resolve(basePrimaryFont), coreLineHeight140);
    }

    /**
     * 16 × 1.1F ≈ 17.6 sp at weight 400. The billboard description, modal text and top banner
     * description all delegate here.
     */
    @Override
    public final TextStyle getBaseTypographyTextRegularMedium() {
        double textSize = coreFontSize16 * scaleText;
        return StyleTokens.textStyle(TextUnitKt.getSp(textSize), coreFontWeight400, fontFamilyByNameResolver.resolve(basePrimaryFont), coreLineHeight140);
    }

    /**
     * ≈ 15.4 sp at weight 400 with a 1.4 em line height.
     */
    @Override
    public final TextStyle getBaseTypographyTextRegularSmall() {
        double textSize = coreFontSize14 * scaleText;
        return StyleTokens.textStyle(TextUnitKt.getSp(textSize), coreFontWeight400, fontFamilyByNameResolver.resolve(basePrimaryFont), coreLineHeight140);
    }

    /**
     * ≈ 22 sp at weight 400, the largest body text style.
     */
    @Override
    public final TextStyle getBaseTypographyTextRegularXLarge() {
        double textSize = coreFontSize20 * scaleText;
        return StyleTokens.textStyle(TextUnitKt.getSp(textSize), coreFontWeight400, fontFamilyByNameResolver.resolve(basePrimaryFont), coreLineHeight140);
    }

    /**
     * Only user of coreFontSize13 among the text sizes besides the small pill: 13 × 1.1F ≈ 14.3
     * sp, weight 400.
     */
    @Override
    public final TextStyle getBaseTypographyTextRegularXSmall() {
        double textSize = coreFontSize13 * scaleText;
        return StyleTokens.textStyle(TextUnitKt.getSp(textSize), coreFontWeight400, fontFamilyByNameResolver.resolve(basePrimaryFont), coreLineHeight140);
    }

    /**
     * Titles scale by scaleTitle rather than scaleText: 18 × 1.2F ≈ 21.6 sp, weight 900, 1.3 em.
     * getTopBannerSubtitle returns this style.
     */
    @Override
    public final TextStyle getBaseTypographyTitleLevel10() {
        double textSize = coreFontSize18 * scaleTitle;
        return StyleTokens.textStyle(TextUnitKt.getSp(textSize), coreFontWeight900, fontFamilyByNameResolver.resolve(basePrimaryFont), coreLineHeight130);
    }

    /**
     * 16 × 1.2F ≈ 19.2 sp, weight 900, 1.3 em; getSwimlaneTitle delegates here.
     */
    @Override
    public final TextStyle getBaseTypographyTitleLevel11() {
        double textSize = coreFontSize16 * scaleTitle;
        return StyleTokens.textStyle(TextUnitKt.getSp(textSize), coreFontWeight900, fontFamilyByNameResolver.resolve(basePrimaryFont), coreLineHeight130);
    }


    /**
     * Each branch gives 14 × 1.2F ≈ 16.8 sp, weight 900, 1.3 em; getTvNavigationItemText returns
     * this style.
     */
    @Override
    public final TextStyle getBaseTypographyTitleLevel12() {
        switch (classId) {
            case 0:
                {
                    double d = scaleTitle;
                    long sp = TextUnitKt.getSp(coreFontSize14 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight130 = this.coreLineHeight130;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight130);
                }
            case 1:
                {
                    double d = scaleTitle;
                    long sp = TextUnitKt.getSp(coreFontSize14 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight130 = this.coreLineHeight130;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight130);
                }
            default:
                {
                    double d = scaleTitle;
                    long sp = TextUnitKt.getSp(coreFontSize14 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight130 = this.coreLineHeight130;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight130);
                }
        }
    }

    /**
     * The only title level on the hero font: 32 × 1.2F ≈ 38.4 sp, weight 900, 1.2 em (about 46 sp
     * line height). getTopBannerTitle delegates here.
     */
    @Override
    public final TextStyle getBaseTypographyTitleLevel6() {
        switch (classId) {
            case 0:
                {
                    double d = scaleTitle;
                    long sp = TextUnitKt.getSp(coreFontSize32 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(baseHeroFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight120);
                }
            case 1:
                {
                    double d = scaleTitle;
                    long sp = TextUnitKt.getSp(coreFontSize32 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(baseHeroFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight120);
                }
            default:
                {
                    double d = scaleTitle;
                    long sp = TextUnitKt.getSp(coreFontSize32 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(baseHeroFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight120);
                }
        }
    }

    /**
     * 28 × 1.2F ≈ 33.6 sp on the primary font, weight 900, 1.2 em; same size as the TV hero title
     * but a different family.
     */
    @Override
    public final TextStyle getBaseTypographyTitleLevel7() {
        switch (classId) {
            case 0:
                {
                    double d = scaleTitle;
                    long sp = TextUnitKt.getSp(coreFontSize28 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight120);
                }
            case 1:
                {
                    double d = scaleTitle;
                    long sp = TextUnitKt.getSp(coreFontSize28 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight120);
                }
            default:
                {
                    double d = scaleTitle;
                    long sp = TextUnitKt.getSp(coreFontSize28 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight120);
                }
        }
    }

    /**
     * 24 × 1.2F ≈ 28.8 sp, weight 900, 1.2 em. Both getBillboardTitle and getMidBannerTitle return
     * this style, so they always match.
     */
    @Override
    public final TextStyle getBaseTypographyTitleLevel8() {
        switch (classId) {
            case 0:
                {
                    double d = scaleTitle;
                    long sp = TextUnitKt.getSp(coreFontSize24 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight120);
                }
            case 1:
                {
                    double d = scaleTitle;
                    long sp = TextUnitKt.getSp(coreFontSize24 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight120);
                }
            default:
                {
                    double d = scaleTitle;
                    long sp = TextUnitKt.getSp(coreFontSize24 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight120);
                }
        }
    }

    /**
     * 20 × 1.2F ≈ 24 sp, weight 900, 1.3 em (about 31.2 sp). getModalTitle delegates here.
     */
    @Override
    public final TextStyle getBaseTypographyTitleLevel9() {
        switch (classId) {
            case 0:
                {
                    double d = scaleTitle;
                    long sp = TextUnitKt.getSp(coreFontSize20 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight130 = this.coreLineHeight130;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight130);
                }
            case 1:
                {
                    double d = scaleTitle;
                    long sp = TextUnitKt.getSp(coreFontSize20 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight130 = this.coreLineHeight130;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight130);
                }
            default:
                {
                    double d = scaleTitle;
                    long sp = TextUnitKt.getSp(coreFontSize20 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight130 = this.coreLineHeight130;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return StyleTokens.textStyle(sp, coreFontWeight900, family, coreLineHeight130);
                }
        }
    }

    /**
     * 16 × 1.1F ≈ 17.6 sp, weight 700, 1.5 em. Unlike getButtonMediumLabel, which uses 16 sp
     * unscaled, this one applies scaleText.
     */
    @Override
    public final TextStyle getBaseTypographyUiButton() {
        switch (classId) {
            case 0:
                {
                    double d = scaleText;
                    long sp = TextUnitKt.getSp(coreFontSize16 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight150 = this.coreLineHeight150;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    return StyleTokens.textStyle(sp, coreFontWeight700, family, coreLineHeight150);
                }
            case 1:
                {
                    double d = scaleText;
                    long sp = TextUnitKt.getSp(coreFontSize16 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight150 = this.coreLineHeight150;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    return StyleTokens.textStyle(sp, coreFontWeight700, family, coreLineHeight150);
                }
            default:
                {
                    double d = scaleText;
                    long sp = TextUnitKt.getSp(coreFontSize16 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight150 = this.coreLineHeight150;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    return StyleTokens.textStyle(sp, coreFontWeight700, family, coreLineHeight150);
                }
        }
    }

    /**
     * Fixed radius with no scale factor: variants 0 and 1 get 8.0, every other variant 16.0.
     */
    @Override
    public final double getBaseUiBorderRadiusFixedBr3() {
        switch (classId) {
            case 0:
                return coreBorderRadius8;
            case 1:
                return coreBorderRadius8;
            default:
                return coreBorderRadius16;
        }
    }

    /**
     * Scaled by scaleCorner: variants 0 and 1 give 4 × 1.1F ≈ 4.4, others 8 × 1.1F ≈ 8.8.
     * getTileBorderRadius returns this value and getTileHighlightBorderRadius multiplies it by
     * 1.5.
     */
    @Override
    public final double getBaseUiBorderRadiusFlexBr2() {
        switch (classId) {
            case 0:
                {
                    double d = scaleCorner;
                    return coreBorderRadius4 * d;
                }
            case 1:
                {
                    double d = scaleCorner;
                    return coreBorderRadius4 * d;
                }
            default:
                {
                    double d = scaleCorner;
                    return coreBorderRadius8 * d;
                }
        }
    }

    /**
     * A 3F wide stroke painted with the UI white brush, identical for every variant; a new
     * BorderStroke is built on each call.
     */
    @Override
    public final BorderStroke getBaseUiFocusBorder() {
        switch (classId) {
            case 0:
                {
                    // BrushKt.toComposeBrush turns the design-system brush into the Compose brush
                    // type that StyleTokens.borderStroke receives.
                    androidx.compose.ui.graphics.Brush brush = BrushKt.toComposeBrush(getBaseColorUiWhite$1());
                    float coreBorderWidth3 = this.coreBorderWidth3;
                    return StyleTokens.borderStroke(coreBorderWidth3, brush);
                }
            case 1:
                {
                    androidx.compose.ui.graphics.Brush brush = BrushKt.toComposeBrush(getBaseColorUiWhite$1());
                    float coreBorderWidth3 = this.coreBorderWidth3;
                    return StyleTokens.borderStroke(coreBorderWidth3, brush);
                }
            default:
                {
                    androidx.compose.ui.graphics.Brush brush = BrushKt.toComposeBrush(getBaseColorUiWhite$1());
                    float coreBorderWidth3 = this.coreBorderWidth3;
                    return StyleTokens.borderStroke(coreBorderWidth3, brush);
                }
        }
    }

    /**
     * 3.0 for every variant, not multiplied by any scale.
     */
    @Override
    public final double getBaseUiFocusOffset() {
        switch (classId) {
            case 0:
                return 3.0;
            case 1:
                return 3.0;
            default:
                return 3.0;
        }
    }

    /**
     * 24.0 for all variants; scaleSpacing is not applied to this fixed spacing.
     */
    @Override
    public final double getBaseUiSpacingFixedSp5() {
        switch (classId) {
            case 0:
                return 24.0;
            case 1:
                return 24.0;
            default:
                return 24.0;
        }
    }

    /**
     * Same style as getBaseTypographyTextRegularMedium, ≈ 17.6 sp regular.
     */
    @Override
    public final TextStyle getBillboardDescription() {
        switch (classId) {
            case 0:
                return getBaseTypographyTextRegularMedium();
            case 1:
                return getBaseTypographyTextRegularMedium();
            default:
                return getBaseTypographyTextRegularMedium();
        }
    }

    /**
     * Returns the shared billboard gradient built in the constructor for every variant.
     */
    @Override
    public final Brush.LinearGradient getBillboardOverlay() {
        switch (classId) {
            case 0:
                return baseColorBillboardLeftGradient;
            case 1:
                return baseColorBillboardLeftGradient;
            default:
                return baseColorBillboardLeftGradient;
        }
    }

    /**
     * Delegates to title level 8, so the billboard title is ≈ 28.8 sp at weight 900.
     */
    @Override
    public final TextStyle getBillboardTitle() {
        switch (classId) {
            case 0:
                return getBaseTypographyTitleLevel8();
            case 1:
                return getBaseTypographyTitleLevel8();
            default:
                return getBaseTypographyTitleLevel8();
        }
    }

    /**
     * Same 8.0 / 16.0 split as getBaseUiBorderRadiusFixedBr3, but it reads the fields directly, so
     * changing that getter does not change this one.
     */
    @Override
    public final double getBoxDefaultBorderRadius() {
        switch (classId) {
            case 0:
                return coreBorderRadius8;
            case 1:
                return coreBorderRadius8;
            default:
                return coreBorderRadius16;
        }
    }

    /**
     * Neutrals-15 through the static helper matching the branch; every variant gets an equal
     * color.
     */
    @Override
    public final Brush.SolidColor getBoxLevel1BackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    /**
     * 16.0 unscaled for every variant.
     */
    @Override
    public final double getBoxSmallHorizontalPadding() {
        switch (classId) {
            case 0:
                return 16.0;
            case 1:
                return 16.0;
            default:
                return 16.0;
        }
    }

    /**
     * 12.0 unscaled for every variant.
     */
    @Override
    public final double getBoxSmallVerticalPadding() {
        switch (classId) {
            case 0:
                return 12.0;
            case 1:
                return 12.0;
            default:
                return 12.0;
        }
    }

    /**
     * 8.0 for every variant, equal to getButtonGroupSmallGap.
     */
    @Override
    public final double getButtonGroupMediumGap() {
        switch (classId) {
            case 0:
                return 8.0;
            case 1:
                return 8.0;
            default:
                return 8.0;
        }
    }

    /**
     * 8.0 for every variant.
     */
    @Override
    public final double getButtonGroupSmallGap() {
        switch (classId) {
            case 0:
                return 8.0;
            case 1:
                return 8.0;
            default:
                return 8.0;
        }
    }

    /**
     * Same split as getBaseBorderRadiusButton: 9999.0 for variants 0 and 1, 4.0 otherwise, read
     * straight from the fields.
     */
    @Override
    public final double getButtonMediumBorderRadius() {
        switch (classId) {
            case 0:
                return coreBorderRadiusFull;
            case 1:
                return coreBorderRadiusFull;
            default:
                return coreSizing4;
        }
    }

    /**
     * Half of coreFontSize16: 16 × 0.5 = 8.0.
     */
    @Override
    public final double getButtonMediumGap() {
        switch (classId) {
            case 0:
                return coreFontSize16 * 0.5;
            case 1:
                return coreFontSize16 * 0.5;
            default:
                return coreFontSize16 * 0.5;
        }
    }

    /**
     * Each branch evaluates 16 × 0.75 × 2 + 1.5 × 16 = 24 + 24 = 48.0. The first term is twice
     * getButtonSmallHorizontalPadding and the second equals getButtonMediumIconSize, though the
     * code repeats the arithmetic rather than calling them.
     */
    @Override
    public final double getButtonMediumHeight() {
        switch (classId) {
            case 0:
                {
                    double coreFontSize16 = this.coreFontSize16;
                    // The local copy only shadows the field; both terms read the same value, so a
                    // change to coreFontSize16 scales the height linearly (20 would give 60).
                    return coreFontSize16 * 0.75 * 2 + 1.5 * coreFontSize16;
                }
            case 1:
                {
                    double coreFontSize16 = this.coreFontSize16;
                    return coreFontSize16 * 0.75 * 2 + 1.5 * coreFontSize16;
                }
            default:
                {
                    double coreFontSize16 = this.coreFontSize16;
                    return coreFontSize16 * 0.75 * 2 + 1.5 * coreFontSize16;
                }
        }
    }

    /**
     * Equals coreFontSize16, 16.0, for every variant.
     */
    @Override
    public final double getButtonMediumHorizontalPadding() {
        switch (classId) {
            case 0:
                return coreFontSize16;
            case 1:
                return coreFontSize16;
            default:
                return coreFontSize16;
        }
    }

    /**
     * 16 × 1.5 = 24.0, the same as getButtonSmallIconSize and getButtonVerticalIconSize.
     */
    @Override
    public final double getButtonMediumIconSize() {
        switch (classId) {
            case 0:
                return coreFontSize16 * 1.5;
            case 1:
                return coreFontSize16 * 1.5;
            default:
                return coreFontSize16 * 1.5;
        }
    }

    /**
     * 16 sp with no scale factor, weight 700 and 1.5 em (24 sp line height); getButtonSmallLabel
     * builds the same style.
     */
    @Override
    public final TextStyle getButtonMediumLabel() {
        switch (classId) {
            case 0:
                {
                    long sp = TextUnitKt.getSp(coreFontSize16);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight150 = this.coreLineHeight150;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    return StyleTokens.textStyle(sp, coreFontWeight700, family, coreLineHeight150);
                }
            case 1:
                {
                    long sp = TextUnitKt.getSp(coreFontSize16);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight150 = this.coreLineHeight150;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    return StyleTokens.textStyle(sp, coreFontWeight700, family, coreLineHeight150);
                }
            default:
                {
                    long sp = TextUnitKt.getSp(coreFontSize16);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Companion.getDefault();
                    long coreLineHeight150 = this.coreLineHeight150;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    return StyleTokens.textStyle(sp, coreFontWeight700, family, coreLineHeight150);
                }
        }
    }

    /**
     * Transparent in every state and variant, like the other naked-button backgrounds.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkActiveBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Same literal as getSelectableButtonSelectedHoverBackgroundColor, repeated rather than
     * shared.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkActiveTextColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4293386475L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4293386475L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4293386475L));
        }
    }

    /**
     * Holds underline, because the constructor copies buttonNakedOnDarkNormalTextDecoration into
     * this field.
     */
    @Override
    public final TextDecoration getButtonNakedOnDarkActiveTextDecoration() {
        switch (classId) {
            case 0:
                return buttonNakedOnDarkActiveTextDecoration;
            case 1:
                return buttonNakedOnDarkActiveTextDecoration;
            default:
                return buttonNakedOnDarkActiveTextDecoration;
        }
    }

    /**
     * Transparent helper brush for every variant.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkDisabledBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Neutrals-60, the shared disabled text color.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkDisabledTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    /**
     * Holds none, copied from the dark hover decoration in the constructor.
     */
    @Override
    public final TextDecoration getButtonNakedOnDarkDisabledTextDecoration() {
        switch (classId) {
            case 0:
                return buttonNakedOnDarkDisabledTextDecoration;
            case 1:
                return buttonNakedOnDarkDisabledTextDecoration;
            default:
                return buttonNakedOnDarkDisabledTextDecoration;
        }
    }

    /**
     * Transparent helper brush for every variant.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkFocusBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * getBaseColorTextDefault for every variant, the same as the dark normal and hover text.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkFocusTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    /**
     * Holds none, copied from the dark disabled decoration in the constructor.
     */
    @Override
    public final TextDecoration getButtonNakedOnDarkFocusTextDecoration() {
        switch (classId) {
            case 0:
                return buttonNakedOnDarkFocusTextDecoration;
            case 1:
                return buttonNakedOnDarkFocusTextDecoration;
            default:
                return buttonNakedOnDarkFocusTextDecoration;
        }
    }


    /**
     * 16 × 0.75 = 12.0, the same value getButtonVerticalHorizontalPadding computes separately.
     */
    @Override
    public final double getButtonSmallHorizontalPadding() {
        switch (classId) {
            case 0:
                return coreFontSize16 * 0.75d;
            case 1:
                return coreFontSize16 * 0.75d;
            default:
                return coreFontSize16 * 0.75d;
        }
    }

    /**
     * 16 × 0.5 × 2 + 16 × 1.5 = 16 + 24 = 40.0. It uses half the medium height's 0.75 factor for
     * the first term, so it comes out 8 below getButtonMediumHeight.
     */
    @Override
    public final double getButtonSmallHeight() {
        switch (classId) {
            case 0:
                return (this.coreFontSize16 * 0.5d * 2) + (this.coreFontSize16 * 1.5d);
            case 1:
                return (this.coreFontSize16 * 0.5d * 2) + (this.coreFontSize16 * 1.5d);
            default:
                return (this.coreFontSize16 * 0.5d * 2) + (this.coreFontSize16 * 1.5d);
        }
    }

    /**
     * 16 × 0.25 = 4.0 for every variant.
     */
    @Override
    public final double getButtonVerticalGap() {
        switch (classId) {
            case 0:
                return this.coreFontSize16 * 0.25d;
            case 1:
                return this.coreFontSize16 * 0.25d;
            default:
                return this.coreFontSize16 * 0.25d;
        }
    }

    /**
     * 16 × 0.5 = 8.0, equal to getButtonMediumGap.
     */
    @Override
    public final double getButtonSmallGap() {
        switch (classId) {
            case 0:
                return this.coreFontSize16 * 0.5d;
            case 1:
                return this.coreFontSize16 * 0.5d;
            default:
                return this.coreFontSize16 * 0.5d;
        }
    }

    /**
     * 16 × 1.5 = 24.0, the same icon size as the medium button.
     */
    @Override
    public final double getButtonSmallIconSize() {
        switch (classId) {
            case 0:
                return this.coreFontSize16 * 1.5d;
            case 1:
                return this.coreFontSize16 * 1.5d;
            default:
                return this.coreFontSize16 * 1.5d;
        }
    }

    /**
     * Unscaled 4.0 for variants 0 and 1 and 8.0 otherwise; getBaseUiBorderRadiusFlexBr2 scales the
     * same two fields by scaleCorner.
     */
    @Override
    public final double getButtonVerticalBorderRadius() {
        switch (classId) {
            case 0:
                return this.coreBorderRadius4;
            case 1:
                return this.coreBorderRadius4;
            default:
                return this.coreBorderRadius8;
        }
    }

    /**
     * 9999.0 for variants 0 and 1, 4.0 for any other variant.
     */
    @Override
    public final double getButtonSmallBorderRadius() {
        switch (classId) {
            case 0:
                return this.coreBorderRadiusFull;
            case 1:
                return this.coreBorderRadiusFull;
            default:
                return this.coreSizing4;
        }
    }

    /**
     * Identical to getButtonMediumLabel: 16 sp unscaled, weight 700, 1.5 em.
     */
    @Override
    public final TextStyle getButtonSmallLabel() {
        switch (classId) {
            case 0:
                return StyleTokens.textStyle(TextUnitKt.getSp(this.coreFontSize16), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight150);
            case 1:
                return StyleTokens.textStyle(TextUnitKt.getSp(this.coreFontSize16), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight150);
            default:
                return StyleTokens.textStyle(TextUnitKt.getSp(this.coreFontSize16), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight150);
        }
    }

    /**
     * Primary color through the static helper matching the branch.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryNormalBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorPrimary50();
            case 1:
                return getCoreColorPrimary50$1();
            default:
                return getCoreColorPrimary50$2();
        }
    }

    /**
     * Same literal as getBaseColorPrimaryDarker and the focus background, written out in place.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryHoverBackgroundColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4291559594L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4291559594L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4291559594L));
        }
    }

    /**
     * Same literal as the end stop of baseColorTopOfScreenFillHorizontal, repeated rather than
     * shared.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryActiveBackgroundColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4288217216L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4288217216L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4288217216L));
        }
    }

    /**
     * Soft-alpha helper, the shared disabled background.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryDisabledBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorSoftAlpha20();
            case 1:
                return getCoreColorSoftAlpha20$1();
            default:
                return getCoreColorSoftAlpha20$2();
        }
    }

    /**
     * Equals the hover background literal, so focus and hover look the same.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryFocusBackgroundColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4291559594L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4291559594L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4291559594L));
        }
    }

    /**
     * Normal, hover, active and focus text of the primary button all return
     * getBaseColorTextDefault; only the disabled state uses a different color.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryNormalTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    @Override
    public final Brush.SolidColor getButtonPrimaryHoverTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    @Override
    public final Brush.SolidColor getButtonPrimaryActiveTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    /**
     * Neutrals-60, matching every other disabled text color.
     */
    @Override
    public final Brush.SolidColor getButtonPrimaryDisabledTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonPrimaryFocusTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    /**
     * Secondary backgrounds move through the neutrals: normal 15, hover and focus 20, active 30,
     * with soft alpha when disabled.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryNormalBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    /**
     * Neutrals-20, which getButtonSecondaryFocusBackgroundColor also returns.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryHoverBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals20();
            case 1:
                return getCoreColorNeutrals20$1();
            default:
                return getCoreColorNeutrals20$2();
        }
    }

    /**
     * Neutrals-30 for every variant.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryActiveBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals30();
            case 1:
                return getCoreColorNeutrals30$1();
            default:
                return getCoreColorNeutrals30$2();
        }
    }

    /**
     * Soft-alpha helper, the same disabled background as the primary and transparent buttons.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryDisabledBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorSoftAlpha20();
            case 1:
                return getCoreColorSoftAlpha20$1();
            default:
                return getCoreColorSoftAlpha20$2();
        }
    }

    /**
     * Same neutrals-20 as the hover state.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryFocusBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals20();
            case 1:
                return getCoreColorNeutrals20$1();
            default:
                return getCoreColorNeutrals20$2();
        }
    }

    /**
     * As with the primary button, every secondary text state except disabled uses
     * getBaseColorTextDefault.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryNormalTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    @Override
    public final Brush.SolidColor getButtonSecondaryHoverTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    @Override
    public final Brush.SolidColor getButtonSecondaryActiveTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    /**
     * Neutrals-60 through the helper matching the branch.
     */
    @Override
    public final Brush.SolidColor getButtonSecondaryDisabledTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonSecondaryFocusTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    /**
     * Transparent-button backgrounds are long literals: one for normal, one shared by hover and
     * focus and one for active, with soft alpha when disabled.
     */
    @Override
    public final Brush.SolidColor getButtonTransparentNormalBackgroundColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(2575656601L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(2575656601L));
            default:
                return new Brush.SolidColor(ColorKt.Color(2575656601L));
        }
    }

    /**
     * Same literal as getButtonTransparentFocusBackgroundColor.
     */
    @Override
    public final Brush.SolidColor getButtonTransparentHoverBackgroundColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(3011864217L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(3011864217L));
            default:
                return new Brush.SolidColor(ColorKt.Color(3011864217L));
        }
    }

    /**
     * Active state has its own literal, the same in every branch.
     */
    @Override
    public final Brush.SolidColor getButtonTransparentActiveBackgroundColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(3431294617L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(3431294617L));
            default:
                return new Brush.SolidColor(ColorKt.Color(3431294617L));
        }
    }

    /**
     * Soft-alpha helper for every variant.
     */
    @Override
    public final Brush.SolidColor getButtonTransparentDisabledBackgroundColor() {
        switch (classId) {
            case 0:
                return getCoreColorSoftAlpha20();
            case 1:
                return getCoreColorSoftAlpha20$1();
            default:
                return getCoreColorSoftAlpha20$2();
        }
    }

    /**
     * Repeats the hover literal, so focus and hover match.
     */
    @Override
    public final Brush.SolidColor getButtonTransparentFocusBackgroundColor() {
        switch (classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(3011864217L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(3011864217L));
            default:
                return new Brush.SolidColor(ColorKt.Color(3011864217L));
        }
    }

    /**
     * Transparent-button text follows the same pattern as the other buttons: text default in every
     * state but disabled.
     */
    @Override
    public final Brush.SolidColor getButtonTransparentNormalTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    @Override
    public final Brush.SolidColor getButtonTransparentHoverTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    @Override
    public final Brush.SolidColor getButtonTransparentActiveTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    /**
     * Neutrals-60 for every variant.
     */
    @Override
    public final Brush.SolidColor getButtonTransparentDisabledTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonTransparentFocusTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    /**
     * Picks one of the three identical box shadows by branch; each call builds a new Shadow.
     */
    @Override
    public final Shadow getButtonPrimaryTextShadow() {
        switch (classId) {
            case 0:
                return getCoreBoxShadow1();
            case 1:
                return getCoreBoxShadow1$1();
            default:
                return getCoreBoxShadow1$2();
        }
    }

    /**
     * Same shadow as the primary button text.
     */
    @Override
    public final Shadow getButtonSecondaryTextShadow() {
        switch (classId) {
            case 0:
                return getCoreBoxShadow1();
            case 1:
                return getCoreBoxShadow1$1();
            default:
                return getCoreBoxShadow1$2();
        }
    }

    /**
     * Same shadow as the primary and secondary button texts.
     */
    @Override
    public final Shadow getButtonTransparentTextShadow() {
        switch (classId) {
            case 0:
                return getCoreBoxShadow1();
            case 1:
                return getCoreBoxShadow1$1();
            default:
                return getCoreBoxShadow1$2();
        }
    }

    /**
     * Naked buttons have transparent backgrounds in every state, on dark and light alike.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkNormalBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Transparent helper brush for every variant.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightNormalBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * On dark surfaces the naked button text uses getBaseColorTextDefault in every state but
     * active and disabled.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkNormalTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    /**
     * On light surfaces the normal, hover and focus text use getBaseColorUiDark1.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightNormalTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    /**
     * Underline, assigned first in the constructor's decoration chain.
     */
    @Override
    public final TextDecoration getButtonNakedOnDarkNormalTextDecoration() {
        switch (classId) {
            case 0:
                return this.buttonNakedOnDarkNormalTextDecoration;
            case 1:
                return this.buttonNakedOnDarkNormalTextDecoration;
            default:
                return this.buttonNakedOnDarkNormalTextDecoration;
        }
    }

    /**
     * Underline, copied from the dark active decoration.
     */
    @Override
    public final TextDecoration getButtonNakedOnLightNormalTextDecoration() {
        switch (classId) {
            case 0:
                return this.buttonNakedOnLightNormalTextDecoration;
            case 1:
                return this.buttonNakedOnLightNormalTextDecoration;
            default:
                return this.buttonNakedOnLightNormalTextDecoration;
        }
    }

    /**
     * Transparent helper brush for every variant.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkHoverBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Transparent helper brush for every variant.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightHoverBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Text default for every variant.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnDarkHoverTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    /**
     * getBaseColorUiDark1 for every variant.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightHoverTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    /**
     * None, the second value in the constructor chain and the source of the disabled and focus
     * decorations.
     */
    @Override
    public final TextDecoration getButtonNakedOnDarkHoverTextDecoration() {
        switch (classId) {
            case 0:
                return this.buttonNakedOnDarkHoverTextDecoration;
            case 1:
                return this.buttonNakedOnDarkHoverTextDecoration;
            default:
                return this.buttonNakedOnDarkHoverTextDecoration;
        }
    }

    /**
     * None, copied from the dark focus decoration.
     */
    @Override
    public final TextDecoration getButtonNakedOnLightHoverTextDecoration() {
        switch (classId) {
            case 0:
                return this.buttonNakedOnLightHoverTextDecoration;
            case 1:
                return this.buttonNakedOnLightHoverTextDecoration;
            default:
                return this.buttonNakedOnLightHoverTextDecoration;
        }
    }

    /**
     * Transparent helper brush for every variant.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightActiveBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Transparent helper brush for every variant.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightDisabledBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Transparent helper brush for every variant.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightFocusBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Neutrals-30, unlike the dark-surface active text, which uses its own literal.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightActiveTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals30();
            case 1:
                return getCoreColorNeutrals30$1();
            default:
                return getCoreColorNeutrals30$2();
        }
    }

    /**
     * Neutrals-60, the shared disabled text color.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightDisabledTextColor() {
        switch (classId) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    /**
     * getBaseColorUiDark1, matching the light normal and hover text.
     */
    @Override
    public final Brush.SolidColor getButtonNakedOnLightFocusTextColor() {
        switch (classId) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    /**
     * Underline, copied from the light normal decoration.
     */
    @Override
    public final TextDecoration getButtonNakedOnLightActiveTextDecoration() {
        switch (classId) {
            case 0:
                return this.buttonNakedOnLightActiveTextDecoration;
            case 1:
                return this.buttonNakedOnLightActiveTextDecoration;
            default:
                return this.buttonNakedOnLightActiveTextDecoration;
        }
    }

    /**
     * None, copied from the light hover decoration.
     */
    @Override
    public final TextDecoration getButtonNakedOnLightDisabledTextDecoration() {
        switch (classId) {
            case 0:
                return this.buttonNakedOnLightDisabledTextDecoration;
            case 1:
                return this.buttonNakedOnLightDisabledTextDecoration;
            default:
                return this.buttonNakedOnLightDisabledTextDecoration;
        }
    }

    /**
     * None, copied from the light disabled decoration.
     */
    @Override
    public final TextDecoration getButtonNakedOnLightFocusTextDecoration() {
        switch (classId) {
            case 0:
                return this.buttonNakedOnLightFocusTextDecoration;
            case 1:
                return this.buttonNakedOnLightFocusTextDecoration;
            default:
                return this.buttonNakedOnLightFocusTextDecoration;
        }
    }

    // Style getters for colors, text styles, sizes and radii. Three token sets share
    // this class; $r8$classId picks the set (0, 1, or any other value).

    @Override
    public final double getModalGap() {
        // No variant switch: 16 × 1.1F ≈ 17.6.
        return 16.0 * scaleSpacing;
    }

    /**
     * 8.0 for every variant; unlike the gap and padding it is not scaled.
     */
    @Override
    public final double getModalMargin() {
        return 8.0;
    }

    /**
     * 24 × 1.1F ≈ 26.4 for every variant.
     */
    @Override
    public final double getModalPadding() {
        return 24.0 * scaleSpacing;
    }

    /**
     * 16 × 0.75 = 12.0, the same value as getButtonSmallHorizontalPadding.
     */
    @Override
    public final double getButtonVerticalHorizontalPadding() {
        return coreFontSize16 * 0.75;
    }

    /**
     * 16 × 1.5 = 24.0; getButtonVerticalMaxHeight builds on this getter.
     */
    @Override
    public final double getButtonVerticalIconSize() {
        return coreFontSize16 * 1.5;
    }

    /**
     * 14 sp with no scale factor, weight 700, 1.5 em (21 sp line height).
     */
    @Override
    public final TextStyle getButtonVerticalLabel() {
        return StyleTokens.textStyle(TextUnitKt.getSp(coreFontSize14), coreFontWeight700, fontFamilyByNameResolver.resolve(basePrimaryFont), coreLineHeight150);
    }

    /**
     * Sum of the icon size and two paddings: 24 + 12 × 2 = 48.0. Because it calls the two getters,
     * editing either of them updates this height too.
     */
    @Override
    public final double getButtonVerticalMaxHeight() {
        return getButtonVerticalIconSize() + getButtonVerticalHorizontalPadding() * 2;
    }

    /**
     * First getter that switches on $r8$classId instead of classId; all branches give neutrals-20.
     */
    @Override
    public final Brush.SolidColor getContinueWatchingTileActiveBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals20();
            case 1:
                return getCoreColorNeutrals20$1();
            default:
                return getCoreColorNeutrals20$2();
        }
    }

    /**
     * Neutrals-15, the same as the hover and normal states.
     */
    @Override
    public final Brush.SolidColor getContinueWatchingTileFocusBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    /**
     * Neutrals-15 for every variant.
     */
    @Override
    public final Brush.SolidColor getContinueWatchingTileHoverBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    /**
     * Neutrals-15 for every variant, so only the active state changes the tile background.
     */
    @Override
    public final Brush.SolidColor getContinueWatchingTileNormalBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    /**
     * getBaseColorTextDefault without a variant switch.
     */
    @Override
    public final Brush.SolidColor getContinueWatchingTileNormalTextColor() {
        return getBaseColorTextDefault();
    }

    /**
     * Icon plus two half-size paddings: 16 × 1.5 + 16 × 0.5 × 2 = 24 + 16 = 40.0.
     */
    @Override
    public final double getIconButtonSmallWidth() {
        return coreFontSize16 * 1.5 + coreFontSize16 * 0.5 * 2;
    }

    /**
     * Variant 0 has its own branch; variant 1 has no case label and falls to default. Variant 0
     * gives 28 × 1.2F ≈ 33.6 sp, the rest 24 × 1.2F ≈ 28.8 sp, both on the hero font at weight 900
     * and 1.2 em.
     */
    @Override
    public final TextStyle getDetailHeaderTitle() {
        switch ($r8$classId) {
            case 0:
                return StyleTokens.textStyle(TextUnitKt.getSp(coreFontSize28 * scaleTitle), coreFontWeight900, fontFamilyByNameResolver.resolve(baseHeroFont), coreLineHeight120);
            default:
                return StyleTokens.textStyle(TextUnitKt.getSp(coreFontSize24 * scaleTitle), coreFontWeight900, fontFamilyByNameResolver.resolve(baseHeroFont), coreLineHeight120);
        }
    }

    /**
     * 16 × 1.1F ≈ 17.6 sp, weight 700, 1.5 em.
     */
    @Override
    public final TextStyle getFormTypographyInput() {
        return StyleTokens.textStyle(TextUnitKt.getSp(coreFontSize16 * scaleText), coreFontWeight700, fontFamilyByNameResolver.resolve(basePrimaryFont), coreLineHeight150);
    }

    /**
     * Same size and weight as the input style but a 1.3 em line height (about 22.9 sp).
     */
    @Override
    public final TextStyle getFormTypographyLabel() {
        return StyleTokens.textStyle(TextUnitKt.getSp(coreFontSize16 * scaleText), coreFontWeight700, fontFamilyByNameResolver.resolve(basePrimaryFont), coreLineHeight130);
    }

    /**
     * Case 0 is an empty label that runs into case 1, so both return 9999.0 and every other
     * variant gets 4.0.
     */
    @Override
    public final double getIconButtonBorderRadius() {
        switch ($r8$classId) {
            case 0:
            case 1:
                return coreBorderRadiusFull;
            default:
                return coreSizing4;
        }
    }

    /**
     * ≈ 17.6 sp like the input style but at weight 400.
     */
    @Override
    public final TextStyle getFormTypographyPlaceholder() {
        return StyleTokens.textStyle(TextUnitKt.getSp(coreFontSize16 * scaleText), coreFontWeight400, fontFamilyByNameResolver.resolve(basePrimaryFont), coreLineHeight150);
    }

    /**
     * Returns the shared gradient directly, with no variant switch.
     */
    @Override
    public final Brush.LinearGradient getGenreFilterColorHover() {
        return baseColorGenreFilterHover;
    }

    /**
     * Neutrals-15 through the $r8$classId-selected helper.
     */
    @Override
    public final Brush.SolidColor getGenreFilterColorNormal() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    /**
     * getBaseColorUiWhite$1, the same brush as the active border.
     */
    @Override
    public final Brush.SolidColor getInputActiveBackgroundColor() {
        return getBaseColorUiWhite$1();
    }

    /**
     * getBaseColorUiWhite$1, also used for the focus border.
     */
    @Override
    public final Brush.SolidColor getInputActiveBorderColor() {
        return getBaseColorUiWhite$1();
    }

    /**
     * getBaseColorUiDark1, so active input text is dark on the active background.
     */
    @Override
    public final Brush.SolidColor getInputActiveTextColor() {
        return getBaseColorUiDark1();
    }

    /**
     * Variants 0 and 1 share the 4.0 branch through the empty case 0 label; others get 8.0. No
     * scale factor is applied.
     */
    @Override
    public final double getInputDefaultBorderRadius() {
        switch ($r8$classId) {
            case 0:
            case 1:
                return coreBorderRadius4;
            default:
                return coreBorderRadius8;
        }
    }

    /**
     * Returns coreBorderWidth3, 3F, the same width as the focus and tile highlight borders.
     */
    @Override
    public final float getInputDefaultBorderWidth_D9Ej5fM() {
        return coreBorderWidth3;
    }

    /**
     * Soft-alpha helper chosen by $r8$classId.
     */
    @Override
    public final Brush.SolidColor getInputDisabledBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorSoftAlpha20();
            case 1:
                return getCoreColorSoftAlpha20$1();
            default:
                return getCoreColorSoftAlpha20$2();
        }
    }

    /**
     * Transparent helper brush.
     */
    @Override
    public final Brush.SolidColor getInputDisabledBorderColor() {
        return getBaseColorTransparent();
    }

    /**
     * Neutrals-60 through the variant helper.
     */
    @Override
    public final Brush.SolidColor getInputDisabledTextColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    /**
     * getBaseColorUiDark2, as in the hover and normal states, so the input background only changes
     * when active or disabled.
     */
    @Override
    public final Brush.SolidColor getInputFocusBackgroundColor() {
        return getBaseColorUiDark2();
    }

    /**
     * getBaseColorUiWhite$1, matching the active border.
     */
    @Override
    public final Brush.SolidColor getInputFocusBorderColor() {
        return getBaseColorUiWhite$1();
    }

    /**
     * Text default, as in the hover and normal states.
     */
    @Override
    public final Brush.SolidColor getInputFocusTextColor() {
        return getBaseColorTextDefault();
    }

    /**
     * getBaseColorUiDark2 for every variant.
     */
    @Override
    public final Brush.SolidColor getInputHoverBackgroundColor() {
        return getBaseColorUiDark2();
    }

    /**
     * Neutrals-30 through the variant helper.
     */
    @Override
    public final Brush.SolidColor getInputHoverBorderColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals30();
            case 1:
                return getCoreColorNeutrals30$1();
            default:
                return getCoreColorNeutrals30$2();
        }
    }

    /**
     * Text default for every variant.
     */
    @Override
    public final Brush.SolidColor getInputHoverTextColor() {
        return getBaseColorTextDefault();
    }

    /**
     * getBaseColorUiDark2 for every variant.
     */
    @Override
    public final Brush.SolidColor getInputNormalBackgroundColor() {
        return getBaseColorUiDark2();
    }

    /**
     * Neutrals-20 through the variant helper.
     */
    @Override
    public final Brush.SolidColor getInputNormalBorderColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals20();
            case 1:
                return getCoreColorNeutrals20$1();
            default:
                return getCoreColorNeutrals20$2();
        }
    }

    /**
     * Neutrals-60, the same as the disabled input text.
     */
    @Override
    public final Brush.SolidColor getInputNormalPlaceholderColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    /**
     * Text default for every variant.
     */
    @Override
    public final Brush.SolidColor getInputNormalTextColor() {
        return getBaseColorTextDefault();
    }

    /**
     * Variants 0 and 1 share the branch through the empty case 0 label and get
     * baseSpacingLoginOffset (96.0); every other variant gets modalWidth (640.0).
     */
    @Override
    public final double getLoginLogoOffset() {
        switch ($r8$classId) {
            case 0:
            case 1:
                return baseSpacingLoginOffset;
            default:
                return modalWidth;
        }
    }

    /**
     * getBaseColorTextDefault for every variant.
     */
    @Override
    public final Brush.SolidColor getLiveTileNormalTextColor() {
        return getBaseColorTextDefault();
    }

    /**
     * Delegates to title level 8, so it always matches getBillboardTitle.
     */
    @Override
    public final TextStyle getMidBannerTitle() {
        return getBaseTypographyTitleLevel8();
    }

    /**
     * Both branches scale by scaleCorner: 16 × 1.1F ≈ 17.6 for variants 0 and 1, 9999 × 1.1F ≈
     * 10998.9 for the rest.
     */
    @Override
    public final double getModalBorderRadius() {
        switch ($r8$classId) {
            case 0:
            case 1:
                return coreBorderRadius16 * scaleCorner;
            default:
                return coreBorderRadiusFull * scaleCorner;
        }
    }

    /**
     * Neutrals-20 through the variant helper.
     */
    @Override
    public final Brush.SolidColor getModalDarkBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals20();
            case 1:
                return getCoreColorNeutrals20$1();
            default:
                return getCoreColorNeutrals20$2();
        }
    }

    /**
     * Text default for every variant.
     */
    @Override
    public final Brush.SolidColor getModalDarkTextColor() {
        return getBaseColorTextDefault();
    }

    /**
     * Delegates to getBaseColorUiFade1, so the overlay follows that literal.
     */
    @Override
    public final Brush.SolidColor getModalDefaultOverlayColor() {
        return getBaseColorUiFade1();
    }

    /**
     * getBaseColorUiDark1 for every variant.
     */
    @Override
    public final Brush.SolidColor getModalLightTextColor() {
        return getBaseColorUiDark1();
    }

    /**
     * Same style as getBaseTypographyTextRegularMedium, ≈ 17.6 sp.
     */
    @Override
    public final TextStyle getModalText() {
        return getBaseTypographyTextRegularMedium();
    }

    // Style getters (colors, text styles, sizes and radii) of the large theme. Each getter switches on
    // $r8$classId, which selects one of the dictionary variants sharing this class.

    @Override
    public final TextStyle getModalTitle() {
        // Every branch delegates to title level 9, ≈ 24 sp at weight 900.
        switch ($r8$classId) {
            case 0:
                return getBaseTypographyTitleLevel9();
            case 1:
                return getBaseTypographyTitleLevel9();
            default:
                return getBaseTypographyTitleLevel9();
        }
    }

    /**
     * Transparent helper brush for every variant.
     */
    @Override
    public final Brush.SolidColor getModalTransparentBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    /**
     * Text default for every variant.
     */
    @Override
    public final Brush.SolidColor getModalTransparentTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    /**
     * 640.0 for every variant, without the scaleSpacing factor that the modal gap and padding
     * apply.
     */
    @Override
    public final double getModalWidth() {
        switch ($r8$classId) {
            case 0:
                return modalWidth;
            case 1:
                return modalWidth;
            default:
                return modalWidth;
        }
    }

    /**
     * Neutrals-20 through the variant helper.
     */
    @Override
    public final Brush.SolidColor getPillDefaultBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals20();
            case 1:
                return getCoreColorNeutrals20$1();
            default:
                return getCoreColorNeutrals20$2();
        }
    }

    /**
     * Text default for every variant.
     */
    @Override
    public final Brush.SolidColor getPillDefaultTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    /**
     * getBaseColorUiWhite$1, paired with dark text in getPillHighlightTextColor.
     */
    @Override
    public final Brush.SolidColor getPillHighlightBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    /**
     * getBaseColorUiDark1 for every variant.
     */
    @Override
    public final Brush.SolidColor getPillHighlightTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    /**
     * 9999.0 for variants 0 and 1, 4.0 otherwise.
     */
    @Override
    public final double getPillMediumBorderRadius() {
        switch ($r8$classId) {
            case 0:
                return coreBorderRadiusFull;
            case 1:
                return coreBorderRadiusFull;
            default:
                return coreSizing4;
        }
    }

    /**
     * A plain double, not a TextUnit: 16 × 1.1F ≈ 17.6 in every branch. Callers get the number and
     * must convert it themselves.
     */
    @Override
    public final double getPillMediumFontSize() {
        switch ($r8$classId) {
            case 0:
                {
                    double scale = scaleText;
                    return coreFontSize16 * scale;
                }
            case 1:
                {
                    double scale = scaleText;
                    return coreFontSize16 * scale;
                }
            default:
                {
                    double scale = scaleText;
                    return coreFontSize16 * scale;
                }
        }
    }

    /**
     * Half the medium pill font size, ≈ 8.8. Because it calls the getter, it follows any change to
     * scaleText or coreFontSize16.
     */
    @Override
    public final double getPillMediumHorizontalPadding() {
        switch ($r8$classId) {
            case 0:
                return getPillMediumFontSize() / 2;
            case 1:
                return getPillMediumFontSize() / 2;
            default:
                return getPillMediumFontSize() / 2;
        }
    }

    /**
     * Delegates to the bold medium style (≈ 17.6 sp), which matches getPillMediumFontSize.
     */
    @Override
    public final TextStyle getPillMediumText() {
        switch ($r8$classId) {
            case 0:
                return getBaseTypographyTextBoldMedium();
            case 1:
                return getBaseTypographyTextBoldMedium();
            default:
                return getBaseTypographyTextBoldMedium();
        }
    }

    /**
     * Primary color through the variant helper.
     */
    @Override
    public final Brush.SolidColor getPillPrimaryBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorPrimary50();
            case 1:
                return getCoreColorPrimary50$1();
            default:
                return getCoreColorPrimary50$2();
        }
    }

    /**
     * Text default for every variant.
     */
    @Override
    public final Brush.SolidColor getPillPrimaryTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    /**
     * 9999.0 for variants 0 and 1, 4.0 otherwise, the same split as the medium pill.
     */
    @Override
    public final double getPillSmallBorderRadius() {
        switch ($r8$classId) {
            case 0:
                return coreBorderRadiusFull;
            case 1:
                return coreBorderRadiusFull;
            default:
                return coreSizing4;
        }
    }

    /**
     * 12 × 1.1F ≈ 13.2 in every branch, returned as a plain double.
     */
    @Override
    public final double getPillSmallFontSize() {
        switch ($r8$classId) {
            case 0:
                {
                    double scale = scaleText;
                    return coreFontSize12 * scale;
                }
            case 1:
                {
                    double scale = scaleText;
                    return coreFontSize12 * scale;
                }
            default:
                {
                    double scale = scaleText;
                    return coreFontSize12 * scale;
                }
        }
    }

    /**
     * Half of getPillSmallFontSize, ≈ 6.6.
     */
    @Override
    public final double getPillSmallHorizontalPadding() {
        switch ($r8$classId) {
            case 0:
                return getPillSmallFontSize() / 2;
            case 1:
                return getPillSmallFontSize() / 2;
            default:
                return getPillSmallFontSize() / 2;
        }
    }

    /**
     * 13 × 1.1F ≈ 14.3 sp at weight 700 with a 1.4 em line height. It is computed from
     * coreFontSize13 rather than from getPillSmallFontSize (≈ 13.2), so changing one leaves the
     * other as is.
     */
    @Override
    public final TextStyle getPillSmallText() {
        switch ($r8$classId) {
            case 0:
                {
                    double scale = scaleText;
                    long sp = TextUnitKt.getSp(coreFontSize13 * scale);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object defaultStyle = TextStyle.Companion.getDefault();
                    long coreLineHeight140 = this.coreLineHeight140;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    return StyleTokens.textStyle(sp, coreFontWeight700, family, coreLineHeight140);
                }
            case 1:
                {
                    double scale = scaleText;
                    long sp = TextUnitKt.getSp(coreFontSize13 * scale);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object defaultStyle = TextStyle.Companion.getDefault();
                    long coreLineHeight140 = this.coreLineHeight140;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    return StyleTokens.textStyle(sp, coreFontWeight700, family, coreLineHeight140);
                }
            default:
                {
                    double scale = scaleText;
                    long sp = TextUnitKt.getSp(coreFontSize13 * scale);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object defaultStyle = TextStyle.Companion.getDefault();
                    long coreLineHeight140 = this.coreLineHeight140;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    return StyleTokens.textStyle(sp, coreFontWeight700, family, coreLineHeight140);
                }
        }
    }

    /**
     * Every branch wraps the same int literal.
     */
    @Override
    public final Brush.SolidColor getProgressBarBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                // A new Brush.SolidColor is allocated on each call. Two calls return distinct
                // objects even though they hold the same color.
                return new Brush.SolidColor(ColorKt.Color(1308622847));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(1308622847));
            default:
                return new Brush.SolidColor(ColorKt.Color(1308622847));
        }
    }

    /**
     * 9999.0 for variants 0 and 1, 4.0 otherwise.
     */
    @Override
    public final double getProgressBarBorderRadius() {
        switch ($r8$classId) {
            case 0:
                return coreBorderRadiusFull;
            case 1:
                return coreBorderRadiusFull;
            default:
                return coreSizing4;
        }
    }

    /**
     * Primary color through the variant helper, the same source as the primary button background.
     */
    @Override
    public final Brush.SolidColor getProgressBarProgressColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorPrimary50();
            case 1:
                return getCoreColorPrimary50$1();
            default:
                return getCoreColorPrimary50$2();
        }
    }

    /**
     * getBaseColorUiWhite$1 for every variant.
     */
    @Override
    public final Brush.SolidColor getSelectableBoxCheckedFocusBorderColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    /**
     * getBaseColorUiDark2, the same dark surface as the input and tile backgrounds.
     */
    @Override
    public final Brush.SolidColor getSelectableBoxCheckedNormalBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiDark2();
            case 1:
                return getBaseColorUiDark2();
            default:
                return getBaseColorUiDark2();
        }
    }

    /**
     * getBaseColorUiWhite$1 for every variant.
     */
    @Override
    public final Brush.SolidColor getSelectableBoxCheckedNormalBorderColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    /**
     * getBaseColorUiWhite$1 for every variant.
     */
    @Override
    public final Brush.SolidColor getSelectableBoxDefaultFocusColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    /**
     * Neutrals-20 through the variant helper.
     */
    @Override
    public final Brush.SolidColor getSelectableBoxUncheckedNormalBorderColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals20();
            case 1:
                return getCoreColorNeutrals20$1();
            default:
                return getCoreColorNeutrals20$2();
        }
    }

    /**
     * A selected button is light with dark text: normal, focus and active backgrounds use
     * getBaseColorUiWhite$1.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonSelectedActiveBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    /**
     * Neutrals-30, unlike the dark text of the other selected states.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonSelectedActiveTextColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals30();
            case 1:
                return getCoreColorNeutrals30$1();
            default:
                return getCoreColorNeutrals30$2();
        }
    }

    /**
     * Its own long literal, repeated in every branch.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonSelectedDisabledBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4291740374L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4291740374L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4291740374L));
        }
    }

    /**
     * Its own long literal, repeated in every branch.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonSelectedDisabledTextColor() {
        switch ($r8$classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(2148533272L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(2148533272L));
            default:
                return new Brush.SolidColor(ColorKt.Color(2148533272L));
        }
    }

    /**
     * getBaseColorUiWhite$1 for every variant.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonSelectedFocusBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    /**
     * getBaseColorUiDark1 for every variant.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonSelectedFocusTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    /**
     * Same literal as getButtonNakedOnDarkActiveTextColor, written out separately.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonSelectedHoverBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(4293386475L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4293386475L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4293386475L));
        }
    }

    /**
     * getBaseColorUiDark1 for every variant.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonSelectedHoverTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    /**
     * getBaseColorUiWhite$1 for every variant.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonSelectedNormalBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    /**
     * getBaseColorUiDark1 for every variant.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonSelectedNormalTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    /**
     * Unselected buttons use the secondary-button palette: neutrals 15, 20 and 30 for normal,
     * hover/focus and active.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonUnselectedActiveBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals30();
            case 1:
                return getCoreColorNeutrals30$1();
            default:
                return getCoreColorNeutrals30$2();
        }
    }

    /**
     * Text default for every variant.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonUnselectedActiveTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    /**
     * Soft-alpha helper for every variant.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonUnselectedDisabledBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorSoftAlpha20();
            case 1:
                return getCoreColorSoftAlpha20$1();
            default:
                return getCoreColorSoftAlpha20$2();
        }
    }

    /**
     * Neutrals-60 through the variant helper.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonUnselectedDisabledTextColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    /**
     * Neutrals-20, matching the hover state.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonUnselectedFocusBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals20();
            case 1:
                return getCoreColorNeutrals20$1();
            default:
                return getCoreColorNeutrals20$2();
        }
    }

    /**
     * Text default for every variant.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonUnselectedFocusTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    /**
     * Neutrals-20 through the variant helper.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonUnselectedHoverBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals20();
            case 1:
                return getCoreColorNeutrals20$1();
            default:
                return getCoreColorNeutrals20$2();
        }
    }

    /**
     * Text default for every variant.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonUnselectedHoverTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    /**
     * Neutrals-15 through the variant helper.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonUnselectedNormalBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    /**
     * Text default for every variant.
     */
    @Override
    public final Brush.SolidColor getSelectableButtonUnselectedNormalTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    /**
     * getBaseColorUiWhite$1, paired with the dark icon color below.
     */
    @Override
    public final Brush.SolidColor getSelectableCheckedNormalBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    /**
     * getBaseColorUiDark1 for every variant.
     */
    @Override
    public final Brush.SolidColor getSelectableCheckedNormalIconColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    /**
     * 12.0 unscaled for every variant.
     */
    @Override
    public final double getSelectableMediumGap() {
        switch ($r8$classId) {
            case 0:
                return 12.0;
            case 1:
                return 12.0;
            default:
                return 12.0;
        }
    }

    /**
     * getBaseColorUiWhite$1 for every variant.
     */
    @Override
    public final Brush.SolidColor getSelectableUncheckedNormalBorderColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    /**
     * Springboard backgrounds are neutrals-15 in every state; only the overlay changes between
     * states.
     */
    @Override
    public final Brush.SolidColor getSpringboardItemActiveBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    /**
     * Same int literal as the focus and hover overlays.
     */
    @Override
    public final Brush.SolidColor getSpringboardItemActiveOverlayColor() {
        switch ($r8$classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(1712325656));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(1712325656));
            default:
                return new Brush.SolidColor(ColorKt.Color(1712325656));
        }
    }

    /**
     * 2F from coreBorderWidth2 for every variant.
     */
    @Override
    public final float getSpringboardItemDefaultBorderWidth_D9Ej5fM() {
        switch ($r8$classId) {
            case 0:
                return coreBorderWidth2;
            case 1:
                return coreBorderWidth2;
            default:
                return coreBorderWidth2;
        }
    }

    /**
     * Neutrals-15 through the variant helper.
     */
    @Override
    public final Brush.SolidColor getSpringboardItemFocusBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    /**
     * Same literal as the active and hover overlays.
     */
    @Override
    public final Brush.SolidColor getSpringboardItemFocusOverlayColor() {
        switch ($r8$classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(1712325656));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(1712325656));
            default:
                return new Brush.SolidColor(ColorKt.Color(1712325656));
        }
    }

    /**
     * Neutrals-15 through the variant helper.
     */
    @Override
    public final Brush.SolidColor getSpringboardItemHoverBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    /**
     * Same literal as the active and focus overlays.
     */
    @Override
    public final Brush.SolidColor getSpringboardItemHoverOverlayColor() {
        switch ($r8$classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(1712325656));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(1712325656));
            default:
                return new Brush.SolidColor(ColorKt.Color(1712325656));
        }
    }

    /**
     * Neutrals-15 through the variant helper.
     */
    @Override
    public final Brush.SolidColor getSpringboardItemNormalBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    /**
     * Soft-alpha helper for every variant.
     */
    @Override
    public final Brush.SolidColor getSpringboardItemNormalBorderColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorSoftAlpha20();
            case 1:
                return getCoreColorSoftAlpha20$1();
            default:
                return getCoreColorSoftAlpha20$2();
        }
    }

    /**
     * Its own literal, distinct from the shared active, focus and hover overlay.
     */
    @Override
    public final Brush.SolidColor getSpringboardItemNormalOverlayColor() {
        switch ($r8$classId) {
            case 0:
                return new Brush.SolidColor(ColorKt.Color(1049624));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(1049624));
            default:
                return new Brush.SolidColor(ColorKt.Color(1049624));
        }
    }

    /**
     * getBaseColorUiWhite$1 for every variant.
     */
    @Override
    public final Brush.SolidColor getSpringboardItemNormalTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    /**
     * Delegates to title level 11, ≈ 19.2 sp at weight 900.
     */
    @Override
    public final TextStyle getSwimlaneTitle() {
        switch ($r8$classId) {
            case 0:
                return getBaseTypographyTitleLevel11();
            case 1:
                return getBaseTypographyTitleLevel11();
            default:
                return getBaseTypographyTitleLevel11();
        }
    }

    /**
     * Returns the shared gradient field for every variant.
     */
    @Override
    public final Brush.LinearGradient getThumbnailLiveNormalOverlayColor() {
        switch ($r8$classId) {
            case 0:
                return thumbnailLiveNormalOverlayColor;
            case 1:
                return thumbnailLiveNormalOverlayColor;
            default:
                return thumbnailLiveNormalOverlayColor;
        }
    }

    /**
     * Same value as getBaseUiBorderRadiusFlexBr2, about 4.4 for variants 0 and 1 and 8.8
     * otherwise.
     */
    @Override
    public final double getTileBorderRadius() {
        switch ($r8$classId) {
            case 0:
                return getBaseUiBorderRadiusFlexBr2();
            case 1:
                return getBaseUiBorderRadiusFlexBr2();
            default:
                return getBaseUiBorderRadiusFlexBr2();
        }
    }

    /**
     * Style dictionary holding the core font, line height, border and sizing tokens, plus the
     * gradient brushes, text decorations and scale factors of the theme.
     */

    /**
     * Every token is assigned once here and stored in a final field, so each instance is immutable
     * after construction.
     */
    // Tile, toggle, top-10, top banner, top navigation and tv navigation tokens; every classId
    // gets the same value.
    @Override
    public final TextStyle getTileFallbackTitle() {
        // 24 sp with no scale factor, weight 900, 1.3 em (about 31.2 sp line height); getTileTitle
        // builds an identical style.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.coreFontSize24), this.coreFontWeight900, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight130);
    }

    /**
     * A 3F stroke painted with getBaseColorUiWhite, built anew on each call.
     */
    @Override
    public final BorderStroke getTileHighlightBorder() {
        return StyleTokens.borderStroke(this.coreBorderWidth3, BrushKt.toComposeBrush(getBaseColorUiWhite()));
    }

    /**
     * Scales the flexible radius by 1.5: about 4.4 × 1.5 ≈ 6.6 for variants 0 and 1 and 8.8 × 1.5
     * ≈ 13.2 for others.
     */
    @Override
    public final double getTileHighlightBorderRadius() {
        return getBaseUiBorderRadiusFlexBr2() * 1.5d;
    }

    /**
     * 1.5 for every variant.
     */
    @Override
    public final double getTileHighlightOffset() {
        return 1.5d;
    }

    /**
     * getBaseColorUiDark2 for every variant.
     */
    @Override
    public final Brush.SolidColor getTileNormalBackgroundColor() {
        return getBaseColorUiDark2();
    }

    /**
     * Same style as getTileFallbackTitle: 24 sp unscaled, weight 900, 1.3 em.
     */
    @Override
    public final TextStyle getTileTitle() {
        return StyleTokens.textStyle(TextUnitKt.getSp(this.coreFontSize24), this.coreFontWeight900, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight130);
    }

    /**
     * All eight toggle handle colors, checked or unchecked and in every state, return
     * getBaseColorUiWhite.
     */
    @Override
    public final Brush.SolidColor getToggleCheckedActiveHandleColor() {
        return getBaseColorUiWhite();
    }

    @Override
    public final Brush.SolidColor getToggleCheckedFocusHandleColor() {
        return getBaseColorUiWhite();
    }

    @Override
    public final Brush.SolidColor getToggleCheckedHoverHandleColor() {
        return getBaseColorUiWhite();
    }

    @Override
    public final Brush.SolidColor getToggleCheckedNormalHandleColor() {
        return getBaseColorUiWhite();
    }

    @Override
    public final Brush.SolidColor getToggleUncheckedActiveHandleColor() {
        return getBaseColorUiWhite();
    }

    @Override
    public final Brush.SolidColor getToggleUncheckedFocusHandleColor() {
        return getBaseColorUiWhite();
    }

    @Override
    public final Brush.SolidColor getToggleUncheckedHoverHandleColor() {
        return getBaseColorUiWhite();
    }

    @Override
    public final Brush.SolidColor getToggleUncheckedNormalHandleColor() {
        return getBaseColorUiWhite();
    }

    /**
     * An 8F stroke using the transparent helper brush converted to a Compose brush.
     */
    @Override
    public final BorderStroke getTop10Border() {
        return StyleTokens.borderStroke(this.coreBorderWidth8, BrushKt.toComposeBrush(getBaseColorTransparent()));
    }

    /**
     * 120 sp with no scale factor on the character font, weight 900 and 1.0 em, so the line height
     * is also 120 sp.
     */
    @Override
    public final TextStyle getTop10Text() {
        return StyleTokens.textStyle(TextUnitKt.getSp(this.top10FontSize), this.coreFontWeight900, this.fontFamilyByNameResolver.resolve(this.baseCharacterFont), this.coreLineHeight100);
    }

    /**
     * Same style as getBaseTypographyTextRegularMedium, ≈ 17.6 sp.
     */
    @Override
    public final TextStyle getTopBannerDescription() {
        return getBaseTypographyTextRegularMedium();
    }

    /**
     * Title level 10, ≈ 21.6 sp.
     */
    @Override
    public final TextStyle getTopBannerSubtitle() {
        return getBaseTypographyTitleLevel10();
    }

    /**
     * Title level 6, ≈ 38.4 sp on the hero font.
     */
    @Override
    public final TextStyle getTopBannerTitle() {
        return getBaseTypographyTitleLevel6();
    }

    /**
     * Returns the shared two-stop gradient field.
     */
    @Override
    public final Brush.LinearGradient getTopNavigationBackgroundColor() {
        return this.topNavigationBackgroundColor;
    }

    /**
     * 2 × 1.1F ≈ 2.2.
     */
    @Override
    public final double getTopNavigationGap() {
        return 2.0d * this.scaleSpacing;
    }

    /**
     * Returns coreSizing88, which the constructor sets to 80.0.
     */
    @Override
    public final double getTopNavigationHeight() {
        return this.coreSizing88;
    }

    /**
     * getBaseColorUiWhite, the same as the hover background.
     */
    @Override
    public final Brush.SolidColor getTopNavigationItemActiveBackgroundColor() {
        return getBaseColorUiWhite();
    }

    /**
     * Goes through getBaseColorPrimaryDefault, so it follows that getter's variant switch.
     */
    @Override
    public final Brush.SolidColor getTopNavigationItemActiveBorderColor() {
        return getBaseColorPrimaryDefault();
    }

    /**
     * getBaseColorUiDark1, matching the hover text.
     */
    @Override
    public final Brush.SolidColor getTopNavigationItemActiveTextColor() {
        return getBaseColorUiDark1();
    }

    /**
     * coreBorderRadiusFull (9999.0) for every variant; unlike the pill and button radii there is
     * no 4.0 fallback.
     */
    @Override
    public final double getTopNavigationItemBorderRadius() {
        return this.coreBorderRadiusFull;
    }

    /**
     * All four side-width getters return coreBorderWidth0, 0F, so the item border colors below are
     * paired with zero width.
     */
    @Override
    public final float getTopNavigationItemBorderWidthBottom_D9Ej5fM() {
        return this.coreBorderWidth0;
    }

    /**
     * 0F, like the other sides.
     */
    @Override
    public final float getTopNavigationItemBorderWidthLeft_D9Ej5fM() {
        return this.coreBorderWidth0;
    }

    /**
     * 0F, like the other sides.
     */
    @Override
    public final float getTopNavigationItemBorderWidthRight_D9Ej5fM() {
        return this.coreBorderWidth0;
    }

    /**
     * 0F, like the other sides.
     */
    @Override
    public final float getTopNavigationItemBorderWidthTop_D9Ej5fM() {
        return this.coreBorderWidth0;
    }

    /**
     * 4 × 1.1F ≈ 4.4.
     */
    @Override
    public final double getTopNavigationItemGap() {
        return 4.0d * this.scaleSpacing;
    }

    /**
     * coreSizing8, 8.0.
     */
    @Override
    public final double getTopNavigationItemHorizontalPadding() {
        return this.coreSizing8;
    }

    /**
     * getBaseColorUiWhite for every variant.
     */
    @Override
    public final Brush.SolidColor getTopNavigationItemHoverBackgroundColor() {
        return getBaseColorUiWhite();
    }

    /**
     * getBaseColorUiWhite for every variant.
     */
    @Override
    public final Brush.SolidColor getTopNavigationItemHoverBorderColor() {
        return getBaseColorUiWhite();
    }

    /**
     * getBaseColorUiDark1 for every variant.
     */
    @Override
    public final Brush.SolidColor getTopNavigationItemHoverTextColor() {
        return getBaseColorUiDark1();
    }

    /**
     * Transparent helper brush.
     */
    @Override
    public final Brush.SolidColor getTopNavigationItemNormalBackgroundColor() {
        return getBaseColorTransparent();
    }

    /**
     * Transparent helper brush.
     */
    @Override
    public final Brush.SolidColor getTopNavigationItemNormalBorderColor() {
        return getBaseColorTransparent();
    }

    /**
     * getBaseColorUiWhite, so normal items show light text on a transparent background.
     */
    @Override
    public final Brush.SolidColor getTopNavigationItemNormalTextColor() {
        return getBaseColorUiWhite();
    }

    /**
     * 16 sp with no scale factor, weight 700, 1.5 em.
     */
    @Override
    public final TextStyle getTopNavigationItemText() {
        return StyleTokens.textStyle(TextUnitKt.getSp(this.coreFontSize16), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight150);
    }

    /**
     * coreSizing4, 4.0.
     */
    @Override
    public final double getTopNavigationItemVerticalPadding() {
        return this.coreSizing4;
    }

    /**
     * Returns coreSizing32, which holds 24.0.
     */
    @Override
    public final double getTopNavigationLogoHeightFull() {
        return this.coreSizing32;
    }

    /**
     * Returns coreSizing40, 40.0.
     */
    @Override
    public final double getTopNavigationLogoHeightSmall() {
        return this.coreSizing40;
    }

    /**
     * 8.0 unscaled.
     */
    @Override
    public final double getTopNavigationOffsetFull() {
        return 8.0d;
    }

    /**
     * 4.0 unscaled.
     */
    @Override
    public final double getTopNavigationOffsetSmall() {
        return 4.0d;
    }

    /**
     * Returns the shared gradient built at 270 degrees.
     */
    @Override
    public final Brush.LinearGradient getTopOfScreenBackground() {
        return this.baseColorTopOfScreenFillHorizontal;
    }

    /**
     * 1.2F × 28 ≈ 33.6 sp on the hero font, weight 900, 1.2 em; the float is promoted to double
     * before multiplying, so operand order does not change the result.
     */
    @Override
    public final TextStyle getTvHeroTitle() {
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleTitle * this.coreFontSize28), this.coreFontWeight900, this.fontFamilyByNameResolver.resolve(this.baseHeroFont), this.coreLineHeight120);
    }

    /**
     * getBaseColorUiDark2 for every variant.
     */
    @Override
    public final Brush.SolidColor getTvModalDefaultPaneColor() {
        return getBaseColorUiDark2();
    }

    /**
     * Delegates to title level 12, ≈ 16.8 sp.
     */
    @Override
    public final TextStyle getTvNavigationItemText() {
        return getBaseTypographyTitleLevel12();
    }

    /**
     * Returns the shared three-stop gradient.
     */
    @Override
    public final Brush.LinearGradient getTvSideNavigationBackgroundColor() {
        return this.tvSideNavigationBackgroundColor;
    }

    /**
     * A fresh SolidColor around a long literal on each call.
     */
    @Override
    public final Brush.SolidColor getTvSideNavigationItemActiveBackgroundColor() {
        return new Brush.SolidColor(ColorKt.Color(2156226201L));
    }

    /**
     * getBaseColorUiWhite for every variant.
     */
    @Override
    public final Brush.SolidColor getTvSideNavigationItemActiveTextColor() {
        return getBaseColorUiWhite();
    }

    /**
     * A fresh SolidColor around its own long literal.
     */
    @Override
    public final Brush.SolidColor getTvSideNavigationItemInactiveTextColor() {
        return new Brush.SolidColor(ColorKt.Color(3019898879L));
    }

    /**
     * Returns the shared gradient built at 190 degrees.
     */
    @Override
    public final Brush.LinearGradient getUpsellGradient1() {
        return this.upsellGradient1;
    }

    /**
     * Takes the font resolver and the variant number; every other field is set from a literal or a
     * library constant, so the variant number is the only input that changes which tokens the
     * getters pick.
     */
    public LargeStyleDictionary(
        FontFamilyByNameResolver fontFamilyByNameResolver,
        int classId
    ) {
        super();
        // The two selectors get the same value here; getters up to the naked-button group read
        // classId and later ones read $r8$classId, so they must stay equal for one instance to
        // answer consistently.
        this.classId = classId;
        this.$r8$classId = classId;
        // The resolver is only stored; no font is resolved during construction, so a failing
        // resolver surfaces at the first text style getter.
        this.fontFamilyByNameResolver = fontFamilyByNameResolver;

        // Library weight constants; the typography getters use them as they are.
        this.coreFontWeight400 = FontWeight.Companion.getW400();
        this.coreFontWeight700 = FontWeight.Companion.getW700();
        this.coreFontWeight900 = FontWeight.Companion.getW900();
        // Font sizes are plain doubles; getters multiply them by a scale where needed and only
        // then convert to sp with TextUnitKt.getSp.
        this.coreFontSize12 = 12.0;
        this.coreFontSize13 = 13.0;
        this.coreFontSize14 = 14.0;
        this.coreFontSize16 = 16.0;
        this.coreFontSize18 = 18.0;
        this.coreFontSize20 = 20.0;
        this.coreFontSize24 = 24.0;
        this.coreFontSize28 = 28.0;
        this.coreFontSize32 = 32.0;
        this.coreFontSize48 = 48.0;
        // Line heights are em TextUnits packed into longs, so each one is relative to the font
        // size of the style that uses it.
        this.coreLineHeight100 = TextUnitKt.getEm(1.0);
        TextUnitKt.getEm(1.1);
        this.coreLineHeight120 = TextUnitKt.getEm(1.2);
        this.coreLineHeight130 = TextUnitKt.getEm(1.3);
        this.coreLineHeight140 = TextUnitKt.getEm(1.4);
        this.coreLineHeight150 = TextUnitKt.getEm(1.5);
        // Border widths are floats because the BorderStroke builders and the _D9Ej5fM width
        // getters take and return float values.
        this.coreBorderWidth0 = (float) 0.0;
        this.coreBorderWidth2 = (float) 2.0;
        this.coreBorderWidth3 = (float) 3.0;
        this.coreBorderWidth8 = (float) 8.0;
        // Radii stay doubles; the flexible and modal radius getters multiply them by the float
        // scaleCorner, which widens to double.
        this.coreBorderRadius4 = 4.0;
        this.coreBorderRadius8 = 8.0;
        this.coreBorderRadius16 = 16.0;
        this.coreBorderRadiusFull = 9999.0;
        // Sizing values are returned as they are by the top navigation getters and serve as the
        // 4.0 radius fallback.
        this.coreSizing4 = 4.0;
        this.coreSizing8 = 8.0;
        this.coreSizing32 = 24.0;
        this.coreSizing40 = 40.0;
        this.coreSizing88 = 80.0;
        Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(4294902229L))),
                TuplesKt.to(0.5f, new Brush.SolidColor(ColorKt.Color(4294915037L))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(4291559594L)))
            ),
            90.0f
        );
        Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(4294902229L)))
            ),
            180.0f
        );
        Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(4278583561L))),
                TuplesKt.to(0.5f, new Brush.SolidColor(ColorKt.Color(2148533272L))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(1049624)))
            ),
            180.0f
        );
        Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(0.5f, new Brush.SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(4279239704L)))
            ),
            180.0f
        );
        Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(0.5f, new Brush.SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(4279239704L)))
            ),
            -90.0f
        );
        // angledLinearGradient receives a list of (fraction, SolidColor) pairs built with
        // TuplesKt.to plus an angle in degrees; this one has three stops at 0, 0.5 and 1 and an
        // angle of -90.
        this.baseColorGradient6 = Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(437257240))),
                TuplesKt.to(0.5f, new Brush.SolidColor(ColorKt.Color(3859809304L))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(4279239704L)))
            ),
            -90.0f
        );
        // Two stops at 0 and 1, also at -90 degrees.
        this.baseColorGradient7 = Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(4279239704L)))
            ),
            -90.0f
        );
        // Two stops at 90 degrees; the start stop uses the same literal as the primary color
        // helpers.
        this.baseColorTop10Fill = Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(4294902229L))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(1049624)))
            ),
            90.0f
        );
        Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(4279894037L))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(4288217216L)))
            ),
            180.0f
        );
        // Two stops at 270 degrees; the end stop uses the same literal as
        // getButtonPrimaryActiveBackgroundColor.
        this.baseColorTopOfScreenFillHorizontal = Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(4279894037L))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(4288217216L)))
            ),
            270.0f
        );
        Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(4280882998L)))
            ),
            180.0f
        );
        // Two stops at 90 degrees; the start stop uses the same literal as the neutrals-15
        // helpers.
        this.baseColorBillboardLeftGradient = Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(4280882998L))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(1049624)))
            ),
            90.0f
        );
        // Two stops at 90 degrees, ending on the primary color literal.
        this.baseColorGenreFilterHover = Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(4283236416L))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(4294902229L)))
            ),
            90.0f
        );
        // These three names are the only strings handed to fontFamilyByNameResolver.resolve, so
        // whatever the resolver returns for each one is used by every text style built on that
        // name.
        this.basePrimaryFont = "VTM Spaceland Untwisted";
        this.baseHeroFont = "VTM Spaceland Hero";
        // Login offset used by getLoginLogoOffset for variants 0 and 1.
        this.baseSpacingLoginOffset = 96.0;
        this.baseCharacterFont = "VTM Spaceland";
        Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(864380569))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(1292895256)))
            ),
            135.0f
        );
        Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(437257240))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(2567963672L)))
            ),
            135.0f
        );
        Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(864380569))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(1292895256)))
            ),
            135.0f
        );
        Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(864380569))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(1292895256)))
            ),
            135.0f
        );
        Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(864380569))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(1292895256)))
            ),
            135.0f
        );
        // Only the first two decorations come from library constants; the eight after them copy
        // already-assigned fields, giving underline for dark normal and active and light normal
        // and active, and none for all hover, disabled and focus states.
        this.buttonNakedOnDarkNormalTextDecoration = TextDecoration.Companion.getUnderline();
        this.buttonNakedOnDarkHoverTextDecoration = TextDecoration.Companion.getNone();
        // Each copy reads a final field by its simple name, so moving a line above the line that
        // assigns its source would fail to compile, since a blank final field cannot be read
        // before it is definitely assigned.
        this.buttonNakedOnDarkActiveTextDecoration = buttonNakedOnDarkNormalTextDecoration;
        this.buttonNakedOnDarkDisabledTextDecoration = buttonNakedOnDarkHoverTextDecoration;
        this.buttonNakedOnDarkFocusTextDecoration = buttonNakedOnDarkDisabledTextDecoration
        ;
        // The light-surface chain starts from the dark active value, so it inherits underline.
        this.buttonNakedOnLightNormalTextDecoration = buttonNakedOnDarkActiveTextDecoration
        ;
        // Copies the dark focus value, none, which then feeds the light disabled and focus
        // decorations.
        this.buttonNakedOnLightHoverTextDecoration = buttonNakedOnDarkFocusTextDecoration
        ;
        this.buttonNakedOnLightActiveTextDecoration = buttonNakedOnLightNormalTextDecoration
        ;
        this.buttonNakedOnLightDisabledTextDecoration = buttonNakedOnLightHoverTextDecoration
        ;
        this.buttonNakedOnLightFocusTextDecoration = buttonNakedOnLightDisabledTextDecoration
        ;
        // Three stops at 0, 0.5 and 1 and an angle of -90 degrees; the last two stops share their
        // literals with baseColorGradient6.
        this.tvSideNavigationBackgroundColor = Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(0.5f, new Brush.SolidColor(ColorKt.Color(3859809304L))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(4279239704L)))
            ),
            -90.0F
        );
        Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(4278583561L))),
                TuplesKt.to(0.5f, new Brush.SolidColor(ColorKt.Color(3423601688L))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(856687640)))
            ),
            90.0f
        );
        Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(4278583561L))),
                TuplesKt.to(0.5f, new Brush.SolidColor(ColorKt.Color(3423601688L))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(219153432)))
            ),
            180.0f
        );
        Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(4278583561L))),
                TuplesKt.to(0.5f, new Brush.SolidColor(ColorKt.Color(3423601688L))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(219153432)))
            ),
            0.0F
        );
        Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(4279239704L))),
                TuplesKt.to(0.5f, new Brush.SolidColor(ColorKt.Color(2148533272L))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(1049624)))
            ),
            0.0F
        );
        // Also returned by getLoginLogoOffset for variants other than 0 and 1.
        this.modalWidth = 640.0;
        // Two stops at 180 degrees; the start stop uses the same literal as getBaseColorUiFade1.
        this.topNavigationBackgroundColor = Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(4061135896L))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(1049624)))
            ),
            180.0F
        );
        // Two stops at 180 degrees, the same colors as baseColorGradient7 at a different angle.
        this.thumbnailLiveNormalOverlayColor = Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(4279239704L)))
            ),
            180.0F
        );
        // Unscaled sp size of the top-10 text.
        this.top10FontSize = 120.0;
        Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(4279239704L))),
                TuplesKt.to(0.5f, new Brush.SolidColor(ColorKt.Color(2148533272L))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(1049624)))
            ),
            0.0F
        );
        // Two stops at 190 degrees.
        this.upsellGradient1 = Brush.Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush.SolidColor(ColorKt.Color(4281532459L))),
                TuplesKt.to(1.0f, new Brush.SolidColor(ColorKt.Color(4279239704L)))
            ),
            190.0F
        );
        // Scales are floats, so after widening the products carry float rounding, for example 16 ×
        // 1.1F ≈ 17.6000004 and 32 × 1.2F ≈ 38.4000015.
        this.scaleTitle = 1.2F;
        this.scaleText = 1.1F;
        this.scaleSpacing = 1.1F;
        this.scaleCorner = 1.1F;
    }
}
