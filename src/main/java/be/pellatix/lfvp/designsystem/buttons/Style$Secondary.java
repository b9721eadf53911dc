/*
 * Singleton style value implementing both IconButtonStyle and ButtonStyle, so it fits either
 * button kind. Any Secondary instance equals INSTANCE, and hashCode returns one constant to keep
 * that contract.
 */
package be.pellatix.lfvp.designsystem.buttons;

import androidx.compose.material.Strings;

public final class Style$Secondary extends Strings implements IconButtonStyle, ButtonStyle {
    public static final Style$Secondary INSTANCE = new Style$Secondary();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Style$Secondary)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1183482051;
    }

    public final String toString() {
        return "Secondary";
    }
}
