/*
 * Singleton style value accepted wherever an IconButtonStyle or a ButtonStyle is expected. equals
 * matches any Transparent instance, hashCode is one fixed constant, and toString returns
 * "Transparent".
 */
package be.pellatix.lfvp.designsystem.buttons;

import androidx.compose.material.Strings;

public final class Style$Transparent extends Strings implements IconButtonStyle, ButtonStyle {
    public static final Style$Transparent INSTANCE = new Style$Transparent();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Style$Transparent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1461441761;
    }

    public final String toString() {
        return "Transparent";
    }
}
