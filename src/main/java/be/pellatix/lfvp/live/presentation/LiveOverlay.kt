/*
 * Manages the channel-list overlay drawn over the live video player and keeps its visibility,
 * focus and accessibility label in step with the player. The player view calls it through the
 * Listener callbacks when the controls show or hide and when video starts. The leanback grid calls
 * it for keys it leaves unhandled. The host calls it on configuration, fullscreen and focus
 * changes. The binding is inflated once and held for the object's lifetime. Every method reads the
 * same RecyclerView and the player's control view model.
 */
package be.pellatix.lfvp.live.presentation

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.BaseGridView.OnUnhandledKeyListener
import androidx.recyclerview.widget.RecyclerView

import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.Listener
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.VideoState
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.live.R
import be.pellatix.lfvp.live.databinding.LiveFragmentRcvOverlayBinding
import be.pellatix.vtmgo.features.live.VtmGoLiveDeviceInfoProvider
import be.pellatix.vtmgo.features.live.VtmGoLiveStringProvider

internal class LiveOverlay(
    inflater: LayoutInflater,
    private val playerView: LfvpPopcornVideoPlayerView,
    private val deviceInfoProvider: VtmGoLiveDeviceInfoProvider,
    onRecyclerViewReady: (RecyclerView) -> Unit,
) : Listener, OnUnhandledKeyListener {
    /**
     * Inflated with the player view as parent so layout params resolve, but not attached; the
     * caller must add view itself.
     */
    private val binding = LiveFragmentRcvOverlayBinding.inflate(inflater, playerView.getView(), false)
    /**
     * The cast expects the layout to supply a RecyclerView here; key handling is wired only when
     * it is also a BaseGridView.
     */
    val liveOverlayRcv: RecyclerView get() = binding.liveFragmentChannelRcvOverlay as RecyclerView
    internal val view: FrameLayout get() = binding.root

    init {
        // Sets the starting visibility from the configuration at construction; later changes go
        // through onConfigurationChanged and onControlsVisibilityChanged.
        binding.liveOverlayContainer.isGone = !isTabletLandscapeOrTv()
        // The callback gets the list before the unhandled-key listener is attached.
        onRecyclerViewReady(liveOverlayRcv)
        (liveOverlayRcv as? BaseGridView)?.setOnUnhandledKeyListener(this)
    }

    fun onConfigurationChanged(orientation: Int?) {
        when (orientation) {
            ORIENTATION_PORTRAIT -> {
                // Portrait hides only the list and leaves the container's visibility as it was.
                liveOverlayRcv.isVisible = false
            }
            ORIENTATION_LANDSCAPE -> {
                // Only show the overlay container when the user interacted on a tablet or TV
                binding.liveOverlayContainer.isVisible = playerView.lfvpControlView.viewModel.userInteracted.value &&
                        (deviceInfoProvider.deviceInfoProvider.let { it.isTablet() || it.isTv() })
                // Any other orientation value, including null, changes nothing.
                liveOverlayRcv.isVisible = true
            }
        }
    }

    /**
     * True for a tablet in landscape and for a TV in either orientation; a phone in landscape or a
     * tablet in portrait gives false.
     */
    fun isTabletLandscapeOrTv() = (liveOverlayRcv.context.resources.configuration.orientation == ORIENTATION_LANDSCAPE &&
            (deviceInfoProvider.deviceInfoProvider.let { (it.isTablet() ) || it.isTv() })) ||
            deviceInfoProvider.deviceInfoProvider.isTv()

    override fun onControlsVisibilityChanged(controlsVisible: Boolean) {
        binding.liveOverlayContainer.isVisible =
            controlsVisible && isTabletLandscapeOrTv()
        // Focus moves to the list only if something inside the player already holds focus, so
        // focus elsewhere on screen is not taken.
        if (controlsVisible && playerView.getView().findFocus() != null) {
            liveOverlayRcv.requestFocus()
        }

        // The label names the action a click would perform: when controls are visible it reads as
        // hiding them.
        val hideOrShowControls = view.context.getString(
            if (controlsVisible) VtmGoLiveStringProvider.hideControlsLabel else VtmGoLiveStringProvider.showControlsLabel
        )
        binding.controlsVisibilityTarget?.let { controlsVisibilityTarget ->
            controlsVisibilityTarget.contentDescription = hideOrShowControls
            with(controlsVisibilityTarget.layoutParams as ViewGroup.MarginLayoutParams) {
                // Leave room for the channels overlay while the controls are visible
                marginEnd = if (controlsVisible) {
                    // While the controls are visible, the target's end margin equals the overlay
                    // width, so it does not sit under the list; when hidden the margin is zero.
                    controlsVisibilityTarget.resources.getDimensionPixelSize(R.dimen.live_overlay_channels_width)
                } else {
                    0
                }
                // Assigning the params back is what makes the view apply the changed margin.
                controlsVisibilityTarget.layoutParams = this
            }

            // For accessibility, clicking the target toggles the controls
            ViewCompat.replaceAccessibilityAction(
                controlsVisibilityTarget,
                AccessibilityActionCompat.ACTION_CLICK,
                hideOrShowControls
            ) { _, _ ->
                playerView.lfvpControlView.viewModel.onControlsClicked()
                true
            }
        }
    }

    /** On TV the overlay shows only while the player has focus. */
    fun setVisible(visible: Boolean) {
        view.isVisible = visible
    }

    /** The channel list lies over the player only while the player fills the screen. */
    fun isFullScreenMode(isFullScreen: Boolean) {
        liveOverlayRcv.isVisible = isFullScreen
    }

    override fun onVideoStateChanged(videoState: VideoState) {
        // Focus is pulled to the list only when playback starts and the player already holds
        // focus.
        if (videoState == VideoState.STARTED && playerView.getView().findFocus() != null) {
            liveOverlayRcv.requestFocus()
        }
    }

    /**
     * Focus the play/pause button of the ViewHolder at [position].
     *
     * If [position] is null, focus the [liveOverlayRcv] itself instead.
     * If [position] is not null, but the ViewHolder could not be found, also focus the [liveOverlayRcv] itself.
     */
    fun requestFocus(position: Int?) {
        if (position != null) {
            // Null when that position has no laid-out holder or the holder is not a
            // ChannelItemViewHolder.
            val viewHolder = liveOverlayRcv.findViewHolderForAdapterPosition(position) as? ChannelItemViewHolder
            if (viewHolder != null) {
                viewHolder.playPauseButton?.requestFocus()
            } else {
                liveOverlayRcv.requestFocus()
            }
        } else {
            liveOverlayRcv.requestFocus()
        }
    }

    override fun onUnhandledKey(event: KeyEvent): Boolean {
        // Only the first event of a key press is handled; auto-repeats from a held key fall
        // through to false.
        if (event.repeatCount == 0) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // After user interaction, Back only hides the controls; otherwise focus is
                    // cleared and a full back action runs.
                    if (playerView.lfvpControlView.viewModel.userInteracted.value) {
                        playerView.lfvpControlView.viewModel.onBackPressed(hideControlsOnly = true)
                    } else {
                        playerView.getView().findFocus()?.clearFocus()
                        playerView.lfvpControlView.viewModel.onBackPressed(hideControlsOnly = false)
                    }
                    return true
                }
                // Left is consumed and sends focus to the channel list.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    liveOverlayRcv.requestFocus()
                    return true
                }
            }
        }
        // Other keys and repeats are left to default handling.
        return false
    }
}
