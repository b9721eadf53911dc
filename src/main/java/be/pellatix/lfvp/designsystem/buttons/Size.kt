package be.pellatix.lfvp.designsystem.buttons

/**
 * A size a Button can take.
 */
sealed interface ButtonSize

/**
 * A size an IconButton can take.
 */
sealed interface IconButtonSize

/**
 * The button sizes. Medium and Small serve buttons and icon buttons; Large serves icon buttons
 * only.
 */
sealed class Size {
    data object Large : Size(), IconButtonSize
    data object Medium : Size(), IconButtonSize, ButtonSize
    data object Small : Size(), IconButtonSize, ButtonSize
}
