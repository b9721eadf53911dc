/*
 * Exposes the stored consent to the app by reading the default SharedPreferences on every property
 * access. Values written by ConsentRepository.saveConsent therefore show up without any caching
 * here. Only the consent ID comes from ConsentIdResolver, fixed when that resolver was built.
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager.getDefaultSharedPreferences

import kotlinx.serialization.json.Json

internal class ConsentProviderImpl(context: Context, private val consentIdResolver: ConsentIdResolver) : Consent {

    private val preferenceManager: SharedPreferences = getDefaultSharedPreferences(context)

    override val consentId: String
        get() = consentIdResolver.consentId

    override val tcString: String
        get() = preferenceManager.getString("dpg-pg-backend-tc-string", "") ?: ""

    override val dpgConsentString: String
        get() = preferenceManager.getString("dpg-pg-backend-dpg-consent-string", "") ?: ""

    override val dpgAdvertisingConsentString: String
        get() = preferenceManager.getString("dpg-pg-backend-dpg-advertising-consent-string", "") ?: ""

    override val customPermissionsString: String
        get() = preferenceManager.getString("dpg-pg-backend-custom-permissions", "") ?: ""

    override val trackingConsents: Map<String, Boolean>
        get() {
            return try {
                // A missing key decodes the "{}" default to an empty map. Malformed JSON or a
                // non-boolean value throws and is caught, which also gives an empty map.
                Json.decodeFromString<Map<String, Boolean>>(
                    preferenceManager.getString("dpg-pg-backend-tracking-consents", "{}") ?: ""
                )
            } catch (exElse: Exception) {
                // We default to empty map
                HashMap()
            }
        }

    override fun hasCustomPermission(permission: String): Boolean {
        return (preferenceManager.getString("dpg-pg-backend-custom-permissions", "") ?: "").contains(permission)
    }

    override fun isCustomPurposeAllowed(purpose: String): Boolean {
        // This is a plain substring test on the stored string, so with "functional|analytics"
        // stored, "analytics" returns true and "marketing" returns false.
        return dpgConsentString.contains(purpose)
    }
}
