package be.pellatix.lfvp.designsystem;

import kotlin.enums.EnumEntries;

import okio.Utf8;

/**
 * Same three steps as SizeClass$Width; FormFactorProvider never assigns it.
 */
public enum SizeClass$Height {
    Compact,
    Medium,
    Expanded;

    private static final EnumEntries entries = Utf8.enumEntries(values());
}
