/*
 * Holds one packed long color for each interaction state (normal, focused, pressed and hovered)
 * and hands each out wrapped as a Color through four state getters. equals, hashCode and toString
 * all cover the four fields, giving the class value semantics. The three-argument constructor
 * copies normal into pressed and hovered, so with that constructor only normal and focused can
 * differ.
 */
package be.pellatix.lfvp.designsystem.indications;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.compose.ui.graphics.Color;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil$$ExternalSyntheticOutline0;

public final class ColorInteractionState extends RoomDatabaseKt {
    public final long normal;
    public final long focused;
    public final long pressed;
    public final long hovered;

    public ColorInteractionState(long normal, long focused, long pressed, long hovered) {
        this.normal = normal;
        this.focused = focused;
        this.pressed = pressed;
        this.hovered = hovered;
    }

    /**
     * Each getter builds a new Color wrapper from the stored long on every call and returns it
     * typed as Object.
     */
    public final Object getFocused() {
        return new Color(this.focused);
    }

    public final Object getHovered() {
        return new Color(this.hovered);
    }

    public final Object getNormal() {
        return new Color(this.normal);
    }

    public final Object getPressed() {
        return new Color(this.pressed);
    }

    /**
     * Starts from normal's hash times 31, folds in focused and then pressed through the helper
     * with 31 passed each time, and adds hovered's hash last.
     */
    public final int hashCode() {
        int i = Color.$r8$clinit;
        return Long.hashCode(this.hovered) + Anchor$$ExternalSyntheticOutline0.m(Anchor$$ExternalSyntheticOutline0.m(Long.hashCode(this.normal) * 31, this.focused, 31), this.pressed, 31);
    }

    public final String toString() {
        String color = Color.toString_impl(this.normal);
        String color2 = Color.toString_impl(this.focused);
        String color3 = Color.toString_impl(this.pressed);
        String color4 = Color.toString_impl(this.hovered);
        return CursorUtil$$ExternalSyntheticOutline0.m(CursorUtil$$ExternalSyntheticOutline0.m_3("ColorInteractionState(normal=", color, ", focused=", color2, ", pressed="), color3, ", hovered=", color4, ")");
    }

    // Default-arguments constructor: bit 2 of the mask means focused was omitted and falls back to normal.
    public ColorInteractionState(long normal, long focused, int defaultsMask) {
        // For example, mask 2 with normal N and focused F yields (N, N, N, N), and mask 0 yields
        // (N, F, N, N), because pressed and hovered always take normal.
        this(normal, (defaultsMask & 2) != 0 ? normal : focused, normal, normal);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorInteractionState)) {
            return false;
        }
        ColorInteractionState colorInteractionState = (ColorInteractionState) obj;
        if (Color.equals_impl0(this.normal, colorInteractionState.normal) && Color.equals_impl0(this.focused, colorInteractionState.focused) && Color.equals_impl0(this.pressed, colorInteractionState.pressed) && Color.equals_impl0(this.hovered, colorInteractionState.hovered)) {
            return true;
        }
        return false;
    }
}
