package be.pellatix.lfvp.common.presentation.viewmodel

/**
 * The analytics events of the main activity.
 */
interface AppCommonAnalyticsTracker {
    fun trackDeeplinkReceived(
        deeplinkUrl: String,
        referrer: String?,
        utmSource: String?,
        utmMedium: String?,
        utmCampaign: String?,
        utmTerm: String?,
        utmContent: String?,
    )
}
