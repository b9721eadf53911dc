package be.pellatix.lfvp.analytics.tracking.api;

import kotlin.enums.EnumEntries;

import okio.Utf8;

/**
 * Only two environments exist, so a switch over it needs two cases.
 */
public enum TrackingEnvironment {

   PRODUCTION,

   ACCEPTANCE;

   private static final EnumEntries entries = Utf8.enumEntries(values());

}
