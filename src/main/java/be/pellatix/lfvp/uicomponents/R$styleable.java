/*
 * Groups attribute identifiers per custom view so that styled attributes can be read as one array.
 * Each int array repeats values from R$attr, and each index constant gives one attribute's
 * position in its array.
 */
package be.pellatix.lfvp.uicomponents;

public abstract class R$styleable {

    public static int[] ComingSoonTeaserView = {
        2130969359, // comingSoonOrientation
        2130971001, // teaserCardStateListAnimator
    };

    public static int[] MetaDataTextLayout = {
        2130970248, // metaDataTextHighlightedTextAppearance
        2130970250, // metaDataTextRegularTextAppearance
    };

    public static int[] TeaserView = {
        2130968658, // aspectRatio
        2130970469, // posterForeground
        2130970470, // posterPlaceholder
    };

    /**
     * Indices must match array order: teaserCardStateListAnimator is 1 because it is the second
     * element of ComingSoonTeaserView.
     */
    public static int ComingSoonTeaserView_comingSoonOrientation = 0;

    public static int ComingSoonTeaserView_teaserCardStateListAnimator = 1;

    public static int MetaDataTextLayout_metaDataTextHighlightedTextAppearance = 0;

    public static int MetaDataTextLayout_metaDataTextRegularTextAppearance = 1;

    public static int TeaserView_aspectRatio = 0;

    public static int TeaserView_posterForeground = 1;

    public static int TeaserView_posterPlaceholder = 2;
}
