package be.pellatix.lfvp.profile.presentation.composable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import be.pellatix.lfvp.designsystem.api.LogOffDialog

/**
 * The resources the profile composables read, from the app's profile resource provider.
 */
class ProfileComposableResourceProvider(
    val datePickerLabels: ResourceTriple,
    val formHeader: ResourcePair,
    val form: Form,
    val profileDeleteConfirmationDialog: LogOffDialog,
    val dateResources: DateResources,
    val changeProfileIfWrong: ResourceTriple,
    val selectedIcon: ResourceIcon,
    val editIcon: ResourceIcon,
) {
    /**
     * The labels of the form's fields and of its continue button.
     */
    class Form(
        @StringRes val name: Int,
        @StringRes val birthday: Int,
        @StringRes val birthdayFormatHint: Int,
        @StringRes val gender: Int,
        @StringRes val avatar: Int,
        @StringRes val continueAction: Int,
        @StringRes val continueArrow: Int,
    )
}

data class ResourcePair(val first: Int, val second: Int)

data class ResourceTriple(val first: Int, val second: Int, val third: Int)

data class ResourceIcon(@DrawableRes val id: Int)

/**
 * The texts of the birthday entry: the invalid-date message, its buttons and the field hints.
 */
data class DateResources(
    @StringRes val invalidDate: Int,
    @StringRes val confirmDate: Int,
    @StringRes val cancelSelection: Int,
    @StringRes val dayHint: Int,
    @StringRes val monthHint: Int,
    @StringRes val yearHint: Int,
)
