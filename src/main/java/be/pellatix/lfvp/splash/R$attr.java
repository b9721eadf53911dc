/*
 * Android theme attribute ids read by the splash screen: the post-splash theme and the splash
 * video.
 */
package be.pellatix.lfvp.splash;

public abstract class R$attr {
    public static int postSplashScreenTheme = 2130970468;
    public static int splashVideo = 2130970855;
}
