/*
 * Holds the integer identifier of the render_fix view ID.
 */
package be.pellatix.lfvp.videoplayer;

public abstract class R$id {

    public static int render_fix = 2131428230;
}
