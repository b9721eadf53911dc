package be.pellatix.lfvp.collection.presentation

import arrow.core.Either
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.newLinkedMapFor
import be.pellatix.lfvp.analytics.putAnalyticsParam
import be.pellatix.lfvp.analytics.sendAnalyticsEvent
import be.pellatix.lfvp.collection.domain.Collection
import be.pellatix.lfvp.collection.domain.CollectionError
import be.pellatix.lfvp.collection.domain.CollectionTeaser
import be.pellatix.lfvp.collection.repo.DefaultCollectionRepository

/** The texts of the collection page's view state: the label over a coming-soon teaser. */
class CollectionViewStateMaker(val comingSoonText: String)

class FetchCollectionInteractor(private val collectionRepository: DefaultCollectionRepository) {
    suspend fun fetchCollection(collectionId: String): Either<CollectionError, Collection> =
        collectionRepository.fetchCollection(collectionId)
}

/** A click on a teaser of the collection kept by [collectionRepository], reported as a product click. */
class HandleCollectionItemClickedInteractor(
    val collectionRepository: DefaultCollectionRepository,
    private val tracker: FirebaseAnalyticsEventTracker,
) {
    operator fun invoke(collection: Collection, teaser: CollectionTeaser) {
        val analyticsEventFactory = tracker.analyticsEventFactory
        val params = newLinkedMapFor(analyticsEventFactory)
        putAnalyticsParam(analyticsEventFactory.paramsBuilder, params, "screen_name", "collection")
        params["asset_id"] = teaser.detailId
        params["list_id"] = collection.id
        params["list_name"] = collection.title
        params["list_position"] = collection.teasers.indexOf(teaser) + 1L
        params["list_orientation"] = "portrait"
        sendAnalyticsEvent("product_click", params, tracker)
    }
}

class TrackScreenViewInteractor(
    val collectionRepository: DefaultCollectionRepository,
    val tracker: FirebaseAnalyticsEventTracker,
)

class TrackCollectionVisibleInteractor(val tracker: FirebaseAnalyticsEventTracker)

/** The collection page: its title (shown when it has one), its teasers, and whether it is loading. */
data class CollectionViewState(
    val title: String = "",
    val isTitleVisible: Boolean = false,
    val teasers: List<CollectionTeaserViewState> = emptyList(),
    val isLoading: Boolean = false,
)
