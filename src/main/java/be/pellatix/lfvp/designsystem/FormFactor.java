package be.pellatix.lfvp.designsystem;

import kotlin.enums.EnumEntries;

import okio.Utf8;

/**
 * Compact to Expanded mirror SizeClass$Width; Tv comes only from the is_tv resource.
 */
public enum FormFactor {
    Compact,
    Medium,
    Expanded,
    Tv;

    private static final EnumEntries entries = Utf8.enumEntries(values());
}
