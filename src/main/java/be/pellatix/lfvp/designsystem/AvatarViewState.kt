package be.pellatix.lfvp.designsystem

/**
 * What an avatar shows: a circle in the gradient of [color] with [mode] inside and [name] under it;
 * a selected avatar is ringed.
 */
data class AvatarViewState(
    val id: String?,
    val color: Color,
    val isSelected: Boolean,
    val mode: AvatarMode,
    val name: String?,
) {
    /**
     * The gradient's colours, as the backend sends them ("#RRGGBB").
     */
    data class Color(val startColor: String, val endColor: String)

    sealed interface AvatarMode {
        data class WithFirstLetter(val letter: String) : AvatarMode
    }
}
