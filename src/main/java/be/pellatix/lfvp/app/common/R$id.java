/*
 * Integer view IDs for the main activity: its coordinator, containers, bottom and TV menus, one
 * root navigation ID per top-level section, cast controls and next-video countdown buttons. The
 * fields are static but not final, so callers read them from this class at run time and the
 * compiler never inlines them.
 */
package be.pellatix.lfvp.app.common;

/** @noinspection ALL*/
public abstract class R$id {

    public static int bottom_menu_container = 2131427466;

    public static int btNextVideo = 2131427487;

    public static int btStopAutoPlay = 2131427488;

    /**
     * Cast views: a mini controller and two route buttons.
     */
    public static int cast_mini_controller = 2131427522;

    public static int chromecast_button = 2131427539;

    public static int chromecast_mediaroute_button = 2131427540;

    public static int icon = 2131427856;

    public static int label = 2131427898;

    public static int logo = 2131427967;

    public static int main_activity_bottom_nav = 2131427972;

    public static int main_activity_coordinator = 2131427973;

    public static int main_activity_nav_host_container_fragment = 2131427974;

    public static int main_activity_top_container = 2131427975;

    public static int main_tv_menu = 2131427978;

    public static int menu_container = 2131428020;

    /**
     * One ID per top-level section, from downloads through streamz and studio100.
     */
    public static int root_nav_downloads = 2131428237;

    public static int root_nav_home = 2131428238;

    public static int root_nav_kids = 2131428239;

    public static int root_nav_movies = 2131428241;

    public static int root_nav_my_list = 2131428242;

    public static int root_nav_search = 2131428244;

    public static int root_nav_series = 2131428245;

    public static int root_nav_streamz = 2131428246;

    public static int root_nav_studio100 = 2131428247;

    public static int toolbar_movies_textview = 2131428423;

    public R$id() {
    }
}
