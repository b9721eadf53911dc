package be.pellatix.lfvp.details.network.mapper;

import kotlin.enums.EnumEntries;

import okio.Utf8;

/**
 * Reordering these constants changes their ordinals and the order of $ENTRIES.
 */
public enum ButtonResponseToButtonMapper$Style {
   PRIMARY,
   SECONDARY;

   private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());
}
