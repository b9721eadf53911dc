/*
 * Scale factors for each interaction state in which only focused is configurable; normal, pressed
 * and hovered are fixed at 1.0. The getters return the values boxed as Float. hashCode and
 * toString include the fixed 1.0 entries, so their output keeps a four-state form.
 */
package be.pellatix.lfvp.designsystem.indications;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.room.RoomDatabaseKt;

public final class ScaleInteractionStates extends RoomDatabaseKt {
    public final float focused;

    public ScaleInteractionStates(float focused) {
        this.focused = focused;
    }

    public final Object getFocused() {
        return Float.valueOf(this.focused);
    }

    public final Object getHovered() {
        return Float.valueOf(1.0f);
    }

    public final Object getNormal() {
        return Float.valueOf(1.0f);
    }

    public final Object getPressed() {
        return Float.valueOf(1.0f);
    }

    public final int hashCode() {
        return Float.hashCode(1.0f) + Anchor$$ExternalSyntheticOutline0.m(Anchor$$ExternalSyntheticOutline0.m(Float.hashCode(1.0f) * 31, this.focused, 31), 1.0f, 31);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScaleInteractionStates)) {
            return false;
        }
        ScaleInteractionStates scaleInteractionStates = (ScaleInteractionStates) obj;
        // Only focused can change the result; Float.compare treats NaN as equal to NaN and treats
        // 0.0 and -0.0 as different.
        if (1.0f == 1.0f && Float.compare(this.focused, scaleInteractionStates.focused) == 0 && 1.0f == 1.0f && 1.0f == 1.0f) {
            return true;
        }
        return false;
    }

    public final String toString() {
        return "ScaleInteractionStates(normal=1.0, focused=" + this.focused + ", pressed=1.0, hovered=1.0)";
    }
}
