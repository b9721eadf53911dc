package be.pellatix.vtmgo.theme.gen;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import be.pellatix.lfvp.designsystem.Brush$LinearGradient;
import be.pellatix.lfvp.designsystem.Brush$SolidColor;
import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.designsystem.StyleDictionary;
import be.pellatix.lfvp.subscription.presentation.SubscriptionViewStateMakerKt$$ExternalSyntheticLambda0;
import coil3.util.UtilsKt;

/**
 * Every getter branches on classId with case 0, case 1 and a default. Any other value, including a
 * negative one, takes the default branch, so no value throws. The field is mutable and read on
 * each call, so changing it changes the answers of later calls.
 */
public final class LargeStyleDictionary implements StyleDictionary {
    // Selects which dictionary variant the getters answer for.
    public int classId;
    /**
     * Every typography getter calls the resolver with basePrimaryFont or baseHeroFont, and nothing
     * here caches the result.
     */
    public final SubscriptionViewStateMakerKt$$ExternalSyntheticLambda0 fontFamilyByNameResolver;
    public final FontWeight coreFontWeight700;
    public final FontWeight coreFontWeight900;
    public final double coreFontSize14;
    public final double coreFontSize16;
    public final double coreFontSize20;
    public final double coreFontSize24;
    public final double coreFontSize28;
    public final double coreFontSize32;
    public final long coreLineHeight120;
    public final long coreLineHeight130;
    public final long coreLineHeight150;
    public final float coreBorderWidth3;
    public final double coreBorderRadius4;
    public final double coreBorderRadius8;
    public final double coreBorderRadius16;
    public final double coreBorderRadiusFull;
    public final double coreSizing4;
    public final Brush$LinearGradient baseColorBillboardLeftGradient;
    public final String basePrimaryFont;
    public final String baseHeroFont;
    public final TextDecoration buttonNakedOnDarkActiveTextDecoration;
    public final TextDecoration buttonNakedOnDarkDisabledTextDecoration;
    public final TextDecoration buttonNakedOnDarkFocusTextDecoration;
    /**
     * scaleTitle multiplies the title level sizes, scaleText multiplies only the UI button text
     * size, and scaleCorner multiplies only the flex radius. All other sizes ignore these scales.
     */
    public final float scaleTitle;
    public final float scaleText;
    public final float scaleCorner;

    /**
     * The coreFontSize14 size is multiplied by scaleTitle before conversion to sp; for example, 14
     * with a scale of 1.2 gives 16.8. The line height coreLineHeight130 is passed as stored and is
     * not scaled. Every call builds a new TextStyle and resolves the font again, so callers that
     * need a stable instance should keep the result.
     */
    @Override
    public final TextStyle getBaseTypographyTitleLevel12() {
        switch (classId) {
            case 0:
                {
                    double d = scaleTitle;
                    long sp = UtilsKt.getSp(coreFontSize14 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight130 = this.coreLineHeight130;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight130, 16646105);
                }
            case 1:
                {
                    double d = scaleTitle;
                    long sp = UtilsKt.getSp(coreFontSize14 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight130 = this.coreLineHeight130;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight130, 16646105);
                }
            default:
                {
                    double d = scaleTitle;
                    long sp = UtilsKt.getSp(coreFontSize14 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight130 = this.coreLineHeight130;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight130, 16646105);
                }
        }
    }

    /**
     * Level 6 is the only title level here that resolves baseHeroFont; the other levels use
     * basePrimaryFont. Its size is coreFontSize32 times scaleTitle, with line height 120.
     */
    @Override
    public final TextStyle getBaseTypographyTitleLevel6() {
        switch (classId) {
            case 0:
                {
                    double d = scaleTitle;
                    long sp = UtilsKt.getSp(coreFontSize32 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(baseHeroFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight120, 16646105);
                }
            case 1:
                {
                    double d = scaleTitle;
                    long sp = UtilsKt.getSp(coreFontSize32 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(baseHeroFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight120, 16646105);
                }
            default:
                {
                    double d = scaleTitle;
                    long sp = UtilsKt.getSp(coreFontSize32 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(baseHeroFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight120, 16646105);
                }
        }
    }

    /**
     * Level 7 uses coreFontSize28 times scaleTitle, with weight 900 and line height 120.
     */
    @Override
    public final TextStyle getBaseTypographyTitleLevel7() {
        switch (classId) {
            case 0:
                {
                    double d = scaleTitle;
                    long sp = UtilsKt.getSp(coreFontSize28 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight120, 16646105);
                }
            case 1:
                {
                    double d = scaleTitle;
                    long sp = UtilsKt.getSp(coreFontSize28 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight120, 16646105);
                }
            default:
                {
                    double d = scaleTitle;
                    long sp = UtilsKt.getSp(coreFontSize28 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight120, 16646105);
                }
        }
    }

    /**
     * Level 8 uses coreFontSize24 times scaleTitle. getBillboardTitle returns this style, so
     * changes here also reach the billboard.
     */
    @Override
    public final TextStyle getBaseTypographyTitleLevel8() {
        switch (classId) {
            case 0:
                {
                    double d = scaleTitle;
                    long sp = UtilsKt.getSp(coreFontSize24 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight120, 16646105);
                }
            case 1:
                {
                    double d = scaleTitle;
                    long sp = UtilsKt.getSp(coreFontSize24 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight120, 16646105);
                }
            default:
                {
                    double d = scaleTitle;
                    long sp = UtilsKt.getSp(coreFontSize24 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight120 = this.coreLineHeight120;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight120, 16646105);
                }
        }
    }

    /**
     * Level 9 uses coreFontSize20 times scaleTitle, with line height 130, the same line height as
     * level 12.
     */
    @Override
    public final TextStyle getBaseTypographyTitleLevel9() {
        switch (classId) {
            case 0:
                {
                    double d = scaleTitle;
                    long sp = UtilsKt.getSp(coreFontSize20 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight130 = this.coreLineHeight130;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight130, 16646105);
                }
            case 1:
                {
                    double d = scaleTitle;
                    long sp = UtilsKt.getSp(coreFontSize20 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight130 = this.coreLineHeight130;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight130, 16646105);
                }
            default:
                {
                    double d = scaleTitle;
                    long sp = UtilsKt.getSp(coreFontSize20 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight130 = this.coreLineHeight130;
                    FontWeight coreFontWeight900 = this.coreFontWeight900;
                    return new TextStyle(0L, sp, coreFontWeight900, family, 0L, 0, coreLineHeight130, 16646105);
                }
        }
    }

    /**
     * This style uses scaleText rather than scaleTitle, with weight 700 and line height 150.
     */
    @Override
    public final TextStyle getBaseTypographyUiButton() {
        switch (classId) {
            case 0:
                {
                    double d = scaleText;
                    long sp = UtilsKt.getSp(coreFontSize16 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight150 = this.coreLineHeight150;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    return new TextStyle(0L, sp, coreFontWeight700, family, 0L, 0, coreLineHeight150, 16646105);
                }
            case 1:
                {
                    double d = scaleText;
                    long sp = UtilsKt.getSp(coreFontSize16 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight150 = this.coreLineHeight150;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    return new TextStyle(0L, sp, coreFontWeight700, family, 0L, 0, coreLineHeight150, 16646105);
                }
            default:
                {
                    double d = scaleText;
                    long sp = UtilsKt.getSp(coreFontSize16 * d);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight150 = this.coreLineHeight150;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    return new TextStyle(0L, sp, coreFontWeight700, family, 0L, 0, coreLineHeight150, 16646105);
                }
        }
    }

    /**
     * This radius is not scaled by scaleCorner. Variants 0 and 1 give coreBorderRadius8 and any
     * other classId gives coreBorderRadius16. getBoxDefaultBorderRadius uses the same mapping, so
     * keep the two in step if boxes should match.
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
     * Unlike the fixed radius, this one is multiplied by scaleCorner. Variants 0 and 1 start from
     * coreBorderRadius4 and the default from coreBorderRadius8, so a radius of 4 with a scale of
     * 1.5 gives 6.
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

    @Override
    public final BorderStroke getBaseUiFocusBorder() {
        switch (classId) {
            case 0:
                {
                    // All three branches use getBaseColorUiWhite$1 rather than a per-variant
                    // getter, so the focus colour is the same whatever classId is. A new Compose
                    // brush and a new BorderStroke are built on every call.
                    Brush brush = GapKt.toComposeBrush(getBaseColorUiWhite$1());
                    float coreBorderWidth3 = this.coreBorderWidth3;
                    return new BorderStroke(coreBorderWidth3, brush);
                }
            case 1:
                {
                    Brush brush = GapKt.toComposeBrush(getBaseColorUiWhite$1());
                    float coreBorderWidth3 = this.coreBorderWidth3;
                    return new BorderStroke(coreBorderWidth3, brush);
                }
            default:
                {
                    Brush brush = GapKt.toComposeBrush(getBaseColorUiWhite$1());
                    float coreBorderWidth3 = this.coreBorderWidth3;
                    return new BorderStroke(coreBorderWidth3, brush);
                }
        }
    }

    /**
     * The offset is a literal 3.0 in every branch, not coreBorderWidth3, so changing the border
     * width token leaves the offset unchanged.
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
     * The literal 24.0 is the same for every classId and does not follow any core token.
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
     * The billboard description delegates for every classId, so any variant handling comes from
     * getBaseTypographyTextRegularMedium.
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
     * Every branch returns the same field instance, so all variants share one gradient object.
     */
    @Override
    public final Brush$LinearGradient getBillboardOverlay() {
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
     * The billboard title delegates to title level 8, so it is also scaled by scaleTitle.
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

    @Override
    public final Brush$SolidColor getBoxLevel1BackgroundColor() {
        switch (classId) {
            case 0:
                // Each variant reads its own neutral-15 getter (no suffix, $1, $2), so the colour
                // can differ per classId even though the token name is shared.
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    /**
     * The literal 16.0 is the same for all variants and does not change with the font or sizing
     * tokens.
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
     * The literal 12.0 is the same for all variants.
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
     * The medium group gap is 8.0 for every classId, the same as the small group gap.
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
     * Variants 0 and 1 use the full radius, while the default falls back to coreSizing4, a sizing
     * token rather than a radius token.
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
     * The gap is half of coreFontSize16, so 16 gives 8. It follows the font size token, not a
     * spacing token.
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

    @Override
    public final double getButtonMediumHeight() {
        switch (classId) {
            case 0:
                {
                    double coreFontSize16 = this.coreFontSize16;
                    // Both terms scale with coreFontSize16, so the height is three times that
                    // token: a size of 16 gives 16*0.75*2 + 1.5*16 = 24 + 24 = 48. The second term
                    // matches getButtonMediumIconSize, so changing one factor without the other
                    // breaks that match.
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
     * The horizontal padding equals coreFontSize16, so it changes whenever that font size token
     * does.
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
     * The icon size is one and a half times coreFontSize16, so 16 gives 24. getButtonMediumHeight
     * repeats this term.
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
     * This style has the same font, weight and line height as getBaseTypographyUiButton, but its
     * size is not multiplied by scaleText. The two agree only while scaleText is 1.
     */
    @Override
    public final TextStyle getButtonMediumLabel() {
        switch (classId) {
            case 0:
                {
                    long sp = UtilsKt.getSp(coreFontSize16);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight150 = this.coreLineHeight150;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    return new TextStyle(0L, sp, coreFontWeight700, family, 0L, 0, coreLineHeight150, 16646105);
                }
            case 1:
                {
                    long sp = UtilsKt.getSp(coreFontSize16);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight150 = this.coreLineHeight150;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    return new TextStyle(0L, sp, coreFontWeight700, family, 0L, 0, coreLineHeight150, 16646105);
                }
            default:
                {
                    long sp = UtilsKt.getSp(coreFontSize16);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object o = TextStyle.Default;
                    long coreLineHeight150 = this.coreLineHeight150;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    return new TextStyle(0L, sp, coreFontWeight700, family, 0L, 0, coreLineHeight150, 16646105);
                }
        }
    }

    /**
     * The background is transparent in the active, disabled and focus states, so a naked button
     * differs between states only by text colour and decoration.
     */
    @Override
    public final Brush$SolidColor getButtonNakedOnDarkActiveBackgroundColor() {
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
     * A new brush around a literal colour is allocated on every call. The colour comes from no
     * token or palette getter, so it stays the same for every classId.
     */
    @Override
    public final Brush$SolidColor getButtonNakedOnDarkActiveTextColor() {
        switch (classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(4293386475L));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(4293386475L));
            default:
                return new Brush$SolidColor(ColorKt.Color(4293386475L));
        }
    }

    /**
     * The decoration fields are returned as stored, with no per-variant difference.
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

    @Override
    public final Brush$SolidColor getButtonNakedOnDarkDisabledBackgroundColor() {
        switch (classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    @Override
    public final Brush$SolidColor getButtonNakedOnDarkDisabledTextColor() {
        switch (classId) {
            case 0:
                // Each variant reads its own neutral-60 getter, so the disabled text colour
                // follows classId.
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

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

    @Override
    public final Brush$SolidColor getButtonNakedOnDarkFocusBackgroundColor() {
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
     * Focus text takes the default text colour for all variants, while disabled text follows the
     * variant.
     */
    @Override
    public final Brush$SolidColor getButtonNakedOnDarkFocusTextColor() {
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
}
