/*
 * Maps a domain marketing billboard to its presentation form, copying its id, title, byline and
 * call-to-action label and keeping the source billboard.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.MarketingBillboard
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.MarketingBillboard.BackgroundImages

/**
 * The three background URLs go into BackgroundImages positionally in ascending size, 800x240,
 * 1000x320 and 2000x400, so this order must match that constructor's parameters.
 */
internal val MarketingBillboardMapper: (Swimlane.MarketingBillboard) -> MarketingBillboard = { billboard: Swimlane.MarketingBillboard ->
    MarketingBillboard(
        billboard.id,
        billboard,
        billboard.title,
        billboard.byline,
        billboard.callToActionLabel,
        BackgroundImages(
            billboard.backgroundImageUrl800x240,
            billboard.backgroundImageUrl1000x320,
            billboard.backgroundImageUrl2000x400
        )
    )
}
