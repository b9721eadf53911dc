/*
 * A premium product's logo URL and name, copied unchanged from its network response by the mapper
 * below.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.storefront.network.PremiumProductLogoResponse

data class PremiumProductLogo(
    val url: String,
    val name: String,
)

fun premiumProductLogoMapper(response: PremiumProductLogoResponse): PremiumProductLogo =
    PremiumProductLogo(response.url, response.name)
