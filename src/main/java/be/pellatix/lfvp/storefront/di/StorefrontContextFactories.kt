package be.pellatix.lfvp.storefront.di

import android.content.Context
import be.pellatix.lfvp.libs.common.R as LibsR
import be.pellatix.lfvp.storefront.api.StorefrontAuthenticationProvider
import be.pellatix.lfvp.storefront.domain.DefaultStorefrontClickNotifier
import be.pellatix.lfvp.storefront.domain.DefaultStorefrontRepo
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler
import be.pellatix.lfvp.storefront.domain.StorefrontTrailerRepository
import be.pellatix.lfvp.storefront.domain.TeaserInEditModeHandler
import be.pellatix.lfvp.storefront.presentation.DefaultStorefrontViewStateMapper
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.MyListTab
import be.pellatix.lfvp.storefront.presentation.MyListViewStateMapper
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.LiveChannel
import be.pellatix.lfvp.storefront.domain.Teaser
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.mapper.ContinueWatchingTeaserViewStateMapper
import be.pellatix.lfvp.storefront.presentation.mapper.DefaultTeaserViewStateMapper

/**
 * The storefront data of the screens made with this context: the backend's pages, swimlane
 * details and my list, with the storefront configuration of the app's config.
 */
internal fun StorefrontContext.defaultStorefrontRepo(): DefaultStorefrontRepo =
    DefaultStorefrontRepo(api, { configProvider.getStorefrontConfig() })

/**
 * The teasers a swimlane detail grid shows: those of every swimlane the domain takes as a detail,
 * coming soon labels as the storefront page picks them.
 */
internal fun StorefrontContext.swimlaneDetailTeaserMapper(): (Teaser) -> TeaserViewState? {
    val comingSoonLabelMapper = storefrontViewStateMapper().comingSoonLabelMapper
    return { teaser ->
        when (teaser) {
            is Swimlane.Default.Teaser -> DefaultTeaserViewStateMapper(teaser)
            is Swimlane.ContinueWatching.Teaser -> ContinueWatchingTeaserViewStateMapper(teaser)
            is Swimlane.MyList.Teaser -> MyListTeaserViewStateMapper(teaser, comingSoonLabelMapper)
            is Swimlane.ComingSoon.Teaser -> ComingSoonTeaserViewStateMapper(teaser, comingSoonLabelMapper)
            else -> null
        }
    }
}

private fun StorefrontContext.storefrontViewStateMapper(): DefaultStorefrontViewStateMapper =
    DefaultStorefrontViewStateMapper(resourceProvider, comingSoonVisualisationStrategy, StorefrontAuthenticationProvider(authenticationProvider::isUserAuthenticated))

internal fun liveTeaserViewStateMapper(
    @Suppress("UNUSED_PARAMETER") context: StorefrontContext,
): (LiveChannel) -> TeaserViewState.Live = LiveTeaserViewStateMapper

/**
 * A storefront page's view model; on TV the repository is asked again on each fetch.
 */
internal fun StorefrontContext.storefrontViewModel(context: Context, storefrontId: String): StorefrontViewModel =
    StorefrontViewModel(
        storefrontId,
        context.resources.getBoolean(LibsR.bool.is_tv),
        defaultStorefrontRepo(),
        callbacks,
        storefrontViewStateMapper(),
        SwimlaneItemClickHandler(),
        DefaultStorefrontClickNotifier(
            callbacks,
            TeaserInEditModeHandler(callbacks.userDataRepository?.userDataDataSource, TeaserRemovedTracking(callbacks, storefrontId)),
        ),
    )

/**
 * Trailers play only on TV, where a hero teaser takes focus.
 */
internal fun StorefrontContext.storefrontTrailerViewModel(context: Context, storefrontId: String): StorefrontTrailerViewModel =
    StorefrontTrailerViewModel(storefrontId, context.resources.getBoolean(LibsR.bool.is_tv), StorefrontTrailerRepository(sharedPrefs))

/**
 * The my list page's view model; the tab named by the route opens first (my list when none is named).
 */
internal fun StorefrontContext.myListStorefrontViewModel(initialActiveTab: String?): MyListStorefrontViewModel {
    val repo = defaultStorefrontRepo()
    return MyListStorefrontViewModel(
        MyListTab.entries.find { it.name == initialActiveTab },
        repo,
        callbacks,
        SwimlaneItemClickHandler(),
        MyListViewStateMapper(),
        TeaserInEditModeHandler(callbacks.userDataRepository?.userDataDataSource, TeaserRemovedTracking(callbacks, "my_list")),
    )
}
