/*
 * Builds a table from Orientation ordinal to a small case number for switches. FIXED_PORTRAIT maps
 * to 1, FIXED_LANDSCAPE to 2, and every other constant stays 0.
 */
package be.pellatix.vtmgo.features.live;

import be.pellatix.lfvp.live.api.LiveFullscreenManager$Orientation;

public abstract class VtmGoFullscreenManager$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LiveFullscreenManager$Orientation.values().length];
        // A NoSuchFieldError, raised when the enum lacks that constant at run time, is swallowed,
        // so that entry just stays 0.
        try {
            mapping[LiveFullscreenManager$Orientation.FIXED_PORTRAIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LiveFullscreenManager$Orientation.FIXED_LANDSCAPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
