package be.pellatix.lfvp.profile.presentation.composable

import be.pellatix.lfvp.profile.presentation.domain.ProfileForm

internal class AvatarColorPickerLambda2(
    private val onColorSelected: (Int?) -> Unit,
    private val color: ProfileForm.State.Color,
    private val classId: Int
) : Function0<Any> {
    /**
     * The callback always runs first, whichever value is returned.
     */
    override fun invoke(): Any {
        // colorId is forwarded as is. The callback accepts null.
        onColorSelected(color.id)
        // Variant 0 returns Unit, every other variant reports the event as handled.
        return when (classId) {
            0 -> Unit
            else -> true
        }
    }
}
