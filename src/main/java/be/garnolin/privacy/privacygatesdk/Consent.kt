package be.garnolin.privacy.privacygatesdk

/**
 * The consent as the SDK keeps it: the consent id and the strings and flags the backend stored.
 */
interface Consent {
    val consentId: String
    val tcString: String
    val dpgConsentString: String
    val dpgAdvertisingConsentString: String
    val customPermissionsString: String
    val trackingConsents: Map<String, Boolean>

    fun hasCustomPermission(permission: String): Boolean

    fun isCustomPurposeAllowed(purpose: String): Boolean
}
