package be.pellatix.lfvp.analytics.gen;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * The device used for playback.
 *
 * @property rawValue Value used as the corresponding analytics parameter value.
 */
public enum PlaybackDevice {

    /**
     * Raw values keep their mixed case and spaces, for example Android TV and AppleTV, and are
     * returned unchanged.
     */
    ANDROID("Android"),
    ANDROID_TV("Android TV"),
    APPLE_TV("AppleTV"),
    I_OS("iOS");

    private final String rawValue;

    PlaybackDevice(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
