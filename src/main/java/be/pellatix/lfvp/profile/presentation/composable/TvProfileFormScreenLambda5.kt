/*
 * Captures the arguments of one of two composable calls in shared, loosely typed slots and replays
 * that call in invoke. The first public constructor sets classId 0 and stores a form step, its
 * state and the step callbacks. The second sets classId 1 and stores a switcher view state, an
 * OkHttp BootstrapDns and callbacks of several arities, placing them in slots named after the form
 * case. invoke casts each slot back to the type its branch expects, so a slot filled for one case
 * is read only by that case's branch.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import okhttp3.dnsoverhttps.BootstrapDns

/**
 * Recomposes either a single profile form step ([classId] 0) or the profile switcher screen
 * (any other [classId]); both share the same captured slots.
 */
class TvProfileFormScreenLambda5 private constructor(
    val classId: Int,
    val stepOrViewState: Any,
    val stateOrDns: Any,
    val `$onEditProfileClicked`: () -> Unit,
    val `$onDeleteProfileClicked`: () -> Unit,
    val `$onNameUpdated`: Function1<*, *>,
    val `$onNameConfirmed`: () -> Unit,
    val `$onBirthdayConfirmed`: Function3<*, *, *, *>,
    val `$onIsKidProfileUpdated`: Function1<*, *>,
    val `$onGenderUpdated`: Function<*>,
    val `$onGenderConfirmed`: Function<*>,
    val `$onColorIdUpdated`: Function<*>,
    val focusRequesterOrModifier: Any,
) {
    /**
     * Form-step case: each argument goes into the slot of the same name, and classId becomes 0.
     */
    constructor(
        step: ProfileFormStep,
        state: ProfileForm.State,
        onEditProfileClicked: () -> Unit,
        onDeleteProfileClicked: () -> Unit,
        onNameUpdated: (String?) -> Unit,
        onNameConfirmed: () -> Unit,
        onBirthdayConfirmed: (Int?, Int?, Int?) -> Unit,
        onIsKidProfileUpdated: (Boolean?) -> Unit,
        onGenderUpdated: (ProfileForm.Gender?) -> Unit,
        onGenderConfirmed: () -> Unit,
        onColorIdUpdated: (Int?) -> Unit,
        focusRequester: FocusRequester,
        changed: Int,
    ) : this(
        0,
        step,
        state,
        onEditProfileClicked,
        onDeleteProfileClicked,
        onNameUpdated,
        onNameConfirmed,
        onBirthdayConfirmed,
        onIsKidProfileUpdated,
        onGenderUpdated,
        onGenderConfirmed,
        onColorIdUpdated,
        focusRequester,
    )

    /**
     * Switcher case: arguments are stored out of order. For example, quaternaryCallback goes to
     * the $onGenderConfirmed slot and action to $onEditProfileClicked. The else branch of invoke
     * reads the slots back so that ProfileSwitcherScreen receives them in this constructor's own
     * parameter order.
     */
    constructor(
        state: ProfileSwitcherViewState,
        dns: BootstrapDns,
        quaternaryCallback: Function4<*, *, *, *, *>,
        binaryCallback: Function2<*, *, *>,
        ternaryCallback: Function3<*, *, *, *>,
        action: () -> Unit,
        callback: Function1<*, *>,
        secondTernaryCallback: Function3<*, *, *, *>,
        secondCallback: Function1<*, *>,
        secondAction: () -> Unit,
        thirdAction: () -> Unit,
        modifier: Modifier,
        changed: Int,
    ) : this(
        1,
        state,
        dns,
        action,
        secondAction,
        callback,
        thirdAction,
        ternaryCallback,
        secondCallback,
        binaryCallback,
        quaternaryCallback,
        secondTernaryCallback,
        modifier,
    )

    @Composable
    operator fun invoke() {
        // Only classId 0 takes the form-step branch. If a slot does not match its branch, the as
        // casts on the step, state and focus slots throw ClassCastException.
        when (classId) {
            0 -> CurrentProfileStep(
                stepOrViewState as ProfileFormStep,
                stateOrDns as ProfileForm.State,
                `$onEditProfileClicked`,
                `$onDeleteProfileClicked`,
                `$onNameUpdated`.uncheckedCast(),
                `$onNameConfirmed`,
                `$onBirthdayConfirmed`.uncheckedCast(),
                `$onIsKidProfileUpdated`.uncheckedCast(),
                `$onGenderUpdated`.uncheckedCast(),
                `$onGenderConfirmed`.uncheckedCast(),
                `$onColorIdUpdated`.uncheckedCast(),
                focusRequesterOrModifier as FocusRequester,
            )

            else -> ProfileSwitcherScreen(
                stepOrViewState as ProfileSwitcherViewState,
                stateOrDns as BootstrapDns,
                `$onGenderConfirmed`.uncheckedCast(),
                `$onGenderUpdated`.uncheckedCast(),
                `$onBirthdayConfirmed`.uncheckedCast(),
                `$onEditProfileClicked`,
                `$onNameUpdated`.uncheckedCast(),
                `$onColorIdUpdated`.uncheckedCast(),
                `$onIsKidProfileUpdated`.uncheckedCast(),
                `$onDeleteProfileClicked`,
                `$onNameConfirmed`,
                focusRequesterOrModifier as Modifier,
            )
        }
    }
}

/**
 * The result is cast to whatever type the call site infers; because of generic erasure, the
 * parameter types of a function slot are not checked here.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.uncheckedCast(): T = this as T
