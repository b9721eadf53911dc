/*
 * Maps a VtmGoProfileResourceProvider onto a ProfileComposableResourceProvider and hands it to
 * profile composables through a static composition local. ProfileResourceProvider must wrap any
 * content that reads profileResourceProvider. It copies the provider's labels and adds fixed
 * string and drawable resource ids. profileResourceProvider then only reads the current value
 * back.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import be.pellatix.lfvp.designsystem.api.LogOffDialog
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider

/**
 * A static local makes a change of the provided value recompose the whole providing subtree rather
 * than tracking single readers, which suits values set once per screen.
 */
internal val LocalProfileComposableResourceProvider =
    staticCompositionLocalOf<ProfileComposableResourceProvider> {
        // There is no default, so reading the local outside ProfileResourceProvider throws
        // IllegalStateException.
        error("")
    }

@Composable
fun ProfileResourceProvider(
    provider: VtmGoProfileResourceProvider,
    content: @Composable () -> Unit,
) {
    // The date picker's ok and cancel labels feed both datePickerLabels and the confirm and cancel
    // entries of dateResources, so the two always show the same text.
    CompositionLocalProvider(
        LocalProfileComposableResourceProvider provides ProfileComposableResourceProvider(
            datePickerLabels = ResourceTriple(
                provider.datePicker.title,
                provider.datePicker.ok,
                provider.datePicker.cancel
            ),
            formHeader = ResourcePair(
                first = be.pellatix.vtmgo.copy.R.string.profiles_form_child,
                second = be.pellatix.lfvp.vtmgo.design.R.drawable.ic_vtmgo_lock
            ),
            form = ProfileComposableResourceProvider.Form(
                name = provider.form.name,
                birthday = provider.form.birthday,
                birthdayFormatHint = provider.form.dateHint,
                gender = provider.form.gender,
                avatar = provider.form.avatar,
                continueAction = provider.form.next,
                continueArrow = provider.form.nextArrow,
            ),
            profileDeleteConfirmationDialog = LogOffDialog(
                provider.profileDeleteConfirmationDialog.title,
                provider.profileDeleteConfirmationDialog.msg,
                provider.profileDeleteConfirmationDialog.deleteBtn,
                provider.profileDeleteConfirmationDialog.cancel
            ),
            dateResources = DateResources(
                invalidDate = provider.invalidDate,
                confirmDate = provider.datePicker.ok,
                cancelSelection = provider.datePicker.cancel,
                dayHint = provider.datePicker.day,
                monthHint = provider.datePicker.month,
                yearHint = provider.datePicker.year,
            ),
            changeProfileIfWrong =  ResourceTriple(
                be.pellatix.vtmgo.copy.R.string.kids_switch_wrong_answer,
                be.pellatix.vtmgo.copy.R.string.try_again,
                be.pellatix.vtmgo.copy.R.string.kid_switch_adult_popup_stay
            ),
            selectedIcon = ResourceIcon(
                id = be.pellatix.lfvp.vtmgo.design.R.drawable.ic_vtmgo_check,
            ),
            editIcon = ResourceIcon(
                id = be.pellatix.lfvp.vtmgo.design.R.drawable.ic_vtmgo_pen,
            )
        )
    ) {
        content()
    }
}

/**
 * ReadOnlyComposable fits because the getter only reads composition state, so callers can use it
 * inside other read-only composables without a restart group.
 */
internal val profileResourceProvider
    @Composable
    @ReadOnlyComposable
    get() = LocalProfileComposableResourceProvider.current
