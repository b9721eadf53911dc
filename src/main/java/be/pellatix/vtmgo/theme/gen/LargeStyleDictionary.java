package be.pellatix.vtmgo.theme.gen;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import be.pellatix.lfvp.designsystem.Brush;
import be.pellatix.lfvp.designsystem.StyleDictionary;
import be.pellatix.lfvp.subscription.presentation.SubscriptionViewStateMakerKt$$ExternalSyntheticLambda0;

// Holds the theme's font, line height, border, sizing, gradient, text decoration and scale values.
public final class LargeStyleDictionary implements StyleDictionary {
    // Selects which of the merged style variants this instance represents.
    public int classId;
    /**
     * All fields below are final and set once per instance, unlike classId, so a different theme
     * needs a new instance rather than reassignment.
     */
    public final SubscriptionViewStateMakerKt$$ExternalSyntheticLambda0 fontFamilyByNameResolver;
    public final double coreFontSize16;
    public final Brush.LinearGradient baseColorBillboardLeftGradient;
    /**
     * Border widths are float while radii, sizing and font sizes are double, so combining values
     * across these groups needs an explicit conversion.
     */
    public final float coreBorderWidth3;
    public final float coreBorderWidth2;
    public final String basePrimaryFont;
    /**
     * Each naked-button state on dark and on light has its own decoration field, so changing one
     * state leaves the others unchanged.
     */
    public final TextDecoration buttonNakedOnDarkNormalTextDecoration;
    public final TextDecoration buttonNakedOnDarkActiveTextDecoration;
    public final long coreLineHeight140;
    public final double coreFontSize12;
    public final TextDecoration buttonNakedOnLightDisabledTextDecoration;
    /**
     * Despite the Color name, this holds a linear gradient and must be applied as a brush, not as
     * a single color.
     */
    public final Brush.LinearGradient tvSideNavigationBackgroundColor;
    public final double coreSizing32;
    public final float coreBorderWidth8;
    /**
     * Also a linear gradient despite its Color name.
     */
    public final Brush.LinearGradient topNavigationBackgroundColor;
    public final double coreBorderRadius4;
    public final TextDecoration buttonNakedOnLightHoverTextDecoration;
    public final double baseSpacingLoginOffset;
    public final double coreFontSize48;
    public final double coreFontSize13;
    public final double coreBorderRadius16;
    public final FontWeight coreFontWeight400;
    public final TextDecoration buttonNakedOnDarkFocusTextDecoration;
    public final double coreFontSize20;
    public final String baseHeroFont;
    public final double coreFontSize28;
    public final double coreFontSize32;
    public final long coreLineHeight150;
    /**
     * Also a linear gradient despite its Color name.
     */
    public final Brush.LinearGradient thumbnailLiveNormalOverlayColor;
    public final Brush.LinearGradient baseColorGradient6;
    public final Brush.LinearGradient upsellGradient1;
    public final TextDecoration buttonNakedOnDarkDisabledTextDecoration;
    public final float scaleTitle;
    public final Brush.LinearGradient baseColorTopOfScreenFillHorizontal;
    public final double coreBorderRadius8;
    public final long coreLineHeight120;
    public final double coreBorderRadiusFull;
    public final double coreFontSize14;
    public final float coreBorderWidth0;
    public final TextDecoration buttonNakedOnLightActiveTextDecoration;
    public final float scaleCorner;
    public final Brush.LinearGradient baseColorTop10Fill;
    public final double coreSizing4;
    public final FontWeight coreFontWeight900;
    public final long coreLineHeight130;
    public final float scaleText;
    public final Brush.LinearGradient baseColorGradient7;
    public final FontWeight coreFontWeight700;
    public final double modalWidth;
    public final TextDecoration buttonNakedOnLightFocusTextDecoration;
    public final float scaleSpacing;
    public final long coreLineHeight100;
    public final String baseCharacterFont;
    public final double coreFontSize24;
    public final double coreSizing40;
    public final double coreSizing88;
    public final TextDecoration buttonNakedOnDarkHoverTextDecoration;
    public final double coreFontSize18;
    public final double coreSizing8;
    public final Brush.LinearGradient baseColorGenreFilterHover;
    public final double top10FontSize;
    public final TextDecoration buttonNakedOnLightNormalTextDecoration;
}
