/*
 * Mapping functions and values from storefront domain objects to the presentation's view states.
 * None keeps state between calls. Only the kids profile mapping can fail, and it reports the
 * failure as a Left instead of throwing.
 */
package be.pellatix.lfvp.storefront.di

import android.graphics.Color
import arrow.core.Either
import be.pellatix.lfvp.storefront.domain.LiveChannel
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.KidsProfileSwitcher
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Title
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.mapper.DefaultTeaserMapper

internal fun swimlaneDefaultTeaserMapper(): (Swimlane.Default.Teaser) -> TeaserViewState = DefaultTeaserMapper

/**
 * The chevron indicator is set only when hasDetail is true; otherwise the title has no indicator.
 */
internal fun continueWatchingTitle(swimlane: Swimlane.ContinueWatching): Title =
    Title(swimlane.title, if (swimlane.hasDetail) Title.IndicatorType.CHEVRON else null)

/**
 * Left with the reason when a colour of the profile's avatar can't be parsed.
 */
internal fun kidsProfileTeaserMapper(
    profile: Swimlane.KidsProfileSwitcher.Profile,
): Either<String, KidsProfileSwitcher.Profile> =
    Either.catch {
        // Color.parseColor throws on a colour string it can't read. Either.catch turns that into a
        // Left, so one bad profile gives its reason and the other profiles still map.
        KidsProfileSwitcher.Profile(
            profile,
            profile.name,
            Color.parseColor(profile.avatarColor.gradientStart),
            Color.parseColor(profile.avatarColor.gradientEnd),
        )
    }.mapLeft { "Invalid avatar colour of kids profile ${profile.id}: ${it.message}" }

/**
 * A live channel teaser shows the channel's image and logo, with the broadcast on now.
 */
internal val LiveTeaserViewStateMapper: (LiveChannel) -> TeaserViewState.Live = { channel ->
    TeaserViewState.Live(
        channel.channelId,
        channel,
        channel.name,
        channel.imageUrl,
        channel.channelLogoUrl,
        channel.broadcastTitle,
    )
}
