package be.pellatix.lfvp.details.presentation

import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.utils.`WorkProgressUpdater$$ExternalSyntheticLambda0`

import arrow.core.Either

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.gen.DetailHeaderLabel
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.presentation.viewstate.EpisodeViewState

import coil3.ComponentRegistry

internal suspend fun DefaultDetailsViewModel.handlePlayEpisodeClick(episode: EpisodeViewState) {
    val cached = cachedDetails
    val either: Either<DetailError, Details> =
        if (cached != null) Either.Right(cached) else Either.Left(DetailError.NoCachedItem)
    when (either) {
        is Either.Right -> {
            val details = either.value
            val assetId = details.id
            val analytics = callbacks.mScrollEventAdapter as WorkLauncherImpl
            val episodeId = episode.assetId
            // Catch-up episodes are labelled LAST_AIRED and every other episode ALL_EPISODES.
            val buttonPlaceType = when {
                episode.isCatchup -> DetailHeaderLabel.LAST_AIRED
                else -> DetailHeaderLabel.ALL_EPISODES
            }
            // Converts the index to a 1-based position, e.g. index 0 gives click_position 1.
            val episodePosition = (episode.index + 1).toLong()

            val processor = analytics.processor as FirebaseAnalyticsEventTracker
            val analyticsEventFactory = processor.analyticsEventFactory
            val eventParams = `CursorUtil$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
            // The default extras go in first, so the click fields set below replace any default
            // with the same key.
            eventParams.putAll(
                (analyticsEventFactory.backing as ComponentRegistry.Builder).provideDefaultExtras().toMap()
            )
            eventParams["click_label"] = buttonPlaceType.rawValue
            eventParams["click_position"] = episodePosition
            eventParams["click_type"] = "episode"
            // asset_id is the episode that was clicked, while screen_asset_id is the details item
            // whose screen is showing.
            eventParams["asset_id"] = episodeId
            eventParams["screen_asset_id"] = assetId
            processor.logEvent(WorkLauncherImpl(7, "detail_click", eventParams))

            // As with the play button, the click is logged before the authentication check. A
            // returned action is emitted, and null emits nothing.
            ensureAuthenticatedActionInteractor.ensureAuthenticated(
                details,
                `WorkProgressUpdater$$ExternalSyntheticLambda0`(this, details, episode, 3),
            )?.let { _actions.emit(it) }
        }
        is Either.Left -> handleFailure(either.value)
    }
}
