package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.PremiumProductLogo
import be.pellatix.lfvp.storefront.presentation.domain.PremiumProductLogo as PresentationPremiumProductLogo

/**
 * Premium product logo mapper used by the my-lists hero mapper.
 * Maps domain premium product logos to presentation layer logos.
 */
object MyListsPremiumProductLogoMapper :
    (PremiumProductLogo) -> PresentationPremiumProductLogo {

    /**
     * Forwards to presentationPremiumProductMapper. Change this only if my-lists logos must differ
     * from those of other heroes.
     */
    override operator fun invoke(logo: PremiumProductLogo): PresentationPremiumProductLogo =
        presentationPremiumProductMapper(logo)
}
