package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.PremiumProductLogo
import be.pellatix.lfvp.storefront.presentation.domain.PremiumProductLogo as PresentationPremiumProductLogo

/**
 * Premium product logo mapper used by the coming-soon hero mapper.
 * Maps domain premium product logos to presentation layer logos.
 */
object ComingSoonPremiumProductLogoMapper :
    (PremiumProductLogo) -> PresentationPremiumProductLogo {

    /**
     * Delegates to the shared presentationPremiumProductMapper, so any change there affects every
     * hero variant's logo, not only coming-soon.
     */
    override operator fun invoke(logo: PremiumProductLogo): PresentationPremiumProductLogo =
        presentationPremiumProductMapper(logo)
}
