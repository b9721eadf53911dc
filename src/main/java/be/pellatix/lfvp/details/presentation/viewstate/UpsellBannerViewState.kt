/*
 * Holds an upsell banner's text, image and highlight flag, with hand-written hashCode and toString
 * over all six fields, while equals stays the data-class one.
 */
package be.pellatix.lfvp.details.presentation.viewstate

data class UpsellBannerViewState(
    val title: String,
    val subTitle: String?,
    val imageUrl: String?,
    val highlighted: Boolean,
    val primaryCtaLabel: String,
    val secondaryCtaLabel: String?,
) {
    // hashCode and toString take highlighted last, after the CTA labels.
    override fun hashCode(): Int {
        // Folds the fields with multiplier 31, and a null optional field adds 0. Every field that
        // equals compares is included, so equal banners always hash alike.
        var result = title.hashCode()
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + primaryCtaLabel.hashCode()
        result = 31 * result + (secondaryCtaLabel?.hashCode() ?: 0)
        result = 31 * result + highlighted.hashCode()
        return result
    }

    override fun toString(): String =
        "UpsellBannerViewState(title=$title, subTitle=$subTitle, imageUrl=$imageUrl, " +
            "primaryCtaLabel=$primaryCtaLabel, secondaryCtaLabel=$secondaryCtaLabel, highlighted=$highlighted)"
}
