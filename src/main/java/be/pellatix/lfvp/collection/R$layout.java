/*
 * Static integer resource IDs for two layouts, used wherever these layouts are referenced by field
 * name.
 */
package be.pellatix.lfvp.collection;

public abstract class R$layout {

    public static int fragment_collection = 2131624029;
    public static int item_teaser = 2131624042;
}
