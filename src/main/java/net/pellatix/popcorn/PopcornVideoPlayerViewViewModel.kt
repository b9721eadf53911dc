/*
 * Declares the contract between a video player view and its view model: the view calls load,
 * onException, onNewProgramStarted, onPlayerDestroyed and cleanup, and observes playbackInfo,
 * broadcast and error as LiveData.
 */
package net.pellatix.popcorn

import androidx.lifecycle.LiveData
import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.repository.ButterRepository
import net.pellatix.popcorn.tracking.Analytics

interface PopcornVideoPlayerViewViewModel {

    /**
     * Bundles what playback needs; playbackConfiguration is nullable, matching the nullable
     * parameter of load.
     */
    data class PlaybackInformation(
        val video: Player.Video,
        val pageInformation: PageInformation,
        val userInformation: UserInformation,
        val playbackConfiguration: PlaybackConfiguration?
    )

    /**
     * canRetry is carried beside the message so the observer can decide whether to offer a retry.
     */
    data class Error(
        val errorMessage: String,
        val canRetry: Boolean,
        val exception: PopcornException
    )

    val playbackInfo: LiveData<PlaybackInformation>
    /**
     * Unlike playbackInfo and error, this value type admits null.
     */
    val broadcast: LiveData<Broadcast?>
    val error: LiveData<Error>

    fun load(playoutParams: ButterRepository.Params, pageInformation: PageInformation, userInformation: UserInformation, playbackConfiguration: PlaybackConfiguration?, analyticsView: Analytics.View)
    fun onException(exception: PopcornException, analyticsView: Analytics.View)
    /**
     * Each lifecycle method takes an Analytics.View.
     */
    fun onNewProgramStarted(epgId: String, analyticsView: Analytics.View)
    fun onPlayerDestroyed(analyticsView: Analytics.View, player: Player)
    fun cleanup()
}
