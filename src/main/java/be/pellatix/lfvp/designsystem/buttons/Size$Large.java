/*
 * Singleton marker for the large size that implements only IconButtonSize, whereas Medium and
 * Small are also ButtonSize; equals treats every instance of the class as equal.
 */
package be.pellatix.lfvp.designsystem.buttons;

import kotlin.reflect.TypesJVMKt;

public final class Size$Large extends TypesJVMKt implements IconButtonSize {
    public static final Size$Large INSTANCE = new Size$Large();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Size$Large)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -2105493502;
    }

    public final String toString() {
        return "Large";
    }
}
