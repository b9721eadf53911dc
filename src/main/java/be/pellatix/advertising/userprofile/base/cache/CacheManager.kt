/*
 * Keeps JSON-encoded entries in the private "store" SharedPreferences file, each pairing a
 * nullable value with an expiration date written as Date.toString() text. store stamps the date as
 * now plus an offset in days, expiration parses it back with the matching pattern, and
 * isFreshCache checks the DMOI_KEY entry against the current time. Missing, undecodable or
 * unparsable entries read as null.
 */
package be.pellatix.advertising.userprofile.base.cache

import android.content.Context
import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Store key-value pairs in the SharedPreferences of the Android device.
 */
class CacheManager(
    private val context: Context,
    private val json: Json = Json.Default,
    private val gregorianCalendarFactory: GregorianCalendarFactory = GregorianCalendarFactory()
) {

    companion object {
        const val STORE_KEY = "store"
        private const val EXPIRATION_DATE_OFFSET = 1
        const val DMOI_KEY = "dmoi"
    }

    private fun entry(key: String): CacheEntry? {
        val preferences = context.getSharedPreferences(STORE_KEY, Context.MODE_PRIVATE)

        return try {
            // A missing key is passed on as an empty string, and the catch below turns any
            // decoding failure into null.
            json.decodeFromString<CacheEntry>(preferences.getString(key, null) ?: "")
        } catch (exception: SerializationException) {
            null
        }
    }

    private fun expirationDateAsString(
        expirationOffset: Int
    ): String {
        val calendar = gregorianCalendarFactory.instance().apply {
            time = Date()
            // Example: offset 1 on a Monday at 10:00 gives Tuesday at 10:00.
            add(Calendar.DATE, expirationOffset)
        }

        // Date.toString() text must keep matching the pattern parsed in expiration, so the two
        // stay in step.
        return calendar.time.toString()
    }

    fun expiration(key: String): Date? {
        val entry = entry(key) ?: return null
        // Locale.ENGLISH is needed because the day and month names that Date.toString() writes are
        // English.
        val format = SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.ENGLISH)

        return try {
            format.parse(entry.date)
        } catch (exception: ParseException) {
            null
        }
    }

    /**
     * True only when the DMOI_KEY entry exists and its date is still in the future; a missing or
     * unparsable date counts as stale.
     */
    fun isFreshCache(): Boolean = expiration(DMOI_KEY)?.after(Date()) ?: false

    fun value(key: String): String? = entry(key)?.value

    fun remove(key: String) {
        Log.d("@@@", "Removing $key")
        val preferences = context.getSharedPreferences(STORE_KEY, Context.MODE_PRIVATE)
        val preferencesEditor = preferences.edit()

        preferencesEditor.remove(key).apply()
    }

    fun store(
        key: String,
        value: String?,
        expirationOffset: Int = EXPIRATION_DATE_OFFSET
    ) {
        Log.d("@@@", "Storing $key with value $value")
        val preferences = context.getSharedPreferences(STORE_KEY, Context.MODE_PRIVATE)
        val preferencesEditor = preferences.edit()
        val entry = CacheEntry(
            value,
            expirationDateAsString(expirationOffset)
        )

        // apply() writes to disk asynchronously, but reads from these preferences see the new
        // entry at once.
        preferencesEditor.putString(key, json.encodeToString(entry)).apply()
    }
}
