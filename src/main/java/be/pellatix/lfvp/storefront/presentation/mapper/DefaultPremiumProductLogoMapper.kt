package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.PremiumProductLogo
import be.pellatix.lfvp.storefront.presentation.domain.PremiumProductLogo as PresentationPremiumProductLogo

/**
 * Premium product logo mapper used by the default hero mapper.
 * Maps domain premium product logos to presentation layer logos.
 */
object DefaultPremiumProductLogoMapper :
    (PremiumProductLogo) -> PresentationPremiumProductLogo {

    /**
     * Delegates to presentationPremiumProductMapper. The object holds no state, so one shared
     * instance serves every caller.
     */
    override operator fun invoke(logo: PremiumProductLogo): PresentationPremiumProductLogo =
        presentationPremiumProductMapper(logo)
}
