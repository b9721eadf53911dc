/*
 * Width and height size classes, each Compact, Medium or Expanded, with a private static list of
 * their entries.
 */
package be.pellatix.lfvp.designsystem;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class SizeClass {
    public enum Width {
        Compact,
        Medium,
        Expanded;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    public enum Height {
        Compact,
        Medium,
        Expanded;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }
}
