/*
 * Immutable value holders for an ad break and its ads, where each ad links back to its break only
 * through the nullable adBreakId string.
 */
package net.pellatix.popcorn.ads

data class AdBreak(
    val id: String,
    val index: Int,
    val position: Double,
    val duration: Double,
    val numberOfAds: Int,
    val isClientSide: Boolean,
    val type: AdsProvider.AdType
) {
    /**
     * Nested rather than inner, so an Ad carries no hidden reference to an AdBreak instance.
     */
    data class Ad(
        val adBreakId: String?,
        val id: String,
        val index: Int,
        val title: String?,
        val duration: Double,
        val isClientSide: Boolean,
        val clickThroughUrl: String?,
        val clickTrackingUrls: List<String>,
        val expandTrackingUrls: List<String>,
        val collapseTrackingUrls: List<String>
    )
}
