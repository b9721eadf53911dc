package be.garnolin.privacy.privacygatesdk

import java.util.UUID

/**
 * consentId is resolved once, at construction, which may write to SharedPreferences.
 */
internal open class ConsentIdResolver(private val consentRepository: ConsentRepository, legacyConsentId: String?) {
    val consentId = initialiseConsentId(legacyConsentId)

    /*
    The consent ID is persisted in the SharedPreferences of the app.
    On initialising, we check if we have a consent ID saved in the SharedPreferences of the app.
    If so, we use that persisted consent ID and ignore the legacy consent ID.
    If there is no persisted consent ID, we persist and use the legacy consent ID if it is valid.
    If not, generate new one.
     */
    private fun initialiseConsentId(legacyConsentId: String?): String {
        val persistedConsentId: String? = consentRepository.getConsentId()

        // A blank persisted ID counts as absent and gets overwritten.
        return if (!persistedConsentId.isNullOrBlank()) {
            // we have a persisted Consent ID
            consentRepository.getConsentId()!!
        } else if (isValidConsent(legacyConsentId)) {
            // we dont have a persisted consent ID, so we are going to persist and use the legacy one
            return consentRepository.setConsentId(legacyConsentId!!)
        } else {
            // we don't have a persisted consent ID, and the legacy consent ID was not valid, so we generate a new one
            // and persist and use that one
            return consentRepository.setConsentId(UUID.randomUUID().toString())
        }
    }

    /**
     * Accepts non-blank IDs of at most 100 characters. The regex is anchored at both ends, so
     * every character must fall in its class, not just one.
     */
    private fun isValidConsent(legacyConsentId: String?): Boolean {
        return !legacyConsentId.isNullOrBlank() &&
                validConsentIdRegex.containsMatchIn(legacyConsentId) &&
                legacyConsentId.length <= 100
    }

    companion object {
        val validConsentIdRegex = "^[a-zA-Z\\d-_]*$".toRegex()
    }
}
