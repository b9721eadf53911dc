package be.pellatix.lfvp.storefront.domain

import android.content.SharedPreferences

/**
 * The viewer's choice to hear the storefront's trailers or not, kept across starts; trailers start
 * muted until the viewer unmutes one.
 */
class StorefrontTrailerRepository(
    val preferences: SharedPreferences,
    val mutedByDefault: Boolean = true,
) {
    val isMuted: Boolean
        get() = preferences.getBoolean(MUTE_KEY, mutedByDefault)

    fun setMuted(muted: Boolean) {
        preferences.edit().putBoolean(MUTE_KEY, muted).apply()
    }

    private companion object {
        const val MUTE_KEY = "MUTE_PLAYERS_IN_STOREFRONT_TEASERS"
    }
}
