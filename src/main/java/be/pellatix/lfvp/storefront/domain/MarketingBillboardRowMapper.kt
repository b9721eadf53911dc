/*
 * Builds a marketing billboard swimlane from a row response inside an Arrow either block. It
 * copies the id, title, byline, three background image sizes and the call-to-action label, and
 * merges page metadata into tracking data. If mapping the call-to-action target yields a Left,
 * bind short-circuits, so the whole result is a Left with a fixed message instead of a billboard.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.navigation.domain.NavigationTargetMapper
import be.pellatix.lfvp.navigation.domain.navigationTargetMapper
import be.pellatix.lfvp.storefront.network.RowResponse
import be.pellatix.lfvp.storefront.network.TrackingMetaDataResponse

/**
 * The Left type is Any; here it carries a String.
 */
internal fun marketingBillboardRowMapper(
  billboard: RowResponse.MarketingBillboard,
  storefrontMetadata: StorefrontPage.Metadata,
  trackingMetaDataMerger: (StorefrontPage.Metadata, TrackingMetaDataResponse) -> TrackingMetaData =
    StorefrontPage.Metadata::mergeTrackingMetaData,
  targetMapper: NavigationTargetMapper = navigationTargetMapper(),
): Either<Any, Swimlane.MarketingBillboard> = either {
  // Arguments are positional, so their order must match the MarketingBillboard constructor's
  // parameters.
  Swimlane.MarketingBillboard(
    billboard.id,
    trackingMetaDataMerger(storefrontMetadata, billboard.metaData),
    billboard.title,
    billboard.byline,
    billboard.backgroundImage.url800x240,
    billboard.backgroundImage.url1000x320,
    billboard.backgroundImage.url2000x400,
    billboard.callToAction.label,
    targetMapper.map(billboard.callToAction.target)
      .mapLeft {
        //Can not contain Target.Unknown
        "billboard contained an unkown target"
      }
      .bind(),
  )
}
