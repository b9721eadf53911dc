package be.pellatix.tracking.consent

/**
 * What the SDK reads of the consent before it tracks.
 */
interface ConsentReader {
    fun getConsentContext(): Map<String, Boolean>

    fun isConsentSet(): Boolean

    fun isSnowplowAllowed(): Boolean
}
