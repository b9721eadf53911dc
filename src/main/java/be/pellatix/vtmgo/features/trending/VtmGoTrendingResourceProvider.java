/*
 * Holds static resource IDs for the trending feed, all set once when the class initialises: text
 * labels, a plural for video counts, and drawables for info, play, search and the two my-list
 * states. Strings come from the copy module's R, while every icon comes from the design module's
 * R.
 */
package be.pellatix.vtmgo.features.trending;

import be.pellatix.vtmgo.copy.R;

public final class VtmGoTrendingResourceProvider {
    public static final VtmGoTrendingResourceProvider INSTANCE = new VtmGoTrendingResourceProvider();
    public static final int somethingWentWrongLabel;
    public static final int watchNowLabel;
    public static final int moreInfoLabel;
    public static final int myListLabel;
    public static final int videoCountQuantityLabel;
    public static final int infoIcon;
    public static final int playIcon;
    public static final int myListCheckedIcon;
    public static final int myListUncheckedIcon;
    public static final int myListAddToListResId;
    public static final int myListRemoveFromListResId;
    public static final int searchIcon;
    public static final int searchLabel;

    static {
        int errorMessageResId = R.string.something_went_wrong_try_again;
        somethingWentWrongLabel = errorMessageResId;
        watchNowLabel = R.string.watch_now;
        moreInfoLabel = R.string.more_info;
        myListLabel = R.string.my_list;
        // This is a plurals ID, so it has to be resolved with a quantity rather than read as a
        // plain string.
        videoCountQuantityLabel = R.plurals.video;
        infoIcon = be.pellatix.lfvp.vtmgo.design.R.drawable.ic_vtmgo_info;
        playIcon = be.pellatix.lfvp.vtmgo.design.R.drawable.ic_vtmgo_play;
        // The checked and unchecked icons sit beside the add and remove string IDs below, so
        // my-list state has two icons and two labels.
        myListCheckedIcon = be.pellatix.lfvp.vtmgo.design.R.drawable.ic_vtmgo_check_circle_on;
        myListUncheckedIcon = be.pellatix.lfvp.vtmgo.design.R.drawable.ic_vtmgo_add_to_list;
        myListAddToListResId = R.string.add_to_list;
        myListRemoveFromListResId = R.string.remove_from_list;
        searchIcon = be.pellatix.lfvp.vtmgo.design.R.drawable.ic_vtmgo_search;
        searchLabel = R.string.search;
    }
}
