package be.pellatix.lfvp.designsystem

import androidx.compose.ui.graphics.Color

/**
 * Each decoration is either an Icon or a Progress, so a when over it can be exhaustive.
 */
sealed class ButtonDecorationItem {

    /**
     * Icon that is rendered on buttons.
     */
    data class Icon(
        val icon: Int,
        val contentDescription: Text.StrRes?,
        val position: Position,
        val tint: Color?
    ) : ButtonDecorationItem() {

        /**
         * Describes the position of an icon on a Button.
         */
        enum class Position {
            /**
             * The icon is placed at the start.
             */
            Start,
            /**
             * The icon is placed at the end.
             */
            End
        }
    }

    /**
     * A sealed type, so a when over Progress must cover Circular.
     */
    sealed class Progress : ButtonDecorationItem() {

        /**
         * Circular progress that can be rendered on Buttons.
         */
        data class Circular(
            val progress: Float
        ) : Progress()

        /**
         * Progress without a known amount.
         */
        data object CircularIndeterminate : Progress()

        /**
         * Progress shown across the width of the button, from 0 to 1.
         */
        data class Horizontal(
            val progress: Float
        ) : Progress()
    }

    /**
     * A short label after the button's label, such as a count.
     */
    data class TrailingLabel(
        val label: Text
    ) : ButtonDecorationItem()
}
