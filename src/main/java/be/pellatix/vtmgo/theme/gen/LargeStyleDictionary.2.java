package be.pellatix.vtmgo.theme.gen;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;
import be.pellatix.lfvp.designsystem.Brush$LinearGradient;
import be.pellatix.lfvp.designsystem.Brush$SolidColor;
import be.pellatix.lfvp.designsystem.StyleDictionary;
import be.pellatix.lfvp.subscription.presentation.SubscriptionViewStateMakerKt$$ExternalSyntheticLambda0;

import coil3.size.DimensionKt;
import coil3.util.UtilsKt;

// Color, shadow, radius and typography getters of the style dictionary; each getter
// picks its value according to the variant selected by classId.
public final class LargeStyleDictionary implements StyleDictionary {

	/**
	 * Regular-weight content style at the size-14 token with the 130 line height. The size follows
	 * scaleText.
	 */
	@Override
	public final TextStyle getBaseTypographyContentDescription() {
		// Any classId other than 0 or 1 takes the default branch, so an unknown id never throws
		// here. It gets the default variant's value.
		switch (classId) {
			case 0:
				{
					// scaleText is a float and is widened to double here. It is read on every
					// call, so a new scale shows up in the next style built. Styles already
					// returned keep their old size.
					double scale = scaleText;
					// For example, a size token of 14 with scaleText at 1.5 gives 21 sp.
					long sp = UtilsKt.getSp(coreFontSize14 * scale);
					// The font family is resolved by name on every call, not cached in a field.
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight400 = this.coreFontWeight400;
					// A new TextStyle is built on every call. All three branches build the same
					// style, so classId does not change it.
					return new TextStyle(0L, sp, coreFontWeight400, family, 0L, 0, coreLineHeight130, 16646105);
				}
			case 1:
				{
					double scale = scaleText;
					long sp = UtilsKt.getSp(coreFontSize14 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight400 = this.coreFontWeight400;
					return new TextStyle(0L, sp, coreFontWeight400, family, 0L, 0, coreLineHeight130, 16646105);
				}
			default:
				{
					double scale = scaleText;
					long sp = UtilsKt.getSp(coreFontSize14 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight400 = this.coreFontWeight400;
					return new TextStyle(0L, sp, coreFontWeight400, family, 0L, 0, coreLineHeight130, 16646105);
				}
		}
	}

	@Override
	public final double getBaseBorderRadiusButton() {
		// In this group this is the only getter whose variants differ. classId 0 and 1 get
		// coreBorderRadiusFull. Every other value, negatives included, falls to the default and
		// gets coreSizing4.
		switch (classId) {
			case 0:
				return coreBorderRadiusFull;
			case 1:
				return coreBorderRadiusFull;
			default:
				return coreSizing4;
		}
	}

	@Override
	public final Brush$LinearGradient getBaseColorGradient7() {
		switch (classId) {
			case 0:
				return baseColorGradient7;
			case 1:
				return baseColorGradient7;
			default:
				return baseColorGradient7;
		}
	}

	@Override
	public final Brush$LinearGradient getBaseColorTop10Fill() {
		switch (classId) {
			case 0:
				return baseColorTop10Fill;
			case 1:
				return baseColorTop10Fill;
			default:
				return baseColorTop10Fill;
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorSetDefaultHighlight() {
		switch (classId) {
			case 0:
				// Colour values above 2147483647 do not fit in an int and need the L suffix.
				// Smaller ones, as in getBaseColorFunctionalPressed, are written as int literals.
				return new Brush$SolidColor(ColorKt.Color(4294915037L));
			case 1:
				return new Brush$SolidColor(ColorKt.Color(4294915037L));
			default:
				return new Brush$SolidColor(ColorKt.Color(4294915037L));
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorPrimaryDarker() {
		switch (classId) {
			case 0:
				return new Brush$SolidColor(ColorKt.Color(4291559594L));
			case 1:
				return new Brush$SolidColor(ColorKt.Color(4291559594L));
			default:
				return new Brush$SolidColor(ColorKt.Color(4291559594L));
		}
	}

	@Override
	public final Brush$LinearGradient getBaseColorGradient6() {
		switch (classId) {
			case 0:
				return baseColorGradient6;
			case 1:
				return baseColorGradient6;
			default:
				return baseColorGradient6;
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorTextHighlight() {
		switch (classId) {
			case 0:
				// This delegates, so the text highlight always equals
				// getBaseColorSetDefaultHighlight. Changing that colour changes both.
				return getBaseColorSetDefaultHighlight();
			case 1:
				return getBaseColorSetDefaultHighlight();
			default:
				return getBaseColorSetDefaultHighlight();
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorTop10Border() {
		switch (classId) {
			case 0:
				// The top-10 border is the transparent brush for every variant.
				return getBaseColorTransparent();
			case 1:
				return getBaseColorTransparent();
			default:
				return getBaseColorTransparent();
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorUiDark1() {
		switch (classId) {
			case 0:
				return new Brush$SolidColor(ColorKt.Color(4279239704L));
			case 1:
				return new Brush$SolidColor(ColorKt.Color(4279239704L));
			default:
				return new Brush$SolidColor(ColorKt.Color(4279239704L));
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorFunctionalPressed() {
		switch (classId) {
			case 0:
				return new Brush$SolidColor(ColorKt.Color(1300588185));
			case 1:
				return new Brush$SolidColor(ColorKt.Color(1300588185));
			default:
				return new Brush$SolidColor(ColorKt.Color(1300588185));
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorUiDark2() {
		switch (classId) {
			case 0:
				return new Brush$SolidColor(ColorKt.Color(4280028709L));
			case 1:
				return new Brush$SolidColor(ColorKt.Color(4280028709L));
			default:
				return new Brush$SolidColor(ColorKt.Color(4280028709L));
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorPrimaryDefault() {
		// Each variant reads its own copy. Variant 0 uses the unsuffixed getter, 1 uses the $1
		// getter, and any other classId uses the $2 getter. A colour change for one variant goes
		// in the matching copy only. getBaseColorSetInteractionNormal uses the same mapping, so
		// the two stay equal.
		switch (classId) {
			case 0:
				return getCoreColorPrimary50();
			case 1:
				return getCoreColorPrimary50$1();
			default:
				return getCoreColorPrimary50$2();
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorSetInteractionNormal() {
		switch (classId) {
			case 0:
				return getCoreColorPrimary50();
			case 1:
				return getCoreColorPrimary50$1();
			default:
				return getCoreColorPrimary50$2();
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorTextDefault() {
		switch (classId) {
			case 0:
				return new Brush$SolidColor(ColorKt.Color(4294967295L));
			case 1:
				return new Brush$SolidColor(ColorKt.Color(4294967295L));
			default:
				return new Brush$SolidColor(ColorKt.Color(4294967295L));
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorUiFade3() {
		switch (classId) {
			case 0:
				return new Brush$SolidColor(ColorKt.Color(1292895256));
			case 1:
				return new Brush$SolidColor(ColorKt.Color(1292895256));
			default:
				return new Brush$SolidColor(ColorKt.Color(1292895256));
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorUiFade4() {
		switch (classId) {
			case 0:
				return new Brush$SolidColor(ColorKt.Color(646276761));
			case 1:
				return new Brush$SolidColor(ColorKt.Color(646276761));
			default:
				return new Brush$SolidColor(ColorKt.Color(646276761));
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorUiDark3() {
		switch (classId) {
			case 0:
				return getCoreColorNeutrals15();
			case 1:
				return getCoreColorNeutrals15$1();
			default:
				return getCoreColorNeutrals15$2();
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorUiFade5() {
		switch (classId) {
			case 0:
				return new Brush$SolidColor(ColorKt.Color(638583832));
			case 1:
				return new Brush$SolidColor(ColorKt.Color(638583832));
			default:
				return new Brush$SolidColor(ColorKt.Color(638583832));
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorUiDark4() {
		switch (classId) {
			case 0:
				return getCoreColorNeutrals20();
			case 1:
				return getCoreColorNeutrals20$1();
			default:
				return getCoreColorNeutrals20$2();
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorFunctionalFocus() {
		switch (classId) {
			case 0:
				// Focus follows getBaseColorUiWhite$1, and so does getBaseColorUiWhite. Editing
				// that one method changes both.
				return getBaseColorUiWhite$1();
			case 1:
				return getBaseColorUiWhite$1();
			default:
				return getBaseColorUiWhite$1();
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorUiWhite() {
		switch (classId) {
			case 0:
				return getBaseColorUiWhite$1();
			case 1:
				return getBaseColorUiWhite$1();
			default:
				return getBaseColorUiWhite$1();
		}
	}

	public final Brush$SolidColor getBaseColorUiWhite$1() {
		switch (classId) {
			case 0:
				return new Brush$SolidColor(ColorKt.Color(4294967295L));
			case 1:
				return new Brush$SolidColor(ColorKt.Color(4294967295L));
			default:
				return new Brush$SolidColor(ColorKt.Color(4294967295L));
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorUiFade1() {
		switch (classId) {
			case 0:
				return new Brush$SolidColor(ColorKt.Color(4061135896L));
			case 1:
				return new Brush$SolidColor(ColorKt.Color(4061135896L));
			default:
				return new Brush$SolidColor(ColorKt.Color(4061135896L));
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorUiFade2() {
		switch (classId) {
			case 0:
				return new Brush$SolidColor(ColorKt.Color(2567963672L));
			case 1:
				return new Brush$SolidColor(ColorKt.Color(2567963672L));
			default:
				return new Brush$SolidColor(ColorKt.Color(2567963672L));
		}
	}

	@Override
	public final Brush$SolidColor getBaseColorUiAccent2() {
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
	public final Brush$SolidColor getBaseColorUiAccent1() {
		switch (classId) {
			case 0:
				return getCoreColorNeutrals30();
			case 1:
				return getCoreColorNeutrals30$1();
			default:
				return getCoreColorNeutrals30$2();
		}
	}

	@Override
	public final TextStyle getBaseTypographyContentFootnote() {
		switch (classId) {
			case 0:
				{
					double scale = scaleText;
					long sp = UtilsKt.getSp(coreFontSize12 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight400 = this.coreFontWeight400;
					return new TextStyle(0L, sp, coreFontWeight400, family, 0L, 0, coreLineHeight130, 16646105);
				}
			case 1:
				{
					double scale = scaleText;
					long sp = UtilsKt.getSp(coreFontSize12 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight400 = this.coreFontWeight400;
					return new TextStyle(0L, sp, coreFontWeight400, family, 0L, 0, coreLineHeight130, 16646105);
				}
			default:
				{
					double scale = scaleText;
					long sp = UtilsKt.getSp(coreFontSize12 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight400 = this.coreFontWeight400;
					return new TextStyle(0L, sp, coreFontWeight400, family, 0L, 0, coreLineHeight130, 16646105);
				}
		}
	}

	@Override
	public final TextStyle getBaseTypographyContentLabel() {
		switch (classId) {
			case 0:
				{
					double scale = scaleText;
					long sp = UtilsKt.getSp(coreFontSize14 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight700 = this.coreFontWeight700;
					return new TextStyle(0L, sp, coreFontWeight700, family, 0L, 0, coreLineHeight130, 16646105);
				}
			case 1:
				{
					double scale = scaleText;
					long sp = UtilsKt.getSp(coreFontSize14 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight700 = this.coreFontWeight700;
					return new TextStyle(0L, sp, coreFontWeight700, family, 0L, 0, coreLineHeight130, 16646105);
				}
			default:
				{
					double scale = scaleText;
					long sp = UtilsKt.getSp(coreFontSize14 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight130 = this.coreLineHeight130;
					FontWeight coreFontWeight700 = this.coreFontWeight700;
					return new TextStyle(0L, sp, coreFontWeight700, family, 0L, 0, coreLineHeight130, 16646105);
				}
		}
	}

	@Override
	public final TextStyle getBaseTypographyMetaBold() {
		switch (classId) {
			case 0:
				{
					double scale = scaleText;
					long sp = UtilsKt.getSp(coreFontSize12 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight140 = this.coreLineHeight140;
					FontWeight coreFontWeight700 = this.coreFontWeight700;
					return new TextStyle(0L, sp, coreFontWeight700, family, 0L, 0, coreLineHeight140, 16646105);
				}
			case 1:
				{
					double scale = scaleText;
					long sp = UtilsKt.getSp(coreFontSize12 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight140 = this.coreLineHeight140;
					FontWeight coreFontWeight700 = this.coreFontWeight700;
					return new TextStyle(0L, sp, coreFontWeight700, family, 0L, 0, coreLineHeight140, 16646105);
				}
			default:
				{
					double scale = scaleText;
					long sp = UtilsKt.getSp(coreFontSize12 * scale);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
					long coreLineHeight140 = this.coreLineHeight140;
					FontWeight coreFontWeight700 = this.coreFontWeight700;
					return new TextStyle(0L, sp, coreFontWeight700, family, 0L, 0, coreLineHeight140, 16646105);
				}
		}
	}

	/**
	 * Size-48 token, 900 weight, character font and the 100 line height.
	 */
	@Override
	public final TextStyle getAvatarText() {
		switch (classId) {
			case 0:
				{
					// Unlike the other typography getters, this size is not multiplied by
					// scaleText. The avatar text keeps the same size whatever text scale is set.
					long sp = UtilsKt.getSp(coreFontSize48);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(baseCharacterFont);
					long coreLineHeight100 = this.coreLineHeight100;
					FontWeight coreFontWeight900 = this.coreFontWeight900;
					return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight100, 16646105);
				}
			case 1:
				{
					long sp = UtilsKt.getSp(coreFontSize48);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(baseCharacterFont);
					long coreLineHeight100 = this.coreLineHeight100;
					FontWeight coreFontWeight900 = this.coreFontWeight900;
					return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight100, 16646105);
				}
			default:
				{
					long sp = UtilsKt.getSp(coreFontSize48);
					FontListFontFamily family = fontFamilyByNameResolver.resolve(baseCharacterFont);
					long coreLineHeight100 = this.coreLineHeight100;
					FontWeight coreFontWeight900 = this.coreFontWeight900;
					return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight100, 16646105);
				}
		}
	}

	public final Brush$SolidColor getBaseColorTransparent() {
		switch (classId) {
			case 0:
				return new Brush$SolidColor(ColorKt.Color(0));
			case 1:
				return new Brush$SolidColor(ColorKt.Color(0));
			default:
				return new Brush$SolidColor(ColorKt.Color(0));
		}
	}

	/**
	 * This is static and does not depend on classId. The $1 and $2 copies return equal shadows, so
	 * a change meant for every variant has to be made in all three.
	 */
	public static Shadow getCoreBoxShadow1() {
		return new Shadow(1.0F, ColorKt.Color(855638016), DimensionKt.Offset(0.0F, 1.0F));
	}

	public static Shadow getCoreBoxShadow1$1() {
		return new Shadow(1.0F, ColorKt.Color(855638016), DimensionKt.Offset(0.0F, 1.0F));
	}

	public static Shadow getCoreBoxShadow1$2() {
		return new Shadow(1.0F, ColorKt.Color(855638016), DimensionKt.Offset(0.0F, 1.0F));
	}

	/**
	 * These are per-variant copies reached through classId 0, 1 and default in the base colour
	 * getters. All three hold the same value.
	 */
	public static Brush$SolidColor getCoreColorPrimary50() {
		return new Brush$SolidColor(ColorKt.Color(4294902229L));
	}

	public static Brush$SolidColor getCoreColorPrimary50$1() {
		return new Brush$SolidColor(ColorKt.Color(4294902229L));
	}

	public static Brush$SolidColor getCoreColorPrimary50$2() {
		return new Brush$SolidColor(ColorKt.Color(4294902229L));
	}

	/**
	 * Same three-copy pattern as the primary colour. getBaseColorUiDark3 picks the copy by
	 * classId.
	 */
	public static Brush$SolidColor getCoreColorNeutrals15() {
		return new Brush$SolidColor(ColorKt.Color(4280882998L));
	}

	public static Brush$SolidColor getCoreColorNeutrals15$1() {
		return new Brush$SolidColor(ColorKt.Color(4280882998L));
	}

	public static Brush$SolidColor getCoreColorNeutrals15$2() {
		return new Brush$SolidColor(ColorKt.Color(4280882998L));
	}

	/**
	 * Same three-copy pattern, picked by classId in getBaseColorUiDark4.
	 */
	public static Brush$SolidColor getCoreColorNeutrals20() {
		return new Brush$SolidColor(ColorKt.Color(4281738306L));
	}

	public static Brush$SolidColor getCoreColorNeutrals20$1() {
		return new Brush$SolidColor(ColorKt.Color(4281738306L));
	}

	public static Brush$SolidColor getCoreColorNeutrals20$2() {
		return new Brush$SolidColor(ColorKt.Color(4281738306L));
	}

	/**
	 * Same three-copy pattern, picked by classId in getBaseColorUiAccent2.
	 */
	public static Brush$SolidColor getCoreColorNeutrals60() {
		return new Brush$SolidColor(ColorKt.Color(4288513453L));
	}

	public static Brush$SolidColor getCoreColorNeutrals60$1() {
		return new Brush$SolidColor(ColorKt.Color(4288513453L));
	}

	public static Brush$SolidColor getCoreColorNeutrals60$2() {
		return new Brush$SolidColor(ColorKt.Color(4288513453L));
	}

	/**
	 * Same three-copy pattern, picked by classId in getBaseColorUiAccent1.
	 */
	public static Brush$SolidColor getCoreColorNeutrals30() {
		return new Brush$SolidColor(ColorKt.Color(4283448668L));
	}

	public static Brush$SolidColor getCoreColorNeutrals30$1() {
		return new Brush$SolidColor(ColorKt.Color(4283448668L));
	}

	public static Brush$SolidColor getCoreColorNeutrals30$2() {
		return new Brush$SolidColor(ColorKt.Color(4283448668L));
	}

	/**
	 * Same three-copy pattern. Each call returns a new brush.
	 */
	public static Brush$SolidColor getCoreColorSoftAlpha20() {
		return new Brush$SolidColor(ColorKt.Color(864380569));
	}

	public static Brush$SolidColor getCoreColorSoftAlpha20$1() {
		return new Brush$SolidColor(ColorKt.Color(864380569));
	}

	public static Brush$SolidColor getCoreColorSoftAlpha20$2() {
		return new Brush$SolidColor(ColorKt.Color(864380569));
	}

	// Selects the theme variant whose values the getters return.
	public int classId;
	/**
	 * This resolves basePrimaryFont or baseCharacterFont into a font family each time a typography
	 * getter runs.
	 */
	public final SubscriptionViewStateMakerKt$$ExternalSyntheticLambda0 fontFamilyByNameResolver;
	public final FontWeight coreFontWeight400;
	public final FontWeight coreFontWeight700;
	public final FontWeight coreFontWeight900;
	public final double coreFontSize12;
	public final double coreFontSize14;
	public final double coreFontSize48;
	public final long coreLineHeight100;
	public final long coreLineHeight130;
	public final long coreLineHeight140;
	/**
	 * This is returned for button radius only when classId is 0 or 1.
	 */
	public final double coreBorderRadiusFull;
	/**
	 * This is returned for button radius for every other classId.
	 */
	public final double coreSizing4;
	public final Brush$LinearGradient baseColorGradient6;
	public final Brush$LinearGradient baseColorGradient7;
	public final Brush$LinearGradient baseColorTop10Fill;
	public final String basePrimaryFont;
	public final String baseCharacterFont;
	/**
	 * This multiplies the size in every typography getter here except getAvatarText.
	 */
	public final float scaleText;
}
