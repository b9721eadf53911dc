package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.ui.focus.FocusState

import be.pellatix.lfvp.designsystem.ToolbarScopeImpl

// Shared callback that runs the action, selected by classId; focus callbacks only run it on focus.
class FocusChangeHandler(
    private val classId: Int,
    private val action: Function0<Unit>,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Ids 1, 5 and 6 always run the action. Id 4 needs a ToolbarScopeImpl, and every other id
        // needs a FocusState, or the cast throws.
        when (classId) {
            1, 5, 6 -> action()
            4 -> (value as ToolbarScopeImpl).withDismiss(action)
            else -> if ((value as FocusState).hasFocus) {
                action()
            }
        }
    }
}
