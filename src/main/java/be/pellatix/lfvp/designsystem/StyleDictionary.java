/*
 * Declares the contract through which UI code reads each design value it paints with: brushes for
 * colors and gradients, Compose TextStyle and TextDecoration for text, BorderStroke and Shadow for
 * outlines and text shadows, and bare numbers for sizes, radii, gaps and offsets. Every member is
 * an abstract getter with no default, so an implementation compiles only once it supplies all of
 * them. Base tokens come first, then component tokens grouped by component and by interaction
 * state such as Normal, Hover, Focus, Active and Disabled. Callers pick the getter that matches a
 * component's current state rather than deriving state colors themselves.
 */
package be.pellatix.lfvp.designsystem;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextDecoration;

public interface StyleDictionary {
    //colors start
    Brush.SolidColor getBaseColorPrimaryDarker();

    Brush.SolidColor getBaseColorPrimaryDefault();

    Brush.SolidColor getBaseColorTextHighlight();

    Brush.SolidColor getBaseColorFunctionalPressed();

    Brush.SolidColor getBaseColorFunctionalFocus();

    Brush.SolidColor getBaseColorTextDefault();

    Brush.SolidColor getBaseColorTop10Border();

    /**
     * The Top10 fill is a gradient while the Top10 border just above is a solid color, so code
     * that draws both must handle two different brush kinds.
     */
    Brush.LinearGradient getBaseColorTop10Fill();

    Brush.LinearGradient getBaseColorGradient6();

    Brush.LinearGradient getBaseColorGradient7();

    Brush.SolidColor getBaseColorUiDark1();

    Brush.SolidColor getBaseColorUiDark2();

    Brush.SolidColor getBaseColorUiDark3();

    Brush.SolidColor getBaseColorUiDark4();

    Brush.SolidColor getBaseColorUiFade5();

    Brush.SolidColor getBaseColorUiFade4();

    Brush.SolidColor getBaseColorUiFade3();

    Brush.SolidColor getBaseColorUiFade2();

    Brush.SolidColor getBaseColorUiFade1();

    Brush.SolidColor getBaseColorUiAccent1();

    Brush.SolidColor getBaseColorUiAccent2();

    Brush.SolidColor getBaseColorUiWhite();

    Brush.SolidColor getBaseColorSetInteractionNormal();

    Brush.SolidColor getBaseColorSetDefaultHighlight();
    //colors end


    //typography start
    TextStyle getBaseTypographyMetaBold();

    TextStyle getBaseTypographyMetaDefault();

    TextStyle getBaseTypographyTitleLevel12();

    TextStyle getBaseTypographyTitleLevel11();

    TextStyle getBaseTypographyTitleLevel10();

    TextStyle getBaseTypographyTitleLevel9();

    TextStyle getBaseTypographyTitleLevel8();

    TextStyle getBaseTypographyTitleLevel7();

    TextStyle getBaseTypographyTitleLevel6();

    TextStyle getBaseTypographyTextBoldXLarge();

    TextStyle getBaseTypographyTextBoldLarge();

    TextStyle getBaseTypographyTextRegularLarge();

    TextStyle getBaseTypographyTextBoldMedium();

    TextStyle getBaseTypographyTextRegularMedium();

    TextStyle getBaseTypographyTextBoldSmall();

    TextStyle getBaseTypographyTextRegularSmall();

    TextStyle getBaseTypographyTextRegularXLarge();

    TextStyle getBaseTypographyTextRegularXSmall();

    TextStyle getBaseTypographyUiButton();

    TextStyle getBaseTypographyContentLabel();

    TextStyle getBaseTypographyContentFootnote();

    TextStyle getBaseTypographyContentDescription();
    //typography end

    //border start
    double getBaseBorderRadiusButton();

    /**
     * The focus border is a full BorderStroke, pairing width and brush in one value, while its
     * distance from the element comes separately from the focus offset getter.
     */
    BorderStroke getBaseUiFocusBorder();

    double getBaseUiFocusOffset();

    double getBaseUiBorderRadiusFixedBr3();

    double getBaseUiBorderRadiusFlexBr2();

    double getBaseUiSpacingFixedSp5();

    /**
     * Unlike the numeric values around it, this returns a LinearGradient brush rather than a size.
     */
    Brush.LinearGradient getTopOfScreenBackground();
    //border end

    //Genre filter
    Brush.SolidColor getGenreFilterColorNormal();
    Brush.LinearGradient getGenreFilterColorHover();



    //component start
    /**
     * buttons
     */
    //primary
    Brush.SolidColor getButtonPrimaryNormalBackgroundColor();
    Brush.SolidColor getButtonPrimaryNormalTextColor();
    Brush.SolidColor getButtonPrimaryHoverBackgroundColor();
    Brush.SolidColor getButtonPrimaryHoverTextColor();
    Brush.SolidColor getButtonPrimaryFocusBackgroundColor();
    Brush.SolidColor getButtonPrimaryFocusTextColor();
    Brush.SolidColor getButtonPrimaryActiveBackgroundColor();
    Brush.SolidColor getButtonPrimaryActiveTextColor();
    Brush.SolidColor getButtonPrimaryDisabledBackgroundColor();
    Brush.SolidColor getButtonPrimaryDisabledTextColor();
    /**
     * There is one text shadow per variant, not per state, so the same shadow applies whatever
     * state the button is in.
     */
    Shadow getButtonPrimaryTextShadow();

    //secondary
    Brush.SolidColor getButtonSecondaryNormalBackgroundColor();
    Brush.SolidColor getButtonSecondaryNormalTextColor();
    Brush.SolidColor getButtonSecondaryHoverBackgroundColor();
    Brush.SolidColor getButtonSecondaryHoverTextColor();
    Brush.SolidColor getButtonSecondaryFocusBackgroundColor();
    Brush.SolidColor getButtonSecondaryFocusTextColor();
    Brush.SolidColor getButtonSecondaryActiveBackgroundColor();
    Brush.SolidColor getButtonSecondaryActiveTextColor();
    Brush.SolidColor getButtonSecondaryDisabledBackgroundColor();
    Brush.SolidColor getButtonSecondaryDisabledTextColor();
    Shadow getButtonSecondaryTextShadow();

    //transparent
    Brush.SolidColor getButtonTransparentNormalBackgroundColor();
    Brush.SolidColor getButtonTransparentNormalTextColor();
    Brush.SolidColor getButtonTransparentHoverBackgroundColor();
    Brush.SolidColor getButtonTransparentHoverTextColor();
    Brush.SolidColor getButtonTransparentFocusBackgroundColor();
    Brush.SolidColor getButtonTransparentFocusTextColor();
    Brush.SolidColor getButtonTransparentActiveBackgroundColor();
    Brush.SolidColor getButtonTransparentActiveTextColor();
    Brush.SolidColor getButtonTransparentDisabledBackgroundColor();
    Brush.SolidColor getButtonTransparentDisabledTextColor();
    Shadow getButtonTransparentTextShadow();

    /**
     * Medium, Small and Vertical button sizes each bundle a height, horizontal padding, radius,
     * gap, icon size and a label TextStyle; the Vertical set names its height as a maximum
     * instead.
     */
    double getButtonMediumHeight();
    double getButtonMediumHorizontalPadding();
    double getButtonMediumBorderRadius();
    double getButtonMediumGap();
    double getButtonMediumIconSize();
    TextStyle getButtonMediumLabel();
    double getButtonSmallHeight();
    double getButtonSmallHorizontalPadding();
    double getButtonSmallBorderRadius();
    double getButtonSmallGap();
    double getButtonSmallIconSize();
    TextStyle getButtonSmallLabel();
    double getButtonVerticalMaxHeight();
    double getButtonVerticalHorizontalPadding();
    double getButtonVerticalBorderRadius();
    double getButtonVerticalGap();
    double getButtonVerticalIconSize();
    TextStyle getButtonVerticalLabel();
    /**
     * Button group gaps are separate values from each button's own gap, so changing one leaves the
     * other untouched.
     */
    double getButtonGroupMediumGap();
    double getButtonGroupSmallGap();

    double getIconButtonSmallWidth();
    double getIconButtonBorderRadius();
    double getLoginLogoOffset();
    //button naked light
    Brush.SolidColor getButtonNakedOnLightNormalTextColor();
    Brush.SolidColor getButtonNakedOnLightNormalBackgroundColor();
    Brush.SolidColor getButtonNakedOnLightHoverTextColor();
    Brush.SolidColor getButtonNakedOnLightHoverBackgroundColor();
    Brush.SolidColor getButtonNakedOnLightFocusTextColor();
    Brush.SolidColor getButtonNakedOnLightFocusBackgroundColor();
    Brush.SolidColor getButtonNakedOnLightActiveTextColor();
    Brush.SolidColor getButtonNakedOnLightActiveBackgroundColor();
    Brush.SolidColor getButtonNakedOnLightDisabledTextColor();
    Brush.SolidColor getButtonNakedOnLightDisabledBackgroundColor();

    //button naked dark
    Brush.SolidColor getButtonNakedOnDarkNormalTextColor();
    Brush.SolidColor getButtonNakedOnDarkNormalBackgroundColor();
    Brush.SolidColor getButtonNakedOnDarkHoverTextColor();
    Brush.SolidColor getButtonNakedOnDarkHoverBackgroundColor();
    Brush.SolidColor getButtonNakedOnDarkFocusTextColor();
    Brush.SolidColor getButtonNakedOnDarkFocusBackgroundColor();
    Brush.SolidColor getButtonNakedOnDarkActiveTextColor();
    Brush.SolidColor getButtonNakedOnDarkActiveBackgroundColor();
    Brush.SolidColor getButtonNakedOnDarkDisabledTextColor();
    Brush.SolidColor getButtonNakedOnDarkDisabledBackgroundColor();

    //button text decoration
    TextDecoration getButtonNakedOnLightNormalTextDecoration();
    TextDecoration getButtonNakedOnLightActiveTextDecoration();
    TextDecoration getButtonNakedOnLightDisabledTextDecoration();
    TextDecoration getButtonNakedOnLightFocusTextDecoration();
    TextDecoration getButtonNakedOnLightHoverTextDecoration();
    TextDecoration getButtonNakedOnDarkNormalTextDecoration();
    TextDecoration getButtonNakedOnDarkActiveTextDecoration();
    TextDecoration getButtonNakedOnDarkDisabledTextDecoration();
    TextDecoration getButtonNakedOnDarkFocusTextDecoration();
    TextDecoration getButtonNakedOnDarkHoverTextDecoration();

    /**
     * top navigation
     */

    Brush.LinearGradient getTopNavigationBackgroundColor();

    double getTopNavigationHeight();
    double getTopNavigationGap();
    double getTopNavigationOffsetFull();
    double getTopNavigationLogoHeightFull();
    double getTopNavigationOffsetSmall();
    double getTopNavigationLogoHeightSmall();

    double getTopNavigationItemGap();
    TextStyle getTopNavigationItemText();
    double getTopNavigationItemBorderRadius();
    double getTopNavigationItemHorizontalPadding();
    double getTopNavigationItemVerticalPadding();

    /**
     * These per-side border widths return float while most sizes in this interface return double,
     * so combining them with the double values needs an explicit conversion.
     */
    float getTopNavigationItemBorderWidthLeft_D9Ej5fM();
    float getTopNavigationItemBorderWidthRight_D9Ej5fM();
    float getTopNavigationItemBorderWidthTop_D9Ej5fM();
    float getTopNavigationItemBorderWidthBottom_D9Ej5fM();

    /**
     * Navigation items have only Normal, Hover and Active states, each with background, text and
     * border colors; no Focus or Disabled set exists here.
     */
    Brush.SolidColor getTopNavigationItemNormalBackgroundColor();
    Brush.SolidColor getTopNavigationItemNormalTextColor();
    Brush.SolidColor getTopNavigationItemNormalBorderColor();
    Brush.SolidColor getTopNavigationItemHoverBackgroundColor();
    Brush.SolidColor getTopNavigationItemHoverTextColor();
    Brush.SolidColor getTopNavigationItemHoverBorderColor();
    Brush.SolidColor getTopNavigationItemActiveBackgroundColor();
    Brush.SolidColor getTopNavigationItemActiveTextColor();
    Brush.SolidColor getTopNavigationItemActiveBorderColor();



    /**
     * tv side navigation
     */
    Brush.LinearGradient getTvSideNavigationBackgroundColor();
    Brush.SolidColor getTvSideNavigationItemActiveBackgroundColor();
    Brush.SolidColor getTvSideNavigationItemActiveTextColor();
    Brush.SolidColor getTvSideNavigationItemInactiveTextColor();
    TextStyle getTvNavigationItemText();
    TextStyle getTvHeroTitle();

    /**
     * tiles
     */
    Brush.SolidColor getSpringboardItemNormalBackgroundColor();
    Brush.SolidColor getSpringboardItemNormalBorderColor();
    Brush.SolidColor getSpringboardItemNormalOverlayColor();
    Brush.SolidColor getSpringboardItemNormalTextColor();
    Brush.SolidColor getSpringboardItemHoverBackgroundColor();
    Brush.SolidColor getSpringboardItemHoverOverlayColor();
    Brush.SolidColor getSpringboardItemFocusBackgroundColor();
    Brush.SolidColor getSpringboardItemFocusOverlayColor();
    Brush.SolidColor getSpringboardItemActiveBackgroundColor();
    Brush.SolidColor getSpringboardItemActiveOverlayColor();
    /**
     * Like the navigation border widths, this springboard border width is a float, not a double.
     */
    float getSpringboardItemDefaultBorderWidth_D9Ej5fM();
    Brush.SolidColor getTileNormalBackgroundColor();
    double getTileBorderRadius();

    /**
     * Tile highlight follows the same pattern as the base focus border: a BorderStroke plus a
     * separate offset, with its own radius.
     */
    BorderStroke getTileHighlightBorder();
    double getTileHighlightOffset();
    double getTileHighlightBorderRadius();

    //Avatar
    TextStyle getAvatarText();

    Brush.SolidColor getLiveTileNormalTextColor();

    /**
     * Top 10
     */
    TextStyle getTop10Text();
    /**
     * This Top10 border is a ready BorderStroke, distinct from the base Top10 border getter, which
     * yields only a color brush.
     */
    BorderStroke getTop10Border();

    /**
     * Live Tile
     */
    Brush.LinearGradient getThumbnailLiveNormalOverlayColor();

    /**
     * button pill
     */
    double getPillSmallFontSize();
    double getPillSmallBorderRadius();
    double getPillSmallHorizontalPadding();
    double getPillMediumFontSize();
    double getPillMediumBorderRadius();
    double getPillMediumHorizontalPadding();
    TextStyle getPillSmallText();
    TextStyle getPillMediumText();
    /**
     * Pill colors vary only by kind, primary, default or highlight, with no interaction states.
     */
    Brush.SolidColor getPillPrimaryBackgroundColor();
    Brush.SolidColor getPillPrimaryTextColor();
    Brush.SolidColor getPillDefaultBackgroundColor();
    Brush.SolidColor getPillDefaultTextColor();
    Brush.SolidColor getPillHighlightBackgroundColor();
    Brush.SolidColor getPillHighlightTextColor();

    /**
     * Box
     */
    Brush.SolidColor getBoxLevel1BackgroundColor();
    double getBoxDefaultBorderRadius();
    double getBoxSmallHorizontalPadding();
    double getBoxSmallVerticalPadding();

    /**
     * form elements
     */
      //input
    double getInputDefaultBorderRadius();
    float getInputDefaultBorderWidth_D9Ej5fM();
    TextStyle getFormTypographyLabel();
    TextStyle getFormTypographyInput();
    TextStyle getFormTypographyPlaceholder();
    /**
     * Input colors cover Normal, Hover, Focus, Active and Disabled, but a placeholder color exists
     * only for Normal.
     */
    Brush.SolidColor getInputNormalBorderColor();
    Brush.SolidColor getInputNormalBackgroundColor();
    Brush.SolidColor getInputNormalTextColor();
    Brush.SolidColor getInputNormalPlaceholderColor();
    Brush.SolidColor getInputHoverBorderColor();
    Brush.SolidColor getInputHoverBackgroundColor();
    Brush.SolidColor getInputHoverTextColor();
    Brush.SolidColor getInputFocusBorderColor();
    Brush.SolidColor getInputFocusBackgroundColor();
    Brush.SolidColor getInputFocusTextColor();
    Brush.SolidColor getInputActiveBorderColor();
    Brush.SolidColor getInputActiveBackgroundColor();
    Brush.SolidColor getInputActiveTextColor();
    Brush.SolidColor getInputDisabledBorderColor();
    Brush.SolidColor getInputDisabledBackgroundColor();
    Brush.SolidColor getInputDisabledTextColor();
    Brush.SolidColor getSelectableUncheckedNormalBorderColor();
    Brush.SolidColor getSelectableCheckedNormalBackgroundColor();
    Brush.SolidColor getSelectableCheckedNormalIconColor();
    double getSelectableMediumGap();

    //tv
    Brush.SolidColor getSelectableBoxDefaultFocusColor();
    Brush.SolidColor getSelectableBoxCheckedNormalBorderColor();
    Brush.SolidColor getSelectableBoxCheckedNormalBackgroundColor();
    Brush.SolidColor getSelectableBoxUncheckedNormalBorderColor();
    Brush.SolidColor getSelectableBoxCheckedFocusBorderColor();

    //toggle
    Brush.SolidColor getToggleCheckedNormalHandleColor();
    Brush.SolidColor getToggleCheckedFocusHandleColor();
    Brush.SolidColor getToggleCheckedHoverHandleColor();
    Brush.SolidColor getToggleCheckedActiveHandleColor();
    Brush.SolidColor getToggleUncheckedNormalHandleColor();
    Brush.SolidColor getToggleUncheckedFocusHandleColor();
    Brush.SolidColor getToggleUncheckedHoverHandleColor();
    Brush.SolidColor getToggleUncheckedActiveHandleColor();

    //custom
    Brush.SolidColor getSelectableButtonSelectedNormalBackgroundColor();
    Brush.SolidColor getSelectableButtonSelectedNormalTextColor();
    Brush.SolidColor getSelectableButtonSelectedHoverBackgroundColor();
    Brush.SolidColor getSelectableButtonSelectedHoverTextColor();
    Brush.SolidColor getSelectableButtonSelectedActiveBackgroundColor();
    Brush.SolidColor getSelectableButtonSelectedActiveTextColor();
    Brush.SolidColor getSelectableButtonSelectedFocusBackgroundColor();
    Brush.SolidColor getSelectableButtonSelectedFocusTextColor();
    Brush.SolidColor getSelectableButtonSelectedDisabledBackgroundColor();
    Brush.SolidColor getSelectableButtonSelectedDisabledTextColor();
    Brush.SolidColor getSelectableButtonUnselectedNormalBackgroundColor();
    Brush.SolidColor getSelectableButtonUnselectedNormalTextColor();
    Brush.SolidColor getSelectableButtonUnselectedHoverBackgroundColor();
    Brush.SolidColor getSelectableButtonUnselectedHoverTextColor();
    Brush.SolidColor getSelectableButtonUnselectedActiveBackgroundColor();
    Brush.SolidColor getSelectableButtonUnselectedActiveTextColor();
    Brush.SolidColor getSelectableButtonUnselectedFocusBackgroundColor();
    Brush.SolidColor getSelectableButtonUnselectedFocusTextColor();
    Brush.SolidColor getSelectableButtonUnselectedDisabledBackgroundColor();
    Brush.SolidColor getSelectableButtonUnselectedDisabledTextColor();

    //progress bar
    double getProgressBarBorderRadius();
    Brush.SolidColor getProgressBarProgressColor();
    Brush.SolidColor getProgressBarBackgroundColor();

    /***
     * text label
     */
    TextStyle getSwimlaneTitle();
    TextStyle getTileTitle();
    TextStyle getTileFallbackTitle();
    TextStyle getDetailHeaderTitle();

    /**
     * Mid Banner
     */
    TextStyle getMidBannerTitle();

    /**
     * CTA
     */
    TextStyle getTopBannerTitle();
    TextStyle getTopBannerSubtitle();
    TextStyle getTopBannerDescription();
    TextStyle getBillboardTitle();
    TextStyle getBillboardDescription();
    /**
     * Billboard overlay and upsell colors are gradients, not solid brushes.
     */
    Brush.LinearGradient getBillboardOverlay();
    Brush.LinearGradient getUpsellGradient1();

    /**
     * Modal
     */
    double getModalPadding();
    double getModalWidth();
    double getModalBorderRadius();
    double getModalGap();
    double getModalMargin();
    TextStyle getModalTitle();
    TextStyle getModalText();
    Brush.SolidColor getModalLightTextColor();
    Brush.SolidColor getModalDarkTextColor();
    Brush.SolidColor getModalDarkBackgroundColor();
    Brush.SolidColor getModalTransparentBackgroundColor();
    Brush.SolidColor getModalTransparentTextColor();
    Brush.SolidColor getTvModalDefaultPaneColor();
    Brush.SolidColor getModalDefaultOverlayColor();

    /**
     * CW
     */
    Brush.SolidColor getContinueWatchingTileNormalBackgroundColor();
    Brush.SolidColor getContinueWatchingTileNormalTextColor();
    Brush.SolidColor getContinueWatchingTileHoverBackgroundColor();
    Brush.SolidColor getContinueWatchingTileFocusBackgroundColor();
    Brush.SolidColor getContinueWatchingTileActiveBackgroundColor();

}
