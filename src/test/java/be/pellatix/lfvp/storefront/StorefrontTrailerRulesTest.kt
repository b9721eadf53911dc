/*
 * Exercises StorefrontTrailerViewModel on its own with a StorefrontTrailerRepository over a
 * private preferences file. Player reports are fed through a StorefrontVideoPlayerController that
 * StorefrontTrailerListenerRegistration connects to the model. The first test covers when player
 * parameters exist at all and how the kept mute choice sets startMuted. The second walks the
 * playback state and the trailer button through first frame, unmute, completion and pause.
 */
package be.pellatix.lfvp.storefront

import android.content.Context
import androidx.compose.ui.focus.FocusRequester
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.VideoState
import be.pellatix.lfvp.storefront.domain.StorefrontTrailerRepository
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontTrailerListenerRegistration
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontVideoPlayerController
import be.pellatix.lfvp.storefront.presentation.composables.TrailerButtonAction
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState.PlayerPosition
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState.TrailerButton
import be.pellatix.lfvp.storefront.presentation.domain.TrailerPlaybackState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The storefront trailer's rules: where it plays, how it starts, and how the player's reports and the mute button move it. */
@RunWith(RobolectricTestRunner::class)
class StorefrontTrailerRulesTest {
    /**
     * Both view models of the first test share this repository, so a mute choice stored before one
     * is built is what it starts with.
     */
    private val repository = StorefrontTrailerRepository(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("trailer-rules", Context.MODE_PRIVATE),
    )

    @Test
    fun aTrailerPlaysOnlyWhereAutoplayIsOnStartingAsTheViewerLastChose() {
        // With autoplay off, playTrailer yields no player parameters at all.
        val phone = StorefrontTrailerViewModel("main", autoplayEnabled = false, repository)
        phone.playTrailer("t-northwind", PlayerPosition.TOP_RIGHT)
        assertNull(phone.viewState.value.playerCallerParameters)

        // Stored before tv is built, so the new model starts unmuted.
        repository.setMuted(false)
        val tv = StorefrontTrailerViewModel("main", autoplayEnabled = true, repository)
        tv.playTrailer("t-northwind", PlayerPosition.TOP_RIGHT)
        assertEquals(false, tv.viewState.value.playerCallerParameters!!.startMuted)
        // The state stays Loading until the player reports a first frame.
        assertEquals(TrailerPlaybackState.Loading, tv.viewState.value.playbackState)

        // A null trailer id clears both the parameters and the playback state.
        tv.playTrailer(null, PlayerPosition.TOP_RIGHT)
        assertNull(tv.viewState.value.playerCallerParameters)
        assertEquals(TrailerPlaybackState.None, tv.viewState.value.playbackState)
    }

    @Test
    fun thePlayersReportsAndTheMuteButtonMoveTheTrailer() {
        val model = StorefrontTrailerViewModel("main", autoplayEnabled = true, repository)
        val controller = StorefrontVideoPlayerController()
        // Registered before any report is sent, so each controller call below reaches the model.
        StorefrontTrailerListenerRegistration(controller, model).register()
        model.playTrailer("t-northwind", PlayerPosition.TOP_RIGHT)

        // The first frame turns on the trailer button as a mute button in its muted form.
        controller.onRenderedFirstFrame()
        assertEquals(TrailerButton.MuteButton(isMuted = true), model.viewState.value.trailerButton)
        // Built from the current button and invoked as a click would; for a muted mute button it
        // calls setTrailerMuted, and the checks below show it unmutes and stores the choice.
        TrailerButtonAction(model.viewState.value.trailerButton!!, model::setTrailerMuted, FocusRequester()) {}.invoke()
        assertEquals(TrailerPlaybackState.Playing(isMuted = false), model.viewState.value.playbackState)
        assertFalse(repository.isMuted)

        // A finished trailer turns the button into replay.
        controller.onVideoStateChanged(VideoState.COMPLETED)
        assertEquals(TrailerButton.ReplayButton, model.viewState.value.trailerButton)

        // A pause ends playback and removes the button.
        controller.onVideoStateChanged(VideoState.PAUSED)
        assertEquals(TrailerPlaybackState.None, model.viewState.value.playbackState)
        assertNull(model.viewState.value.trailerButton)
    }
}
