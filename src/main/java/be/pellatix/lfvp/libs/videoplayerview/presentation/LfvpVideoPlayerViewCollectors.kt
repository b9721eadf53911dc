package be.pellatix.lfvp.libs.videoplayerview.presentation

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerViewAction
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoState
import be.pellatix.lfvp.libs.videoplayerview.viewmodel.LfvpVideoPlayerViewViewModel
import kotlinx.coroutines.flow.collectLatest
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.subtitles.entity.Cue
import net.pellatix.popcorn.thumbnails.entity.Preview
import timber.log.Timber

internal suspend fun collectLfvpVideo(
    viewModel: LfvpVideoPlayerViewViewModel,
    onEach: suspend (LfvpVideoState) -> Unit,
) {
    viewModel.lfvpVideoState.collect { onEach(it) }
}

/**
 * The player actions go to [onEach]; an error the view model reports goes to [onError].
 */
internal suspend fun collectPlayerActions(
    viewModel: LfvpVideoPlayerViewViewModel,
    onEach: suspend (PlayerAction) -> Unit,
    onError: (LfvpError) -> Unit,
) {
    viewModel.playerAction.collect { action ->
        when (action) {
            is PlayerAction -> onEach(action)
            is LfvpVideoPlayerViewAction.ShowErrorAction -> onError(action.error)
        }
    }
}

/**
 * The seek thumbnails of the video the view plays.
 */
internal suspend fun collectPreviews(
    viewModel: LfvpVideoPlayerViewViewModel,
    onEach: (List<Preview>) -> Unit,
) {
    viewModel.previews.collect { onEach(it) }
}

/**
 * Follows the chosen subtitle: its language goes to [onSubtitle], its cues (fetched from its
 * URL) to [setOfCues]; no subtitle, or one that can't be fetched, ends in [onEmpty].
 */
internal suspend fun collectSubtitles(
    viewModel: LfvpVideoPlayerViewViewModel,
    onSubtitle: (Player.Video.Subtitle) -> Unit,
    setOfCues: (List<Cue>) -> Unit,
    onEmpty: () -> Unit,
) = viewModel.subtitle.collectLatest { subtitle ->
    if (subtitle == null) {
        onEmpty()
    } else {
        onSubtitle(subtitle)
        runCatching { Popcorn.subtitlesResolver.resolve(subtitle.url) }
            .onSuccess(setOfCues)
            .onFailure {
                Timber.w(it)
                onEmpty()
            }
    }
}

internal fun Context.isTouchExplorationEnabled(): Boolean =
    (getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled

internal fun View.announceAccessibilityMessage(message: String) = announceForAccessibility(message)
