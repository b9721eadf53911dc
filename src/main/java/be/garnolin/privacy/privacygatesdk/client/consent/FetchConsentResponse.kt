package be.garnolin.privacy.privacygatesdk.client.consent

/**
 * Gson fills these fields from the consent response; mobileSdkStorageData holds the keys the SDK
 * stores in SharedPreferences (IABTCF_ and dpg-pg-backend- keys).
 */
internal data class FetchConsentResponse(
    val hasValidConsent: Boolean,
    val mobileSdkStorageData: Map<String, Any>?,
)
