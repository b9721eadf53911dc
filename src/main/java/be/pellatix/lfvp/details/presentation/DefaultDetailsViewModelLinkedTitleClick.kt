package be.pellatix.lfvp.details.presentation

import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.room.util.`TableInfo$Index$$ExternalSyntheticOutline0`
import androidx.work.impl.WorkLauncherImpl

import arrow.core.Either

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details

import coil3.ComponentRegistry

/**
 * Logs a product_click for the linked title, then emits navigation or an error. Without cached
 * details only handleFailure runs, so nothing is logged.
 */
internal suspend fun DefaultDetailsViewModel.handleLinkedTitleClick(id: String) {
    val cached = cachedDetails
    val either: Either<DetailError, Details> =
        if (cached != null) Either.Right(cached) else Either.Left(DetailError.NoCachedItem)
    when (either) {
        is Either.Right -> {
            val details = either.value
            val analytics = callbacks.mScrollEventAdapter as WorkLauncherImpl
            // coming_soon is true whenever the details carry any comingSoon value, whatever it
            // holds.
            val comingSoon = details.comingSoon != null
            val linkedTitle = details.linkedTitle
            val linkedDetailId = linkedTitle?.detailId
            val processor = analytics.processor as FirebaseAnalyticsEventTracker
            val analyticsEventFactory = processor.analyticsEventFactory
            val eventParams = `CursorUtil$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
            `TableInfo$Index$$ExternalSyntheticOutline0`.m(
                analyticsEventFactory.backing as ComponentRegistry.Builder,
                eventParams,
                "screen_name",
                "detail",
            )
            eventParams["screen_asset_id"] = details.id
            eventParams["coming_soon"] = comingSoon
            // asset_id is left out of the event, not sent as null, when the linked title has no
            // detail id.
            if (linkedDetailId != null) {
                eventParams["asset_id"] = linkedDetailId
            }
            eventParams["list_name"] = "cpbd"
            eventParams["list_id"] = "cpbd"
            // The linked title is reported as a one-item list, so its position is always 1.
            eventParams["list_position"] = 1L
            eventParams["list_orientation"] = "portrait"
            `TableInfo$Index$$ExternalSyntheticOutline0`.m("product_click", eventParams, processor)

            // The linked title is opened by its own detail id; without one an error is shown.
            val targetId = linkedTitle?.detailId
            val action: DetailsAction = if (targetId != null) {
                DetailsAction.Navigation.OpenDetailsAction(targetId)
            } else {
                DetailsAction.Error.ShowErrorAction(DetailError.Generic("Can't open this program details"))
            }
            _actions.emit(action)
        }
        is Either.Left -> handleFailure(either.value)
    }
}
