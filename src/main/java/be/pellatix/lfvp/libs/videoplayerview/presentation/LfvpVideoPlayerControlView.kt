/*
 * Hosts the video player's on-screen controls as a Compose-backed view that renders each
 * PlayerState and reports control visibility to the player view's listeners. A
 * PlayerControlsController shares this view's coroutine scope and reads the current state and
 * controlConfig through lambdas, so it sees the latest values on every call. Content draws the
 * controls, passes seek thumbnail changes to the controller and sets child focusability from the
 * control mode. While the view is attached, a coroutine on the main thread collects
 * userInteracted. Detaching cancels every child of the shared scope.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation

import android.view.KeyEvent

import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.common.Dispatchers
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ControlConfig
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ControlMode
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.FormFactorAwarePlayerControls
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsResourceProvider
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.vtmgo.features.videoplayer.VtmGoVideoPlayerViewResourceProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

public class LfvpVideoPlayerControlView(
    themeWrapper: ContextThemeWrapper,
    private val listener: LfvpPopcornVideoPlayerView,
) : LfvpStateComposeView<PlayerState>(themeWrapper, null, 0) {
    private val resourceProvider = VtmGoVideoPlayerViewResourceProvider.INSTANCE

    /**
     * Because this is Compose state, assigning a new config recomposes Content, and the
     * controller's lambda picks up the new value on its next read.
     */
    var controlConfig by mutableStateOf(
        ControlConfig(
            ControlMode.NORMAL,
            LfvpVideoPlayerView.ButtonConfig(),
            true,
            true,
            false,
            false,
            5000L,
            2000L,
            true,
        ),
    )

    /**
     * The separate Job lets onDetachedFromWindow cancel the children while the scope stays active,
     * so a later attach can launch its collector again.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.lfvpThreadPoolCoroutineDispatcher + Job())
    val viewModel = PlayerControlsController(
        coroutineScope,
        themeWrapper,
        listener,
        { this.state },
        { controlConfig },
    )

    @Composable
    override fun Content(state: PlayerState, modifier: Modifier) {
        PlayerControlsResourceProvider(resourceProvider) {
            FormFactorAwarePlayerControls(state, listener, modifier, viewModel, controlConfig)
            // This restarts only when seekThumbnails changes by equality, not on every
            // recomposition.
            LaunchedEffect(state.seekThumbnails) { viewModel.onSeekThumbnailsChanged(state.seekThumbnails) }

            // SideEffect runs after each successful composition, so focusability follows
            // controlMode. In NONE mode the children cannot take focus.
            SideEffect {
                when (controlConfig.controlMode) {
                    ControlMode.NONE -> {
                        this.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
                    }

                    ControlMode.NORMAL, ControlMode.COMPACT -> {
                        this.descendantFocusability = FOCUS_AFTER_DESCENDANTS
                    }
                }
            }
        }
    }

    init {
        // The container never takes focus itself, so focus lands on its descendants.
        isFocusable = false
        setInitialFocus(true)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // If a key arrives while nothing inside has focus and playback controls are enabled, focus
        // is pulled in first so the key can reach the controls. Otherwise the event passes through
        // unchanged.
        if (!hasFocus() && controlConfig.buttonConfig.showPlaybackControls) {
            requestFocus()
        }

        return super.dispatchKeyEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listeners change views (the live overlay, focus), so they hear of the controls on the main thread.
        coroutineScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            viewModel.userInteracted.collect { visible ->
                listener.playerViewListeners.forEach { it.onControlsVisibilityChanged(visible) }
                // When the controls hide while holding focus, the player moves focus elsewhere so
                // it does not stay on hidden controls.
                if (!visible && this@LfvpVideoPlayerControlView.hasFocus()) {
                    listener.changeFocusedComponent()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Using cancelChildren instead of cancel keeps the scope's Job alive, so the scope can be
        // reused after the view is attached again.
        coroutineScope.coroutineContext[Job]?.cancelChildren()
    }
}
