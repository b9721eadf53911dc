/*
 * Reads and writes boolean values by key; getBoolean defaults to false.
 */
package net.pellatix.popcorn.repository

interface SharedPreferencesRepository {
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean

    fun putBoolean(key: String, value: Boolean)
}
