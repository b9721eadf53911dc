package be.pellatix.vtmgo.theme.gen;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import be.pellatix.lfvp.designsystem.Brush$LinearGradient;
import be.pellatix.lfvp.designsystem.Brush$SolidColor;
import be.pellatix.lfvp.designsystem.StyleDictionary;
import be.pellatix.lfvp.subscription.presentation.SubscriptionViewStateMakerKt$$ExternalSyntheticLambda0;
import coil3.util.UtilsKt;

// Style getters for colors, text styles, sizes and radii. Three token sets share
// this class; $r8$classId picks the set (0, 1, or any other value).
public final class LargeStyleDictionary implements StyleDictionary {
    /**
     * Not final, so changing it after construction changes which token set every switch-based
     * getter returns from then on.
     */
    public int $r8$classId;
    /**
     * Called with basePrimaryFont or baseHeroFont each time a text style is built; no font family
     * is cached here.
     */
    public final SubscriptionViewStateMakerKt$$ExternalSyntheticLambda0 fontFamilyByNameResolver;
    public final FontWeight coreFontWeight400;
    public final FontWeight coreFontWeight700;
    public final FontWeight coreFontWeight900;
    public final double coreFontSize14;
    public final double coreFontSize16;
    public final double coreFontSize24;
    public final double coreFontSize28;
    public final long coreLineHeight120;
    public final long coreLineHeight130;
    public final long coreLineHeight150;
    public final float coreBorderWidth3;
    public final double coreBorderRadius4;
    public final double coreBorderRadius8;
    public final double coreBorderRadius16;
    public final double coreBorderRadiusFull;
    public final double coreSizing4;
    public final Brush$LinearGradient baseColorGenreFilterHover;
    public final String basePrimaryFont;
    public final String baseHeroFont;
    public final double baseSpacingLoginOffset;
    public final double modalWidth;
    public final float scaleTitle;
    public final float scaleText;
    public final float scaleSpacing;
    public final float scaleCorner;

    @Override
    public final double getModalGap() {
        // Gap and padding follow scaleSpacing, so with scaleSpacing 1.5 they come to 24 and 36.
        return 16.0 * scaleSpacing;
    }

    @Override
    public final double getModalMargin() {
        // Fixed for every set; scaleSpacing does not apply to the margin.
        return 8.0;
    }

    @Override
    public final double getModalPadding() {
        return 24.0 * scaleSpacing;
    }

    @Override
    public final double getButtonVerticalHorizontalPadding() {
        // Derived from the font size token, not from scaleSpacing. With coreFontSize16 = 16 this
        // gives 12.
        return coreFontSize16 * 0.75;
    }

    @Override
    public final double getButtonVerticalIconSize() {
        return coreFontSize16 * 1.5;
    }

    @Override
    public final TextStyle getButtonVerticalLabel() {
        // Unlike the form styles below, the size here is not multiplied by scaleText. A new
        // TextStyle is built on every call.
        return new TextStyle(
                0L,
                UtilsKt.getSp(coreFontSize14),
                coreFontWeight700,
                fontFamilyByNameResolver.resolve(basePrimaryFont),
                0L,
                0,
                coreLineHeight150,
                16646105
        );
    }

    @Override
    public final double getButtonVerticalMaxHeight() {
        // Equals three times coreFontSize16. With 16: icon 24 plus padding 12 on each side gives
        // 48. Changing either helper changes this height.
        return getButtonVerticalIconSize() + getButtonVerticalHorizontalPadding() * 2;
    }

    @Override
    public final Brush$SolidColor getContinueWatchingTileActiveBackgroundColor() {
        // Set 0, set 1 and every other $r8$classId each read their own neutrals variant. Any
        // unknown id falls through to the $2 variant.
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
    public final Brush$SolidColor getContinueWatchingTileFocusBackgroundColor() {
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
    public final Brush$SolidColor getContinueWatchingTileHoverBackgroundColor() {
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
    public final Brush$SolidColor getContinueWatchingTileNormalBackgroundColor() {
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
    public final Brush$SolidColor getContinueWatchingTileNormalTextColor() {
        return getBaseColorTextDefault();
    }

    @Override
    public final double getIconButtonSmallWidth() {
        // Equals 2.5 times coreFontSize16. With 16: 24 plus 8 on each side gives 40.
        return coreFontSize16 * 1.5 + coreFontSize16 * 0.5 * 2;
    }

    @Override
    public final TextStyle getDetailHeaderTitle() {
        // Only set 0 uses size 28; every other set uses 24. Both are multiplied by scaleTitle, so
        // with scaleTitle 1.25 they come to 35 and 30.
        switch ($r8$classId) {
            case 0:
                return new TextStyle(
                        0L,
                        UtilsKt.getSp(coreFontSize28 * scaleTitle),
                        coreFontWeight900,
                        fontFamilyByNameResolver.resolve(baseHeroFont),
                        0L,
                        0,
                        coreLineHeight120,
                        16646105
                );
            default:
                return new TextStyle(
                        0L,
                        UtilsKt.getSp(coreFontSize24 * scaleTitle),
                        coreFontWeight900,
                        fontFamilyByNameResolver.resolve(baseHeroFont),
                        0L,
                        0,
                        coreLineHeight120,
                        16646105
                );
        }
    }

    /**
     * Input and label share size and weight and differ only in line height (150 against 130). The
     * placeholder below drops to weight 400.
     */
    @Override
    public final TextStyle getFormTypographyInput() {
        return new TextStyle(
                0L,
                UtilsKt.getSp(coreFontSize16 * scaleText),
                coreFontWeight700,
                fontFamilyByNameResolver.resolve(basePrimaryFont),
                0L,
                0,
                coreLineHeight150,
                16646105
        );
    }

    @Override
    public final TextStyle getFormTypographyLabel() {
        return new TextStyle(
                0L,
                UtilsKt.getSp(coreFontSize16 * scaleText),
                coreFontWeight700,
                fontFamilyByNameResolver.resolve(basePrimaryFont),
                0L,
                0,
                coreLineHeight130,
                16646105
        );
    }

    @Override
    public final double getIconButtonBorderRadius() {
        // Sets 0 and 1 get the full radius. Every other set uses coreSizing4 as the radius.
        switch ($r8$classId) {
            case 0:
            case 1:
                return coreBorderRadiusFull;
            default:
                return coreSizing4;
        }
    }

    @Override
    public final TextStyle getFormTypographyPlaceholder() {
        return new TextStyle(
                0L,
                UtilsKt.getSp(coreFontSize16 * scaleText),
                coreFontWeight400,
                fontFamilyByNameResolver.resolve(basePrimaryFont),
                0L,
                0,
                coreLineHeight150,
                16646105
        );
    }

    @Override
    public final Brush$LinearGradient getGenreFilterColorHover() {
        // Returns the same gradient instance on every call, whatever the set.
        return baseColorGenreFilterHover;
    }

    @Override
    public final Brush$SolidColor getGenreFilterColorNormal() {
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
     * Not switched on $r8$classId, so all sets share this white for the active background and
     * border.
     */
    @Override
    public final Brush$SolidColor getInputActiveBackgroundColor() {
        return getBaseColorUiWhite$1();
    }

    @Override
    public final Brush$SolidColor getInputActiveBorderColor() {
        return getBaseColorUiWhite$1();
    }

    @Override
    public final Brush$SolidColor getInputActiveTextColor() {
        return getBaseColorUiDark1();
    }

    @Override
    public final double getInputDefaultBorderRadius() {
        // Sets 0 and 1 round inputs by 4; all other sets use 8. No scaleCorner is applied, unlike
        // the modal radius.
        switch ($r8$classId) {
            case 0:
            case 1:
                return coreBorderRadius4;
            default:
                return coreBorderRadius8;
        }
    }

    @Override
    public final float getInputDefaultBorderWidth_D9Ej5fM() {
        return coreBorderWidth3;
    }

    @Override
    public final Brush$SolidColor getInputDisabledBackgroundColor() {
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
    public final Brush$SolidColor getInputDisabledBorderColor() {
        return getBaseColorTransparent();
    }

    @Override
    public final Brush$SolidColor getInputDisabledTextColor() {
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
    public final Brush$SolidColor getInputFocusBackgroundColor() {
        return getBaseColorUiDark2();
    }

    @Override
    public final Brush$SolidColor getInputFocusBorderColor() {
        return getBaseColorUiWhite$1();
    }

    @Override
    public final Brush$SolidColor getInputFocusTextColor() {
        return getBaseColorTextDefault();
    }

    @Override
    public final Brush$SolidColor getInputHoverBackgroundColor() {
        return getBaseColorUiDark2();
    }

    @Override
    public final Brush$SolidColor getInputHoverBorderColor() {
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
    public final Brush$SolidColor getInputHoverTextColor() {
        return getBaseColorTextDefault();
    }

    @Override
    public final Brush$SolidColor getInputNormalBackgroundColor() {
        return getBaseColorUiDark2();
    }

    @Override
    public final Brush$SolidColor getInputNormalBorderColor() {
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
    public final Brush$SolidColor getInputNormalPlaceholderColor() {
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
    public final Brush$SolidColor getInputNormalTextColor() {
        return getBaseColorTextDefault();
    }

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

    @Override
    public final Brush$SolidColor getLiveTileNormalTextColor() {
        return getBaseColorTextDefault();
    }

    @Override
    public final TextStyle getMidBannerTitle() {
        return getBaseTypographyTitleLevel8();
    }

    @Override
    public final double getModalBorderRadius() {
        // The only radius scaled by scaleCorner. Sets 0 and 1 start from radius 16; the rest start
        // from the full radius.
        switch ($r8$classId) {
            case 0:
            case 1:
                return coreBorderRadius16 * scaleCorner;
            default:
                return coreBorderRadiusFull * scaleCorner;
        }
    }

    @Override
    public final Brush$SolidColor getModalDarkBackgroundColor() {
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
    public final Brush$SolidColor getModalDarkTextColor() {
        return getBaseColorTextDefault();
    }

    /**
     * Shared overlay color, the same in every set.
     */
    @Override
    public final Brush$SolidColor getModalDefaultOverlayColor() {
        return getBaseColorUiFade1();
    }

    @Override
    public final Brush$SolidColor getModalLightTextColor() {
        return getBaseColorUiDark1();
    }

    @Override
    public final TextStyle getModalText() {
        return getBaseTypographyTextRegularMedium();
    }
}
