package net.pellatix.popcorn.tcf

import android.content.SharedPreferences
import net.pellatix.popcorn.privacy.ConsentProvider

/**
 * Reads the consent string a consent platform stores under the IAB TCF key of the default
 * shared preferences.
 */
class SharedPreferencesTcfConsentProvider(
    private val sharedPreferences: SharedPreferences
) : ConsentProvider {
    override val tcString: String?
        get() = sharedPreferences.getString(KEY_TC_STRING, null)

    private companion object {
        const val KEY_TC_STRING = "IABTCF_TCString"
    }
}
