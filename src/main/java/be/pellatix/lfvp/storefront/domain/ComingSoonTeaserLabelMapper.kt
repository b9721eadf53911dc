/*
 * Maps a ComingSoonResponse to a coming-soon teaser Label by copying its topLabel and fromLabel,
 * exposed as a function object.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.storefront.network.ComingSoonResponse

object ComingSoonTeaserLabelMapper : (ComingSoonResponse) -> Swimlane.ComingSoon.Teaser.Label by ::comingSoonTeaserLabelMapper

private fun comingSoonTeaserLabelMapper(response: ComingSoonResponse) =
    Swimlane.ComingSoon.Teaser.Label(
        topLabel = response.topLabel,
        fromLabel = response.fromLabel,
    )
