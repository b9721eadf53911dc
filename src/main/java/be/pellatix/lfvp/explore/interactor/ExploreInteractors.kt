package be.pellatix.lfvp.explore.interactor

import android.content.Context
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.analytics.newLinkedMapFor
import be.pellatix.lfvp.analytics.sendAnalyticsEvent
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.explore.domain.model.ExploreItem
import be.pellatix.lfvp.explore.domain.model.ExplorePage
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState
import be.pellatix.lfvp.explore.repo.DefaultExploreRepository
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.tv.channels.util.BrokenChannelHelper
import be.pellatix.lfvp.uicomponents.teaser.model.ComingSoonStyle
import be.pellatix.lfvp.uicomponents.teaser.model.Teaser
import be.pellatix.lfvp.uicomponents.teaser.model.TeaserComingSoonStyle
import be.pellatix.lfvp.userdata.repository.UserDataDataSource

/** Where a click on an explore item leads. */
sealed class HandleExploreItemClickInteractorResult {
    data class NavigateToCollection(val collectionId: String) : HandleExploreItemClickInteractorResult()

    data class NavigateToDetails(val detailId: String) : HandleExploreItemClickInteractorResult()
}

/** The explore page for this device (TV asks for its own rows); the repository keeps it for the clicks. */
class FetchExplorePageInteractor(val exploreRepository: DefaultExploreRepository, val deviceInfo: BrokenChannelHelper)

/** A click on an item of the page the repository keeps, with the click's analytics. */
class HandleExploreItemClickedInteractor(val exploreRepository: DefaultExploreRepository, val analyticsTracker: DefaultLiveCallbacks)

/** A clicked teaser goes in the user's recent searches on the backend; a collection tile needs nothing. */
class SyncClickedExploreItemInteractor(
    private val exploreRepository: DefaultExploreRepository,
    private val userDataDataSource: UserDataDataSource,
) {
    suspend operator fun invoke(targetId: String, sectionId: String): Either<LfvpError, Unit> = either {
        val page: ExplorePage = ensureNotNull(exploreRepository.cachedExplorePage) { LfvpError.Generic("No explore page was cached") }
        val item = ensureNotNull(page.rows.firstOrNull { it.id == sectionId }?.items?.firstOrNull { it.id == targetId }) {
            LfvpError.Generic("Unable to find an item with id $targetId")
        }
        if (item is ExploreItem.Teaser) userDataDataSource.putSearchInRecentSearches(item.id).bind()
    }
}

/** The items the user scrolled past, counted again for each new page. */
class TrackExploreScrolledInteractor(val exploreRepository: DefaultExploreRepository, val analyticsTracker: DefaultLiveCallbacks) {
    val trackedItems = LinkedHashSet<String>()

    var explorePage: ExplorePage? = null

    /** Row [sectionId] scrolled into view: one product_impression per row and page. */
    operator fun invoke(sectionId: String) {
        val page = synchronized(this) { explorePage } ?: return
        val rowIndex = page.rows.indexOfFirst { it.id == sectionId }
        val row = page.rows.getOrNull(rowIndex) ?: return
        if (!trackedItems.add(row.id)) return
        val tracker = analyticsTracker.tracker
        val params = newLinkedMapFor(tracker.analyticsEventFactory)
        params["screen_name"] = "explore"
        params["list_id"] = row.id
        params["list_name"] = row.title
        params["list_position"] = rowIndex + 1L
        sendAnalyticsEvent("product_impression", params, tracker)
    }
}

/** The explore view states for this device: the sizes from [context], the layout from [deviceInfo]. */
class ExploreViewStateMaker(val deviceInfo: BrokenChannelHelper, val context: Context, private val comingSoonText: String) {
    fun toViewState(item: ExploreItem.Teaser, portrait: Boolean): ExploreItemViewState {
        val teaser = Teaser(
            item.id,
            item.title,
            Teaser.ImageUrl(item.imageUrl.orEmpty(), item.overlayImageUrl),
            item.comingSoon?.let { TeaserComingSoonStyle(it.topLabel ?: comingSoonText, it.fromLabel, ComingSoonStyle.OVERLAY) },
        )
        return if (portrait) {
            ExploreItemViewState.PortraitTeaserViewState(item.id, item.id, teaser)
        } else {
            ExploreItemViewState.LandscapeTeaserViewState(item.id, item.id, teaser)
        }
    }
}
