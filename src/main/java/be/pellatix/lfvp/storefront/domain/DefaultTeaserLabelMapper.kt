/*
 * Singleton function object that forwards each TeaserLabelResponse to the top-level
 * teaserLabelMapper.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.storefront.network.TeaserLabelResponse

object DefaultTeaserLabelMapper : (TeaserLabelResponse) -> TeaserLabel {
    override fun invoke(teaserLabelResponse: TeaserLabelResponse) = teaserLabelMapper(teaserLabelResponse)
}
