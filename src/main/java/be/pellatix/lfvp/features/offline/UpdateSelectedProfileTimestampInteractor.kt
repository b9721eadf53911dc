package be.pellatix.lfvp.features.offline

import android.content.SharedPreferences
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider

/**
 * Moves the time of the profile selection to now, so the profile switcher comes back only after
 * the app has been left long enough. Without a selected profile there is nothing to move.
 */
class UpdateSelectedProfileTimestampInteractor(
    private val prefs: SharedPreferences,
    private val currentTimeProvider: DefaultCurrentTimeProvider,
) {
    operator fun invoke() {
        if (prefs.getLong(PREF_PROFILE_TIMESTAMP, -1L) != -1L) {
            prefs.edit().putLong(PREF_PROFILE_TIMESTAMP, currentTimeProvider.currentTimeMillis()).apply()
        }
    }

    private companion object {
        const val PREF_PROFILE_TIMESTAMP = "pref_profile_timestamp"
    }
}
