package be.pellatix.vtmgo.theme.gen;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;
import be.pellatix.lfvp.designsystem.Brush$LinearGradient;
import be.pellatix.lfvp.designsystem.Brush$SolidColor;
import be.pellatix.lfvp.designsystem.StyleDictionary;
import be.pellatix.lfvp.subscription.presentation.SubscriptionViewStateMakerKt$$ExternalSyntheticLambda0;
import coil3.util.UtilsKt;

// Style getters (colors, text styles, sizes and radii) of the large theme. Each getter switches on
// $r8$classId, which selects one of the dictionary variants sharing this class.
public final class LargeStyleDictionary implements StyleDictionary {
    /**
     * Selects which dictionary variant this instance answers for. Every getter treats 0 and 1 as
     * their own cases, and any other value takes the default branch.
     */
    public int $r8$classId;
    public final SubscriptionViewStateMakerKt$$ExternalSyntheticLambda0 fontFamilyByNameResolver;
    public final FontWeight coreFontWeight700;
    public final double coreFontSize12;
    public final double coreFontSize13;
    public final double coreFontSize16;
    public final long coreLineHeight140;
    public final float coreBorderWidth2;
    public final double coreBorderRadiusFull;
    public final double coreSizing4;
    public final String basePrimaryFont;
    public final double modalWidth;
    public final Brush$LinearGradient thumbnailLiveNormalOverlayColor;
    public final double top10FontSize;
    /**
     * A multiplier applied to the pill font sizes and the small pill text size. A value of 1
     * leaves the core sizes unchanged.
     */
    public final float scaleText;

    @Override
    public final TextStyle getModalTitle() {
        // All three branches return the same base style. A change meant for only one variant has
        // to go into that variant's case alone.
        switch ($r8$classId) {
            case 0:
                return getBaseTypographyTitleLevel9();
            case 1:
                return getBaseTypographyTitleLevel9();
            default:
                return getBaseTypographyTitleLevel9();
        }
    }

    @Override
    public final Brush$SolidColor getModalTransparentBackgroundColor() {
        // The base transparent color is shared by all variants.
        switch ($r8$classId) {
            case 0:
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

    @Override
    public final Brush$SolidColor getModalTransparentTextColor() {
        // The default text color is the same for every variant.
        switch ($r8$classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    @Override
    public final double getModalWidth() {
        switch ($r8$classId) {
            case 0:
                return modalWidth;
            case 1:
                return modalWidth;
            default:
                return top10FontSize;
        }
    }

    @Override
    public final Brush$SolidColor getPillDefaultBackgroundColor() {
        // Core colors have a separate getter per variant, suffixed $1 and $2. The three branches
        // can therefore return different colors, unlike the base getters, which all variants
        // share.
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals20();
            case 1:
                return getCoreColorNeutrals20$1();
            default:
                return getCoreColorNeutrals20$2();
        }
    }

    @Override
    public final Brush$SolidColor getPillDefaultTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    @Override
    public final Brush$SolidColor getPillHighlightBackgroundColor() {
        // The highlight background is the shared white token, paired with the dark text color
        // returned by getPillHighlightTextColor.
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    @Override
    public final Brush$SolidColor getPillHighlightTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    @Override
    public final double getPillMediumBorderRadius() {
        // Variants 0 and 1 use the full core radius, while every other variant uses coreSizing4.
        // Keep this split in line with the small pill and progress bar radii, which follow the
        // same pattern.
        switch ($r8$classId) {
            case 0:
                return coreBorderRadiusFull;
            case 1:
                return coreBorderRadiusFull;
            default:
                return coreSizing4;
        }
    }

    @Override
    public final double getPillMediumFontSize() {
        switch ($r8$classId) {
            case 0:
                {
                    // scaleText is a float and is widened to double before multiplying. For
                    // example, coreFontSize16 at 16 with scaleText at 1.25 gives 20.0.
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

    @Override
    public final double getPillMediumHorizontalPadding() {
        switch ($r8$classId) {
            case 0:
                // Horizontal padding is derived from the scaled font size, so any change to
                // scaleText or coreFontSize16 also widens the pill. For example, a font size of 20
                // gives a padding of 10.
                return getPillMediumFontSize() / 2;
            case 1:
                return getPillMediumFontSize() / 2;
            default:
                return getPillMediumFontSize() / 2;
        }
    }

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

    @Override
    public final Brush$SolidColor getPillPrimaryBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorPrimary50();
            case 1:
                return getCoreColorPrimary50$1();
            default:
                return getCoreColorPrimary50$2();
        }
    }

    @Override
    public final Brush$SolidColor getPillPrimaryTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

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

    @Override
    public final double getPillSmallFontSize() {
        switch ($r8$classId) {
            case 0:
                {
                    // The same scaling applies as for the medium pill. For example, 12 × 1.25 =
                    // 15.0, and the small horizontal padding is derived from this result.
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

    @Override
    public final double getPillSmallHorizontalPadding() {
        switch ($r8$classId) {
            case 0:
                // Padding is half the scaled small font size. For example, 12 × 1.25 = 15 gives a
                // padding of 7.5, so padding grows together with text scaling.
                return getPillSmallFontSize() / 2;
            case 1:
                return getPillSmallFontSize() / 2;
            default:
                return getPillSmallFontSize() / 2;
        }
    }

    @Override
    public final TextStyle getPillSmallText() {
        switch ($r8$classId) {
            case 0:
                {
                    double scale = scaleText;
                    // The 13-based size is scaled by scaleText before the sp conversion, so user
                    // text scaling changes the rendered size. For example, with coreFontSize13 at
                    // 13 and scaleText at 1.5, the size becomes 19.5 sp.
                    long sp = UtilsKt.getSp(coreFontSize13 * scale);
                    // The family is resolved from basePrimaryFont on every call, in every variant.
                    // It is not stored in a field.
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object defaultStyle = TextStyle.Default;
                    long coreLineHeight140 = this.coreLineHeight140;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    // Each call builds a new TextStyle from the weight, family and line height
                    // fields. The style is not cached, so callers get a distinct object every
                    // time.
                    return new TextStyle(0L, sp, coreFontWeight700, family, 0L, 0, coreLineHeight140, 16646105);
                }
            case 1:
                {
                    double scale = scaleText;
                    long sp = UtilsKt.getSp(coreFontSize13 * scale);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object defaultStyle = TextStyle.Default;
                    long coreLineHeight140 = this.coreLineHeight140;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    return new TextStyle(0L, sp, coreFontWeight700, family, 0L, 0, coreLineHeight140, 16646105);
                }
            default:
                {
                    double scale = scaleText;
                    long sp = UtilsKt.getSp(coreFontSize13 * scale);
                    FontListFontFamily family = fontFamilyByNameResolver.resolve(basePrimaryFont);
                    Object defaultStyle = TextStyle.Default;
                    long coreLineHeight140 = this.coreLineHeight140;
                    FontWeight coreFontWeight700 = this.coreFontWeight700;
                    return new TextStyle(0L, sp, coreFontWeight700, family, 0L, 0, coreLineHeight140, 16646105);
                }
        }
    }

    @Override
    public final Brush$SolidColor getProgressBarBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                // A new Brush$SolidColor is allocated on each call. Two calls return distinct
                // objects even though they hold the same color.
                return new Brush$SolidColor(ColorKt.Color(1308622847));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(1308622847));
            default:
                return new Brush$SolidColor(ColorKt.Color(1308622847));
        }
    }

    @Override
    public final double getProgressBarBorderRadius() {
        // Follows the same radius split as the pills: the full radius for variants 0 and 1, and
        // coreSizing4 for the rest.
        switch ($r8$classId) {
            case 0:
                return coreBorderRadiusFull;
            case 1:
                return coreBorderRadiusFull;
            default:
                return coreSizing4;
        }
    }

    @Override
    public final Brush$SolidColor getProgressBarProgressColor() {
        // Shares the per-variant primary color with the primary pill background.
        switch ($r8$classId) {
            case 0:
                return getCoreColorPrimary50();
            case 1:
                return getCoreColorPrimary50$1();
            default:
                return getCoreColorPrimary50$2();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableBoxCheckedFocusBorderColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableBoxCheckedNormalBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiDark2();
            case 1:
                return getBaseColorUiDark2();
            default:
                return getBaseColorUiDark2();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableBoxCheckedNormalBorderColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableBoxDefaultFocusColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableBoxUncheckedNormalBorderColor() {
        // Shares the per-variant neutral tone with the default pill background.
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals20();
            case 1:
                return getCoreColorNeutrals20$1();
            default:
                return getCoreColorNeutrals20$2();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonSelectedActiveBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonSelectedActiveTextColor() {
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
     * The color is an inline constant rather than a core or base token, so it is identical in all
     * variants. Editing it means changing every branch.
     */
    @Override
    public final Brush$SolidColor getSelectableButtonSelectedDisabledBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(4291740374L));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(4291740374L));
            default:
                return new Brush$SolidColor(ColorKt.Color(4291740374L));
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonSelectedDisabledTextColor() {
        switch ($r8$classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(2148533272L));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(2148533272L));
            default:
                return new Brush$SolidColor(ColorKt.Color(2148533272L));
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonSelectedFocusBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonSelectedFocusTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonSelectedHoverBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(4293386475L));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(4293386475L));
            default:
                return new Brush$SolidColor(ColorKt.Color(4293386475L));
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonSelectedHoverTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonSelectedNormalBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonSelectedNormalTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonUnselectedActiveBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals30();
            case 1:
                return getCoreColorNeutrals30$1();
            default:
                return getCoreColorNeutrals30$2();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonUnselectedActiveTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonUnselectedDisabledBackgroundColor() {
        // The soft alpha core color is chosen per variant, matching the springboard normal border.
        switch ($r8$classId) {
            case 0:
                return getCoreColorSoftAlpha20();
            case 1:
                return getCoreColorSoftAlpha20$1();
            default:
                return getCoreColorSoftAlpha20$2();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonUnselectedDisabledTextColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals60();
            case 1:
                return getCoreColorNeutrals60$1();
            default:
                return getCoreColorNeutrals60$2();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonUnselectedFocusBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals20();
            case 1:
                return getCoreColorNeutrals20$1();
            default:
                return getCoreColorNeutrals20$2();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonUnselectedFocusTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonUnselectedHoverBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals20();
            case 1:
                return getCoreColorNeutrals20$1();
            default:
                return getCoreColorNeutrals20$2();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonUnselectedHoverTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonUnselectedNormalBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableButtonUnselectedNormalTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorTextDefault();
            case 1:
                return getBaseColorTextDefault();
            default:
                return getBaseColorTextDefault();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableCheckedNormalBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    @Override
    public final Brush$SolidColor getSelectableCheckedNormalIconColor() {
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
     * The gap is a fixed literal and is not multiplied by scaleText. It stays the same when text
     * scaling changes.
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

    @Override
    public final Brush$SolidColor getSelectableUncheckedNormalBorderColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    @Override
    public final Brush$SolidColor getSpringboardItemActiveBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    @Override
    public final Brush$SolidColor getSpringboardItemActiveOverlayColor() {
        switch ($r8$classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(1712325656));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(1712325656));
            default:
                return new Brush$SolidColor(ColorKt.Color(1712325656));
        }
    }

    /**
     * Returns the raw float width held in coreBorderWidth2, and it is the same for every variant.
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

    @Override
    public final Brush$SolidColor getSpringboardItemFocusBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    @Override
    public final Brush$SolidColor getSpringboardItemFocusOverlayColor() {
        switch ($r8$classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(1712325656));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(1712325656));
            default:
                return new Brush$SolidColor(ColorKt.Color(1712325656));
        }
    }

    @Override
    public final Brush$SolidColor getSpringboardItemHoverBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    @Override
    public final Brush$SolidColor getSpringboardItemHoverOverlayColor() {
        switch ($r8$classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(1712325656));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(1712325656));
            default:
                return new Brush$SolidColor(ColorKt.Color(1712325656));
        }
    }

    @Override
    public final Brush$SolidColor getSpringboardItemNormalBackgroundColor() {
        switch ($r8$classId) {
            case 0:
                return getCoreColorNeutrals15();
            case 1:
                return getCoreColorNeutrals15$1();
            default:
                return getCoreColorNeutrals15$2();
        }
    }

    @Override
    public final Brush$SolidColor getSpringboardItemNormalBorderColor() {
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
     * The overlay color is a constant passed to ColorKt.Color and is shared by all variants. Keep
     * the branches identical when changing it.
     */
    @Override
    public final Brush$SolidColor getSpringboardItemNormalOverlayColor() {
        switch ($r8$classId) {
            case 0:
                return new Brush$SolidColor(ColorKt.Color(1049624));
            case 1:
                return new Brush$SolidColor(ColorKt.Color(1049624));
            default:
                return new Brush$SolidColor(ColorKt.Color(1049624));
        }
    }

    @Override
    public final Brush$SolidColor getSpringboardItemNormalTextColor() {
        switch ($r8$classId) {
            case 0:
                return getBaseColorUiWhite$1();
            case 1:
                return getBaseColorUiWhite$1();
            default:
                return getBaseColorUiWhite$1();
        }
    }

    @Override
    public final TextStyle getSwimlaneTitle() {
        // The swimlane title uses the shared level 11 title style in every variant.
        switch ($r8$classId) {
            case 0:
                return getBaseTypographyTitleLevel11();
            case 1:
                return getBaseTypographyTitleLevel11();
            default:
                return getBaseTypographyTitleLevel11();
        }
    }

    @Override
    public final Brush$LinearGradient getThumbnailLiveNormalOverlayColor() {
        switch ($r8$classId) {
            case 0:
                // The stored gradient instance is returned, so every caller shares the same
                // object.
                return thumbnailLiveNormalOverlayColor;
            case 1:
                return thumbnailLiveNormalOverlayColor;
            default:
                return thumbnailLiveNormalOverlayColor;
        }
    }

    @Override
    public final double getTileBorderRadius() {
        // The tile radius comes from a base getter, so it is the same in every variant.
        switch ($r8$classId) {
            case 0:
                return getBaseUiBorderRadiusFlexBr2();
            case 1:
                return getBaseUiBorderRadiusFlexBr2();
            default:
                return getBaseUiBorderRadiusFlexBr2();
        }
    }
}
