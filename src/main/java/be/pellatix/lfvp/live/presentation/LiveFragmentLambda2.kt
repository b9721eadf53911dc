/*
 * Turns the live screen's state and one-off actions into view and player updates, choosing the
 * work by `classId`. Id 0 takes a `LiveViewState` and updates the channel adapter, the EPG handler
 * and the cast message views. Any other id takes a `LiveAction` and drives the video player, the
 * error handler or the marketing overlay presenter. Each branch reads the fragment's `epgHandler`,
 * `binding` or `videoPlayerView` at call time and skips the work when it is null, so a call that
 * arrives without a view does nothing there.
 */
package be.pellatix.lfvp.live.presentation

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.live.domain.LiveAction
import be.pellatix.lfvp.live.presentation.adapter.LiveViewAdapter
import be.pellatix.lfvp.live.presentation.viewstate.LiveViewState
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.vtmgo.components.navigation.VtmGoLiveNavigator
import be.pellatix.vtmgo.features.live.MarketingKtLambda0
import coil3.util.findNavController
import kotlinx.coroutines.launch

/**
 * The object passed to `invoke` must match the id: 0 expects a `LiveViewState` and every other id
 * expects a `LiveAction`, and a mismatch fails the cast with a `ClassCastException`.
 */
class LiveFragmentLambda2(
    val fragment: LiveFragment,
    val classId: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (classId) {
            0 -> {
                val liveViewState = obj as LiveViewState
                val lazy = fragment.adapterDelegate
                // While channels load, the list is emptied and EPG progress stops. Once they are
                // loaded, the channels are submitted and progress updates are scheduled again.
                if (liveViewState.loadingChannels) {
                    (lazy.value as LiveViewAdapter).submitList(emptyList())
                    val epgHandler: EPGHandler? = fragment.epgHandler
                    if (epgHandler != null) {
                        epgHandler.stop()
                    }
                } else {
                    (lazy.value as LiveViewAdapter).submitList(liveViewState.channels)
                    val epgHandler2: EPGHandler? = fragment.epgHandler
                    if (epgHandler2 != null) {
                        epgHandler2.scheduleEpgProgressUpdate()
                    }
                    val binding = fragment.binding
                    // A single value sets both the message text and the container's visibility.
                    // With a receiver name, the text shows it and the layout gets 0
                    // (`View.VISIBLE`). With null, the text is cleared and the layout gets 8
                    // (`View.GONE`).
                    val str = liveViewState.castReceiverName
                    if (binding != null) {
                        val appCompatTextView = binding.mMessageView as AppCompatTextView?
                        if (appCompatTextView != null) {
                            appCompatTextView.text = str
                        }
                    }
                    val binding2 = fragment.binding
                    if (binding2 != null) {
                        val linearLayout = binding2.mContext as LinearLayout?
                        if (linearLayout != null) {
                            linearLayout.visibility = if (str != null) 0 else 8
                        }
                    }
                }
            }
            else -> {
                val liveAction = obj as LiveAction
                when (liveAction) {
                    is LiveAction.HandleError -> {
                        // Error handling suspends, so it runs in the fragment's lifecycle scope.
                        fragment.lifecycleScope.launch {
                            // The navigator, activity and nav controller are resolved when the
                            // coroutine runs, not when the action arrives. `requireActivity`
                            // throws if the fragment is no longer attached by then.
                            val navigator = fragment.navigatorDelegate.value as VtmGoLiveNavigator
                            val activity = fragment.requireActivity()
                            val navController = findNavController(fragment)
                            // The fixed tag is passed along with the error, so the handler
                            // receives the same tag for every error from this screen.
                            navigator.errorDataHandler.handleLfvpError(
                                activity,
                                navController,
                                liveAction.error,
                                "be.pellatix.lfvp.live.presentation.LiveFragment_UNIQUE_ERROR_TAG"
                            )
                        }
                    }
                    is LiveAction.PlayChannel -> {
                        val videoPlayerView: LfvpPopcornVideoPlayerView? = fragment.videoPlayerView
                        if (videoPlayerView != null) {
                            videoPlayerView.load(liveAction.videoPlayerCallerParameters)
                        }
                    }
                    is LiveAction.PauseCurrentVideo -> {
                        val videoPlayerView2: LfvpPopcornVideoPlayerView? = fragment.videoPlayerView
                        if (videoPlayerView2 != null) {
                            videoPlayerView2.pause()
                            // Pausing also reports the user interaction as false to the control
                            // view's model, and stopping below does the same.
                            videoPlayerView2.lfvpControlView.viewModel.onUserInteraction(false)
                        }
                    }
                    is LiveAction.PlayCurrentVideo -> {
                        val videoPlayerView3: LfvpPopcornVideoPlayerView? = fragment.videoPlayerView
                        if (videoPlayerView3 != null) {
                            videoPlayerView3.play()
                        }
                    }
                    is LiveAction.StopCurrentVideo -> {
                        val videoPlayerView4: LfvpPopcornVideoPlayerView? = fragment.videoPlayerView
                        if (videoPlayerView4 != null) {
                            // `cleanup(true)` releases the current playback before the control
                            // model is reset. The player is looked up again for that second step.
                            videoPlayerView4.cleanup(true)
                        }
                        val videoPlayerView5: LfvpPopcornVideoPlayerView? = fragment.videoPlayerView
                        if (videoPlayerView5 != null) {
                            videoPlayerView5.lfvpControlView.viewModel.onUserInteraction(false)
                        }
                    }
                    is LiveAction.ShowMarketingOverlay -> {
                        val value = fragment.liveMarketingOverlayPresenterDelegate.value as MarketingKtLambda0
                        val marketingOverlay = liveAction.marketingOverlay
                        val findNavController = findNavController(fragment)
                        // Overlays shown from here are tracked with the "live" label.
                        val metaData = MarketingTrackingMetaData("live")
                        value.marketingPresenter.presentMarketingOverlay(fragment, findNavController, marketingOverlay, metaData)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
