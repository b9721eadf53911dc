/*
 * Holds the arguments of a profile form screen call and replays that call on invoke. A classId of
 * 0 calls TvProfileFormScreen, and any other value calls MobileProfileFormScreen with the same
 * nine arguments in the same order.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.Composable
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm

/**
 * Recomposes the TV profile form screen ([classId] 0) or the mobile one (any other [classId])
 * with the captured arguments.
 */
class TvProfileFormScreenLambda1(
    val `$state`: ProfileForm.State,
    val `$onNameUpdated`: (String?) -> Unit,
    val `$onBirthdayConfirmed`: (Int?, Int?, Int?) -> Unit,
    val `$onIsKidProfileUpdated`: (Boolean?) -> Unit,
    val `$onGenderUpdated`: (ProfileForm.Gender?) -> Unit,
    val `$onColorIdUpdated`: (Int?) -> Unit,
    val `$onCommitClicked`: (ProfileForm.State?) -> Unit,
    val `$onDeleteProfileClicked`: (ProfileForm.State.DeleteInfo) -> Unit,
    val `$onBackPressed`: () -> Unit,
    changed: Int,
    val classId: Int,
) {
    @Composable
    operator fun invoke() {
        // Only 0 is special: for example, classId 1 and classId -5 both select the mobile screen.
        when (classId) {
            0 -> TvProfileFormScreen(
                `$state`,
                `$onNameUpdated`,
                `$onBirthdayConfirmed`,
                `$onIsKidProfileUpdated`,
                `$onGenderUpdated`,
                `$onColorIdUpdated`,
                `$onCommitClicked`,
                `$onDeleteProfileClicked`,
                `$onBackPressed`,
            )

            else -> MobileProfileFormScreen(
                `$state`,
                `$onNameUpdated`,
                `$onBirthdayConfirmed`,
                `$onIsKidProfileUpdated`,
                `$onGenderUpdated`,
                `$onColorIdUpdated`,
                `$onCommitClicked`,
                `$onDeleteProfileClicked`,
                `$onBackPressed`,
            )
        }
    }
}
