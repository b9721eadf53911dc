/*
 * Exposes one drawable resource id through a public mutable static int field.
 */
package be.pellatix.lfvp.profile;

public abstract class R$drawable {
    public static int ic_external_link = 2131231362;
}
