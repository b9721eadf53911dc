/*
 * Integer view IDs used by the explore screen layouts: the root, the list view, the genre name and
 * the teaser.
 */
package be.pellatix.advertising.userprofile;

/** @noinspection ALL*/
public abstract class R$id {

    public static int explore_root = 2131427760;

    public static int genre_name = 2131427792;

    public static int rcv_explore = 2131428226;

    public static int teaser = 2131428380;

    public R$id() {
    }
}
