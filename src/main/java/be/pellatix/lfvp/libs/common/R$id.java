/*
 * Android view ID constant common_toast_txt, for lookups by that name from code.
 */
package be.pellatix.lfvp.libs.common;

public abstract class R$id {
    public static int common_toast_txt = 2131427557;
}
