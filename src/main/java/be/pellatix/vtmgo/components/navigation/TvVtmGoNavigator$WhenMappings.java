/*
 * Builds a lookup table from each storefront identifier's ordinal to a fixed case number from 1 to
 * 4, so a switch can branch on a plain int. Any constant that is not listed keeps the array
 * default of 0.
 */
package be.pellatix.vtmgo.components.navigation;

import be.pellatix.vtmgo.features.storefront.VtmGoStorefrontIdentifiers;

public abstract class TvVtmGoNavigator$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[VtmGoStorefrontIdentifiers.values().length];
        // Each lookup is wrapped on its own, so a NoSuchFieldError for one missing constant leaves
        // only that slot at 0 and the rest still get filled.
        try {
            mapping[VtmGoStorefrontIdentifiers.MAIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[VtmGoStorefrontIdentifiers.STREAMZ.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[VtmGoStorefrontIdentifiers.MOVIES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[VtmGoStorefrontIdentifiers.STUDIO100.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
