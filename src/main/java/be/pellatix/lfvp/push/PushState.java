/*
 * Two push states, ENABLE and DISABLE; getEntries returns a Kotlin EnumEntries list that is built
 * once from values() when the class is initialised.
 */
package be.pellatix.lfvp.push;

import kotlin.enums.EnumEntries;


public enum PushState {
    ENABLE,
    DISABLE;

    private static final /* synthetic */ kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
