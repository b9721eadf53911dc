/*
 * Integer layout resource ids for the search screens; SearchFragmentBinding passes search_fragment
 * to LayoutInflater.inflate.
 */
package be.pellatix.lfvp.search;

public abstract class R$layout {
    public static int search_fragment = 2131624226;
    public static int search_landscape_teaser_item = 2131624227;
    public static int search_message_section_item = 2131624228;
    public static int search_row_grid_item = 2131624229;
    public static int search_row_section_item = 2131624230;
    public static int search_title_section_item = 2131624231;
}
