package be.pellatix.lfvp.videoplayer.recommendations.interactors.analytics;

import kotlin.enums.EnumEntries;

import okio.Utf8;

public enum Variant {
    WATCH_NOW,
    MORE_INFO;

    /**
     * Built from values(), so entry order follows declaration order.
     */
    private static final EnumEntries<Variant> $ENTRIES = Utf8.enumEntries(values());
}
