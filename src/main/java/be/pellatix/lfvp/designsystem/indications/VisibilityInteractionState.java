/*
 * Stateless set of visibility values for each interaction state: 0.0 for normal and pressed, and
 * 1.0 for focused and hovered. Because there are no fields, every instance equals every other, and
 * hashCode uses only constant inputs.
 */
package be.pellatix.lfvp.designsystem.indications;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.room.RoomDatabaseKt;

public final class VisibilityInteractionState extends RoomDatabaseKt {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VisibilityInteractionState)) {
            return false;
        }
        return true;
    }

    public final Object getFocused() {
        return 1.0f;
    }

    public final Object getHovered() {
        return 1.0f;
    }

    public final Object getNormal() {
        return 0.0f;
    }

    public final Object getPressed() {
        return 0.0f;
    }

    public final int hashCode() {
        return Boolean.hashCode(true) + Anchor$$ExternalSyntheticOutline0.m(Anchor$$ExternalSyntheticOutline0.m(Boolean.hashCode(false) * 31, 31, true), 31, false);
    }

    /**
     * The booleans in this text match the getters: 1.0 reads as visible and 0.0 as hidden.
     */
    public final String toString() {
        return "VisibilityInteractionState(normalVisible=false, focusedVisible=true, pressedVisible=false, hoveredVisible=true)";
    }
}
