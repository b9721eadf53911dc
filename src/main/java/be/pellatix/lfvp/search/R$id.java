/*
 * Integer view ids that the search bindings use to find child views. The fields are static but not
 * final, so they are not compile-time constants and their values are read at run time instead of
 * being inlined.
 */
package be.pellatix.lfvp.search;

public abstract class R$id {
    public static int firstTeaser = 2131427769;
    public static int fourthTeaser = 2131427786;
    public static int item_meta_data_text_layout = 2131427882;
    public static int item_title = 2131427883;
    public static int message_text_view = 2131428023;
    public static int search_fragment_rcv = 2131428277;
    public static int search_fragment_root = 2131428278;
    public static int secondTeaser = 2131428287;
    public static int separator = 2131428299;
    public static int teaser = 2131428380;
    public static int thirdTeaser = 2131428401;
}
