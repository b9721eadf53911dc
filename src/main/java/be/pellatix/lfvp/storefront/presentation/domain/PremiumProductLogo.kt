package be.pellatix.lfvp.storefront.presentation.domain

/**
 * The logo of the premium product a teaser belongs to; name is its content description.
 */
data class PremiumProductLogo(
    val url: String,
    val name: String,
)
