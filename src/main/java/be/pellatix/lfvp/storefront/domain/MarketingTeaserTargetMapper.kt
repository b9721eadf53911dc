/*
 * Converts a marketing teaser's response target to a domain Target, copying id, name and season
 * index for detail targets, or id and SEO key for live ones.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.storefront.network.MarketingTeaserResponse

/**
 * From [MarketingTeaserResponse.Target] to [Target].
 */
internal fun marketingTeaserTargetMapper(target: MarketingTeaserResponse.Target): Target? =
  when (target) {
    is MarketingTeaserResponse.Target.Detail ->
      Target.Detail(
        id = target.id,
        name = target.name,
        seasonIndex = target.seasonIndex,
      )
    is MarketingTeaserResponse.Target.Live ->
      Target.Live(
        id = target.id,
        seoKey = target.seoKey,
      )
    // Unknown targets become null, so callers must handle a missing target.
    MarketingTeaserResponse.Target.Unknown -> null
  }
