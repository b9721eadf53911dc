/*
 * Holds the trending detail JSON payload, read through a Moshi-generated adapter, and maps it to
 * the domain TrendingDetail. The optional fields default to null, so the JSON may leave them out.
 */
package be.pellatix.lfvp.trending.network.model

import be.pellatix.lfvp.trending.domain.TrendingDetail
import com.squareup.moshi.JsonClass

/**
 * The domain name comes from target.name. A missing availability gives no label.
 */
@JsonClass(generateAdapter = true)
data class TrendingDetailResponse(
    val title: String,
    val target: TrendingDetailTargetResponse,
    val addedToMyList: Boolean,
    val avatarImageUrl: String? = null,
    val numberOfItems: Int? = null,
    val imageUrl: String? = null,
    val productionYear: String? = null,
    val duration: String? = null,
    val seasons: String? = null,
    val availability: TrendingDetailAvailabilityResponse? = null,
    val comingSoon: String? = null,
    val description: String? = null,
    val backgroundImageUrl: String? = null
) {

    /**
     * Labels keep a fixed order: availability first with its own emphasized flag, then comingSoon,
     * productionYear, duration and seasons, all unemphasized, and listOfNotNull drops the absent
     * ones. For example, only productionYear "2020" and duration "90" give the labels [2020, 90].
     * A null numberOfItems becomes 0, and isComingSoon is true whenever comingSoon is present.
     */
    fun toDomainModel(): TrendingDetail = TrendingDetail(
        id = target.id,
        name = target.name,
        avatarImageUrl = avatarImageUrl,
        imageUrl = imageUrl,
        overlayImageUrl = null,
        addedToMyList = addedToMyList,
        description = description,
        backgroundImageUrl = backgroundImageUrl,
        numberOfItems = numberOfItems ?: 0,
        labels = listOfNotNull(
            availability?.let { TrendingDetail.Label(it.label, it.emphasized) },
            comingSoon?.let { TrendingDetail.Label(it, false) },
            productionYear?.let { TrendingDetail.Label(it, false) },
            duration?.let { TrendingDetail.Label(it, false) },
            seasons?.let { TrendingDetail.Label(it, false) },
        ),
        isComingSoon = comingSoon != null,
    )
}
