/*
 * Exposes premiumProductLogoMapper as a function object whose result may be null.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.storefront.network.PremiumProductLogoResponse

object PremiumProductLogoMapper : (PremiumProductLogoResponse) -> PremiumProductLogo? by ::premiumProductLogoMapper
