/*
 * Names two tracking environments. The constants hold nothing but their names.
 */
package be.pellatix.lfvp.analytics.tracking.api;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TrackingEnvironment {

   PRODUCTION,

   ACCEPTANCE;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
