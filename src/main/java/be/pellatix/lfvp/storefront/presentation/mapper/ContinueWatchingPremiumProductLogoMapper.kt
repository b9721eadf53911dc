package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.PremiumProductLogo
import be.pellatix.lfvp.storefront.presentation.domain.PremiumProductLogo as PresentationPremiumProductLogo

/**
 * Premium product logo mapper used by the continue-watching hero mapper.
 * Maps domain premium product logos to presentation layer logos.
 */
object ContinueWatchingPremiumProductLogoMapper :
    (PremiumProductLogo) -> PresentationPremiumProductLogo {

    /**
     * Forwards to presentationPremiumProductMapper, which keeps continue-watching logos
     * consistent; give this its own mapping to let it diverge.
     */
    override operator fun invoke(logo: PremiumProductLogo): PresentationPremiumProductLogo =
        presentationPremiumProductMapper(logo)
}
