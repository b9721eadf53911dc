/*
 * Turns the feature's DefaultVtmGoStorefrontResourceProvider into one immutable bundle of drawable
 * and string resource ids, grouped by the piece of UI that uses them, and hands that bundle down
 * the composition. StorefrontResourceProvider must wrap any content that reads
 * storefrontResourceProvider, because the composition local has no usable default. Every value in
 * the bundle comes from the feature provider except the two play button labels, which are fixed
 * string resources.
 */
package be.pellatix.lfvp.storefront.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.features.storefront.DefaultVtmGoStorefrontResourceProvider
import be.pellatix.vtmgo.features.storefront.MyListResources

/**
 * The storefront's icons and texts as the composables read them (getStorefrontResourceProvider).
 */
data class StorefrontComposableResourceProvider(
    val swimlane: Swimlane,
    val tvGuide: TvGuide,
    val playButton: PlayButton,
    val muteButton: MuteButton,
    val replayButton: ReplayButton,
    val myList: MyListResources,
    @StringRes val removeTeaserContentDescription: Int,
    @StringRes val premiumProductAvailableInLabel: Int,
    @StringRes val springboardContentDescription: Int,
    @StringRes val playTeaserContentDescription: Int,
    @StringRes val moreInfoLabel: Int,
) {
    /**
     * Ids for a swimlane row. MyListScreen picks buttonEditEditing or buttonEditNotEditing
     * depending on whether my list is in edit mode.
     */
    data class Swimlane(
        @DrawableRes val nextIcon: Int,
        @DrawableRes val dotIcon: Int,
        @StringRes val buttonEditNotEditing: Int,
        @StringRes val buttonEditEditing: Int,
        @DrawableRes val viewAllIcon: Int,
        @StringRes val viewAllLabel: Int,
    )

    data class TvGuide(
        @DrawableRes val glow: Int,
        @DrawableRes val previousIcon: Int,
        @StringRes val previousLabel: Int,
        @DrawableRes val nextIcon: Int,
        @StringRes val nextLabel: Int,
    )

    data class PlayButton(@StringRes val catchUpPlayButton: Int, @StringRes val livePlayButton: Int)

    data class MuteButton(
        @DrawableRes val muteIcon: Int,
        @StringRes val muteLabel: Int,
        @DrawableRes val unmuteIcon: Int,
        @StringRes val unmuteLabel: Int,
    )

    data class ReplayButton(@DrawableRes val replayIcon: Int, @StringRes val replayLabel: Int)
}

/**
 * This is a static local, so readers are not tracked one by one and a newly provided value
 * recomposes the whole content below the provider. Its default throws, so reading it with no
 * StorefrontResourceProvider above fails at once.
 */
val LocalStorefrontComposableResourceProvider = staticCompositionLocalOf<StorefrontComposableResourceProvider> {
    error("No StorefrontComposableResourceProvider provided!")
}

/**
 * Builds the composable resource bundle from the feature provider and exposes it to content
 * through the local.
 */
@Composable
fun StorefrontResourceProvider(
    resourceProvider: DefaultVtmGoStorefrontResourceProvider,
    content: @Composable () -> Unit,
) {
    val provider = with(resourceProvider) {
        // The TV guide's nextIcon is the same provider value as the swimlane's. The bundle is
        // built anew on each recomposition, because nothing remembers it.
        StorefrontComposableResourceProvider(
            StorefrontComposableResourceProvider.Swimlane(nextIcon, dotIcon, buttonEditNotEditing, buttonEditEditing, viewAllIcon, viewAllLabel),
            StorefrontComposableResourceProvider.TvGuide(tvGuideGlow, previousIcon, previousLabel, nextIcon, nextLabel),
            // Play button labels come from fixed string resources, not from the provider.
            StorefrontComposableResourceProvider.PlayButton(R.string.watch_now, R.string.watch_live),
            StorefrontComposableResourceProvider.MuteButton(muteIcon, muteLabel, unmuteIcon, unmuteLabel),
            StorefrontComposableResourceProvider.ReplayButton(replayIcon, replayLabel),
            myListProvider,
            removeTeaserContentDescription,
            premiumProductAvailableInLabel,
            springboardContentDescription,
            playTeaserContentDescription,
            moreInfolabel,
        )
    }
    CompositionLocalProvider(LocalStorefrontComposableResourceProvider provides provider, content = content)
}

/**
 * Shorthand for the local's current value. It can only be read inside a composable that sits under
 * StorefrontResourceProvider.
 */
val storefrontResourceProvider: StorefrontComposableResourceProvider
    @Composable
    get() = LocalStorefrontComposableResourceProvider.current
