package be.pellatix.lfvp.designsystem;

import kotlin.enums.EnumEntries;

import okio.Utf8;

/**
 * Set in FormFactorProvider: under 600 Compact, under 840 Medium, otherwise Expanded.
 */
public enum SizeClass$Width {
    Compact,
    Medium,
    Expanded;

    private static final EnumEntries entries = Utf8.enumEntries(values());
}
