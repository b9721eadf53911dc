/*
 * Persists consent state in the app's default SharedPreferences and reads back its cache metadata.
 * saveConsent swaps out the IABTCF_ and dpg-pg-backend- entries and records the validity flag and
 * expiration date. It then calls fetchConsentCacheInfo to return what was just written. Keys under
 * dpg-pg-sdk- belong to the repository itself, and the static deleteAll clears both groups without
 * needing an instance.
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager.getDefaultSharedPreferences

import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService

import java.text.SimpleDateFormat
import java.util.Date

internal open class ConsentRepository(context: Context, private val metricsService: MetricsService) {
    private val sharedPreferences: SharedPreferences = getDefaultSharedPreferences(context)


    open fun getConsentId(): String? {
        return getStringValue(StorageKey.CONSENT_ID)
    }

    open fun setConsentId(consentId: String): String {
        setStringValue(StorageKey.CONSENT_ID, consentId)
        return consentId
    }

    private fun getBooleanValue(key: StorageKey): Boolean {
        return sharedPreferences.getBoolean(key.value, false)
    }

    private fun getStringValue(key: StorageKey): String? {
        return sharedPreferences.getString(key.value, null)
    }

    private fun insertMobileStorageData(mobileStorageData: Map<String, Any>, editor: SharedPreferences.Editor) {
        mobileStorageData.forEach {
            // Any Number goes through toInt, so 4 stays 4 but a fractional 1.9 becomes 1. Other
            // values, Booleans included, are stored as their toString text.
            if (it.value is Number) {
                editor.putInt(it.key, (it.value as Number).toInt())
            } else {
                editor.putString(it.key, it.value.toString())
            }
        }
    }

    private fun setStringValue(key: StorageKey, value: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key.value, value)
        editor.apply()
    }

    internal open fun fetchConsentCacheInfo(): ConsentCacheInfo? {
        return try {
            val hasValidConsent = getBooleanValue(StorageKey.HAS_VALID_CONSENT)
            val expirationDateString = getStringValue(StorageKey.CACHE_EXPIRATION_DATE)

            // No stored expiration date means no cache record, whatever the validity flag says.
            if (expirationDateString.isNullOrBlank()) {
                null
            } else {
                // The shared formatter is locked because SimpleDateFormat is not thread-safe. A
                // parse failure falls to the catch, is counted and yields null.
                val date: Date? = synchronized(formatter) { formatter.parse(expirationDateString) }
                val isAuthenticatedBool =
                    getStringValue(StorageKey.IS_AUTHENTICATED_CONSENT) == "true"
                ConsentCacheInfo(hasValidConsent, date, isAuthenticatedBool)
            }
        } catch (e: Exception) {
            metricsService.countError(ErrorMessage.FAILED_TO_READ_CACHE)
            return null
        }
    }

    internal open fun saveConsent(consent: ConsentForStorage, expirationDate: Date): ConsentCacheInfo? {
        return try {
            val editor = sharedPreferences.edit()
            if (consent.mobileStorageData != null) {
                // Removing first and inserting through the same editor drops keys absent from the
                // new map, while keys present in it end up with their new values, all in one
                // apply.
                deleteMobileStorageData(editor, sharedPreferences)
                insertMobileStorageData(consent.mobileStorageData, editor)
            }
            editor.putBoolean(StorageKey.HAS_VALID_CONSENT.value, consent.hasValidConsent)
            editor.putString(StorageKey.CACHE_EXPIRATION_DATE.value, synchronized(formatter) { formatter.format(expirationDate) })
            editor.apply()
            // apply updates the in-memory preferences at once, so this read sees the values just
            // written.
            fetchConsentCacheInfo()
        } catch (e: Exception) {
            metricsService.countError(ErrorMessage.FAILED_TO_WRITE_TO_CACHE_LOCAL_STORAGE, e)
            // Unlike read failures, write failures are counted and then rethrown to the caller.
            throw e
        }
    }

    companion object {
        /**
         * The pattern has no zone, so dates are written and parsed in the device's default time
         * zone, and seconds are the finest precision kept.
         */
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

        private fun deleteMobileStorageData(editor: SharedPreferences.Editor, sharedPreferences: SharedPreferences) {
            val allEntries = sharedPreferences.all
            for (entry in allEntries.iterator()) {
                if (entry.key.startsWith("IABTCF_") ||
                    entry.key.startsWith("dpg-pg-backend-")
                ) {
                    editor.remove(entry.key)
                }
            }
        }

        private fun deleteSdkData(editor: SharedPreferences.Editor, sharedPreferences: SharedPreferences) {
            val allEntries = sharedPreferences.all
            for (entry in allEntries.iterator()) {
                if (entry.key.startsWith("dpg-pg-sdk-")) {
                    editor.remove(entry.key)
                }
            }
        }

        /**
         * This also removes dpg-pg-sdk-consent-id, so the next ConsentIdResolver that is built
         * will adopt the legacy ID or generate a new one.
         */
        internal fun deleteAll(context: Context) {
            val sharedPreferences = getDefaultSharedPreferences(context)
            val editor = sharedPreferences.edit()
            deleteMobileStorageData(editor, sharedPreferences)
            deleteSdkData(editor, sharedPreferences)
            editor.apply()
        }
    }

    enum class StorageKey(val value: String) {
        CONSENT_ID("dpg-pg-sdk-consent-id"),
        HAS_VALID_CONSENT("dpg-pg-sdk-has-valid-consent"),
        CACHE_EXPIRATION_DATE("dpg-pg-sdk-cache-expiration-date"),
        /**
         * This key carries the dpg-pg-backend- prefix, so it arrives through the mobile storage
         * data and is wiped along with it. fetchConsentCacheInfo treats only the exact string
         * "true" as authenticated.
         */
        IS_AUTHENTICATED_CONSENT("dpg-pg-backend-is-authenticated-consent")
    }
}
