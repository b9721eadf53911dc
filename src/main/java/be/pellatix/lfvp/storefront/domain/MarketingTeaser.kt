/*
 * A marketing banner's content with its target. Target is sealed, so a banner points either at a
 * detail, optionally with a season index, or at a live target with an SEO key.
 */
package be.pellatix.lfvp.storefront.domain

data class MarketingTeaser(
    val title: String,
    val target: Target,
    val tagline: String?,
    val editorialByline: String?,
    val titleArtImageUrl: String?,
    val smartTvImageUrl: String,
    val mobileImageUrl: String,
    val largeImageUrl: String,
    val mediumImageUrl: String,
    val addedToMyList: Boolean,
    val premiumProductLogo: PremiumProductLogo?,
)

sealed class Target {
    abstract val id: String

    data class Detail(override val id: String, val name: String, val seasonIndex: Int?) : Target()

    data class Live(override val id: String, val seoKey: String) : Target()
}
