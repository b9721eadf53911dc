/*
 * Holds the integer identifiers of this UI component module's theme attributes, one public static
 * field per attribute, covering the coming-soon teaser, dropdown, metadata text, poster, profile
 * avatar, teaser card and top gradient attributes.
 */
package be.pellatix.lfvp.uicomponents;

public abstract class R$attr {

    /**
     * This value is repeated literally as element 0 of R$styleable.TeaserView, so both must change
     * together or attribute lookup breaks.
     */
    public static int aspectRatio = 2130968658;

    public static int comingSoonBottomLabelStyle = 2130969356;

    public static int comingSoonBottomSeparatorStyle = 2130969357;

    public static int comingSoonMiddleLabelStyle = 2130969358;

    /**
     * comingSoonOrientation is copied into R$styleable.ComingSoonTeaserView at index 0, and
     * teaserCardStateListAnimator at index 1.
     */
    public static int comingSoonOrientation = 2130969359;

    public static int comingSoonOverlayStyle = 2130969360;

    public static int comingSoonStyle = 2130969361;

    public static int comingSoonTopBgStyle = 2130969362;

    public static int comingSoonTopLabelStyle = 2130969363;

    public static int dropdown_bg_style = 2130969610;

    public static int dropdown_close_button_style = 2130969611;

    public static int dropdown_item_style = 2130969612;

    public static int dropdown_item_style_selected = 2130969613;

    public static int dropdown_recycler_style = 2130969614;

    public static int dropdown_shadow_overlay_style = 2130969615;

    public static int lfvpDropdownThemeOverlay = 2130970095;

    public static int metaDataTextHighlightedStyle = 2130970247;

    /**
     * Both text appearance values below reappear in R$styleable.MetaDataTextLayout; keep them
     * equal.
     */
    public static int metaDataTextHighlightedTextAppearance = 2130970248;

    public static int metaDataTextRegularStyle = 2130970249;

    public static int metaDataTextRegularTextAppearance = 2130970250;

    public static int posterForeground = 2130970469;

    public static int posterPlaceholder = 2130970470;

    public static int profileAvatarStyle = 2130970524;

    public static int teaserCardStateListAnimator = 2130971001;

    public static int teaserCardStyle = 2130971002;

    public static int topGradientFirstItemOffset = 2130971197;

    public static int topGradientFirstSpanCount = 2130971198;

    public static int topGradientHeight = 2130971199;

    public static int topGradientImmediateScrollEnabled = 2130971200;
}
