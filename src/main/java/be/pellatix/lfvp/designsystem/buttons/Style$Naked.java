/*
 * Singleton style value usable only as IconButtonStyle; in the Naked family, OnDark and OnLight
 * are the ButtonStyle values. Equality is by class and hashCode is fixed, so copies match
 * INSTANCE.
 */
package be.pellatix.lfvp.designsystem.buttons;

import androidx.compose.material.Strings;

public final class Style$Naked extends Strings implements IconButtonStyle {
    public static final Style$Naked INSTANCE = new Style$Naked();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Style$Naked)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1194074490;
    }

    public final String toString() {
        return "Naked";
    }
}
