/*
 * Singleton marker for the medium size, valid as both IconButtonSize and ButtonSize. Equality is
 * by class and hashCode is a constant, so any instance matches INSTANCE.
 */
package be.pellatix.lfvp.designsystem.buttons;

import kotlin.reflect.TypesJVMKt;

public final class Size$Medium extends TypesJVMKt implements IconButtonSize, ButtonSize {
    public static final Size$Medium INSTANCE = new Size$Medium();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Size$Medium)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -813880434;
    }

    public final String toString() {
        return "Medium";
    }
}
