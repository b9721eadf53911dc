/*
 * Static integer resource IDs for views in the collection layouts; code passes these numbers when
 * looking views up by ID.
 */
package be.pellatix.lfvp.collection;

public abstract class R$id {
    public static int collection_recyclerView = 2131427551;
    public static int navigation_button_back = 2131428141;
    public static int teaser = 2131428380;

    public static int title_textview = 2131428418;
}
