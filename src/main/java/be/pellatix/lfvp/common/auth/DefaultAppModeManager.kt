/*
 * Reads and writes app-mode settings held in one SharedPreferences: the kids-zone flag, the
 * selected profile stored under five keys, and the push preference stored as an enum name. The
 * companion's editor extension writes the same profile keys that loadSelectedProfile reads, and it
 * leaves applying or committing to the caller.
 */
package be.pellatix.lfvp.common.auth

import android.content.SharedPreferences

import arrow.core.raise.nullable

import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.push.PushState

class DefaultAppModeManager(
    val prefs: SharedPreferences,
) {
    val isKidsZone: Boolean
        get() = prefs.getBoolean("kidszoneenabled", false)

    fun loadSelectedProfile(): SelectedProfile? {
        // If any of the four string keys is missing, bind() short-circuits the whole block to
        // null. The kid flag instead defaults to false.
        return nullable {
            SelectedProfile(
                id = Profile.Id(prefs.getString("pref_profile_id", null).bind()),
                name = prefs.getString("pref_profile_name", null).bind(),
                colorStart = prefs.getString("pref_profile_color_start", null).bind(),
                colorEnd = prefs.getString("pref_profile_color_end", null).bind(),
                isKid = prefs.getBoolean("pref_profile_is_kid", false),
            )
        }
    }

    fun pushState(): PushState {
        // Only the stored value is uppercased before matching enum names, so "disable" matches
        // DISABLE. Absent or unknown values fall back to DISABLE.
        return prefs.getString("PUSH_ENABLE", null)?.uppercase()?.let { value ->
            PushState.entries.firstOrNull {
                it.name == value
            }
        } ?: PushState.DISABLE
    }

    fun setPushState(pushState: PushState) {
        with(prefs.edit()) {
            putString("PUSH_ENABLE", pushState.name)
            apply()
        }
    }

    companion object {
        fun SharedPreferences.Editor.saveSeletedProfile(profile: SelectedProfile) {
            putString("pref_profile_id", profile.id.id)
            putString("pref_profile_name", profile.name)
            putString("pref_profile_color_start", profile.colorStart)
            putString("pref_profile_color_end", profile.colorEnd)
            putBoolean("pref_profile_is_kid", profile.isKid)
        }
    }
}
