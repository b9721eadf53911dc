/*
 * Holds one integer layout id for the devsettings package in a non-final static field.
 */
package be.pellatix.lfvp.devsettings;

public abstract class R$layout {
    public static int settings_fragment = 2131624236;
}
