package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.PremiumProductLogo
import be.pellatix.lfvp.storefront.presentation.domain.PremiumProductLogo as PresentationPremiumProductLogo

/**
 * Premium product logo mapper used by the live hero mapper.
 * Maps domain premium product logos to presentation layer logos.
 */
object LivePremiumProductLogoMapper :
    (PremiumProductLogo) -> PresentationPremiumProductLogo {

    /**
     * Forwards unchanged to presentationPremiumProductMapper, so edits to the shared function
     * reach the live hero too.
     */
    override operator fun invoke(logo: PremiumProductLogo): PresentationPremiumProductLogo =
        presentationPremiumProductMapper(logo)
}
