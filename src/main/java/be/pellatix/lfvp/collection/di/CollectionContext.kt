/*
 * Wires up the collection page. CollectionContext carries the shared dependencies, and
 * collectionViewModel builds a CollectionViewModel from them for one collection id. That extension
 * makes one DefaultCollectionRepository per call. It hands the same instance to the fetch, click
 * and screen-view interactors, so the collection cached by a fetch is the one the click and
 * screen-view code read.
 */
package be.pellatix.lfvp.collection.di

import androidx.navigation.NavHostController
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.collection.network.CollectionApi
import be.pellatix.lfvp.collection.presentation.CollectionViewModel
import be.pellatix.lfvp.collection.presentation.CollectionViewStateMaker
import be.pellatix.lfvp.collection.presentation.FetchCollectionInteractor
import be.pellatix.lfvp.collection.presentation.HandleCollectionItemClickedInteractor
import be.pellatix.lfvp.collection.presentation.TrackCollectionVisibleInteractor
import be.pellatix.lfvp.collection.presentation.TrackScreenViewInteractor
import be.pellatix.lfvp.collection.repo.DefaultCollectionRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.common.topgradient.TopGradientDecoratorProvider
import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler

/** Opens a collection teaser's detail page. */
fun interface CollectionNavigator {
    /**
     * The controller comes with each call rather than from the context.
     */
    fun navigateToDetail(navController: NavHostController, detailId: String)
}

/** What the collection pages made by [CollectionFeatureFragmentFactory] share. */
class CollectionContext(
    val api: CollectionApi,
    val analyticsTracker: FirebaseAnalyticsEventTracker,
    val navigator: CollectionNavigator,
    val platformConfig: PlatformConfig,
    val errorDataHandler: ErrorDataHandler,
    val topGradientDecoratorProvider: TopGradientDecoratorProvider,
)

/** The view model of the page of collection [collectionId]; one repository keeps the page for its clicks and screen views. */
internal fun CollectionContext.collectionViewModel(collectionId: String, comingSoonText: String): CollectionViewModel {
    /**
     * A new repository per view model, so pages of different collections never share a cached
     * collection.
     */
    val repository = DefaultCollectionRepository(api, platformConfig)
    /**
     * TrackCollectionVisibleInteractor is the only interactor built without the repository; the
     * view state maker only gets the coming-soon text.
     */
    return CollectionViewModel(
        collectionId,
        CollectionViewStateMaker(comingSoonText),
        FetchCollectionInteractor(repository),
        HandleCollectionItemClickedInteractor(repository, analyticsTracker),
        TrackScreenViewInteractor(repository, analyticsTracker),
        TrackCollectionVisibleInteractor(analyticsTracker),
    )
}
