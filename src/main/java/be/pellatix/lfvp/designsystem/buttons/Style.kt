package be.pellatix.lfvp.designsystem.buttons

/**
 * A style a Button can take.
 */
sealed interface ButtonStyle

/**
 * A style an IconButton can take.
 */
sealed interface IconButtonStyle

/**
 * The button styles. Primary, Secondary and Transparent serve buttons and icon buttons; Naked
 * serves icon buttons only, and its OnDark and OnLight variants serve buttons.
 */
sealed class Style {
    data object Primary : Style(), IconButtonStyle, ButtonStyle
    data object Secondary : Style(), IconButtonStyle, ButtonStyle
    data object Transparent : Style(), IconButtonStyle, ButtonStyle

    data object Naked : Style(), IconButtonStyle {
        data object OnDark : Style(), ButtonStyle
        data object OnLight : Style(), ButtonStyle
    }
}
