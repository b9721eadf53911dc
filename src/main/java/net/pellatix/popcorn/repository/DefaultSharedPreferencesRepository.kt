/*
 * Reads and writes boolean settings by passing each call straight to the injected
 * SharedPreferences instance.
 */
package net.pellatix.popcorn.repository

import android.content.SharedPreferences
import androidx.core.content.edit

class DefaultSharedPreferencesRepository(private val sharedPreferences: SharedPreferences) : SharedPreferencesRepository {
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    override fun putBoolean(key: String, value: Boolean) {
        // The core-ktx edit block applies the change asynchronously rather than committing it
        // synchronously.
        sharedPreferences.edit {
            putBoolean(key, value)
        }
    }
}
