/*
 * Android resource ids for the search container views: fragment host, back button, search input
 * layout, progress bar and text.
 */
package be.pellatix.lfvp.searchcontainer;

public abstract class R$id {
    public static int fragment_container = 2131427787;
    public static int navigation_button_back = 2131428141;
    public static int searchTextInputLayout = 2131428271;
    public static int search_teaserflowsearch_progbar = 2131428284;
    public static int search_teaserflowsearch_txt = 2131428285;
}
