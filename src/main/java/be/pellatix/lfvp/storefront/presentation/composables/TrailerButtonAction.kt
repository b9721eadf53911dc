/*
 * Provides a no-argument click action in two forms, chosen by which constructor is used, and keeps
 * the arguments in shared fields. The button form handles a trailer mute or replay button and
 * returns Unit. The state form sets MutableState flags and returns true.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState

// Shared click action: trailer button (classId 0) or the state toggle of classId 1.
class TrailerButtonAction private constructor(
    private val classId: Int,
    private val buttonsFocusRequester: FocusRequester,
    private val trailerButton: Any?,
    private val onMutedChanged: Any?,
    private val onReplayButtonClicked: Any?,
) : Function0<Any> {

    /**
     * The state form passes classId 1: the first state is read, and the second or third state is
     * set.
     */
    constructor(
        requester: FocusRequester,
        checkedState: MutableState<*>,
        onTrueState: MutableState<*>,
        onFalseState: MutableState<*>,
    ) : this(1, requester, checkedState, onTrueState, onFalseState)

    constructor(
        button: StorefrontTrailerViewState.TrailerButton,
        onMutedChanged: Function1<Boolean, Unit>,
        requester: FocusRequester,
        onReplayButtonClicked: Function0<Unit>,
    ) : this(0, requester, button, onMutedChanged, onReplayButtonClicked)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (classId) {
            0 -> {
                val button = trailerButton as StorefrontTrailerViewState.TrailerButton
                // Example: a MuteButton with isMuted = true calls onMutedChanged(false).
                if (button is StorefrontTrailerViewState.TrailerButton.MuteButton) {
                    (onMutedChanged as Function1<Boolean, Unit>).invoke(!button.isMuted)
                } else {
                    // Any button that is neither a MuteButton nor the ReplayButton object throws
                    // NoWhenBranchMatchedException.
                    if (button != StorefrontTrailerViewState.TrailerButton.ReplayButton) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Focus moves to the buttons before the replay callback runs.
                    buttonsFocusRequester.requestFocus()
                    (onReplayButtonClicked as Function0<Unit>).invoke()
                }
                Unit
            }

            else -> {
                // If the first state holds true, the second state is set to true. Otherwise the
                // third state is set to true and focus moves to the buttons. This form always
                // returns true.
                if ((trailerButton as MutableState<*>).value as Boolean) {
                    (onMutedChanged as MutableState<Boolean>).value = true
                } else {
                    (onReplayButtonClicked as MutableState<Boolean>).value = true
                    buttonsFocusRequester.requestFocus()
                }
                true
            }
        }
    }
}
