package be.pellatix.vtmgo.theme.gen;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;

import be.pellatix.lfvp.designsystem.Brush$Companion;
import be.pellatix.lfvp.designsystem.Brush$LinearGradient;
import be.pellatix.lfvp.designsystem.Brush$SolidColor;
import be.pellatix.lfvp.designsystem.StyleDictionary;
import be.pellatix.lfvp.subscription.presentation.SubscriptionViewStateMakerKt$$ExternalSyntheticLambda0;
import coil3.util.UtilsKt;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

/**
 * Style dictionary holding the core font, line height, border and sizing tokens, plus the
 * gradient brushes, text decorations and scale factors of the theme.
 */
public final class LargeStyleDictionary implements StyleDictionary {
    public final SubscriptionViewStateMakerKt$$ExternalSyntheticLambda0 fontFamilyByNameResolver;

    public final FontWeight coreFontWeight400;
    public final FontWeight coreFontWeight700;
    public final FontWeight coreFontWeight900;
    public final double coreFontSize12;
    public final double coreFontSize13;
    public final double coreFontSize14;
    public final double coreFontSize16;
    public final double coreFontSize18;
    public final double coreFontSize20;
    public final double coreFontSize24;
    public final double coreFontSize28;
    public final double coreFontSize32;
    public final double coreFontSize48;
    public final long coreLineHeight100;
    public final long coreLineHeight120;
    public final long coreLineHeight130;
    public final long coreLineHeight140;
    public final long coreLineHeight150;
    public final float coreBorderWidth0;
    public final float coreBorderWidth2;
    public final float coreBorderWidth3;
    public final float coreBorderWidth8;
    public final double coreBorderRadius4;
    public final double coreBorderRadius8;
    public final double coreBorderRadius16;
    public final double coreBorderRadiusFull;
    public final double coreSizing4;
    public final double coreSizing8;
    public final double coreSizing32;
    public final double coreSizing40;
    public final double coreSizing88;
    public final Brush$LinearGradient baseColorGradient6;
    public final Brush$LinearGradient baseColorGradient7;
    public final Brush$LinearGradient baseColorTop10Fill;
    public final Brush$LinearGradient baseColorTopOfScreenFillHorizontal;
    public final Brush$LinearGradient baseColorBillboardLeftGradient;
    public final Brush$LinearGradient baseColorGenreFilterHover;
    public final String basePrimaryFont;
    public final String baseHeroFont;
    public final double baseSpacingLoginOffset;
    public final String baseCharacterFont;
    public final TextDecoration buttonNakedOnDarkNormalTextDecoration;
    public final TextDecoration buttonNakedOnDarkHoverTextDecoration;
    public final TextDecoration buttonNakedOnDarkActiveTextDecoration;
    public final TextDecoration buttonNakedOnDarkDisabledTextDecoration;
    public final TextDecoration buttonNakedOnDarkFocusTextDecoration;
    public final TextDecoration buttonNakedOnLightNormalTextDecoration;
    public final TextDecoration buttonNakedOnLightHoverTextDecoration;
    public final TextDecoration buttonNakedOnLightActiveTextDecoration;
    public final TextDecoration buttonNakedOnLightDisabledTextDecoration;
    public final TextDecoration buttonNakedOnLightFocusTextDecoration;
    public final Brush$LinearGradient tvSideNavigationBackgroundColor;
    public final double modalWidth;
    public final Brush$LinearGradient topNavigationBackgroundColor;
    public final Brush$LinearGradient thumbnailLiveNormalOverlayColor;
    public final double top10FontSize;
    public final Brush$LinearGradient upsellGradient1;
    public final float scaleTitle;
    public final float scaleText;
    public final float scaleSpacing;
    public final float scaleCorner;

    /**
     * Every token is assigned once here and stored in a final field, so each instance is immutable
     * after construction.
     */
    public LargeStyleDictionary(
        SubscriptionViewStateMakerKt$$ExternalSyntheticLambda0 fontFamilyByNameResolver,
        boolean isCompact
    ) {
        super();
        this.fontFamilyByNameResolver = fontFamilyByNameResolver;

        // These are the standard numeric weights: 400 is regular, 700 is bold and 900 is black.
        this.coreFontWeight400 = FontWeight.W400;
        this.coreFontWeight700 = FontWeight.W700;
        this.coreFontWeight900 = FontWeight.W900;
        // Font sizes, radii and sizing are doubles, while border widths are floats. Callers need
        // to convert between these types wherever they are combined.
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
        // Unlike the font sizes, line heights are stored as the long value that getEm returns for
        // each multiplier, not as plain doubles. For example, 1.5 means one and a half times the
        // font size, which is 24 on a 16 font.
        this.coreLineHeight100 = UtilsKt.getEm(1.0);
        UtilsKt.getEm(1.1);
        this.coreLineHeight120 = UtilsKt.getEm(1.2);
        this.coreLineHeight130 = UtilsKt.getEm(1.3);
        this.coreLineHeight140 = UtilsKt.getEm(1.4);
        this.coreLineHeight150 = UtilsKt.getEm(1.5);
        this.coreBorderWidth0 = (float) 0.0;
        this.coreBorderWidth2 = (float) 2.0;
        this.coreBorderWidth3 = (float) 3.0;
        this.coreBorderWidth8 = (float) 6.0;
        this.coreBorderRadius4 = 4.0;
        this.coreBorderRadius8 = 8.0;
        this.coreBorderRadius16 = 16.0;
        // 9999 is far larger than half the height of any component, so a corner radius this size
        // rounds the ends completely into a pill shape. Keep it well above any real size rather
        // than matching one component.
        this.coreBorderRadiusFull = 9999.0;
        this.coreSizing4 = 4.0;
        this.coreSizing8 = 8.0;
        this.coreSizing32 = 24.0;
        this.coreSizing40 = 40.0;
        this.coreSizing88 = 80.0;
        Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(4294902229L))),
                TuplesKt.to(0.5f, new Brush$SolidColor(ColorKt.Color(4294915037L))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(4291559594L)))
            ),
            90.0f
        );
        Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(4294902229L)))
            ),
            180.0f
        );
        Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(4278583561L))),
                TuplesKt.to(0.5f, new Brush$SolidColor(ColorKt.Color(2148533272L))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(1049624)))
            ),
            180.0f
        );
        Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(0.5f, new Brush$SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(4279239704L)))
            ),
            180.0f
        );
        Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(0.5f, new Brush$SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(4279239704L)))
            ),
            -90.0f
        );
        // Each gradient stop pairs a position from 0 to 1 with a solid colour, and the float
        // argument is the angle in degrees. This gradient runs through three stops: start,
        // midpoint at 0.5, and end.
        this.baseColorGradient6 = Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(437257240))),
                TuplesKt.to(0.5f, new Brush$SolidColor(ColorKt.Color(3859809304L))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(4279239704L)))
            ),
            -90.0f
        );
        // This is a two-stop variant at the same angle as the gradient above, so the colour blends
        // directly from start to end with no midpoint stop.
        this.baseColorGradient7 = Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(4279239704L)))
            ),
            -90.0f
        );
        this.baseColorTop10Fill = Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(4294902229L))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(1049624)))
            ),
            90.0f
        );
        Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(4279894037L))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(4288217216L)))
            ),
            180.0f
        );
        // This uses the same two colours as the 180-degree gradient just above, but at 270
        // degrees. That turns the fill to run horizontally instead of vertically.
        this.baseColorTopOfScreenFillHorizontal = Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(4279894037L))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(4288217216L)))
            ),
            270.0f
        );
        Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(4280882998L)))
            ),
            180.0f
        );
        // These two colours also appear in the 180-degree gradient above, with their order swapped
        // and the angle set to 90. Both the colour order and the angle decide which edge gets
        // which colour.
        this.baseColorBillboardLeftGradient = Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(4280882998L))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(1049624)))
            ),
            90.0f
        );
        this.baseColorGenreFilterHover = Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(4283236416L))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(4294902229L)))
            ),
            90.0f
        );
        this.basePrimaryFont = "VTM Spaceland Untwisted";
        this.baseHeroFont = "VTM Spaceland Hero";
        this.baseSpacingLoginOffset = 96.0;
        this.baseCharacterFont = "VTM Spaceland";
        Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(864380569))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(1292895256)))
            ),
            135.0f
        );
        Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(437257240))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(2567963672L)))
            ),
            135.0f
        );
        Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(864380569))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(1292895256)))
            ),
            135.0f
        );
        Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(864380569))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(1292895256)))
            ),
            135.0f
        );
        Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(864380569))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(1292895256)))
            ),
            135.0f
        );
        // Only Underline and None are created directly; every later decoration copies a field
        // assigned above it. Java rejects reading a blank final field before it is assigned, so
        // these lines cannot be reordered freely. On the dark surface, Active follows Normal and
        // is underlined, while Disabled and Focus follow Hover and have no decoration.
        this.buttonNakedOnDarkNormalTextDecoration = TextDecoration.Underline;
        this.buttonNakedOnDarkHoverTextDecoration = TextDecoration.None;
        this.buttonNakedOnDarkActiveTextDecoration = buttonNakedOnDarkNormalTextDecoration;
        this.buttonNakedOnDarkDisabledTextDecoration = buttonNakedOnDarkHoverTextDecoration;
        this.buttonNakedOnDarkFocusTextDecoration = buttonNakedOnDarkDisabledTextDecoration
        ;
        // The light surface repeats the dark pattern by copying dark values rather than naming the
        // constants. Normal comes from dark Active (Underline) and Hover comes from dark Focus
        // (None). Active, Disabled and Focus then chain from these, so only Normal and Active are
        // underlined. Changing a dark-state assignment therefore also changes the light states
        // that copy it.
        this.buttonNakedOnLightNormalTextDecoration = buttonNakedOnDarkActiveTextDecoration
        ;
        this.buttonNakedOnLightHoverTextDecoration = buttonNakedOnDarkFocusTextDecoration
        ;
        this.buttonNakedOnLightActiveTextDecoration = buttonNakedOnLightNormalTextDecoration
        ;
        this.buttonNakedOnLightDisabledTextDecoration = buttonNakedOnLightHoverTextDecoration
        ;
        this.buttonNakedOnLightFocusTextDecoration = buttonNakedOnLightDisabledTextDecoration
        ;
        // This uses the same three stops as baseColorGradient6 except the first, and the same -90
        // angle. Editing one of the two does not update the other.
        this.tvSideNavigationBackgroundColor = Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(0.5f, new Brush$SolidColor(ColorKt.Color(3859809304L))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(4279239704L)))
            ),
            -90.0F
        );
        Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(4278583561L))),
                TuplesKt.to(0.5f, new Brush$SolidColor(ColorKt.Color(3423601688L))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(856687640)))
            ),
            90.0f
        );
        Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(4278583561L))),
                TuplesKt.to(0.5f, new Brush$SolidColor(ColorKt.Color(3423601688L))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(219153432)))
            ),
            180.0f
        );
        Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(4278583561L))),
                TuplesKt.to(0.5f, new Brush$SolidColor(ColorKt.Color(3423601688L))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(219153432)))
            ),
            0.0F
        );
        Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(4279239704L))),
                TuplesKt.to(0.5f, new Brush$SolidColor(ColorKt.Color(2148533272L))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(1049624)))
            ),
            0.0F
        );
        // This is a fixed modal width of 640, kept separate from the core sizing scale.
        this.modalWidth = 640.0;
        // The top navigation and the live thumbnail overlay both fade vertically at 180 degrees.
        // They use their own stop colours, so changing one does not affect the other.
        this.topNavigationBackgroundColor = Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(4061135896L))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(1049624)))
            ),
            180.0F
        );
        this.thumbnailLiveNormalOverlayColor = Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(1049624))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(4279239704L)))
            ),
            180.0F
        );
        // This is a dedicated size for the top-10 numerals. At 120 it is two and a half times the
        // largest core font size of 48.
        this.top10FontSize = 120.0;
        Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(4279239704L))),
                TuplesKt.to(0.5f, new Brush$SolidColor(ColorKt.Color(2148533272L))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(1049624)))
            ),
            0.0F
        );
        // This gradient uses an angle of 190 degrees, ten degrees off the vertical 180 used
        // elsewhere.
        this.upsellGradient1 = Brush$Companion.angledLinearGradient(
            CollectionsKt.listOf(
                TuplesKt.to(0.0f, new Brush$SolidColor(ColorKt.Color(4281532459L))),
                TuplesKt.to(1.0f, new Brush$SolidColor(ColorKt.Color(4279239704L)))
            ),
            190.0F
        );
        // Titles scale by 20% and text, spacing and corners by 10%. For example, a 24 title at 1.2
        // becomes 28.8, and an 8 radius at 1.1 becomes 8.8.
        this.scaleTitle = 1.2F;
        this.scaleText = 1.1F;
        this.scaleSpacing = 1.1F;
        this.scaleCorner = 1.1F;
    }

}
