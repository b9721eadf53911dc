package be.pellatix.lfvp.details.presentation

import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.room.util.`TableInfo$Index$$ExternalSyntheticOutline0`
import androidx.work.impl.WorkLauncherImpl

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.features.details.LinkedTitleItemParams

import coil3.ComponentRegistry

import retrofit2.`OkHttpCall$1`

/**
 * Handle a Details screen "More like this" overview
 * card being clicked on. This will analytics-log that
 * click event, and open the Details screen of the
 * selected item, or show an error when it can't be found.
 */
internal suspend fun DefaultDetailsViewModel.handleMoreLikeThisItemClick(
    currentItem: Details,
    id: String,
) {
    val analytics = callbacks.mScrollEventAdapter as WorkLauncherImpl
    val moreLikeThisListParams = (analytics.workTaskExecutor as `OkHttpCall$1`).mapToMoreLikeThisListParams(currentItem)
    val moreLikeThis = currentItem.moreLikeThis
    val itemList = moreLikeThis?.items?.map { LinkedTitleItemParams(it.title, it.detailId) }

    // The clicked id is looked up here for analytics and again in the raw items for navigation. An
    // id found in neither still logs the event, just without position or asset_id.
    val analyticsClickedItem = itemList?.firstOrNull { it.targetId == id }

    val meta = moreLikeThisListParams.meta
    val requestId = meta?.requestId
    val provider = meta?.provider
    val abGroup = meta?.abGroup
    // The position is 1-based: the first item gives 1. itemList cannot be null here, because
    // analyticsClickedItem is only non-null when itemList is.
    val itemPosition = analyticsClickedItem?.let { itemList!!.indexOf(it).toLong() + 1L }
    val clickedItem = analyticsClickedItem?.targetId

    val processor = analytics.processor as FirebaseAnalyticsEventTracker
    val analyticsEventFactory = processor.analyticsEventFactory
    val eventParams = `CursorUtil$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
    `TableInfo$Index$$ExternalSyntheticOutline0`.m(
        analyticsEventFactory.backing as ComponentRegistry.Builder,
        eventParams,
        "screen_name",
        "detail",
    )
    eventParams["list_id"] = "more_like_this"
    eventParams["list_name"] = moreLikeThisListParams.itemList
    eventParams["list_orientation"] = "landscape"
    // Optional list metadata is only added when present, so the event never carries null values.
    if (requestId != null) {
        eventParams["list_request_id"] = requestId
    }
    if (provider != null) {
        eventParams["list_provider"] = provider
    }
    if (abGroup != null) {
        eventParams["list_ab_group"] = abGroup
    }
    if (itemPosition != null) {
        eventParams["list_asset_position"] = itemPosition
    }
    if (clickedItem != null) {
        eventParams["asset_id"] = clickedItem
    }
    processor.logEvent(
        `TableInfo$Index$$ExternalSyntheticOutline0`.m(
            eventParams,
            "screen_asset_id",
            currentItem.id,
            "product_click",
            eventParams,
        )
    )

    // When moreLikeThis is null or holds no item with this id, an error action is emitted instead.
    // The click has already been logged by then.
    val navigationLinkedTitle = moreLikeThis?.items?.firstOrNull { it.detailId == id }
    val detailId = navigationLinkedTitle?.detailId
    val action: DetailsAction = if (detailId != null) {
        DetailsAction.Navigation.OpenDetailsAction(detailId)
    } else {
        DetailsAction.Error.ShowErrorAction(DetailError.Generic("Can't open this program details"))
    }

    _actions.emit(action)
}
