/*
 * Supplies the TV theme's design tokens through the StyleDictionary interface: solid colours,
 * linear gradients, text styles, corner radii, border widths, gaps and paddings that screens read
 * by calling its getters. The constructor sets every base value once. That includes the core
 * sizes, the kept gradients, the text decorations and five scale factors. The getters then derive
 * the rest on each call, often by multiplying a core token by a scale factor or by delegating to
 * another getter. Each text style asks the injected font resolver for its family on every request.
 * Solid colours and strokes are built anew per call, while each kept gradient is one instance
 * returned every time.
 */
package be.pellatix.vtmgo.theme.gen;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;

import be.pellatix.lfvp.designsystem.Brush;
import be.pellatix.lfvp.designsystem.BrushKt;
import be.pellatix.lfvp.designsystem.StyleDictionary;
import be.pellatix.lfvp.designsystem.FontFamilyByNameResolver;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Because the class is final, a variant theme cannot subclass it to change a few tokens; it has to
 * implement StyleDictionary itself or edit the values here. The public final fields can also be
 * read directly, bypassing the getters.
 */
public final class TvStyleDictionary implements StyleDictionary {
    /**
     * Font family name that only getAvatarText and getTop10Text hand to the resolver; every other
     * text style uses basePrimaryFont or baseHeroFont.
     */
    public final String baseCharacterFont;
    /**
     * Read by getBillboardOverlay, whose name differs from this field's. It has two stops at
     * positions 0 and 1 and an angle of 90. Its first stop uses the same colour literal as
     * getCoreColorNeutrals15, but that literal is copied, so editing the getter leaves the
     * gradient unchanged.
     */
    public final Brush.LinearGradient baseColorBillboardLeftGradient;
    /**
     * Returned by getGenreFilterColorHover. Its last stop repeats the literal of
     * getCoreColorPrimary50 as a separate value, so the two must be edited together to stay
     * matched.
     */
    public final Brush.LinearGradient baseColorGenreFilterHover;
    /**
     * Three-stop gradient at angle -90 that has the same middle and end stops as
     * tvSideNavigationBackgroundColor. The two differ only in the colour of the first stop.
     */
    public final Brush.LinearGradient baseColorGradient6;
    /**
     * Has the same two stop colours as thumbnailLiveNormalOverlayColor, but with an angle of -90
     * instead of 180, so the two are not interchangeable.
     */
    public final Brush.LinearGradient baseColorGradient7;
    /**
     * Returned by getBaseColorTop10Fill. It runs from the getCoreColorPrimary50 literal at
     * position 0 to a dark stop at position 1, with an angle of 90.
     */
    public final Brush.LinearGradient baseColorTop10Fill;
    /**
     * Exposed through getTopOfScreenBackground rather than a getter of its own name. Its two stops
     * are built with an angle of 270.
     */
    public final Brush.LinearGradient baseColorTopOfScreenFillHorizontal;
    /**
     * Used only by getBaseTypographyTitleLevel6 and getTvHeroTitle, so a change here affects the
     * detail header title, the top banner title and the TV hero title.
     */
    public final String baseHeroFont;
    /**
     * Font family name behind most text styles, from body and meta text to buttons, forms, tiles
     * and most title levels.
     */
    public final String basePrimaryFont;
    /**
     * Unscaled offset of 48.0 that getLoginLogoOffset returns as it is; scaleSpacing does not
     * apply to it.
     */
    public final double baseSpacingLoginOffset;
    /**
     * The ten naked-button decorations follow one pattern on both dark and light surfaces. Normal
     * and Active are underlined, while Hover, Disabled and Focus have none. Each getter returns
     * its stored field, so the same TextDecoration object comes back on every call.
     */
    public final TextDecoration buttonNakedOnDarkActiveTextDecoration;
    public final TextDecoration buttonNakedOnDarkDisabledTextDecoration;
    public final TextDecoration buttonNakedOnDarkFocusTextDecoration;
    public final TextDecoration buttonNakedOnDarkHoverTextDecoration;
    public final TextDecoration buttonNakedOnDarkNormalTextDecoration;
    public final TextDecoration buttonNakedOnLightActiveTextDecoration;
    public final TextDecoration buttonNakedOnLightDisabledTextDecoration;
    public final TextDecoration buttonNakedOnLightFocusTextDecoration;
    public final TextDecoration buttonNakedOnLightHoverTextDecoration;
    public final TextDecoration buttonNakedOnLightNormalTextDecoration;
    /**
     * The font size, border radius, sizing and border width fields hold half the number in their
     * names. For example coreBorderRadius16 is 8.0, coreFontSize48 is 24.0 and coreBorderWidth8 is
     * 4.0f. Read the assigned value, not the suffix, when working out a size.
     */
    public final double coreBorderRadius16;
    public final double coreBorderRadius4;
    public final double coreBorderRadius8;
    /**
     * Returned unchanged by the button, icon button, pill, progress bar and top navigation item
     * radius getters and by getBaseBorderRadiusButton. Changing it changes all of them at once.
     */
    public final double coreBorderRadiusFull;
    /**
     * Border widths are floats while most other dimensions are doubles. They feed
     * StyleTokens.borderStroke and the getters ending in _D9Ej5fM, which are declared to return
     * float.
     */
    public final float coreBorderWidth0;
    public final float coreBorderWidth2;
    public final float coreBorderWidth3;
    public final float coreBorderWidth8;
    /**
     * Font sizes stay plain doubles until a text style getter multiplies them by a scale factor,
     * if any, and passes the product to TextUnitKt.getSp.
     */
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
    /**
     * Only three weights are used: 400 for regular body, meta and content text, 700 for bold text,
     * labels, buttons and form text, and 900 for titles, tile titles, the avatar and the top-10
     * text.
     */
    public final FontWeight coreFontWeight400;
    public final FontWeight coreFontWeight700;
    public final FontWeight coreFontWeight900;
    /**
     * Em-relative line heights, stored as the long that TextUnitKt.getEm returns. They follow the
     * final font size of whatever style uses them, so changing scaleText alters the absolute line
     * height without any edit here.
     */
    public final long coreLineHeight100;
    public final long coreLineHeight120;
    public final long coreLineHeight130;
    public final long coreLineHeight140;
    public final long coreLineHeight150;
    /**
     * Top navigation sizing reads from this group: coreSizing80 gives height 40.0, coreSizing8
     * horizontal item padding 4.0, coreSizing4 vertical item padding 2.0, coreSizing24 the full
     * logo height 12.0 and coreSizing40 the small logo height 20.0.
     */
    public final double coreSizing24;
    public final double coreSizing4;
    public final double coreSizing40;
    public final double coreSizing8;
    public final double coreSizing80;
    /**
     * Stored as passed, with no null check. Every text style getter calls resolve on it, so a null
     * resolver fails with a NullPointerException at the first text style request rather than at
     * construction.
     */
    public final FontFamilyByNameResolver fontFamilyByNameResolver;
    /**
     * Fixed width of 320.0 that getModalWidth returns unchanged, without any scale factor.
     */
    public final double modalWidth;
    /**
     * The only user of this factor is getInputDefaultBorderWidth_D9Ej5fM. Other border widths,
     * such as the focus, tile highlight and springboard strokes, stay unscaled.
     */
    public final float scaleBorder;
    /**
     * Applied only to getBaseUiBorderRadiusFlexBr2, getInputDefaultBorderRadius and
     * getModalBorderRadius. Through FlexBr2 it also reaches the tile radii. The fixed radii, such
     * as FixedBr3 and the box default radius, ignore it.
     */
    public final float scaleCorner;
    /**
     * Multiplies the button group gaps, the modal gap and padding, and the top navigation gap and
     * item gap. The literal paddings and margins elsewhere stay unscaled.
     */
    public final float scaleSpacing;
    /**
     * Scales body, meta, content, button and pill text sizes. As a float, 1.8f is not exact:
     * promoted to double it becomes about 1.7999999523, so 7.0 times this factor gives about
     * 12.5999997 rather than exactly 12.6. The worked sizes below are rounded.
     */
    public final float scaleText;
    /**
     * Multiplies title level and TV hero title sizes. Because 2.0f is exact, those products carry
     * no rounding error, unlike the products that use scaleText.
     */
    public final float scaleTitle;
    /**
     * The only font size not taken from a core size. It is 80.0 sp, used unscaled by getTop10Text.
     */
    public final double top10FontSize;
    /**
     * Returned by getTopNavigationBackgroundColor. Its first stop repeats the literal of
     * getBaseColorUiFade1 as an independent value.
     */
    public final Brush.LinearGradient topNavigationBackgroundColor;
    /**
     * Returned by getTvSideNavigationBackgroundColor. It has three stops at 0, 0.5 and 1 with an
     * angle of -90.
     */
    public final Brush.LinearGradient tvSideNavigationBackgroundColor;
    /**
     * The only gradient built with an angle of 190. It is returned by getUpsellGradient1 and ends
     * on the same literal as getBaseColorUiDark1.
     */
    public final Brush.LinearGradient upsellGradient1;
    /**
     * Stored once and returned by getThumbnailLiveNormalOverlayColor, so every live thumbnail
     * shares this one instance.
     */
    public final Brush.LinearGradient thumbnailLiveNormalOverlayColor;

    /**
     * Java requires each final field to be assigned exactly once here, so a new token field needs
     * its assignment in this constructor. No getter runs during construction, so the order of
     * these assignments does not affect any result.
     */
    public TvStyleDictionary(FontFamilyByNameResolver fontFamilyByNameResolver) {
        this.fontFamilyByNameResolver = fontFamilyByNameResolver;
        // FontWeight.Companion supplies the library's shared weight instances, so these fields
        // hold those objects rather than new ones.
        this.coreFontWeight400 = FontWeight.Companion.getW400();
        this.coreFontWeight700 = FontWeight.Companion.getW700();
        this.coreFontWeight900 = FontWeight.Companion.getW900();
        // Sizes are assigned from largest to smallest. Each sits at half its name's number, which
        // is the rule to keep when adding another size.
        this.coreFontSize48 = 24.0d;
        this.coreFontSize32 = 16.0d;
        this.coreFontSize28 = 14.0d;
        this.coreFontSize24 = 12.0d;
        this.coreFontSize20 = 10.0d;
        this.coreFontSize18 = 9.0d;
        this.coreFontSize16 = 8.0d;
        this.coreFontSize14 = 7.0d;
        // coreFontSize13 is the only fractional size. It feeds getBaseTypographyTextRegularXSmall
        // and getPillSmallText, where scaleText turns 6.5 into about 11.7 sp.
        this.coreFontSize13 = 6.5d;
        this.coreFontSize12 = 6.0d;
        // Factor 1.0 serves the avatar and top-10 text. 1.2 serves title levels 6 to 8 and the TV
        // hero title. 1.3 serves content text, title levels 9 to 12, the form label and the tile
        // titles. 1.4 serves meta text, body text and the pill small text. 1.5 serves button
        // labels, form input, the placeholder and top navigation item text.
        this.coreLineHeight100 = TextUnitKt.getEm(1.0d);
        TextUnitKt.getEm(1.1d);
        this.coreLineHeight120 = TextUnitKt.getEm(1.2d);
        this.coreLineHeight130 = TextUnitKt.getEm(1.3d);
        this.coreLineHeight140 = TextUnitKt.getEm(1.4d);
        this.coreLineHeight150 = TextUnitKt.getEm(1.5d);
        // Double literals cast to float. The values 0.0, 1.0, 1.5 and 4.0 are exact in float, so
        // the casts lose nothing.
        this.coreBorderWidth0 = (float) 0.0d;
        this.coreBorderWidth2 = (float) 1.0d;
        this.coreBorderWidth3 = (float) 1.5d;
        this.coreBorderWidth8 = (float) 4.0d;
        // Both radius fields are used unscaled by some getters and multiplied by scaleCorner in
        // others. Check each getter before assuming a radius scales.
        this.coreBorderRadius4 = 2.0d;
        this.coreBorderRadius8 = 4.0d;
        this.coreBorderRadius16 = 8.0d;
        this.coreBorderRadiusFull = 4999.5d;
        // These five sizing values are read only by the top navigation getters.
        this.coreSizing4 = 2.0d;
        this.coreSizing8 = 4.0d;
        this.coreSizing24 = 12.0d;
        this.coreSizing40 = 20.0d;
        this.coreSizing80 = 40.0d;
        // Gradient tokens that are built but not kept are evaluated and discarded.
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4294902229L))),
                new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(4294915037L))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4291559594L)))), 90.0f);
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(1049624))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4294902229L)))), 180.0f);
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4278583561L))),
                new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(2148533272L))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(1049624)))), 180.0f);
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(1049624))),
                new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(1049624))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4279239704L)))), 180.0f);
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(1049624))),
                new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(1049624))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4279239704L)))), -90.0f);
        // In each gradient, every Pair couples a stop position in the 0 to 1 range with a
        // SolidColor. The float after the list is the angle handed to
        // Brush.Companion.angledLinearGradient. Only the gradients assigned to fields are later
        // returned by getters.
        this.baseColorGradient6 = Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(437257240))),
                new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(3859809304L))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4279239704L)))), -90.0f);
        // Two-stop version of the dark fade, with an angle of -90. It is returned by
        // getBaseColorGradient7.
        this.baseColorGradient7 = Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(1049624))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4279239704L)))), -90.0f);
        // Built once. getBaseColorTop10Fill returns this exact object on every call.
        this.baseColorTop10Fill = Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4294902229L))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(1049624)))), 90.0f);
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4279894037L))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4288217216L)))), 180.0f);
        // Same two stop colours as the gradient built just before it, but with an angle of 270.
        // Only this one is stored.
        this.baseColorTopOfScreenFillHorizontal = Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4279894037L))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4288217216L)))), 270.0f);
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(1049624))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4280882998L)))), 180.0f);
        // Starts on the getCoreColorNeutrals15 literal and ends on the dark stop used by many
        // other gradients here.
        this.baseColorBillboardLeftGradient = Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4280882998L))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(1049624)))), 90.0f);
        // Runs from a colour literal at 0 to the primary colour literal at 1, with an angle of 90.
        this.baseColorGenreFilterHover = Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4283236416L))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4294902229L)))), 90.0f);
        // The font name strings are looked up only when a text style getter runs. A name the
        // resolver cannot match is not noticed here, only at the first request for a style that
        // uses it.
        this.basePrimaryFont = "VTM Spaceland Untwisted";
        this.baseHeroFont = "VTM Spaceland Hero";
        // getLoginLogoOffset returns this value, so this is the only place to change that offset.
        this.baseSpacingLoginOffset = 48.0d;
        this.baseCharacterFont = "VTM Spaceland";
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(864380569))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(1292895256)))), 135.0f);
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(437257240))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(2567963672L)))), 135.0f);
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(864380569))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(1292895256)))), 135.0f);
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(864380569))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(1292895256)))), 135.0f);
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(864380569))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(1292895256)))), 135.0f);
        // Normal and Active get underline and the other three states get none, on the dark surface
        // here and on the light surface below.
        this.buttonNakedOnDarkNormalTextDecoration = TextDecoration.Companion.getUnderline();
        this.buttonNakedOnDarkHoverTextDecoration = TextDecoration.Companion.getNone();
        this.buttonNakedOnDarkActiveTextDecoration = TextDecoration.Companion.getUnderline();
        this.buttonNakedOnDarkDisabledTextDecoration = TextDecoration.Companion.getNone();
        this.buttonNakedOnDarkFocusTextDecoration = TextDecoration.Companion.getNone();
        this.buttonNakedOnLightNormalTextDecoration = TextDecoration.Companion.getUnderline();
        this.buttonNakedOnLightHoverTextDecoration = TextDecoration.Companion.getNone();
        this.buttonNakedOnLightActiveTextDecoration = TextDecoration.Companion.getUnderline();
        this.buttonNakedOnLightDisabledTextDecoration = TextDecoration.Companion.getNone();
        this.buttonNakedOnLightFocusTextDecoration = TextDecoration.Companion.getNone();
        // Shares the middle and end stops of baseColorGradient6. Changing those colours in one
        // gradient does not change the other.
        this.tvSideNavigationBackgroundColor = Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(1049624))),
                new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(3859809304L))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4279239704L)))), -90.0f);
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4278583561L))),
                new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(3423601688L))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(856687640)))), 90.0f);
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4278583561L))),
                new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(3423601688L))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(219153432)))), 180.0f);
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4278583561L))),
                new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(3423601688L))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(219153432)))), 0.0f);
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4279239704L))),
                new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(1049624))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(1049624)))), 90.0f);
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4279239704L))),
                new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(1049624))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(1049624)))), 0.0f);
        // Constant modal width, kept unscaled even though the modal padding and gap scale with
        // scaleSpacing.
        this.modalWidth = 320.0d;
        // Starts on the same literal as getBaseColorUiFade1 and ends on the dark stop, with an
        // angle of 180.
        this.topNavigationBackgroundColor = Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4061135896L))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(1049624)))), 180.0f);
        // Two stops with an angle of 180. The stop colours match baseColorGradient7, but the angle
        // differs.
        this.thumbnailLiveNormalOverlayColor = Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(1049624))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4279239704L)))), 180.0f);
        // Top-10 size in sp, applied by getTop10Text without any scale factor.
        this.top10FontSize = 80.0d;
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4279239704L))),
                new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(1049624))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(1049624)))), 90.0f);
        Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4279239704L))),
                new Pair(0.5f, new Brush.SolidColor(ColorKt.Color(1049624))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(1049624)))), 0.0f);
        // Angle of 190, the only such angle in the class. The start stop uses a literal that
        // appears nowhere else here.
        this.upsellGradient1 = Brush.Companion.angledLinearGradient(CollectionsKt.listOf(
                new Pair(0.0f, new Brush.SolidColor(ColorKt.Color(4281532459L))),
                new Pair(1.0f, new Brush.SolidColor(ColorKt.Color(4279239704L)))), 190.0f);
        // The scale factors are assigned last. Getters read them only when called, so their
        // position in the constructor has no effect on any token.
        this.scaleTitle = 2.0f;
        this.scaleText = 1.8f;
        this.scaleSpacing = 2.0f;
        this.scaleCorner = 2.0f;
        this.scaleBorder = 2.5f;
    }

    public static Shadow getCoreBoxShadow1() {
        // Static and not part of the interface. Each call builds a new Shadow through
        // StyleTokens.shadow from a 1.0f value, a colour literal and an offset of (0, 1). The
        // primary, secondary and transparent button text shadows all come from here.
        return StyleTokens.shadow(1.0f, ColorKt.Color(855638016), OffsetKt.Offset(0.0f, 1.0f));
    }

    /**
     * The core colour getters are static and need no instance. The instance getters that reuse a
     * core colour delegate to them. Every call returns a new Brush.SolidColor.
     */
    public static Brush.SolidColor getCoreColorNeutrals15() {
        // Shared by the dark UI 3 colour, the box level 1 background, the continue-watching focus,
        // hover and normal backgrounds, the genre filter normal colour, the unselected
        // selectable-button normal background and all four springboard backgrounds.
        return new Brush.SolidColor(ColorKt.Color(4280882998L));
    }

    public static Brush.SolidColor getCoreColorNeutrals20() {
        // Behind the dark UI 4 colour, the continue-watching active background, the dark modal
        // background, the default pill background, the unchecked selectable box border and the
        // focus and hover backgrounds of selectable buttons.
        return new Brush.SolidColor(ColorKt.Color(4281738306L));
    }

    public static Brush.SolidColor getCoreColorNeutrals60() {
        // Used for UI accent 2 and for nearly every disabled text colour: naked, primary,
        // secondary and transparent buttons, inputs and unselected selectable buttons. The
        // selected selectable button's disabled text is the exception, with a literal of its own.
        return new Brush.SolidColor(ColorKt.Color(4288513453L));
    }

    public static Brush.SolidColor getCoreColorPrimary50() {
        // Backs the default primary colour, normal interaction colour, active, focus and hover
        // backgrounds of primary, secondary and transparent buttons, primary pill background,
        // progress bar fill and active top navigation border.
        return new Brush.SolidColor(ColorKt.Color(4294902229L));
    }

    public static Brush.SolidColor getCoreColorSoftAlpha20() {
        // The disabled background for primary, secondary and transparent buttons, inputs and
        // unselected selectable buttons. It is also the springboard item's normal border colour.
        return new Brush.SolidColor(ColorKt.Color(864380569));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getAvatarText() {
        // Uses coreFontSize48 unscaled, giving 24.0 sp, with weight 900, the character font and a
        // line height of 1.0 em. Only getTop10Text shares that font.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.coreFontSize48), this.coreFontWeight900, this.fontFamilyByNameResolver.resolve(this.baseCharacterFont), this.coreLineHeight100);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getBaseBorderRadiusButton() {
        // Button radius comes straight from coreBorderRadiusFull with no scaleCorner factor.
        return this.coreBorderRadiusFull;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorFunctionalFocus() {
        // Focus colour follows getBaseColorUiWhite, so it changes whenever that literal does.
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorFunctionalPressed() {
        // A colour literal of its own, not shared with any other getter.
        return new Brush.SolidColor(ColorKt.Color(1300588185));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.LinearGradient getBaseColorGradient6() {
        // Hands back the gradient built in the constructor, so callers share one instance instead
        // of receiving a new one.
        return this.baseColorGradient6;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.LinearGradient getBaseColorGradient7() {
        // Shares its stored instance across calls, like every other gradient getter here.
        return this.baseColorGradient7;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorPrimaryDarker() {
        // Written as an inline literal rather than as a delegation to another getter.
        return new Brush.SolidColor(ColorKt.Color(4291559594L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorPrimaryDefault() {
        // Delegates, so the default primary colour tracks getCoreColorPrimary50.
        return getCoreColorPrimary50();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorSetDefaultHighlight() {
        // getBaseColorTextHighlight delegates here, so this literal sets both the highlight and
        // the highlighted text colour.
        return new Brush.SolidColor(ColorKt.Color(4294915037L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorSetInteractionNormal() {
        // Same source as the default primary colour: both resolve through getCoreColorPrimary50.
        return getCoreColorPrimary50();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorTextDefault() {
        // Same literal as getBaseColorUiWhite, but written separately, so changing one leaves the
        // other alone. Many button, input, modal, pill and navigation text colours delegate here.
        return new Brush.SolidColor(ColorKt.Color(4294967295L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorTextHighlight() {
        // Follows getBaseColorSetDefaultHighlight, so there is one value to change for both.
        return getBaseColorSetDefaultHighlight();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorTop10Border() {
        // getTop10Border reads getBaseColorTransparent directly rather than this getter, so the
        // two stay in step only while this delegation remains.
        return getBaseColorTransparent();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.LinearGradient getBaseColorTop10Fill() {
        // Returns the top-10 gradient built once in the constructor.
        return this.baseColorTop10Fill;
    }

    /**
     * A final instance method outside the interface, although it reads no field. It supplies every
     * naked-button background, the transparent modal background, the disabled input border, the
     * top navigation normal background and border, and the top-10 border colour.
     */
    public final Brush.SolidColor getBaseColorTransparent() {
        return new Brush.SolidColor(ColorKt.Color(0));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorUiAccent1() {
        return new Brush.SolidColor(ColorKt.Color(4283448668L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorUiAccent2() {
        return getCoreColorNeutrals60();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorUiDark1() {
        return new Brush.SolidColor(ColorKt.Color(4279239704L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorUiDark2() {
        return new Brush.SolidColor(ColorKt.Color(4280028709L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorUiDark3() {
        return getCoreColorNeutrals15();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorUiDark4() {
        return getCoreColorNeutrals20();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorUiFade1() {
        return new Brush.SolidColor(ColorKt.Color(4061135896L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorUiFade2() {
        return new Brush.SolidColor(ColorKt.Color(2567963672L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorUiFade3() {
        return new Brush.SolidColor(ColorKt.Color(1292895256));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorUiFade4() {
        return new Brush.SolidColor(ColorKt.Color(646276761));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorUiFade5() {
        return new Brush.SolidColor(ColorKt.Color(638583832));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBaseColorUiWhite() {
        // The most reused colour. It sets focus colours and borders, input active background and
        // borders, placeholder, highlight pill, many selectable states, springboard text, all
        // eight toggle handles, top navigation active and hover fills, and side navigation active
        // text.
        return new Brush.SolidColor(ColorKt.Color(4294967295L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyContentDescription() {
        // The product is computed in double before TextUnitKt.getSp, so 1.8f times 7.0 gives about
        // 12.6 sp. It uses weight 400, the primary font and a line height of 1.3 em.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleText * this.coreFontSize14), this.coreFontWeight400, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight130);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyContentFootnote() {
        // Gives 6.0 times 1.8f, about 10.8 sp, at weight 400 and 1.3 em.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleText * this.coreFontSize12), this.coreFontWeight400, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight130);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyContentLabel() {
        // Same size as the content description, about 12.6 sp, but at weight 700.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleText * this.coreFontSize14), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight130);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyMetaBold() {
        // About 10.8 sp like the footnote, but at weight 700 and 1.4 em.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleText * this.coreFontSize12), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight140);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyMetaDefault() {
        // Differs from the footnote only in its line height of 1.4 em instead of 1.3 em.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleText * this.coreFontSize12), this.coreFontWeight400, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight140);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyTextBoldLarge() {
        // 9.0 times 1.8f gives about 16.2 sp, bold.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleText * this.coreFontSize18), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight140);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyTextBoldMedium() {
        // About 14.4 sp at weight 700. getPillMediumText reuses this style, so it matches
        // getPillMediumFontSize.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleText * this.coreFontSize16), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight140);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyTextBoldSmall() {
        // About 12.6 sp bold at 1.4 em.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleText * this.coreFontSize14), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight140);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyTextBoldXLarge() {
        // 10.0 times 1.8f gives about 18.0 sp bold.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleText * this.coreFontSize20), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight140);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyTextRegularLarge() {
        // About 16.2 sp at weight 400.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleText * this.coreFontSize18), this.coreFontWeight400, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight140);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyTextRegularMedium() {
        // About 14.4 sp regular. The billboard description, the modal text and the top banner
        // description all delegate here.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleText * this.coreFontSize16), this.coreFontWeight400, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight140);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyTextRegularSmall() {
        // About 12.6 sp regular at 1.4 em.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleText * this.coreFontSize14), this.coreFontWeight400, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight140);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyTextRegularXLarge() {
        // About 18.0 sp at weight 400.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleText * this.coreFontSize20), this.coreFontWeight400, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight140);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyTextRegularXSmall() {
        // Uses the fractional coreFontSize13: 6.5 times 1.8f gives about 11.7 sp.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleText * this.coreFontSize13), this.coreFontWeight400, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight140);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyTitleLevel10() {
        // scaleTitle times 9.0 gives exactly 18.0 sp at weight 900 and 1.3 em.
        // getTopBannerSubtitle uses it.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleTitle * this.coreFontSize18), this.coreFontWeight900, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight130);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyTitleLevel11() {
        // Exactly 16.0 sp at weight 900, used by getSwimlaneTitle.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleTitle * this.coreFontSize16), this.coreFontWeight900, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight130);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyTitleLevel12() {
        // Exactly 14.0 sp, used by getTvNavigationItemText.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleTitle * this.coreFontSize14), this.coreFontWeight900, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight130);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyTitleLevel6() {
        // The only title level in the hero font: 2.0 times 16.0 gives 32.0 sp at 1.2 em. The
        // detail header title and the top banner title delegate here.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleTitle * this.coreFontSize32), this.coreFontWeight900, this.fontFamilyByNameResolver.resolve(this.baseHeroFont), this.coreLineHeight120);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyTitleLevel7() {
        // 28.0 sp in the primary font at 1.2 em. getTvHeroTitle uses the same size and line height
        // but the hero font.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleTitle * this.coreFontSize28), this.coreFontWeight900, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight120);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyTitleLevel8() {
        // 24.0 sp at 1.2 em, shared by the billboard title and the mid banner title.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleTitle * this.coreFontSize24), this.coreFontWeight900, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight120);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyTitleLevel9() {
        // 20.0 sp, but at 1.3 em unlike title levels 6 to 8. It is used for the modal title.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleTitle * this.coreFontSize20), this.coreFontWeight900, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight130);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBaseTypographyUiButton() {
        // Gives the same size, weight, font and line height as getButtonMediumLabel. This one
        // computes scaleText times coreFontSize16 directly rather than through
        // getButtonMediumFontSize, and the product is identical.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleText * this.coreFontSize16), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight150);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getBaseUiBorderRadiusFixedBr3() {
        // Fixed radius of 4.0 that ignores scaleCorner. It currently equals FlexBr2 only because
        // 2.0 times 2.0 is also 4.0.
        return this.coreBorderRadius8;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getBaseUiBorderRadiusFlexBr2() {
        // Multiplies 2.0f by 2.0 to get 4.0. getTileBorderRadius and getTileHighlightBorderRadius
        // build on it, so scaleCorner reaches the tiles through here.
        return this.scaleCorner * this.coreBorderRadius4;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getBaseUiFocusOffset() {
        // Literal 1.5, the same as getTileHighlightOffset but written separately.
        return 1.5d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public BorderStroke getBaseUiFocusBorder() {
        // Converts the white colour to a Compose brush with BrushKt.toComposeBrush before building
        // a 1.5f stroke. The stroke is new on each call and built exactly as
        // getTileHighlightBorder builds its own.
        return StyleTokens.borderStroke(this.coreBorderWidth3, BrushKt.toComposeBrush(getBaseColorUiWhite()));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getBaseUiSpacingFixedSp5() {
        // Fixed 12.0 spacing, not multiplied by scaleSpacing.
        return 12.0d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBillboardDescription() {
        return getBaseTypographyTextRegularMedium();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.LinearGradient getBillboardOverlay() {
        return this.baseColorBillboardLeftGradient;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getBillboardTitle() {
        return getBaseTypographyTitleLevel8();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getBoxDefaultBorderRadius() {
        // Unscaled 4.0, from coreBorderRadius8.
        return this.coreBorderRadius8;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getBoxLevel1BackgroundColor() {
        return getCoreColorNeutrals15();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getBoxSmallHorizontalPadding() {
        // The box paddings are literals, 8.0 horizontally and 6.0 vertically, with no scale
        // factor.
        return 8.0d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getBoxSmallVerticalPadding() {
        return 6.0d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getButtonGroupMediumGap() {
        // Gives 4.0 times 2.0f, which is 8.0. The small group gap uses the same formula, so the
        // two are equal until one is changed.
        return 4.0d * this.scaleSpacing;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getButtonGroupSmallGap() {
        return 4.0d * this.scaleSpacing;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getButtonMediumBorderRadius() {
        return this.coreBorderRadiusFull;
    }

    /**
     * Public but not part of the interface. It gives 8.0 times 1.8f, about 14.4, and is recomputed
     * on each call. The medium gap, height, padding, icon and label, and the vertical icon size
     * and maximum height all derive from it.
     */
    public final double getButtonMediumFontSize() {
        return this.coreFontSize16 * this.scaleText;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getButtonMediumGap() {
        // Half the medium font size, about 7.2.
        return getButtonMediumFontSize() * 0.5d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getButtonMediumHeight() {
        // Icon-sized content plus padding of 0.6 font sizes above and below: 14.4 times 1.5 is
        // 21.6, plus 14.4 times 0.6 times 2 is 17.28, about 38.88 in total. The int 2 is promoted
        // to double.
        return (getButtonMediumFontSize() * 1.5d) + (getButtonMediumFontSize() * 0.6d * 2);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getButtonMediumHorizontalPadding() {
        // Three quarters of the font size, about 10.8.
        return getButtonMediumFontSize() * 0.75d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getButtonMediumIconSize() {
        // One and a half font sizes, about 21.6, the same term that starts the height formula.
        return getButtonMediumFontSize() * 1.5d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getButtonMediumLabel() {
        // Sized by getButtonMediumFontSize, about 14.4 sp, bold at 1.5 em.
        return StyleTokens.textStyle(TextUnitKt.getSp(getButtonMediumFontSize()), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight150);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnDarkActiveBackgroundColor() {
        // Every naked-button background on dark or light surfaces resolves to
        // getBaseColorTransparent, so only text colour and decoration tell the states apart.
        return getBaseColorTransparent();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnDarkActiveTextColor() {
        // This literal is also used by getSelectableButtonSelectedHoverBackgroundColor as an
        // independent copy.
        return new Brush.SolidColor(ColorKt.Color(4293386475L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextDecoration getButtonNakedOnDarkActiveTextDecoration() {
        return this.buttonNakedOnDarkActiveTextDecoration;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnDarkDisabledBackgroundColor() {
        return getBaseColorTransparent();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnDarkDisabledTextColor() {
        // Disabled naked text on both surfaces comes from getCoreColorNeutrals60.
        return getCoreColorNeutrals60();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextDecoration getButtonNakedOnDarkDisabledTextDecoration() {
        return this.buttonNakedOnDarkDisabledTextDecoration;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnDarkFocusBackgroundColor() {
        return getBaseColorTransparent();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnDarkFocusTextColor() {
        // On dark surfaces, focus, hover and normal text all use getBaseColorTextDefault. Active
        // text has a literal of its own.
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextDecoration getButtonNakedOnDarkFocusTextDecoration() {
        return this.buttonNakedOnDarkFocusTextDecoration;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnDarkHoverBackgroundColor() {
        return getBaseColorTransparent();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnDarkHoverTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextDecoration getButtonNakedOnDarkHoverTextDecoration() {
        return this.buttonNakedOnDarkHoverTextDecoration;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnDarkNormalBackgroundColor() {
        return getBaseColorTransparent();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnDarkNormalTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextDecoration getButtonNakedOnDarkNormalTextDecoration() {
        return this.buttonNakedOnDarkNormalTextDecoration;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnLightActiveBackgroundColor() {
        return getBaseColorTransparent();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnLightActiveTextColor() {
        // Inline copy of the literal in getBaseColorUiAccent1 rather than a call to it.
        return new Brush.SolidColor(ColorKt.Color(4283448668L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextDecoration getButtonNakedOnLightActiveTextDecoration() {
        return this.buttonNakedOnLightActiveTextDecoration;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnLightDisabledBackgroundColor() {
        return getBaseColorTransparent();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnLightDisabledTextColor() {
        return getCoreColorNeutrals60();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextDecoration getButtonNakedOnLightDisabledTextDecoration() {
        return this.buttonNakedOnLightDisabledTextDecoration;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnLightFocusBackgroundColor() {
        return getBaseColorTransparent();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnLightFocusTextColor() {
        // On light surfaces, focus, hover and normal text all use getBaseColorUiDark1.
        return getBaseColorUiDark1();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextDecoration getButtonNakedOnLightFocusTextDecoration() {
        return this.buttonNakedOnLightFocusTextDecoration;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnLightHoverBackgroundColor() {
        return getBaseColorTransparent();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnLightHoverTextColor() {
        return getBaseColorUiDark1();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextDecoration getButtonNakedOnLightHoverTextDecoration() {
        return this.buttonNakedOnLightHoverTextDecoration;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnLightNormalBackgroundColor() {
        return getBaseColorTransparent();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonNakedOnLightNormalTextColor() {
        return getBaseColorUiDark1();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextDecoration getButtonNakedOnLightNormalTextDecoration() {
        return this.buttonNakedOnLightNormalTextDecoration;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonPrimaryActiveBackgroundColor() {
        // Active, focus and hover backgrounds share getCoreColorPrimary50. Only the normal state
        // has its own literal, and the disabled state uses the soft alpha colour.
        return getCoreColorPrimary50();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonPrimaryActiveTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonPrimaryDisabledBackgroundColor() {
        // The disabled primary background is the soft alpha core colour and the disabled text is
        // neutrals 60.
        return getCoreColorSoftAlpha20();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonPrimaryDisabledTextColor() {
        return getCoreColorNeutrals60();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonPrimaryFocusBackgroundColor() {
        return getCoreColorPrimary50();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonPrimaryFocusTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonPrimaryHoverBackgroundColor() {
        return getCoreColorPrimary50();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonPrimaryHoverTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonPrimaryNormalBackgroundColor() {
        // Inline literal shared as separate copies by the primary, secondary and transparent
        // normal backgrounds.
        return new Brush.SolidColor(ColorKt.Color(2575656601L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonPrimaryNormalTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Shadow getButtonPrimaryTextShadow() {
        // Each call goes through getCoreBoxShadow1 and so yields a fresh Shadow.
        return getCoreBoxShadow1();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonSecondaryActiveBackgroundColor() {
        // Every secondary-button getter resolves to the same value as its primary counterpart.
        // They are separate methods, so the two sets can diverge.
        return getCoreColorPrimary50();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonSecondaryActiveTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonSecondaryDisabledBackgroundColor() {
        return getCoreColorSoftAlpha20();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonSecondaryDisabledTextColor() {
        return getCoreColorNeutrals60();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonSecondaryFocusBackgroundColor() {
        return getCoreColorPrimary50();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonSecondaryFocusTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonSecondaryHoverBackgroundColor() {
        return getCoreColorPrimary50();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonSecondaryHoverTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonSecondaryNormalBackgroundColor() {
        // Same literal as the primary and transparent normal backgrounds.
        return new Brush.SolidColor(ColorKt.Color(2575656601L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonSecondaryNormalTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Shadow getButtonSecondaryTextShadow() {
        return getCoreBoxShadow1();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getButtonSmallBorderRadius() {
        return this.coreBorderRadiusFull;
    }

    /**
     * Public helper outside the interface, giving 7.0 times 1.8f, about 12.6. The small gap,
     * height, padding, icon and label, the vertical gap and padding, and the small icon-button
     * width derive from it.
     */
    public final double getButtonSmallFontSize() {
        return this.coreFontSize14 * this.scaleText;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getButtonSmallGap() {
        // About 6.3, half the small font size.
        return getButtonSmallFontSize() * 0.5d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getButtonSmallHeight() {
        // Padding here is 0.5 font sizes per side against 0.6 for medium: 12.6 times 1.5 is 18.9,
        // plus 12.6 times 0.5 times 2 is 12.6, giving about 31.5.
        return (getButtonSmallFontSize() * 1.5d) + (getButtonSmallFontSize() * 0.5d * 2);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getButtonSmallHorizontalPadding() {
        // About 9.45, three quarters of the small font size.
        return getButtonSmallFontSize() * 0.75d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getButtonSmallIconSize() {
        // About 18.9, one and a half small font sizes.
        return getButtonSmallFontSize() * 1.5d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getButtonSmallLabel() {
        // About 12.6 sp, bold at 1.5 em, in the primary font.
        return StyleTokens.textStyle(TextUnitKt.getSp(getButtonSmallFontSize()), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight150);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonTransparentActiveBackgroundColor() {
        // Transparent buttons repeat the primary-button scheme value for value, through the same
        // delegations and the same normal literal.
        return getCoreColorPrimary50();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonTransparentActiveTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonTransparentDisabledBackgroundColor() {
        return getCoreColorSoftAlpha20();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonTransparentDisabledTextColor() {
        return getCoreColorNeutrals60();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonTransparentFocusBackgroundColor() {
        return getCoreColorPrimary50();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonTransparentFocusTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonTransparentHoverBackgroundColor() {
        return getCoreColorPrimary50();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonTransparentHoverTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonTransparentNormalBackgroundColor() {
        return new Brush.SolidColor(ColorKt.Color(2575656601L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getButtonTransparentNormalTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Shadow getButtonTransparentTextShadow() {
        return getCoreBoxShadow1();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getButtonVerticalBorderRadius() {
        // Fixed 2.0 from coreBorderRadius4, neither full nor scaled.
        return this.coreBorderRadius4;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getButtonVerticalGap() {
        // A quarter of the small font size: 12.6 times 0.25 gives about 3.15.
        return getButtonSmallFontSize() * 0.25d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getButtonVerticalHorizontalPadding() {
        // Same formula as getButtonSmallHorizontalPadding, about 9.45, computed separately.
        return getButtonSmallFontSize() * 0.75d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getButtonVerticalIconSize() {
        // Uses the medium font size, not the small one used by the other vertical-button spacing,
        // giving about 21.6.
        return getButtonMediumFontSize() * 1.5d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getButtonVerticalLabel() {
        // Uses coreFontSize14 without scaleText, so the label is 7.0 sp, while getButtonSmallLabel
        // with the same core size is about 12.6 sp.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.coreFontSize14), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight150);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getButtonVerticalMaxHeight() {
        // Repeats the medium-height formula and gives about 38.88. It does not call
        // getButtonMediumHeight, so a change to one needs the same change in the other.
        return (getButtonMediumFontSize() * 1.5d) + (getButtonMediumFontSize() * 0.6d * 2);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getContinueWatchingTileActiveBackgroundColor() {
        // The active tile uses neutrals 20, while the focus, hover and normal tiles use neutrals
        // 15.
        return getCoreColorNeutrals20();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getContinueWatchingTileFocusBackgroundColor() {
        return getCoreColorNeutrals15();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getContinueWatchingTileHoverBackgroundColor() {
        return getCoreColorNeutrals15();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getContinueWatchingTileNormalBackgroundColor() {
        return getCoreColorNeutrals15();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getContinueWatchingTileNormalTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getDetailHeaderTitle() {
        // Title level 6: 32.0 sp in the hero font.
        return getBaseTypographyTitleLevel6();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getFormTypographyInput() {
        // coreFontSize32 without scaling gives 16.0 sp, bold at 1.5 em.
        // getFormTypographyPlaceholder passes identical arguments.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.coreFontSize32), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight150);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getFormTypographyLabel() {
        // Same size and weight as the input text, but at 1.3 em.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.coreFontSize32), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight130);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getFormTypographyPlaceholder() {
        return StyleTokens.textStyle(TextUnitKt.getSp(this.coreFontSize32), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight150);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.LinearGradient getGenreFilterColorHover() {
        // Returns the hover gradient, while the normal state uses the solid neutrals 15 colour.
        return this.baseColorGenreFilterHover;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getGenreFilterColorNormal() {
        return getCoreColorNeutrals15();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getIconButtonBorderRadius() {
        return this.coreBorderRadiusFull;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getIconButtonSmallWidth() {
        // Same formula and result as getButtonSmallHeight, about 31.5, so small icon buttons come
        // out square against small buttons. It is written separately.
        return (getButtonSmallFontSize() * 1.5d) + (getButtonSmallFontSize() * 0.5d * 2);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getInputActiveBackgroundColor() {
        // In the active state the input shows a white fill and white border with
        // getBaseColorUiDark1 text.
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getInputActiveBorderColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getInputActiveTextColor() {
        return getBaseColorUiDark1();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getInputDefaultBorderRadius() {
        // Gives 2.0f times 4.0, which is 8.0.
        return this.scaleCorner * this.coreBorderRadius8;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public float getInputDefaultBorderWidth_D9Ej5fM() {
        // Float times float: 1.5f times 2.5f is exactly 3.75f. This is the only border width that
        // scaleBorder touches.
        return this.coreBorderWidth3 * this.scaleBorder;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getInputDisabledBackgroundColor() {
        return getCoreColorSoftAlpha20();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getInputDisabledBorderColor() {
        // The disabled input has a transparent border, a soft alpha fill and neutrals 60 text.
        return getBaseColorTransparent();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getInputDisabledTextColor() {
        return getCoreColorNeutrals60();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getInputFocusBackgroundColor() {
        // Focus, hover and normal inputs share the dark UI 2 fill. Focus and hover use a white
        // border, while the normal border matches the fill.
        return getBaseColorUiDark2();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getInputFocusBorderColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getInputFocusTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getInputHoverBackgroundColor() {
        return getBaseColorUiDark2();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getInputHoverBorderColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getInputHoverTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getInputNormalBackgroundColor() {
        return getBaseColorUiDark2();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getInputNormalBorderColor() {
        return getBaseColorUiDark2();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getInputNormalPlaceholderColor() {
        // The placeholder uses the UI white literal, while the typed text uses the separate text
        // default literal.
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getInputNormalTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getLiveTileNormalTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getLoginLogoOffset() {
        return this.baseSpacingLoginOffset;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getMidBannerTitle() {
        return getBaseTypographyTitleLevel8();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getModalBorderRadius() {
        // Gives 2.0f times 8.0, which is 16.0.
        return this.scaleCorner * this.coreBorderRadius16;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getModalDarkBackgroundColor() {
        return getCoreColorNeutrals20();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getModalDarkTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getModalDefaultOverlayColor() {
        // The overlay behind modals is fade 1.
        return getBaseColorUiFade1();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getModalGap() {
        // 8.0 times scaleSpacing gives 16.0.
        return 8.0d * this.scaleSpacing;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getModalLightTextColor() {
        return getBaseColorUiDark1();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getModalMargin() {
        // Fixed margin of 4.0, not scaled like the modal gap and padding.
        return 4.0d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getModalPadding() {
        // 12.0 times 2.0f gives 24.0.
        return 12.0d * this.scaleSpacing;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getModalText() {
        return getBaseTypographyTextRegularMedium();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getModalTitle() {
        // Modal titles use title level 9, 20.0 sp at 1.3 em.
        return getBaseTypographyTitleLevel9();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getModalTransparentBackgroundColor() {
        return getBaseColorTransparent();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getModalTransparentTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getModalWidth() {
        return this.modalWidth;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getPillDefaultBackgroundColor() {
        return getCoreColorNeutrals20();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getPillDefaultTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getPillHighlightBackgroundColor() {
        // A highlight pill reverses the default pill: white fill with dark UI 1 text.
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getPillHighlightTextColor() {
        return getBaseColorUiDark1();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getPillMediumBorderRadius() {
        return this.coreBorderRadiusFull;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getPillMediumFontSize() {
        // Same formula as getButtonMediumFontSize, about 14.4, but computed separately.
        return this.coreFontSize16 * this.scaleText;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getPillMediumHorizontalPadding() {
        // Half the medium pill size, about 7.2. The int divisor is promoted to double.
        return getPillMediumFontSize() / 2;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getPillMediumText() {
        // Bold medium text is also about 14.4 sp, so it agrees with getPillMediumFontSize.
        return getBaseTypographyTextBoldMedium();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getPillPrimaryBackgroundColor() {
        return getCoreColorPrimary50();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getPillPrimaryTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getPillSmallBorderRadius() {
        return this.coreBorderRadiusFull;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getPillSmallFontSize() {
        // 6.0 times 1.8f gives about 10.8.
        return this.coreFontSize12 * this.scaleText;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getPillSmallHorizontalPadding() {
        // About 5.4, half the small pill font size.
        return getPillSmallFontSize() / 2;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getPillSmallText() {
        // Sized from coreFontSize13, about 11.7 sp at 1.4 em, independently of
        // getPillSmallFontSize, which returns about 10.8. Editing one leaves the other as it is.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleText * this.coreFontSize13), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight140);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getProgressBarBackgroundColor() {
        // Track colour literal of its own. The filled part uses getCoreColorPrimary50.
        return new Brush.SolidColor(ColorKt.Color(1308622847));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getProgressBarBorderRadius() {
        return this.coreBorderRadiusFull;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getProgressBarProgressColor() {
        return getCoreColorPrimary50();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableBoxDefaultFocusColor() {
        // The selectable box focus colour and its checked focus and normal border colours all
        // resolve to UI white.
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableBoxCheckedFocusBorderColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableBoxCheckedNormalBackgroundColor() {
        return getBaseColorUiDark2();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableBoxCheckedNormalBorderColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableBoxUncheckedNormalBorderColor() {
        return getCoreColorNeutrals20();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getSelectableMediumGap() {
        // Fixed gap of 6.0, not scaled.
        return 6.0d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonSelectedActiveBackgroundColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonSelectedActiveTextColor() {
        // Inline copy of the UI accent 1 literal.
        return new Brush.SolidColor(ColorKt.Color(4283448668L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonSelectedDisabledBackgroundColor() {
        // The selected disabled state has inline background and text literals instead of the soft
        // alpha and neutrals 60 pair used elsewhere.
        return new Brush.SolidColor(ColorKt.Color(4291740374L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonSelectedDisabledTextColor() {
        return new Brush.SolidColor(ColorKt.Color(2148533272L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonSelectedFocusBackgroundColor() {
        return getCoreColorNeutrals20();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonSelectedFocusTextColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonSelectedHoverBackgroundColor() {
        // Shares its literal with the naked dark active text colour, as a separate copy.
        return new Brush.SolidColor(ColorKt.Color(4293386475L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonSelectedHoverTextColor() {
        return getBaseColorUiDark1();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonSelectedNormalBackgroundColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonSelectedNormalTextColor() {
        return getBaseColorUiDark1();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonUnselectedActiveBackgroundColor() {
        // Another inline copy of the UI accent 1 literal.
        return new Brush.SolidColor(ColorKt.Color(4283448668L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonUnselectedActiveTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonUnselectedDisabledBackgroundColor() {
        return getCoreColorSoftAlpha20();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonUnselectedDisabledTextColor() {
        return getCoreColorNeutrals60();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonUnselectedFocusBackgroundColor() {
        return getCoreColorNeutrals20();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonUnselectedFocusTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonUnselectedHoverBackgroundColor() {
        return getCoreColorNeutrals20();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonUnselectedHoverTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonUnselectedNormalBackgroundColor() {
        // The unselected normal state uses neutrals 15, while its focus and hover states use
        // neutrals 20.
        return getCoreColorNeutrals15();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableButtonUnselectedNormalTextColor() {
        return getBaseColorTextDefault();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableCheckedNormalBackgroundColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableCheckedNormalIconColor() {
        // A checked selectable has a white fill with a dark UI 1 icon, and an unchecked one has a
        // white border.
        return getBaseColorUiDark1();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSelectableUncheckedNormalBorderColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSpringboardItemActiveBackgroundColor() {
        // All four springboard backgrounds are neutrals 15. The states differ only in overlay:
        // active, focus and hover share one literal, and normal uses another.
        return getCoreColorNeutrals15();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSpringboardItemActiveOverlayColor() {
        return new Brush.SolidColor(ColorKt.Color(1712325656));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public float getSpringboardItemDefaultBorderWidth_D9Ej5fM() {
        // Unscaled 1.0f from coreBorderWidth2, unlike the input border.
        return this.coreBorderWidth2;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSpringboardItemFocusBackgroundColor() {
        return getCoreColorNeutrals15();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSpringboardItemFocusOverlayColor() {
        return new Brush.SolidColor(ColorKt.Color(1712325656));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSpringboardItemHoverBackgroundColor() {
        return getCoreColorNeutrals15();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSpringboardItemHoverOverlayColor() {
        return new Brush.SolidColor(ColorKt.Color(1712325656));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSpringboardItemNormalBackgroundColor() {
        return getCoreColorNeutrals15();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSpringboardItemNormalBorderColor() {
        // The normal border is the soft alpha core colour.
        return getCoreColorSoftAlpha20();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSpringboardItemNormalOverlayColor() {
        // The same literal appears as a stop in many of the gradients here, as separate copies.
        return new Brush.SolidColor(ColorKt.Color(1049624));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getSpringboardItemNormalTextColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getSwimlaneTitle() {
        return getBaseTypographyTitleLevel11();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.LinearGradient getThumbnailLiveNormalOverlayColor() {
        return this.thumbnailLiveNormalOverlayColor;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getTileBorderRadius() {
        // Follows FlexBr2, which is 4.0 with the current values.
        return getBaseUiBorderRadiusFlexBr2();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getTileHighlightBorderRadius() {
        // One and a half times FlexBr2, which is 6.0.
        return getBaseUiBorderRadiusFlexBr2() * 1.5d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getTileHighlightOffset() {
        // Literal 1.5, equal to getBaseUiFocusOffset but kept separately.
        return 1.5d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getTileFallbackTitle() {
        // coreFontSize24 without scaling gives 12.0 sp at weight 900. getTileTitle passes
        // identical arguments.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.coreFontSize24), this.coreFontWeight900, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight130);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public BorderStroke getTileHighlightBorder() {
        // Built exactly like getBaseUiFocusBorder, a 1.5f white stroke, and new on each call.
        return StyleTokens.borderStroke(this.coreBorderWidth3, BrushKt.toComposeBrush(getBaseColorUiWhite()));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getTileNormalBackgroundColor() {
        return getBaseColorUiDark2();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getTileTitle() {
        return StyleTokens.textStyle(TextUnitKt.getSp(this.coreFontSize24), this.coreFontWeight900, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight130);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getToggleCheckedActiveHandleColor() {
        // All eight toggle handle colours, checked or unchecked in any state, resolve to UI white.
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getToggleCheckedFocusHandleColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getToggleCheckedHoverHandleColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getToggleCheckedNormalHandleColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getToggleUncheckedActiveHandleColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getToggleUncheckedFocusHandleColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getToggleUncheckedHoverHandleColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getToggleUncheckedNormalHandleColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public BorderStroke getTop10Border() {
        // A 4.0f stroke whose colour comes from getBaseColorTransparent, converted with
        // BrushKt.toComposeBrush.
        return StyleTokens.borderStroke(this.coreBorderWidth8, BrushKt.toComposeBrush(getBaseColorTransparent()));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getTop10Text() {
        // 80.0 sp without scaling, at weight 900 in the character font and 1.0 em.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.top10FontSize), this.coreFontWeight900, this.fontFamilyByNameResolver.resolve(this.baseCharacterFont), this.coreLineHeight100);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getTopBannerDescription() {
        return getBaseTypographyTextRegularMedium();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getTopBannerSubtitle() {
        // Title level 10: 18.0 sp at weight 900.
        return getBaseTypographyTitleLevel10();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getTopBannerTitle() {
        // Same style as getDetailHeaderTitle, from title level 6.
        return getBaseTypographyTitleLevel6();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.LinearGradient getTopNavigationBackgroundColor() {
        return this.topNavigationBackgroundColor;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getTopNavigationGap() {
        // 2.0 times scaleSpacing gives 4.0.
        return 2.0d * this.scaleSpacing;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getTopNavigationHeight() {
        // coreSizing80, which holds 40.0.
        return this.coreSizing80;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getTopNavigationItemActiveBackgroundColor() {
        // The active item has a white fill, a primary border and dark UI 1 text.
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getTopNavigationItemActiveBorderColor() {
        return getCoreColorPrimary50();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getTopNavigationItemActiveTextColor() {
        return getBaseColorUiDark1();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getTopNavigationItemBorderRadius() {
        return this.coreBorderRadiusFull;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public float getTopNavigationItemBorderWidthBottom_D9Ej5fM() {
        // All four side border widths return coreBorderWidth0, which is 0.0f.
        return this.coreBorderWidth0;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public float getTopNavigationItemBorderWidthLeft_D9Ej5fM() {
        return this.coreBorderWidth0;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public float getTopNavigationItemBorderWidthRight_D9Ej5fM() {
        return this.coreBorderWidth0;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public float getTopNavigationItemBorderWidthTop_D9Ej5fM() {
        return this.coreBorderWidth0;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getTopNavigationItemGap() {
        // 4.0 times 2.0f gives 8.0.
        return 4.0d * this.scaleSpacing;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getTopNavigationItemHorizontalPadding() {
        // coreSizing8, which holds 4.0, not scaled.
        return this.coreSizing8;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getTopNavigationItemHoverBackgroundColor() {
        // Hover uses a white fill, a white border and dark UI 1 text.
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getTopNavigationItemHoverBorderColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getTopNavigationItemHoverTextColor() {
        return getBaseColorUiDark1();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getTopNavigationItemNormalBackgroundColor() {
        // The normal item is transparent in fill and border, with white text.
        return getBaseColorTransparent();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getTopNavigationItemNormalBorderColor() {
        return getBaseColorTransparent();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getTopNavigationItemNormalTextColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getTopNavigationItemText() {
        // coreFontSize16 without scaling gives 8.0 sp, bold at 1.5 em.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.coreFontSize16), this.coreFontWeight700, this.fontFamilyByNameResolver.resolve(this.basePrimaryFont), this.coreLineHeight150);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getTopNavigationItemVerticalPadding() {
        // coreSizing4, which holds 2.0.
        return this.coreSizing4;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getTopNavigationLogoHeightFull() {
        // Full logo height is 12.0, from coreSizing24, while getTopNavigationLogoHeightSmall
        // returns 20.0 from coreSizing40.
        return this.coreSizing24;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getTopNavigationLogoHeightSmall() {
        return this.coreSizing40;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getTopNavigationOffsetFull() {
        // The full and small offsets are literals, 8.0 and 4.0, not scaled.
        return 8.0d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public double getTopNavigationOffsetSmall() {
        return 4.0d;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.LinearGradient getTopOfScreenBackground() {
        // Returns the gradient built with an angle of 270.
        return this.baseColorTopOfScreenFillHorizontal;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getTvHeroTitle() {
        // 2.0 times 14.0 gives 28.0 sp in the hero font at 1.2 em, matching title level 7 in
        // everything but the font.
        return StyleTokens.textStyle(TextUnitKt.getSp(this.scaleTitle * this.coreFontSize28), this.coreFontWeight900, this.fontFamilyByNameResolver.resolve(this.baseHeroFont), this.coreLineHeight120);
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getTvModalDefaultPaneColor() {
        // The TV modal pane uses the same dark UI 2 colour as the inputs and normal tiles.
        return getBaseColorUiDark2();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public TextStyle getTvNavigationItemText() {
        // Title level 12: 14.0 sp at weight 900.
        return getBaseTypographyTitleLevel12();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.LinearGradient getTvSideNavigationBackgroundColor() {
        return this.tvSideNavigationBackgroundColor;
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getTvSideNavigationItemActiveBackgroundColor() {
        // The active item fill is an inline literal. The active text is white, while the inactive
        // text has its own literal.
        return new Brush.SolidColor(ColorKt.Color(2156226201L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getTvSideNavigationItemActiveTextColor() {
        return getBaseColorUiWhite();
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.SolidColor getTvSideNavigationItemInactiveTextColor() {
        return new Brush.SolidColor(ColorKt.Color(3019898879L));
    }

    @Override // be.pellatix.lfvp.designsystem.StyleDictionary
    public Brush.LinearGradient getUpsellGradient1() {
        // Returns the single upsell gradient built in the constructor.
        return this.upsellGradient1;
    }
}
