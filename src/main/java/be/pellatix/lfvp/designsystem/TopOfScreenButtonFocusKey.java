/*
 * Names two focus targets, CTA and CLOSE, with a Kotlin EnumEntries view built from values().
 */
package be.pellatix.lfvp.designsystem;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TopOfScreenButtonFocusKey {
   CTA,
   CLOSE;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
