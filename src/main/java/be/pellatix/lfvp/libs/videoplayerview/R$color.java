/*
 * Resource ID constant for the color named dummy_player_bg.
 */
package be.pellatix.lfvp.libs.videoplayerview;

public abstract class R$color {
    public static int dummy_player_bg = 2131100009;
}
