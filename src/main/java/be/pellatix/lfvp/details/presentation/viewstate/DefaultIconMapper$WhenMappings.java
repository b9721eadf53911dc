/*
 * Builds, once when the class loads, an array indexed by Button$Icon ordinal that turns PLAY,
 * ACTIVATE and TVOD into 1, 2 and 3; any other icon's slot stays 0.
 */
package be.pellatix.lfvp.details.presentation.viewstate;

import be.pellatix.lfvp.details.domain.Button$Icon;

public abstract class DefaultIconMapper$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Button$Icon.values().length];
        // Each catch lets class loading go on if that constant is absent from Button$Icon at
        // runtime, leaving its slot at 0.
        try {
            mapping[Button$Icon.PLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Button$Icon.ACTIVATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Button$Icon.TVOD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
