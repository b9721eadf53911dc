/*
 * Three build variants; getEntries returns a cached, read-only list of them in declaration order.
 */
package be.pellatix.lfvp.common;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BuildType {
    RELEASE,
    QA,
    DEBUG;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private BuildType() {
    }
}
