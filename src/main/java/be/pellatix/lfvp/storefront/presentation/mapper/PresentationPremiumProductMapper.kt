/*
 * Copies the url and name of a domain premium product logo into the presentation logo of the same
 * name.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.PremiumProductLogo
import be.pellatix.lfvp.storefront.presentation.domain.PremiumProductLogo as PresentationPremiumProductLogo

fun presentationPremiumProductMapper(logo: PremiumProductLogo): PresentationPremiumProductLogo =
    PresentationPremiumProductLogo(url = logo.url, name = logo.name)
