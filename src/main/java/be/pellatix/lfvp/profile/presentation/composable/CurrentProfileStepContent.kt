/*
 * Renders one step of the profile form inside an animated container. It picks a title resource for
 * the target step and shows it centred with a 20 dp gap below, then dispatches to the step
 * composable that matches the step. The overview step receives the initial state and the edit and
 * delete callbacks, and every other step receives the live state with its own update and confirm
 * callbacks. All steps share one focus requester, which is asked for focus after the content
 * enters composition.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm

/**
 * Content of the animated profile form: an optional step title followed by the form of [ProfileFormStep].
 */
class CurrentProfileStepContent(
    val focusRequester: FocusRequester,
    val initialProfileFormState: ProfileForm.State,
    val onEditProfileClicked: () -> Unit,
    val onDeleteProfileClicked: () -> Unit,
    val state: ProfileForm.State,
    val onNameUpdated: (String?) -> Unit,
    val onNameConfirmed: () -> Unit,
    val onBirthdayConfirmed: (Int?, Int?, Int?) -> Unit,
    val onIsKidProfileUpdated: (Boolean?) -> Unit,
    val onGenderUpdated: (Gender?) -> Unit,
    val onGenderConfirmed: () -> Unit,
    val onColorIdUpdated: (Int?) -> Unit,
) {
    /**
     * Both when expressions below are exhaustive over ProfileFormStep, so a new step value needs
     * both a title branch and a step branch before this compiles.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        targetStep: ProfileFormStep,
    ) {
        Column {
            // The form entries are Int string resource ids; one of them becomes the title unless
            // the step is OVERVIEW.
            val form = profileResourceProvider.form
            // The overview step has no title of its own
            val titleResId: Int? = when (targetStep) {
                ProfileFormStep.OVERVIEW -> null
                ProfileFormStep.NAME -> form.name
                ProfileFormStep.BIRTHDAY -> form.birthday
                ProfileFormStep.GENDER -> form.gender
                ProfileFormStep.COLOR -> form.avatar
            }

            // For OVERVIEW both the title and its gap are skipped, so the step body starts at the
            // top of the column.
            if (titleResId != null) {
                Text(
                    stringResource(titleResId),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = lfvpStyleDictionary.baseTypographyTitleLevel10,
                )
                Gap(20.dp, null)
            }

            when (targetStep) {
                // Overview is the only branch given initialProfileFormState instead of the live
                // state, and the only one given the edit and delete callbacks.
                ProfileFormStep.OVERVIEW -> OverviewStep(
                    initialProfileFormState,
                    onEditProfileClicked,
                    onDeleteProfileClicked,
                    null,
                    focusRequester,
                )

                ProfileFormStep.NAME -> NameStep(
                    state,
                    onNameUpdated,
                    onNameConfirmed,
                    null,
                    focusRequester,
                )

                ProfileFormStep.BIRTHDAY -> BirthdayStep(
                    state,
                    onBirthdayConfirmed,
                    onIsKidProfileUpdated,
                    null,
                    focusRequester,
                )

                ProfileFormStep.GENDER -> GenderStep(
                    state,
                    onGenderUpdated,
                    onGenderConfirmed,
                    null,
                    focusRequester,
                )

                // ColorStep takes no confirm callback; selecting a colour goes only through
                // onColorIdUpdated.
                ProfileFormStep.COLOR -> ColorStep(
                    state,
                    onColorIdUpdated,
                    null,
                    focusRequester,
                )
            }
        }
        // Keyed on Unit, the effect runs once each time this content enters composition and not on
        // recomposition; focus lands on whichever step composable attached focusRequester.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}
