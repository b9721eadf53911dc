/*
 * Singleton ButtonStyle value named OnLight and nested under Naked, but not an IconButtonStyle.
 * toString returns "OnLight" without the Naked prefix, and every instance is equal, with one fixed
 * hash.
 */
package be.pellatix.lfvp.designsystem.buttons;

import androidx.compose.material.Strings;

public final class Style$Naked$OnLight extends Strings implements ButtonStyle {
    public static final Style$Naked$OnLight INSTANCE = new Style$Naked$OnLight();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Style$Naked$OnLight)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -411063569;
    }

    public final String toString() {
        return "OnLight";
    }
}
