/*
 * Integer layout IDs for the explore fragment and its sections and items. Portrait and landscape
 * teasers are separate layouts, and grid and swimlane sections are separate ones too.
 */
package be.pellatix.advertising.userprofile;

/** @noinspection ALL*/
public abstract class R$layout {

    public static int explore_fragment = 2131624021;

    public static int explore_genre_item = 2131624022;

    public static int explore_grid_section = 2131624023;

    public static int explore_landscape_teaser_item = 2131624024;

    public static int explore_portrait_teaser_item = 2131624025;

    public static int explore_swimlane_section = 2131624026;

    public static int explore_title_section_item = 2131624027;

    public R$layout() {
    }
}
