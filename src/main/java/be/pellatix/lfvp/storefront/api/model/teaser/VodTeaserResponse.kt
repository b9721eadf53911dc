/*
 * Models storefront teaser payloads as a sealed hierarchy whose variants Moshi decodes through
 * generated adapters. Marketing, Swimlane and MyList each turn themselves into a domain Teaser
 * with toModel, while Top10 and ContinueWatching define no such mapping. Each toModel first
 * resolves the target with toTarget and returns null when that fails. Coming-soon labels are
 * copied into ComingSoon the same way in all three mappings.
 */
package be.pellatix.lfvp.storefront.api.model.teaser

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import comingsoon.ComingSoon
import java.util.Date
import restriction.BlockedForResponse
import teasermodel.Teaser

sealed class VodTeaserResponse {
  @JsonClass(generateAdapter = true)
  class Top10(val title: String?, val target: TeaserTargetResponse?, val imageUrl: String?, val blockedFor: BlockedForResponse?)
    : VodTeaserResponse()

  @JsonClass(generateAdapter = true)
  data class Marketing(
    val title: String,
    val target: TeaserTargetResponse,
    val comingSoon: ComingSoonResponse? = null,
    val tagline: String?,
    val bannerAltText: String?,
    val largeImageUrl: String,
    val mediumImageUrl: String,
    val mobileImageUrl: String,
    val showOverlay: Boolean = true,
    var addedToMyList: Boolean
  ) : VodTeaserResponse() {
    /**
     * A teaser whose target cannot be resolved yields null instead of a model; arguments are
     * passed by position, so their order must match Teaser.Marketing's parameters.
     */
    fun toModel() = target.toTarget()?.let {
      Teaser.Marketing(
        title, it, comingSoon?.let { data -> ComingSoon(data.topLabel, data.fromLabel) }, tagline, bannerAltText, largeImageUrl,
        mediumImageUrl, mobileImageUrl, showOverlay, addedToMyList
      )
    }
  }

  @JsonClass(generateAdapter = true)
  data class Swimlane(
    val title: String,
    val target: TeaserTargetResponse,
    val blockedFor: BlockedForResponse?,
    val imageUrl: String?,
    val comingSoon: ComingSoonResponse? = null
  )
    : VodTeaserResponse() {
      /**
       * Converts blockedFor only when it is present, and builds the same Teaser.Regular as MyList
       * does.
       */
      fun toModel() = target.toTarget()?.let {
        Teaser.Regular(it, blockedFor?.toModel(), comingSoon?.let { data -> ComingSoon(data.topLabel, data.fromLabel) }, title, imageUrl)
      }
    }

  @JsonClass(generateAdapter = true)
  data class MyList(
    val title: String,
    val target: TeaserTargetResponse,
    val blockedFor: BlockedForResponse?,
    val imageUrl: String?,
    val comingSoon: ComingSoonResponse? = null
  ) : VodTeaserResponse() {
    fun toModel() = target.toTarget()?.let {
      Teaser.Regular(it, blockedFor?.toModel(), comingSoon?.let { data -> ComingSoon(data.topLabel, data.fromLabel) }, title, imageUrl)
    }
  }

  @JsonClass(generateAdapter = true)
  data class ContinueWatching(
    val title: String = "",
    val target: TeaserTargetResponse,
    val blockedFor: BlockedForResponse?,
    val imageUrl: String?,
    val comingSoon: ComingSoonResponse? = null,
    val userProgressPercentage: Int,
    @Json(name = "player_position_seconds") val playerPositionSeconds: Long = 0L,
    val durationSeconds: Int? = null,
    val broadcastTimestamp: Date? = null,
    val label: String? = null,
    val availabilityLabel: String? = null
  ) : VodTeaserResponse()
}
