/*
 * A video player view driven by a view model. load passes request parameters to the view model,
 * and three observers feed its error, playback-information and broadcast streams back into the
 * view. Observers are attached while the view is in a window and removed when it leaves. Playback
 * information either loads a configuration into the player or, when null, destroys the current
 * player. Player and view errors are forwarded to the view model.
 */
package net.pellatix.popcorn

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import androidx.lifecycle.Observer
import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.helper.Message
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.DefaultPlayerErrorMessageProvider
import net.pellatix.popcorn.player.DefaultPlayerExceptionTranslator
import net.pellatix.popcorn.repository.ButterRepository

open class ButteredVideoPlayerView : VideoPlayerView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.videoPlayerStyle) : super(context, attrs, defStyleAttr)

    /**
     * Kept as fields so the same instances registered in onAttachedToWindow can be removed in
     * onDetachedFromWindow.
     */
    private val errorObserver: Observer<PopcornVideoPlayerViewViewModel.Error>
    private val playbackInfoObserver: Observer<PopcornVideoPlayerViewViewModel.PlaybackInformation>
    private val newBroadcastObserver: Observer<Broadcast>

    private val viewModel: PopcornVideoPlayerViewViewModel

    init {
        errorObserver = Observer { onViewModelErrorChanged(it) }
        playbackInfoObserver = Observer { onViewModelPlaybackInfoChanged(it) }
        newBroadcastObserver = Observer { onBroadcastChanged(it) }

        val errorProvider = DefaultPlayerErrorMessageProvider(resources)
        val exceptionTranslator = DefaultPlayerExceptionTranslator(errorProvider)
        // Each view builds its own view model from the Popcorn globals at construction time.
        viewModel = DefaultButteredVideoPlayerViewViewModel(
                Popcorn.butterRepository,
                Popcorn.analytics,
                exceptionTranslator,
                Popcorn.logTree
        )
    }

    private fun onViewModelErrorChanged(error: PopcornVideoPlayerViewViewModel.Error?) {
        if (error == null) {
            showError(false)
        } else {
            showError(true, error.canRetry, error.errorMessage)
            // Only listeners that implement this class's Listener receive onErrorShown; plain
            // VideoPlayerView listeners are filtered out.
            listeners.mapNotNull {
                if (it is Listener) it else null
            }.forEach {
                it.onErrorShown(error.errorMessage, error.canRetry, error.exception)
            }
        }
    }

    private fun onViewModelPlaybackInfoChanged(playbackInfo: PopcornVideoPlayerViewViewModel.PlaybackInformation?) {
        if (playbackInfo == null) {
            val player = player
            if (player != null) {
                // The field is cleared first, so the view no longer holds the player while the
                // view model is notified and the player is destroyed.
                this.player = null
                viewModel.onPlayerDestroyed(this, player)
                player.destroy()
            }
        } else {
            loadConfiguration(playbackInfo.video, playbackInfo.pageInformation, playbackInfo.userInformation, playbackInfo.playbackConfiguration)
        }
    }

    fun addListener(listener: Listener) = super.addListener(listener)
    fun removeListener(listener: Listener) = super.removeListener(listener)

    fun cleanup() {
        viewModel.cleanup()
        // Runs the null-playback branch directly, so the player is torn down even when no observer
        // is attached.
        onViewModelPlaybackInfoChanged(null)
    }

    fun load(butterParams: ButterRepository.Params, pageInformation: PageInformation, userInformation: UserInformation, playbackConfiguration: PlaybackConfiguration?) {
        viewModel.load(butterParams, pageInformation, userInformation, playbackConfiguration, this)
        // The retry action repeats the same load with the captured arguments.
        setOnRetryClickListener {
            load(butterParams, pageInformation, userInformation, playbackConfiguration)
        }
    }

    override fun onAdMoreInfoClicked(link: String) {
        super.onAdMoreInfoClicked(link)

        try {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            context.startActivity(i)
        } catch (e: Throwable) {
            val messageManager = Popcorn.messageManager
            messageManager?.showMessage(Message(context.getString(R.string.error_couldnt_open_link), Message.Level.ERROR))
        }
    }

    interface Listener : VideoPlayerView.Listener {
        fun onErrorShown(errorMessage: String, canRetry: Boolean, cause: PopcornException) {}
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // observeForever is not tied to a lifecycle, so the matching removal in
        // onDetachedFromWindow is what stops the view model from holding this view.
        viewModel.error.observeForever(errorObserver)
        viewModel.playbackInfo.observeForever(playbackInfoObserver)
        viewModel.broadcast.observeForever(newBroadcastObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        viewModel.error.removeObserver(errorObserver)
        viewModel.playbackInfo.removeObserver(playbackInfoObserver)
        viewModel.broadcast.removeObserver(newBroadcastObserver)
    }

    override fun onNewProgramStarted(programId: String) {
        super.onNewProgramStarted(programId)

        viewModel.onNewProgramStarted(programId, this)
    }

    override fun onPlayerException(exception: PopcornException) {
        super.onPlayerException(exception)

        viewModel.onException(exception, this)
    }

    override fun onPlayerReleasedForReuse() {
        super.onPlayerReleasedForReuse()

        // Unlike cleanup(), this does not destroy the player.
        viewModel.cleanup()
    }

    override fun onVideoPlayerViewError(exception: PopcornException) {
        super.onVideoPlayerViewError(exception)

        // Player errors and view errors reach the view model through the same onException call.
        viewModel.onException(exception, this)
    }
}
