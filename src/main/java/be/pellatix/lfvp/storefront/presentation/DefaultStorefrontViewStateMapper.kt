package be.pellatix.lfvp.storefront.presentation

import arrow.core.NonEmptyList
import be.pellatix.lfvp.storefront.di.ComingSoonTeaserViewStateMapper
import be.pellatix.lfvp.storefront.di.ContinueWatchingMapper
import be.pellatix.lfvp.storefront.di.KidsProfileSwitcherMapper
import be.pellatix.lfvp.storefront.di.LiveTeaserViewStateMapper
import be.pellatix.lfvp.storefront.di.MarketingBillboardMapper
import be.pellatix.lfvp.storefront.di.MyListTeaserViewStateMapper
import be.pellatix.lfvp.storefront.di.PremiumProductLogoMapper
import be.pellatix.lfvp.storefront.di.SwimlaneBannerMapper
import be.pellatix.lfvp.storefront.di.SwimlaneDefaultMapper
import be.pellatix.lfvp.storefront.di.SwimlaneTop10Mapper
import be.pellatix.lfvp.storefront.di.SwimlaneTopBannerMapper
import be.pellatix.lfvp.storefront.api.StorefrontAuthenticationProvider
import be.pellatix.lfvp.storefront.domain.StorefrontPage
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.ComingSoonVisualisationStrategy
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane as PresentationSwimlane
import be.pellatix.lfvp.storefront.presentation.mapper.ComingSoonLabelMapper
import be.pellatix.lfvp.storefront.presentation.mapper.SpringboardTileMapper
import be.pellatix.lfvp.storefront.presentation.mapper.TvGuideState
import be.pellatix.lfvp.storefront.presentation.mapper.alternativeComingSoonLabelMapper
import be.pellatix.lfvp.storefront.presentation.mapper.defaultComingSoonLabelMapper
import be.pellatix.lfvp.storefront.presentation.mapper.swimlaneMyListMapper
import be.pellatix.vtmgo.features.storefront.DefaultVtmGoStorefrontResourceProvider

/**
 * Turns a fetched storefront page into the rows the screen shows; a TV guide keeps the day and
 * channel chosen before the page was fetched again.
 */
class DefaultStorefrontViewStateMapper(
    resourceProvider: DefaultVtmGoStorefrontResourceProvider,
    comingSoonVisualisationStrategy: ComingSoonVisualisationStrategy,
    private val authenticationProvider: StorefrontAuthenticationProvider,
) {
    private val comingSoonLabelMapper: ComingSoonLabelMapper = when (comingSoonVisualisationStrategy) {
        ComingSoonVisualisationStrategy.DATE_WITH_NEW_SEASON_INDICATION -> defaultComingSoonLabelMapper(resourceProvider)
        ComingSoonVisualisationStrategy.DATE -> alternativeComingSoonLabelMapper(resourceProvider)
    }

    fun addStorefrontPage(
        current: StorefrontViewState,
        page: StorefrontPage,
        tvGuideStates: NonEmptyList<TvGuideState>?,
    ): StorefrontViewState = current.copy(
        marketingTopOfScreen = page.marketingTopOfScreen,
        isLoading = false,
        title = page.title,
        swimlanes = page.swimlanes.mapNotNull { map(it, tvGuideStates) },
    )

    private fun map(swimlane: Swimlane, tvGuideStates: NonEmptyList<TvGuideState>?): PresentationSwimlane? =
        when (swimlane) {
            is Swimlane.Default -> SwimlaneDefaultMapper(swimlane, false)
            is Swimlane.ContinueWatching -> ContinueWatchingMapper(swimlane)
            is Swimlane.MyList -> swimlaneMyListMapper(swimlane) { MyListTeaserViewStateMapper(it, comingSoonLabelMapper) }
            is Swimlane.ComingSoon -> PresentationSwimlane.ComingSoon(
                swimlane.id,
                swimlane,
                PresentationSwimlane.Title(swimlane.title, null),
                swimlane.teasers.map { ComingSoonTeaserViewStateMapper(it, comingSoonLabelMapper) },
                PresentationSwimlane.ComingSoon.Orientation.LANDSCAPE,
                false
            )
            is Swimlane.Live -> PresentationSwimlane.Live(
                swimlane.id,
                swimlane,
                PresentationSwimlane.Title(swimlane.title, PresentationSwimlane.Title.IndicatorType.DOT),
                swimlane.content.map(LiveTeaserViewStateMapper)
            )
            is Swimlane.Top10 -> SwimlaneTop10Mapper(swimlane)
            is Swimlane.KidsProfileSwitcher -> KidsProfileSwitcherMapper(swimlane)
            is Swimlane.Springboard -> PresentationSwimlane.Springboard(swimlane.id, swimlane, swimlane.tiles.map(SpringboardTileMapper))
            is Swimlane.MarketingBillboard -> MarketingBillboardMapper(swimlane)
            is Swimlane.TvGuide -> tvGuide(swimlane, tvGuideStates?.firstOrNull { it.tvGuideId == swimlane.id })
            is Swimlane.Banner -> SwimlaneBannerMapper(authenticationProvider, PremiumProductLogoMapper, swimlane)
            is Swimlane.TopBanner -> SwimlaneTopBannerMapper(authenticationProvider, PremiumProductLogoMapper, swimlane)
        }

    /** No row when the guide has no channels. */
    private fun tvGuide(swimlane: Swimlane.TvGuide, state: TvGuideState?): PresentationSwimlane.TvGuide? {
        val channel = swimlane.channels.firstOrNull { it.id == state?.selectedChannelId }
            ?: swimlane.channels.firstOrNull()
            ?: return null
        val days = channel.days.mapIndexed { index, day -> PresentationSwimlane.TvGuide.Day(index, day.label) }
        val dayIndex = (state?.selectedDayIndex ?: channel.activeDayIndex).coerceIn(0, (days.size - 1).coerceAtLeast(0))
        val day = channel.days.getOrNull(dayIndex)
        val toChannel = { it: Swimlane.TvGuide.Channel -> PresentationSwimlane.TvGuide.Channel(it, it.title, it.logo) }
        return PresentationSwimlane.TvGuide(
            swimlane.id,
            swimlane,
            PresentationSwimlane.Title(swimlane.title, null),
            days.getOrNull(dayIndex) ?: PresentationSwimlane.TvGuide.Day(dayIndex, ""),
            toChannel(channel),
            swimlane.channels.map(toChannel),
            days,
            PresentationSwimlane.TvGuide.TeaserInfo(day?.activeTeaserIndex ?: 0, day?.teasers.orEmpty()),
        )
    }
}
