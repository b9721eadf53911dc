/*
 * Holds the presentation mapping for a whole storefront page: addStorefrontPage sends each domain
 * row through map, which picks one row mapper per Swimlane subclass, and drops rows that map to
 * null. TV guide rows go through tvGuide, which chooses the channel and day from a saved
 * TvGuideState when one matches the guide id, else from the guide's own data.
 * getNewSelectedDayState builds a changed domain guide, and a function returning it can serve as
 * the mutation that tvGuideSwimlaneMutator applies to the row already in the view state.
 */
package be.pellatix.lfvp.storefront.presentation

import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.left
import arrow.core.raise.either
import arrow.core.right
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
import be.pellatix.lfvp.storefront.presentation.mapper.HeroContentViewStateMapper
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
    /**
     * The when covers both strategies, so a new strategy value must be mapped here before this
     * compiles; the chosen mapper is shared by the MyList and ComingSoon teaser mappings in map.
     */
    internal val comingSoonLabelMapper: ComingSoonLabelMapper = when (comingSoonVisualisationStrategy) {
        ComingSoonVisualisationStrategy.DATE_WITH_NEW_SEASON_INDICATION -> defaultComingSoonLabelMapper(resourceProvider)
        ComingSoonVisualisationStrategy.DATE -> alternativeComingSoonLabelMapper(resourceProvider)
    }
    val heroContentViewstateMapper = HeroContentViewStateMapper

    /**
     * All other fields of current are kept by copy. Rows mapping to null are left out: a page of
     * three rows whose TV guide has no channels yields two rows. With tvGuideStates null, every
     * guide starts from its first channel and that channel's activeDayIndex.
     */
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

    /**
     * The when is exhaustive over the sealed Swimlane, so each new row kind needs a branch.
     * ComingSoon rows are always landscape with a plain title, Live rows get a dot indicator in
     * the title, and a TV guide takes the first saved state whose tvGuideId equals its id, or
     * none.
     */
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

    /**
     * Replaces the TV guide [tvGuide] of [current] with the guide [mutation] gives, keeping the channel
     * chosen in it; Left when the view state holds no such guide or the mutation fails.
     */
    fun tvGuideSwimlaneMutator(
        current: StorefrontViewState,
        tvGuide: Swimlane.TvGuide,
        mutation: () -> Either<String, Swimlane.TvGuide>,
    ): Either<String, StorefrontViewState> = either {
        // The found row object is kept so the replacement below can match it by identity.
        val shown = current.swimlanes.filterIsInstance<PresentationSwimlane.TvGuide>().firstOrNull { it.id == tvGuide.id }
            ?: raise("TV guide '${tvGuide.id}' is not in the view state")
        // The mutation runs only after the row is found; bind ends the block with the mutation's
        // Left message if it fails.
        val mutated = mutation().bind()
        // Keeps the channel the viewer was on when the new guide still has it, else falls back to
        // the first; null only when the new guide has no channels.
        val channel = mutated.channels.firstOrNull { it.id == shown.activeChannel.domain.id } ?: mutated.channels.firstOrNull()
        // The day comes from the mutated guide's channel, not from the shown row, so a day set by
        // the mutation wins: shown channel c2 and every channel set to day 3 give state (3, guide
        // id, c2).
        val state = channel?.let { TvGuideState(it.activeDayIndex, mutated.id, it.id) }
        // tvGuide returns null only for a guide without channels, which becomes the Left here.
        val row = tvGuide(mutated, state) ?: raise("TV guide '${tvGuide.id}' has no channels")
        // Identity comparison swaps just the one row found above, even if another row is equal to
        // it.
        current.copy(swimlanes = current.swimlanes.map { if (it === shown) row else it })
    }

    /** The guide with [selectedDayIndex] as every channel's active day; Left when a channel has no such day. */
    fun getNewSelectedDayState(tvGuide: Swimlane.TvGuide, selectedDayIndex: Int): Either<String, Swimlane.TvGuide> =
        if (tvGuide.channels.any { selectedDayIndex !in it.days.indices }) {
            "TV guide '${tvGuide.id}' has no day $selectedDayIndex".left()
        } else {
            // Every channel gets the same index; the check above guarantees each has that day.
            // With channels of 7 and 5 days, index 6 is rejected, and a negative index fails too
            // since it is never in indices. A guide with no channels passes unchanged.
            tvGuide.copy(channels = tvGuide.channels.map { it.copy(activeDayIndex = selectedDayIndex) }).right()
        }

    /** No row when the guide has no channels. */
    private fun tvGuide(swimlane: Swimlane.TvGuide, state: TvGuideState?): PresentationSwimlane.TvGuide? {
        // With no state, or a saved channel id missing from this guide, the first channel is used;
        // a null selectedChannelId never equals a channel's non-null id.
        val channel = swimlane.channels.firstOrNull { it.id == state?.selectedChannelId }
            ?: swimlane.channels.firstOrNull()
            ?: return null
        val days = channel.days.mapIndexed { index, day -> PresentationSwimlane.TvGuide.Day(index, day.label) }
        // The saved day wins over the channel's own, then is clamped into the day range: with 7
        // days, 9 becomes 6 and -1 becomes 0. coerceAtLeast keeps the upper bound at 0 for a
        // channel with no days, since coerceIn throws when its maximum is below its minimum.
        val dayIndex = (state?.selectedDayIndex ?: channel.activeDayIndex).coerceIn(0, (days.size - 1).coerceAtLeast(0))
        // Null when the channel has no days.
        val day = channel.days.getOrNull(dayIndex)
        // Used for the active channel and for every channel in the list, so both carry the same
        // title and logo.
        val toChannel = { it: Swimlane.TvGuide.Channel -> PresentationSwimlane.TvGuide.Channel(it, it.title, it.logo) }
        // A channel with no days gets a selected day of index 0 with an empty label, and its
        // teaser info falls back to index 0 and no teasers; activeTeaserIndex is passed on without
        // a range check.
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
