/*
 * Wraps presentationPremiumProductMapper in a function value from domain to presentation logo; it
 * adds no logic, so its results equal that mapper's.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.PremiumProductLogo
import be.pellatix.lfvp.storefront.presentation.domain.PremiumProductLogo as PresentationPremiumProductLogo
import be.pellatix.lfvp.storefront.presentation.mapper.presentationPremiumProductMapper

internal val PremiumProductLogoMapper: (PremiumProductLogo) -> PresentationPremiumProductLogo = { premiumProduct: PremiumProductLogo ->
    presentationPremiumProductMapper(premiumProduct)
}
