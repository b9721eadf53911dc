package be.pellatix.lfvp.storefront.presentation.domain

import androidx.core.widget.EdgeEffectCompat

import be.pellatix.lfvp.storefront.domain.`Swimlane$TopBanner`

/**
 * The title holds one of the Art or Text values. Equality and hashing cover every constructor
 * field, including domain and buttons.
 */
data class `Swimlane$Banner$TopBanner`(
    override val id: String,
    override val domain: `Swimlane$TopBanner`,
    val buttons: List<*>,
    val images: `Swimlane$Banner$Images`,
    val premiumProductLogo: PremiumProductLogo?,
    val title: EdgeEffectCompat,
    val description: String?,
    val tagline: String?
) : Swimlane() {
    override fun toString(): String =
        "TopBanner(id=$id, domain=$domain, buttons=$buttons, images=$images, " +
            "premiumProductLogo=$premiumProductLogo, title=$title, description=$description, tagline=$tagline)"
}
