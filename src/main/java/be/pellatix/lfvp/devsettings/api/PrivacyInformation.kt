/*
 * Holds a consent id, the IAB consent string and one Boolean per TCF purpose and per DPG consent.
 * Only toString is customised: it turns every field into a single line of text with <b> tags,
 * where each flag becomes an emoji marker. Equality, hashing and copying stay the generated
 * data-class ones.
 */
package be.pellatix.lfvp.devsettings.api

data class PrivacyInformation(
    val consentId: String?,
    val iabConsentString: String?,
    val hasPersonalisationConsent: Boolean,
    val hasMarketingConsent: Boolean,
    val hasSocialMediaConsent: Boolean,
    val tcfPurpose1StorageAndAccessData: Boolean,
    val tcfPurpose2BasicAds: Boolean,
    val tcfPurpose3PersonalizedAdsProfile: Boolean,
    val tcfPurpose4PersonalizedAds: Boolean,
    val tcfPurpose7MeasureAdsPerformance: Boolean,
    val tcfPurpose9MarketingResearch: Boolean,
    val tcfPurpose10ImprovementDataCollection: Boolean,
    val hasDeviceLocationConsent: Boolean
) {
    override fun toString(): String {
        // This local extension maps true to a check-mark emoji and false to a different, escaped
        // emoji, and it is visible only inside toString.
        fun Boolean.toEmoji() = if (this) "✅" else "\uD83D\uDED1"

        // trimIndent strips the shared margin, then each line is trimmed and all lines are joined
        // with single spaces, so no line breaks survive and only the <b> tags separate sections.
        // For example, the lines "A", "" and "B" become "A  B", with two spaces. A null consentId
        // or iabConsentString prints as "null".
        return """
                Consent Id: <b>$consentId</b> 
                <b> TCF Purposes </b>
                ${tcfPurpose1StorageAndAccessData.toEmoji()} TCF 1 Storage and access data
                ${tcfPurpose2BasicAds.toEmoji()} TCF 2 Basic ads
                ${tcfPurpose3PersonalizedAdsProfile.toEmoji()} TCF 3 Personalized ads profile
                ${tcfPurpose4PersonalizedAds.toEmoji()} TCF 4 Personalized ads
                ${tcfPurpose7MeasureAdsPerformance.toEmoji()} TCF 7 Measure ads performance
                ${tcfPurpose9MarketingResearch.toEmoji()} TCF 9 Marketing research
                ${tcfPurpose10ImprovementDataCollection.toEmoji()} TCF 10 Improvement data collection
                
                <b> DPG Purposes </b>
                ${hasPersonalisationConsent.toEmoji()} has personalisation consent
                ${hasMarketingConsent.toEmoji()} has marketing consent
                ${hasSocialMediaConsent.toEmoji()} has social media consent
                ${hasDeviceLocationConsent.toEmoji()} has device Location consent
                
                <b>SharedPreferences 'IABTCF_TCString'</b>
                $iabConsentString
                """.trimIndent()
            .lines().joinToString(" ") { it.trim() }
    }
}
