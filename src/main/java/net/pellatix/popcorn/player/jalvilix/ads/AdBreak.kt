package net.pellatix.popcorn.player.jalvilix.ads

import net.pellatix.popcorn.ads.AdsProvider

/**
 * Data model for an ad break.
 */
data class AdBreak(
  val id: String,
  val index: Int,
  val position: Double,
  val duration: Double,
  val numberOfAds: Int,
  val isClientSide: Boolean,
  val type: AdsProvider.AdBreakType
) {

  /**
   * Data model for an ad.
   */
  data class Ad(
    val adBreakId: String?,
    val id: String,
    val index: Int,
    val duration: Double,
    val isClientSide: Boolean,
    val clickThroughUrl: String?,
    val clickTrackingUrls: List<String>,
    val expandTrackingUrls: List<String>,
    val collapseTrackingUrls: List<String>,
  )
}
