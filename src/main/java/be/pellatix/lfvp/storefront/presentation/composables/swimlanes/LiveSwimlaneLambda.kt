/*
 * Keeps the arguments of one of three composable calls, a live swimlane, form-factor-aware player
 * controls or a top 10 swimlane, and makes that call again on each invoke. The constructor, chosen
 * by its parameter types, fixes classId and fills four shared untyped fields whose meaning depends
 * on that id. invoke casts the fields back to its branch's types and calls the composable with
 * flags from Updater.updateChangedFlags(1). No branch reads invoke's second argument.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.work.Operation.State

import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ControlConfig
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Live
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Top10

import kotlin.Unit
import kotlin.internal.ProgressionUtilKt
import kotlin.jvm.JvmClassMappingKt

/**
 * Recomposition lambda shared by the live swimlane (0), the player controls (1)
 * and the top 10 swimlane (2); [classId] selects the body that runs.
 */
class LiveSwimlaneLambda : Function2<Any?, Any?, Any?> {
    /**
     * 0 is the live swimlane, 1 the player controls and any other value the top 10 swimlane; only
     * the constructors assign it.
     */
    val classId: Int
    /**
     * Holds the Live swimlane, the PlayerState or the Top10 swimlane; each constructor pairs it
     * with its own classId, so the cast in the matching branch holds.
     */
    val content: Any?
    val viewOrClickHandler: Any?
    val modifier: Modifier
    /**
     * Holds the controller for id 1 and the focus handler for ids 0 and 2. In the same way,
     * configOrAction holds the ControlConfig or the no-argument action, and viewOrClickHandler
     * holds the player view or the click handler.
     */
    val controllerOrFocusHandler: Any?
    val configOrAction: Any?

    constructor(
        playerState: PlayerState,
        playerView: LfvpPopcornVideoPlayerView,
        modifier: Modifier,
        controller: PlayerControlsController,
        controlConfig: ControlConfig,
        flags: Int
    ) {
        // Id 1 is reached only through this overload, the one taking PlayerState and the player
        // view.
        classId = 1
        content = playerState
        viewOrClickHandler = playerView
        this.modifier = modifier
        controllerOrFocusHandler = controller
        configOrAction = controlConfig
    }

    override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        return when (classId) {
            0 -> {
                val composer = composerValue as ComposerImpl
                // The flags come from Updater.updateChangedFlags(1) rather than from changedValue.
                val changedFlags = Updater.updateChangedFlags(1)
                val live = content as Live
                val focusHandler = controllerOrFocusHandler as Function1<*, *>
                val action = configOrAction as Function0<*>
                // The call order differs from the field order: the click handler goes third, then
                // the focus handler, then the action.
                ProgressionUtilKt.LiveSwimlane(live, modifier, viewOrClickHandler as Function2<*, *, *>, focusHandler, action, composer,
                        changedFlags)
                Unit
            }
            1 -> {
                val composer = composerValue as ComposerImpl
                val changedFlags = Updater.updateChangedFlags(1)
                val playerState = content as PlayerState
                val controller = controllerOrFocusHandler as PlayerControlsController
                val controlConfig = configOrAction as ControlConfig
                // The player view and controls config are cast back from the shared fields that
                // constructor 1 filled.
                State.FormFactorAwarePlayerControls(playerState, viewOrClickHandler as LfvpPopcornVideoPlayerView, modifier,
                        controller, controlConfig, composer, changedFlags)
                Unit
            }
            else -> {
                val composer = composerValue as ComposerImpl
                val changedFlags = Updater.updateChangedFlags(1)
                val top10 = content as Top10
                val focusHandler = controllerOrFocusHandler as Function1<*, *>
                val clickHandler = viewOrClickHandler as Function2<*, *, *>
                // Top 10 takes the action third, then the focus handler and then the click
                // handler, which reverses the live swimlane's handler order.
                JvmClassMappingKt.Top10Swimlane(top10, modifier, configOrAction as Function0<*>, focusHandler, clickHandler, composer,
                        changedFlags)
                Unit
            }
        }
    }

    constructor(
        live: Live,
        modifier: Modifier,
        clickHandler: Function2<*, *, *>,
        focusHandler: Function1<*, *>,
        action: Function0<*>,
        flags: Int
    ) {
        // Id 0 is picked by the overload whose first parameter is a Live swimlane and whose third
        // is the two-argument click handler.
        classId = 0
        content = live
        this.modifier = modifier
        viewOrClickHandler = clickHandler
        controllerOrFocusHandler = focusHandler
        configOrAction = action
    }

    constructor(
        top10: Top10,
        modifier: Modifier,
        action: Function0<*>,
        focusHandler: Function1<*, *>,
        clickHandler: Function2<*, *, *>,
        flags: Int
    ) {
        // Id 2 is picked by the overload starting with Top10; the same field slots as id 0 are
        // reused, and only the call order in invoke differs.
        classId = 2
        content = top10
        this.modifier = modifier
        configOrAction = action
        controllerOrFocusHandler = focusHandler
        viewOrClickHandler = clickHandler
    }
}
