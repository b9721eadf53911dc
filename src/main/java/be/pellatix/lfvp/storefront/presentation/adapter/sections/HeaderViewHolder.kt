/*
 * Runs the storefront header: a teaser banner, a dim overlay and an autoplaying trailer with mute
 * and replay buttons. bind fully resets the holder and applies a section. bindPayload applies
 * single changes without that reset. Each TrailerState either loads or resumes the trailer, stops
 * it, or offers a replay. Player and view callbacks then fade the loader, mute and replay buttons
 * in and out. Attach and detach start and stop lifecycle pause and resume and the layout listener,
 * and detach also releases the trailer.
 */
package be.pellatix.lfvp.storefront.presentation.adapter.sections

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import be.pellatix.lfvp.storefront.presentation.adapter.StorefrontAdapter
import be.pellatix.lfvp.storefront.databinding.StorefrontHeaderBinding
import logging.ErrorLogger
import model.StorefrontSection
import net.pellatix.popcorn.BaseVideoPlayerView
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState
import net.pellatix.popcorn.view.PlayerControlMode
import be.pellatix.lfvp.storefront.R
import util.itemPosition

class HeaderViewHolder(
    private val binding: StorefrontHeaderBinding,
    private val playButtonClicked: (position: Int) -> Unit,
    private val myListButtonClicked: (position: Int) -> Unit,
    private val bannerClicked: (position: Int) -> Unit,
    private val dimOverlayClicked: () -> Unit,
    private val onTrailerMuteChanged: () -> Unit,
    private val onTrailerPlaybackComplete: (View) -> Unit,
    private val onTrailerLayoutChanged: (View) -> Unit,
    private val onTrailerReplayClicked: () -> Unit,
    private val onTrailerDestroyed: (Double) -> Unit
) : StorefrontAdapter.SectionViewHolder<StorefrontSection.Header>(binding.root), BaseVideoPlayerView.Listener,
    Player.Listener,
    View.OnAttachStateChangeListener,
    View.OnLayoutChangeListener,
    DefaultLifecycleObserver {

    /**
     * Set by bind. loadOrResumeTrailer compares it with the trailer's sectionId to choose between
     * resuming and loading again.
     */
    private var currentSectionId: String? = null

    /**
     * Lifecycle this holder observes while attached.
     */
    private var observedLifecycle: Lifecycle? = null

    init {
        with(binding.bannerTeaser) {
            setBannerClickListener {
                bannerClicked.invoke(itemPosition(this@HeaderViewHolder))
            }

            setPlayButtonClickListener {
                playButtonClicked.invoke(itemPosition(this@HeaderViewHolder))
            }

            setMyListButtonClickListener {
                myListButtonClicked.invoke(itemPosition(this@HeaderViewHolder))
            }

            // Hidden buttons are faded to alpha 0, so alpha > 0 stands for visible. When both
            // checks pass, the replay button gets focus because it asks last.
            setMoveFocusRightListener {
                if (binding.btnMute.alpha > 0) {
                    binding.btnMute.requestFocus()
                }

                if (binding.btnReplay.alpha > 0) {
                    binding.btnReplay.requestFocus()
                }
            }
        }

        binding.dimOverlay.setOnClickListener {
            dimOverlayClicked.invoke()
        }

        with(binding.trailerPlayer) {
            // The player shows no controls of its own. This holder receives both the view
            // callbacks and the player-state callbacks.
            setPlayerControlMode(PlayerControlMode.NONE)
            addListener(this@HeaderViewHolder)
            addPlayerListener(this@HeaderViewHolder)
        }

        binding.btnMute.setOnClick {
            onTrailerMuteChanged.invoke()
        }

        binding.btnReplay.setOnClick {
            onTrailerReplayClicked.invoke()
            // The replay button fades itself out and hands focus to mute, so focus does not stay
            // on a button that is disappearing.
            binding.btnReplay.setViewVisibilityAnimated(
                visible = false,
                animated = true
            )
            binding.btnMute.requestFocus()
        }

        // The attach listener is added once for the holder's whole life. The lifecycle observer
        // and layout listener are added and removed on each attach and detach.
        binding.root.addOnAttachStateChangeListener(this)
    }

    companion object {
        /**
         * Resume the trailer when a player is still loaded for this section, otherwise load it.
         */
        private fun HeaderViewHolder.loadOrResumeTrailer(state: StorefrontSection.Header.TrailerState.Play) {
            val trailerView = binding.trailerPlayer
            // Resuming needs both a live player and a trailer that belongs to the bound section.
            // In every other case a fresh load is started.
            val isSameSection = trailerView.player != null && state.trailer.sectionId == currentSectionId
            if (isSameSection) {
                // Seeking to resumePosition before play means playback continues from the stored
                // position rather than the player's current one.
                trailerView.player?.seekToImmediately(state.trailer.resumePosition)
                trailerView.play()
            } else {
                val playable = state.trailer
                val configuration = PlaybackConfiguration(
                    isMuted = playable.isMuted
                )
                trailerView.load(playable.videoId, playable.playerToken, playable.metadata, configuration)
                // The configuration already carries isMuted. This call keeps the view's stream
                // mute and the button icon in step with it.
                applyMuteState(playable.isMuted, state.muteIcon)
            }
        }
    }

    fun bind(section: StorefrontSection.Header) {
        super.bindSection(section)
        // The reset runs without animation, so a recycled holder shows none of the previous
        // section's trailer, loader or buttons before the new state is applied.
        resetTrailer(animated = false)

        // This is updated before handlePlaybackState, so a Play state is compared against the
        // newly bound section.
        this.currentSectionId = section.id

        binding.bannerTeaser.setTeaser(section.teaser)

        binding.dimOverlay.visibility = if (section.showDimOverlay) View.VISIBLE else View.GONE

        // With a null trailerState, the header stays in the reset state: banner collapsed and no
        // trailer buttons.
        section.trailerState?.let { handlePlaybackState(it) }
    }

    fun bindPayload(payload: StorefrontSection.Header.Payload) {
        // Each payload updates only one aspect. Unlike bind, none of them resets the trailer.
        when (payload) {
            is StorefrontSection.Header.Payload.TrailerStateChanged -> handlePlaybackState(payload.state)
            is StorefrontSection.Header.Payload.TeaserChanged -> binding.bannerTeaser.setTeaser(payload.teaser)
            is StorefrontSection.Header.Payload.MuteChanged -> applyMuteState(payload.isMuted, payload.icon)
        }
    }

    fun getSectionId(): String? = currentSectionId

    private fun handlePlaybackState(state: StorefrontSection.Header.TrailerState) {
        when (state) {
            StorefrontSection.Header.TrailerState.Stopped -> {
                // The trailer is released first, so its position can still be reported through
                // onTrailerDestroyed.
                releaseTrailer()
                showPaused()
            }

            is StorefrontSection.Header.TrailerState.Play -> {
                loadOrResumeTrailer(state)
            }

            is StorefrontSection.Header.TrailerState.Completed -> {
                // Completed changes only the controls. The player is not released here.
                showReplay(state.replayAvailable)
            }
        }
    }

    private fun applyMuteState(isMuted: Boolean, muteDrawableRes: Int) {
        binding.trailerPlayer.setStreamMuted(isMuted)
        binding.btnMute.setIcon(muteDrawableRes)
    }

    override fun onViewAttachedToWindow(v: View) {
        itemView.let { view ->
            val lifecycleOwner = view.findViewTreeLifecycleOwner()
            // The holder leaves the previous lifecycle before observing a new one, so it is never
            // registered twice. With no owner, observedLifecycle becomes null and pause and resume
            // are no longer forwarded.
            observedLifecycle?.removeObserver(this@HeaderViewHolder)
            observedLifecycle = lifecycleOwner?.lifecycle
            observedLifecycle?.addObserver(this@HeaderViewHolder)
        }
        binding.root.addOnLayoutChangeListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        binding.root.removeOnLayoutChangeListener(this)
        observedLifecycle?.removeObserver(this)
        observedLifecycle = null
        // Detaching releases the trailer after capturing its position, so no player is kept for an
        // off-screen header.
        releaseTrailer()
    }

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Skips the first layout, where the old size is 0, and layouts whose bottom and right are
        // unchanged. For example, oldBottom 0 returns at once, while a bottom change from 600 to
        // 700 with the same right passes.
        if (oldBottom == 0 || oldRight == 0 || (bottom == oldBottom && right == oldRight)) return

        val height = binding.root.context.resources.getDimensionPixelSize(R.dimen.header_height)
        // The header_height dimension is compared with bottom, not with the measured height. The
        // root is pinned to that dimension only when the two differ.
        if (height != bottom) {
            binding.root.layoutParams = binding.root.layoutParams.apply {
                this.height = height
            }
        }

        // The callback fires on every size change that passes the check above, whether or not the
        // height was adjusted.
        onTrailerLayoutChanged(view)
    }

    override fun onPause(owner: LifecycleOwner) {
        // With no player loaded, both lifecycle callbacks do nothing.
        binding.trailerPlayer.player?.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        binding.trailerPlayer.player?.play()
    }

    override fun onRenderedFirstFrame() {
        // The first rendered frame expands the banner, hides the loader and shows the mute button.
        binding.bannerTeaser.setCollapsed(collapsed = false, animated = true)
        binding.loadingIndicator.setViewVisibilityAnimated(visible = false, animated = true)
        binding.btnMute.setViewVisibilityAnimated(visible = true, animated = true)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, position: Double, state: VideoState) {
        when (state) {
            // Buffering and idle both show the loader, which also hides mute and replay.
            VideoState.BUFFERING, VideoState.IDLE -> {
                showLoading()
            }


            VideoState.READY -> {
                binding.loadingIndicator.setViewVisibilityAnimated(visible = false, animated = true)
            }

            VideoState.COMPLETED -> {
                // The callback is told first, then the replay button is shown.
                onTrailerPlaybackComplete(itemView)
                showReplay(visible = true)
            }

            VideoState.RESUMED -> {
                showPlaying()
            }

            VideoState.PAUSED -> {
                showPaused()
            }

            else -> {
                // Not handled.
            }
        }
    }

    override fun onPlayerException(exception: PopcornException) {
        // The error is logged wrapped in an Exception, and the trailer is reset with animation.
        // Because resetTrailer cleans up directly, no position is reported.
        ErrorLogger.log(Exception(exception), null)
        resetTrailer()
    }

    override fun onVideoError(exception: PopcornException) {
        ErrorLogger.log(Exception(exception), null)
        resetTrailer()
    }

    private fun View.setViewVisibilityAnimated(visible: Boolean, animated: Boolean) {
        // Cancelling first stops an earlier fade's end action from overriding this call, because
        // ViewPropertyAnimator runs withEndAction only when an animation ends normally.
        animate().cancel()
        val alpha = if (visible) 1f else 0f

        if (animated) {
            // A GONE or INVISIBLE view is made VISIBLE at alpha 0 so the fade can be seen. For a
            // fade-out, the end action then sets GONE.
            if (visibility != View.VISIBLE) {
                this.alpha = 0f
                visibility = View.VISIBLE
            }
            animate()
                .alpha(alpha)
                .withEndAction {
                    visibility = if (visible) View.VISIBLE else View.GONE
                }
                .start()
        } else {
            this.alpha = alpha
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Capture the trailer's last known playback position, then release the player.
     */
    private fun releaseTrailer() {
        // The position is read before cleanup because it comes from the current player. A null
        // position is not reported.
        currentTrailerPosition()?.let(onTrailerDestroyed)
        binding.trailerPlayer.cleanup()
    }

    // Position of the trailer, or null when it is unknown or playback has ended.
    private fun currentTrailerPosition(): Double? = binding.trailerPlayer.let { trailerView ->
        val position = trailerView.player?.position
        // The result is null when there is no player, when the player reports no position, or when
        // playback has ended.
        position?.takeIf {
            trailerView.player?.hasPosition == true
        }?.takeIf {
            // Ended playback reports no position.
            trailerView.player?.isEnded != true
        }
    }

    /**
     * Reset trailer and trailer related visual state.
     */
    private fun resetTrailer(animated: Boolean = true) {
        binding.trailerPlayer.cleanup()
        binding.bannerTeaser.setCollapsed(collapsed = true, animated = animated)
        binding.loadingIndicator.setViewVisibilityAnimated(visible = false, animated = animated)
        binding.btnReplay.setViewVisibilityAnimated(visible = false, animated = animated)
        binding.btnMute.setViewVisibilityAnimated(visible = false, animated = animated)

        // Focus moves off the mute button here because mute is being hidden.
        if (binding.btnMute.hasFocus()) {
            binding.bannerTeaser.requestFocus()
        }
    }

    private fun showLoading() {
        binding.btnMute.setViewVisibilityAnimated(visible = false, animated = true)
        binding.btnReplay.setViewVisibilityAnimated(visible = false, animated = true)
        binding.loadingIndicator.setViewVisibilityAnimated(visible = true, animated = true)
    }

    private fun showPlaying() {
        binding.bannerTeaser.setCollapsed(collapsed = false, animated = true)
        binding.loadingIndicator.setViewVisibilityAnimated(visible = false, animated = true)
        binding.btnMute.setViewVisibilityAnimated(visible = true, animated = true)
    }

    private fun showPaused() {
        binding.bannerTeaser.setCollapsed(collapsed = true, animated = true)
        binding.loadingIndicator.setViewVisibilityAnimated(visible = false, animated = true)
        binding.btnMute.setViewVisibilityAnimated(visible = false, animated = true)
        binding.btnReplay.setViewVisibilityAnimated(visible = false, animated = true)
    }

    private fun showReplay(visible: Boolean) {
        // The banner collapses and mute is hidden even when visible is false, so a completed
        // trailer without replay still ends in the collapsed state.
        binding.bannerTeaser.setCollapsed(collapsed = true, animated = true)
        binding.btnMute.setViewVisibilityAnimated(visible = false, animated = true)
        binding.btnReplay.setViewVisibilityAnimated(visible = visible, animated = true)

        // Focus moves from the hidden mute button to the replay button. This also happens when the
        // replay button is itself being hidden.
        if (binding.btnMute.hasFocus()) {
            binding.btnReplay.requestFocus()
        }
    }
}
