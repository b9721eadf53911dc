/*
 * Stores the arguments of a name-step or gender-step call and replays it on invoke. A classId of 0
 * calls NameStep and any other value calls GenderStep; both get the state, an update callback, a
 * confirm callback, an optional modifier and a focus requester.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm

/**
 * Recomposes the name step ([classId] 0) or the gender step (any other [classId])
 * with the captured arguments.
 */
class TvProfileFormScreenLambda7(
    val `$state`: ProfileForm.State,
    val `$onUpdated`: Function1<*, *>,
    val `$onConfirmed`: () -> Unit,
    val `$modifier`: Modifier?,
    val `$focusRequester`: FocusRequester,
    changed: Int,
    val classId: Int,
) {
    @Composable
    operator fun invoke() {
        // The update slot is loosely typed so it can carry either step's callback, and each branch
        // casts it to the parameter type of the step it calls.
        when (classId) {
            0 -> NameStep(
                `$state`,
                `$onUpdated`.uncheckedCast(),
                `$onConfirmed`,
                `$modifier`,
                `$focusRequester`,
            )

            else -> GenderStep(
                `$state`,
                `$onUpdated`.uncheckedCast(),
                `$onConfirmed`,
                `$modifier`,
                `$focusRequester`,
            )
        }
    }
}

/**
 * Because it is private, this helper is visible only in this file.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.uncheckedCast(): T = this as T
