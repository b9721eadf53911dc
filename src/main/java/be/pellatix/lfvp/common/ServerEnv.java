/*
 * Five server environment constants. getEntries returns them in declaration order, and their exact
 * names, case included, are the strings valueOf accepts.
 */
package be.pellatix.lfvp.common;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ServerEnv {
    Production,
    Test,
    Test2,
    LocalHost,
    EmulatorLoopback;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private ServerEnv() {
    }
}
