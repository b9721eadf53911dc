/*
 * Handles two user events on the trending feed, both working from the trending page cached in the
 * repository's local data source. The first overload runs when focus moves to a list position. It
 * keeps players only for the focused item and its direct neighbours, logs a "product_impression"
 * event and returns the updated page and state. The second overload runs when an item is clicked.
 * It finds the item by id, logs a "product_click" event with the item's index and returns an
 * action that opens the item's linked detail. If the cached page or the item is missing, either
 * overload logs the error and returns a generic ShowErrorAction.
 */
package be.pellatix.lfvp.trending.interactor

import be.pellatix.lfvp.analytics.AnalyticsEvent
import arrow.core.Either
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.domain.TrendingState
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import timber.log.Timber
import kotlin.math.abs

class DefaultTrendingGoToDetailClickedInteractor(
    val repo: DefaultTrendingRepository,
    val tracker: DefaultTrendingCallbacks,
) {
    suspend operator fun invoke(
        state: TrendingState,
        currentPosition: Int,
    ): Either<ErrorAction.ShowErrorAction, TrendingUpdateFocusedItemInteractor.Result?> {
        val page = repo.localDataSource.page ?: run {
            Timber.e(Exception(IllegalArgumentException("Unable to find trending page in local")), null)
            return Either.Left(ErrorAction.ShowErrorAction(LfvpError.Generic(null)))
        }

        val items = page.items

        // getOrNull covers negative or past-end positions. For example, position 5 on a 5-item
        // page gives Right(null), so nothing is logged and the state stays unchanged.
        val newCurrentItem = items.getOrNull(currentPosition) ?: return Either.Right(null)

        // Only items right next to the focused one keep their player
        val newItemsForPlayer = state.playableIdsWithPlayers.mapNotNull { id ->
            val index = items.indexOfFirst { it.id == id }.takeIf { it != -1 } ?: return@mapNotNull null
            id.takeIf { abs(index - currentPosition) <= 1 }
        }

        val trackingMetadata = DefaultTrendingCallbacks.toTrendingTrackingMetadata(page.trackingData)
        val eventTracker = tracker.tracker
        val properties = LinkedHashMap<String, Any?>()
        properties["screen_name"] = "trending"
        properties["video_id"] = newCurrentItem.id
        properties["asset_id"] = newCurrentItem.linkedDetail.id
        properties["coming_soon"] = newCurrentItem.linkedDetail.isComingSoon
        // The position goes out as a Long under "list_asset_position". The click event uses
        // "asset_position" instead.
        properties["list_asset_position"] = currentPosition.toLong()
        trackingMetadata.applyIncludedProperties(properties)
        eventTracker.logEvent(AnalyticsEvent("product_impression", properties))

        return Either.Right(
            TrendingUpdateFocusedItemInteractor.Result(
                page = page,
                state = state.copy(
                    newCurrentItem.id,
                    (newItemsForPlayer + newCurrentItem.id).toSet(),
                ),
            ),
        )
    }

    suspend operator fun invoke(itemId: String): Either<ErrorAction.ShowErrorAction, TrendingAction.OpenDetail> {
        val item = repo.findById(itemId) ?: run {
            Timber.e(Exception(NoSuchElementException("item $itemId not found")), null)
            return Either.Left(ErrorAction.ShowErrorAction(LfvpError.Generic(null)))
        }
        val page = repo.localDataSource.page ?: run {
            Timber.e(Exception(NoSuchElementException("No trending page found in local")), null)
            return Either.Left(ErrorAction.ShowErrorAction(LfvpError.Generic(null)))
        }

        // indexOf compares by equality. If the item returned by findById does not equal any
        // element of the page, the position is -1 and is logged as -1.
        val position = page.items.indexOf(item)

        val trackingMetadata = DefaultTrendingCallbacks.toTrendingTrackingMetadata(page.trackingData)
        val eventTracker = tracker.tracker
        val properties = LinkedHashMap<String, Any?>()
        properties["screen_name"] = "trending"
        properties["video_id"] = item.id
        properties["asset_id"] = item.linkedDetail.id
        properties["coming_soon"] = item.linkedDetail.isComingSoon
        properties["asset_position"] = position.toLong()
        trackingMetadata.applyIncludedProperties(properties)
        eventTracker.logEvent(AnalyticsEvent("product_click", properties))

        // The action carries the linked detail's id, not the trending item's own id.
        return Either.Right(TrendingAction.OpenDetail(item.linkedDetail.id))
    }
}
