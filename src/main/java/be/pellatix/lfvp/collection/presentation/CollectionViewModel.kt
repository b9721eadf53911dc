/*
 * Drives a collection screen: showing the screen sends a screenview for any already cached
 * collection, then loads the collection by id, turns it into a view state and sends a product
 * impression. Results leave through two channels: a LiveData view state the screen observes and a
 * SingleLiveEvent of actions for errors and navigation. Item clicks look up the cached collection
 * and teaser, pass them to the click interactor, and emit navigation or an error. Every update
 * uses postValue, so values reach observers later on the main thread rather than at once.
 */
package be.pellatix.lfvp.collection.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.raise.either
import be.pellatix.lfvp.analytics.newLinkedMapFor
import be.pellatix.lfvp.analytics.putAnalyticsParam
import be.pellatix.lfvp.analytics.sendAnalyticsEvent
import be.pellatix.lfvp.collection.domain.CollectionAction
import be.pellatix.lfvp.collection.domain.CollectionError
import net.pellatix.popcorn.helper.SingleLiveEvent
import be.pellatix.lfvp.uicomponents.teaser.model.ComingSoonStyle
import be.pellatix.lfvp.uicomponents.teaser.model.TeaserComingSoonStyle
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Provides the actions and state for when a collection should be displayed.
 */
class CollectionViewModel(
    private val collectionId: String,
    private val viewStateMaker: CollectionViewStateMaker,
    private val fetchCollectionInteractor: FetchCollectionInteractor,
    private val handleCollectionItemClicked: HandleCollectionItemClickedInteractor,
    private val trackScreenView: TrackScreenViewInteractor,
    private val trackCollectionVisibleInteractor: TrackCollectionVisibleInteractor,
) : ViewModel() {

    /**
     * Starts from a default CollectionViewState, so viewState.value is non-null and the copy calls
     * in fetchData keep the other fields.
     */
    private val _viewState = MutableLiveData(CollectionViewState())
    val viewState: MutableLiveData<CollectionViewState> = _viewState

    private val _actions = SingleLiveEvent<CollectionAction>()
    val actions: SingleLiveEvent<CollectionAction> = _actions

    private suspend fun fetchData() {
        // Copies the current value; because postValue is deferred, viewState.value may not yet
        // show a value posted just before.
        _viewState.postValue(viewState.value?.copy(isLoading = true))

        // An Either: Right holds the loaded collection, Left a CollectionError.
        val result = fetchCollectionInteractor.fetchCollection(collectionId)
        result
            .onRight { collection ->
                val viewState = CollectionViewState(
                    collection.title,
                    collection.title.isNotEmpty(),
                    collection.teasers.map {
                        // A missing image URL becomes an empty string, and a coming-soon overlay
                        // is built only when the teaser has a fromLabel, pairing the shared
                        // comingSoonText with that label.
                        CollectionTeaserViewState(
                            it.detailId,
                            it.title,
                            it.imageUrl ?: "",
                            it.overlayImageUrl,
                            it.comingSoon?.fromLabel?.let { label ->
                                TeaserComingSoonStyle(
                                    viewStateMaker.comingSoonText,
                                    label,
                                    ComingSoonStyle.OVERLAY,
                                )
                            },
                        )
                    },
                )

                // Builds a new state instead of copying the old one, so isLoading falls back to
                // the CollectionViewState constructor default.
                _viewState.postValue(viewState)

                // Report the collection as a visible product list
                val tracker = trackCollectionVisibleInteractor.tracker
                val analyticsEventFactory = tracker.analyticsEventFactory
                val params = newLinkedMapFor(analyticsEventFactory)
                putAnalyticsParam(analyticsEventFactory.paramsBuilder, params, "screen_name", "collection")
                params["list_id"] = collection.id
                params["list_name"] = collection.title
                // The list position is always 1, posted as a Long.
                params["list_position"] = 1L
                params["list_orientation"] = "portrait"
                sendAnalyticsEvent("product_impression", params, tracker)
            }
            .onLeft { collectionError ->
                _viewState.postValue(viewState.value?.copy(isLoading = false))
                // The view state only loses its loading flag and keeps earlier content, while the
                // error itself goes out as a one-shot action.
                _actions.postValue(CollectionAction.HandleError(collectionError))
            }
    }

    fun onScreenShown() {
        viewModelScope.launch {
            // Screen view is only tracked when the collection is already known
            trackScreenView.collectionRepository.cachedCollection?.let { collection ->
                val tracker = trackScreenView.tracker
                val analyticsEventFactory = tracker.analyticsEventFactory
                val params = newLinkedMapFor(analyticsEventFactory)
                putAnalyticsParam(analyticsEventFactory.paramsBuilder, params, "screen_name", "collection")
                params["collection_name"] = collection.title
                params["collection_id"] = collection.id
                sendAnalyticsEvent("screenview", params, tracker)
            }

            // Runs after the screenview check in the same coroutine, so that check sees only what
            // was cached before this fetch.
            fetchData()
        }
    }

    fun onItemClicked(id: String) {
        viewModelScope.launch {
            // Stops at the first raise: a missing cached collection is reported before an unknown
            // teaser id, and both are ItemClick errors.
            either<CollectionError.ItemClick, CollectionAction.NavigateToDetail> {
                val collection = handleCollectionItemClicked.collectionRepository.cachedCollection
                    ?: raise(CollectionError.UnknownCollection(collectionId))
                val teaser = collection.teasers.firstOrNull { it.detailId == id }
                    ?: raise(CollectionError.UnknownTeaser(collectionId, id))

                // Reached only when both lookups succeed; after it returns, the block's result is
                // navigation to the clicked id.
                handleCollectionItemClicked(collection, teaser)

                CollectionAction.NavigateToDetail(id)
            }.also {
                it
                    .onLeft { error ->
                        Timber.e(Exception(error.toString()))
                        _actions.postValue(CollectionAction.HandleError(error))
                    }
                    .onRight { action ->
                        _actions.postValue(action)
                    }
            }
        }
    }
}
