/*
 * Three form-factor constants in declaration order; TABLET_SW600 carries @Deprecated but is still
 * a valid value.
 */
package be.pellatix.lfvp.common;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FormFactorType {
    PHONE,
    @Deprecated
    TABLET_SW600,
    TV;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private FormFactorType() {
    }
}
