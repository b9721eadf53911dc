package be.pellatix.lfvp.trending.api.model

import com.squareup.moshi.JsonClass

import domain.TrendingDetail

/**
 * The domain title comes from target.name; the top-level title and numberOfItems are not mapped. A
 * missing availability gives a null label and is not emphasized.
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

    // Targets with an unknown type are not mapped and yield null.
    fun toDomainModel(): TrendingDetail? = TrendingDetail(
        id = target.id,
        type = try {
            // Upper-casing lets lowercase API values match the constant names. Kotlin's
            // uppercase() does not depend on the device locale.
            TrendingDetail.Type.valueOf(target.type.uppercase())
        } catch (iae: IllegalArgumentException) {
            return null
        },
        title = target.name,
        avatarImageUrl = avatarImageUrl,
        imageUrl = imageUrl,
        addedToMyList = addedToMyList,
        productionYear = productionYear,
        duration = duration,
        seasons = seasons,
        availability = availability?.label,
        availabilityEmphasized = availability?.emphasized ?: false,
        description = description,
        comingSoon = comingSoon,
        backgroundImageUrl = backgroundImageUrl
    )
}
