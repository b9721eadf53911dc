/*
 * Integer string IDs for the Chromecast app ID and the preferences name.
 */
package be.pellatix.lfvp.app.common;

/** @noinspection ALL*/
public abstract class R$string {

    public static int popcorn_chromecast_app_id = 2132017830;

    public static int prefs_name = 2132017834;

    public R$string() {
    }
}
