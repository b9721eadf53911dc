/*
 * Maps each graph mode's ordinal to a case number (START_UP is 1, OFFLINE is 2, ONLINE is 3) so a
 * switch can dispatch on ints. Unlisted modes, and any whose lookup throws NoSuchFieldError, stay
 * 0.
 */
package be.pellatix.vtmgo.components.navigation;

import be.pellatix.lfvp.common.navigation.GraphMode;

public abstract class VtmGoGraphKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[GraphMode.values().length];
        try {
            mapping[GraphMode.START_UP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[GraphMode.OFFLINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[GraphMode.ONLINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
