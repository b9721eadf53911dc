/*
 * Singleton marker for the small size, usable as IconButtonSize and ButtonSize. toString gives
 * "Small", and every instance of the class is equal and hashes to the same constant.
 */
package be.pellatix.lfvp.designsystem.buttons;

import kotlin.reflect.TypesJVMKt;

public final class Size$Small extends TypesJVMKt implements IconButtonSize, ButtonSize {
    public static final Size$Small INSTANCE = new Size$Small();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Size$Small)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -2098687538;
    }

    public final String toString() {
        return "Small";
    }
}
