/*
 * Exposes teaserLabelMapper as a function object that turns a TeaserLabelResponse into a
 * TeaserLabel.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.storefront.network.TeaserLabelResponse

object TeaserLabelMapper : (TeaserLabelResponse) -> TeaserLabel by ::teaserLabelMapper
