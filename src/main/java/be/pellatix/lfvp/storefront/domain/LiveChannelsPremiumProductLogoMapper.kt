package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.storefront.network.PremiumProductLogoResponse

/**
 * From [PremiumProductLogoResponse] to [PremiumProductLogo].
 */
internal val LiveChannelsPremiumProductLogoMapper: (PremiumProductLogoResponse) -> PremiumProductLogo =
  ::premiumProductLogoMapper
