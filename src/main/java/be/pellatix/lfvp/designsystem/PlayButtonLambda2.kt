/*
 * Rebuilds a call to one of four composables from stored arguments whenever Compose invokes it
 * with a composer, and the second argument is ignored. classId picks the target: 0 is PlayButton,
 * 1 is the bottom-right playback buttons, 2 is the skip marker button, and any other value is
 * BannerButtons. The constructors store arguments in slot orders that differ per target, and each
 * invoke branch maps the slots back into that composable's parameter order. The stored changed
 * mask has its lowest bit set before passing through updateChangedFlags, and defaults is passed
 * unchanged.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.core.os.BundleKt
import androidx.work.Operation.State
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.ButtonConfig
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import kotlin.collections.builders.ListBuilder
import kotlin.math.MathKt

/**
 * Shared recomposition lambda that re-invokes a composable with its captured arguments; [classId] selects which.
 */
class PlayButtonLambda2 private constructor (
    val classId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val changed: Int,
    val defaults: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Stores the modifier in the second slot and the state and controller in the third and fourth.
     * The branch for classId 1 reads them back in that order.
     */
    constructor(
        config: ButtonConfig,
        state: PlayerState,
        controller: PlayerControlsController,
        modifier: Modifier,
        changed: Int,
        defaults: Int
    ) : this(
        1,
        config, modifier, state, controller, changed, defaults
    )

    /**
     * Stores the modifier second, the interaction source third and the click function fourth,
     * which is the layout branch 2 expects.
     */
    constructor(
        marker: Marker,
        function: Function0<*>,
        modifier: Modifier,
        impl: MutableInteractionSourceImpl,
        changed: Int,
        defaults: Int
    ) : this(
        2,
        marker, modifier, impl, function, changed, defaults
    )

    /**
     * The caller chooses classId. With 0, function1 must be a no-argument function for PlayButton.
     * With any value above 2, modifier must be a ListBuilder and function1 a FocusRequester for
     * BannerButtons.
     */
    constructor(url: String, modifier: Any?, function: Function1<*, *>, function1: Any?, changed: Int, defaults: Int, classId: Int) : this(
        classId,
        url, modifier, function, function1, changed, defaults
    )

    /**
     * The composer must be a ComposerImpl. Every branch returns Unit after the composable call.
     */
    override fun invoke(composer: Any?, flags: Any?): Any? {
        when (classId) {
            0 -> {
                GapKt.PlayButton(
                    (first as String),
                    (second as Modifier),
                    (third as Function1<Any?, Unit>),
                    (fourth as Function0<Unit>),
                    (composer as ComposerImpl),
                    Updater.updateChangedFlags((changed or 1)),
                    defaults
                )
                return Unit
            }
            1 -> {
                // The arguments are passed in the order config, state, controller, then modifier,
                // which differs from the slot order the constructor used.
                State.PlaybackControlBottomRightButtons(
                    (first as ButtonConfig),
                    (third as PlayerState),
                    (fourth as PlayerControlsController),
                    (second as Modifier),
                    (composer as ComposerImpl),
                    Updater.updateChangedFlags((changed or 1)),
                    defaults
                )
                return Unit
            }
            2 -> {
                BundleKt.SkipMarkerButton(
                    (first as Marker),
                    (fourth as Function0<Unit>),
                    (second as Modifier),
                    (third as MutableInteractionSourceImpl),
                    (composer as ComposerImpl),
                    Updater.updateChangedFlags((changed or 1)),
                    defaults
                )
                return Unit
            }
            else -> {
                MathKt.BannerButtons(
                    (first as String),
                    (second as ListBuilder<*>),
                    (third as Function1<Any?, Unit>),
                    (fourth as FocusRequester),
                    (composer as ComposerImpl),
                    Updater.updateChangedFlags((changed or 1)),
                    defaults
                )
                return Unit
            }
        }
    }
}
