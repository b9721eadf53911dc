package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane as PresentationSwimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.vtmgo.features.storefront.DefaultVtmGoStorefrontResourceProvider

/**
 * The my list row: the title points to the list's detail when it has one.
 */
internal fun swimlaneMyListMapper(
    swimlane: Swimlane.MyList,
    teaserMapper: (Swimlane.MyList.Teaser) -> TeaserViewState.MyList,
): PresentationSwimlane.MyList = PresentationSwimlane.MyList(
    swimlane.id,
    swimlane,
    PresentationSwimlane.Title(
        swimlane.title,
        if (swimlane.hasDetail) PresentationSwimlane.Title.IndicatorType.CHEVRON else null
    ),
    swimlane.teasers.map(teaserMapper),
    swimlane.hasDetail
)

/** DATE_WITH_NEW_SEASON_INDICATION: the backend's label (a new season) when it gives one. */
internal fun defaultComingSoonLabelMapper(provider: DefaultVtmGoStorefrontResourceProvider): ComingSoonLabelMapper =
    StrOrFromLabelResMapper(provider)

/** DATE: always the coming soon label with the date. */
internal fun alternativeComingSoonLabelMapper(provider: DefaultVtmGoStorefrontResourceProvider): ComingSoonLabelMapper =
    FromLabelResMapper(provider)
