/*
 * Builds swimlane mappers configured by a StorefrontContext, one for live swimlanes and one for
 * my-list swimlanes. Each factory returns a lambda that captures the context, and the per-swimlane
 * work runs on every call.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane as PresentationSwimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Title
import be.pellatix.lfvp.storefront.presentation.mapper.ComingSoonLabelMapper
import be.pellatix.lfvp.storefront.presentation.mapper.alternativeComingSoonLabelMapper
import be.pellatix.lfvp.storefront.presentation.mapper.defaultComingSoonLabelMapper
import be.pellatix.lfvp.storefront.presentation.mapper.swimlaneMyListMapper
import kotlin.NoWhenBranchMatchedException

/**
 * The live teaser mapper is rebuilt for every swimlane mapped and applied to each content item in
 * order; the title always carries the dot indicator.
 */
internal fun StorefrontLiveSwimlaneMapper(
    context: StorefrontContext,
): (swimlane: Swimlane.Live) -> PresentationSwimlane.Live =
    { swimlane ->
        val teaserMapper = liveTeaserViewStateMapper(context)
        PresentationSwimlane.Live(
            swimlane.id,
            swimlane,
            Title(swimlane.title, Title.IndicatorType.DOT),
            swimlane.content.map(teaserMapper)
        )
    }

internal fun StorefrontMyListSwimlaneMapper(
    context: StorefrontContext,
): (swimlane: Swimlane.MyList) -> PresentationSwimlane =
    { swimlane ->
        // Picks the coming soon label mapper for the configured visualisation strategy
        val comingSoonLabelMapper: ComingSoonLabelMapper =
            when (context.comingSoonVisualisationStrategy.ordinal) {
                // The strategy is matched by ordinal, so 0 selects the default label mapper and 1
                // the alternative; reordering the enum constants would swap them, and any further
                // constant throws.
                0 -> defaultComingSoonLabelMapper(context.resourceProvider)
                1 -> alternativeComingSoonLabelMapper(context.resourceProvider)
                else -> throw NoWhenBranchMatchedException()
            }
        swimlaneMyListMapper(
            swimlane,
            teaserMapper = { teaser -> MyListTeaserViewStateMapper(teaser, comingSoonLabelMapper) }
        )
    }
