/*
 * Exposes the top-level premiumProductLogoMapper as a singleton function object, handing each
 * response straight to it.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.storefront.network.PremiumProductLogoResponse

object DefaultPremiumProductLogoMapper : (PremiumProductLogoResponse) -> PremiumProductLogo {
    override fun invoke(premiumProductLogoResponse: PremiumProductLogoResponse) = premiumProductLogoMapper(premiumProductLogoResponse)
}
