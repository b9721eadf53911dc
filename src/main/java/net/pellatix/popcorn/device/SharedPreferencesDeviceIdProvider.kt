/*
 * Supplies a random UUID as the device id. It is created on the first request and kept in private
 * shared preferences, so later calls and app restarts return the same value.
 */
package net.pellatix.popcorn.device

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.UUID

class SharedPreferencesDeviceIdProvider(context: Context) : DeviceIdProvider {

    private companion object {
        private const val PREFERENCES = "DEVICE_MANAGER_PREFERENCES"
        private const val UNIQUE_ID = "PREF_UNIQUE_ID"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    override fun getDeviceId(): String {
        return if (prefs.contains(UNIQUE_ID)) {
            // The key is known to exist here, so the empty default only guards the !! check.
            prefs.getString(UNIQUE_ID, "")!!
        } else {
            val uniqueId = UUID.randomUUID().toString()
            prefs.edit { putString(UNIQUE_ID, uniqueId) }
            uniqueId
        }
    }

}
