/*
 * Lists rating icons, with the age categories PP through PG_18 first and the content descriptors
 * after them; getEntries returns them in declaration order.
 */
package be.pellatix.lfvp.details.domain;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum RatingIcon {
    PP,
    PG_6,
    PG_10,
    PG_12,
    PG_16,
    PG_18,
    DISCRIMINATION,
    DRUGS,
    FEAR,
    SEX,
    BAD_LANGUAGE,
    VIOLENCE;
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
