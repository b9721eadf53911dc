package be.pellatix.lfvp.designsystem;

import kotlin.enums.EnumEntries;

import okio.Utf8;

public enum TopOfScreenButtonFocusKey {
   CTA,
   CLOSE;

   /**
    * ENTRIES follows values(), so reordering CTA and CLOSE changes both their ordinals and the
    * order of the entries.
    */
   private static final EnumEntries ENTRIES = Utf8.enumEntries(values());
}
