package be.pellatix.vtmgo.theme.gen;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import be.pellatix.lfvp.designsystem.Brush;
import be.pellatix.lfvp.designsystem.StyleDictionary;
import be.pellatix.lfvp.subscription.presentation.SubscriptionViewStateMakerKt$$ExternalSyntheticLambda0;
import coil3.util.UtilsKt;

/**
 * Button design tokens served through StyleDictionary. Sizes are scaled from coreFontSize16, and
 * colors come either from fixed packed color values or from the core color lookups. The fields are
 * final and set once per instance. classId is public and not final, so changing it on a shared
 * instance changes what every later getter call returns. Values other than 0 and 1 all take the
 * default branch. Across classIds the getters differ only in the two border radii and in which
 * lookup variant they call.
 */
public final class LargeStyleDictionary implements StyleDictionary {
    public final double coreBorderRadiusFull;
    public final double coreBorderRadius4;
    public final double coreBorderRadius8;
    public final double coreSizing4;
    public final double coreFontSize16;
    public final long coreLineHeight150;
    public final FontWeight coreFontWeight700;
    public final SubscriptionViewStateMakerKt$$ExternalSyntheticLambda0 fontFamilyByNameResolver;
    public final String basePrimaryFont;
    public final TextDecoration buttonNakedOnDarkNormalTextDecoration;
    public final TextDecoration buttonNakedOnDarkHoverTextDecoration;
    public final TextDecoration buttonNakedOnLightNormalTextDecoration;
    public final TextDecoration buttonNakedOnLightHoverTextDecoration;
    public final TextDecoration buttonNakedOnLightActiveTextDecoration;
    public final TextDecoration buttonNakedOnLightDisabledTextDecoration;
    public final TextDecoration buttonNakedOnLightFocusTextDecoration;

    // Selects the variant this instance represents; every getter switches on it.
    public int classId;

    @Override
    public final double getButtonSmallHorizontalPadding() {
        switch (classId) {
            case 0:
                // 0.75 times coreFontSize16, the same for every classId. With 16 that is 12.
                return coreFontSize16 * 0.75d;
            case 1:
                return coreFontSize16 * 0.75d;
            default:
                return coreFontSize16 * 0.75d;
        }
    }

    @Override
    public final double getButtonSmallHeight() {
        switch (classId) {
            case 0:
                // Height is twice the half-font padding plus the 1.5 factor that
                // getButtonSmallIconSize uses, 2.5 times coreFontSize16 in all. With
                // coreFontSize16 at 16 that is 8 * 2 + 24 = 40. The icon factor is repeated here
                // rather than read from getButtonSmallIconSize, so a change to one must be copied
                // to the other or the icon no longer fills the space between the paddings.
                return (this.coreFontSize16 * 0.5d * 2) + (this.coreFontSize16 * 1.5d);
            case 1:
                return (this.coreFontSize16 * 0.5d * 2) + (this.coreFontSize16 * 1.5d);
            default:
                return (this.coreFontSize16 * 0.5d * 2) + (this.coreFontSize16 * 1.5d);
        }
    }

    @Override
    public final double getButtonVerticalGap() {
        switch (classId) {
            case 0:
                // A quarter of coreFontSize16. With 16 that is 4.
                return this.coreFontSize16 * 0.25d;
            case 1:
                return this.coreFontSize16 * 0.25d;
            default:
                return this.coreFontSize16 * 0.25d;
        }
    }

    @Override
    public final double getButtonSmallGap() {
        switch (classId) {
            case 0:
                // Half of coreFontSize16. With 16 that is 8, the same half-font factor used for
                // each vertical padding inside getButtonSmallHeight.
                return this.coreFontSize16 * 0.5d;
            case 1:
                return this.coreFontSize16 * 0.5d;
            default:
                return this.coreFontSize16 * 0.5d;
        }
    }

    @Override
    public final double getButtonSmallIconSize() {
        switch (classId) {
            case 0:
                // 1.5 times coreFontSize16. With 16 that is 24. getButtonSmallHeight repeats this
                // factor instead of calling this method.
                return this.coreFontSize16 * 1.5d;
            case 1:
                return this.coreFontSize16 * 1.5d;
            default:
                return this.coreFontSize16 * 1.5d;
        }
    }

    @Override
    public final double getButtonVerticalBorderRadius() {
        switch (classId) {
            case 0:
                return this.coreBorderRadius4;
            case 1:
                return this.coreBorderRadius4;
            default:
                // Only the default branch differs here. classId 0 and 1 get coreBorderRadius4, and
                // any other value gets coreBorderRadius8.
                return this.coreBorderRadius8;
        }
    }

    @Override
    public final double getButtonSmallBorderRadius() {
        switch (classId) {
            case 0:
                return this.coreBorderRadiusFull;
            case 1:
                return this.coreBorderRadiusFull;
            default:
                // Any classId other than 0 or 1 gets coreSizing4 instead of coreBorderRadiusFull,
                // so only the default variant has different small-button corners.
                return this.coreSizing4;
        }
    }

    @Override
    public final TextStyle getButtonSmallLabel() {
        switch (classId) {
            case 0:
                // A new TextStyle is built, and basePrimaryFont is resolved through
                // fontFamilyByNameResolver, on every call. Callers that compare or cache styles
                // should keep the returned instance rather than call again. All three branches are
                // identical.
                return new TextStyle(0L, UtilsKt.getSp(this.coreFontSize16), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), 0L, 0, this.coreLineHeight150, 16646105);
            case 1:
                return new TextStyle(0L, UtilsKt.getSp(this.coreFontSize16), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), 0L, 0, this.coreLineHeight150, 16646105);
            default:
                return new TextStyle(0L, UtilsKt.getSp(this.coreFontSize16), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), 0L, 0, this.coreLineHeight150, 16646105);
        }
    }

    @Override
    public final Brush.SolidColor getButtonPrimaryNormalBackgroundColor() {
        switch (classId) {
            case 0:
                // Each classId reads its own lookup: 0 the plain getter, 1 the $1 variant, and any
                // other value the $2 variant. Every core color and shadow getter below follows the
                // same pattern, so a new classId value lands on the $2 variants.
                return getCoreColorPrimary50();
            case 1:
                return getCoreColorPrimary50$1();
            default:
                return getCoreColorPrimary50$2();
        }
    }

    @Override
    public final Brush.SolidColor getButtonPrimaryHoverBackgroundColor() {
        switch (classId) {
            case 0:
                // A new Brush.SolidColor is built on each call. This value is the same as in
                // getButtonPrimaryFocusBackgroundColor, so change both together if hover and focus
                // should keep matching.
                return new Brush.SolidColor(ColorKt.Color(4291559594L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(4291559594L));
            default:
                return new Brush.SolidColor(ColorKt.Color(4291559594L));
        }
    }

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

    @Override
    public final Brush.SolidColor getButtonPrimaryDisabledBackgroundColor() {
        switch (classId) {
            case 0:
                // Disabled backgrounds of primary, secondary and transparent buttons all use the
                // SoftAlpha20 lookup. Changing one without the others makes disabled buttons
                // differ by kind.
                return getCoreColorSoftAlpha20();
            case 1:
                return getCoreColorSoftAlpha20$1();
            default:
                return getCoreColorSoftAlpha20$2();
        }
    }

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

    @Override
    public final Brush.SolidColor getButtonPrimaryNormalTextColor() {
        switch (classId) {
            case 0:
                // Every enabled text color of primary, secondary and transparent buttons, and of
                // naked-on-dark buttons, is getBaseColorTextDefault regardless of classId.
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

    @Override
    public final Brush.SolidColor getButtonPrimaryDisabledTextColor() {
        switch (classId) {
            case 0:
                // Disabled text for primary, secondary, transparent and naked-on-light buttons all
                // uses the Neutrals60 lookup.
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

    @Override
    public final Brush.SolidColor getButtonSecondaryHoverBackgroundColor() {
        switch (classId) {
            case 0:
                // Hover shares the Neutrals20 lookup with getButtonSecondaryFocusBackgroundColor.
                return getCoreColorNeutrals20();
            case 1:
                return getCoreColorNeutrals20$1();
            default:
                return getCoreColorNeutrals20$2();
        }
    }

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

    @Override
    public final Brush.SolidColor getButtonTransparentNormalBackgroundColor() {
        switch (classId) {
            case 0:
                // Transparent-button backgrounds are fixed packed color values, the same for every
                // classId. Normal, hover and active each use a different value, and focus reuses
                // the hover value.
                return new Brush.SolidColor(ColorKt.Color(2575656601L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(2575656601L));
            default:
                return new Brush.SolidColor(ColorKt.Color(2575656601L));
        }
    }

    @Override
    public final Brush.SolidColor getButtonTransparentHoverBackgroundColor() {
        switch (classId) {
            case 0:
                // Same value as getButtonTransparentFocusBackgroundColor; keep the two in step.
                return new Brush.SolidColor(ColorKt.Color(3011864217L));
            case 1:
                return new Brush.SolidColor(ColorKt.Color(3011864217L));
            default:
                return new Brush.SolidColor(ColorKt.Color(3011864217L));
        }
    }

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

    @Override
    public final Shadow getButtonPrimaryTextShadow() {
        switch (classId) {
            case 0:
                // All three button kinds share the CoreBoxShadow1 lookup for their text shadow.
                // Changing one of these getters alone makes the shadows differ by kind.
                return getCoreBoxShadow1();
            case 1:
                return getCoreBoxShadow1$1();
            default:
                return getCoreBoxShadow1$2();
        }
    }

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

    @Override
    public final Brush.SolidColor getButtonNakedOnDarkNormalBackgroundColor() {
        switch (classId) {
            case 0:
                // Naked buttons have a transparent background in every state and for every
                // classId.
                return getBaseColorTransparent();
            case 1:
                return getBaseColorTransparent();
            default:
                return getBaseColorTransparent();
        }
    }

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

    @Override
    public final Brush.SolidColor getButtonNakedOnLightNormalTextColor() {
        switch (classId) {
            case 0:
                // Naked-on-light normal, hover and focus text all use getBaseColorUiDark1, while
                // naked-on-dark text uses getBaseColorTextDefault.
                return getBaseColorUiDark1();
            case 1:
                return getBaseColorUiDark1();
            default:
                return getBaseColorUiDark1();
        }
    }

    @Override
    public final TextDecoration getButtonNakedOnDarkNormalTextDecoration() {
        switch (classId) {
            case 0:
                // Text decorations come from final fields set once per instance, so classId never
                // changes them. Every branch returns the same field.
                return this.buttonNakedOnDarkNormalTextDecoration;
            case 1:
                return this.buttonNakedOnDarkNormalTextDecoration;
            default:
                return this.buttonNakedOnDarkNormalTextDecoration;
        }
    }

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

    @Override
    public final Brush.SolidColor getButtonNakedOnLightActiveTextColor() {
        switch (classId) {
            case 0:
                // The other naked-on-light text colors use getBaseColorUiDark1 for every classId.
                // The active state instead takes the per-classId Neutrals30 lookup, so it is the
                // only naked text color that varies with classId.
                return getCoreColorNeutrals30();
            case 1:
                return getCoreColorNeutrals30$1();
            default:
                return getCoreColorNeutrals30$2();
        }
    }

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
}
