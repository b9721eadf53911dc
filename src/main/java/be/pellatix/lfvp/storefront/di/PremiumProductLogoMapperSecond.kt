/*
 * Behaves the same as PremiumProductLogoMapper, since both delegate straight to
 * presentationPremiumProductMapper, so any change to logo mapping happens in that shared function.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.PremiumProductLogo
import be.pellatix.lfvp.storefront.presentation.domain.PremiumProductLogo as PresentationPremiumProductLogo
import be.pellatix.lfvp.storefront.presentation.mapper.presentationPremiumProductMapper

internal val PremiumProductLogoMapperSecond: (PremiumProductLogo) -> PresentationPremiumProductLogo = { product: PremiumProductLogo ->
    presentationPremiumProductMapper(product)
}
