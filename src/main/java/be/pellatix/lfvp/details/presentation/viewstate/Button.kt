/*
 * Models a detail-screen button as a sealed hierarchy whose one variant pairs a view action with
 * text and style.
 */
package be.pellatix.lfvp.details.presentation.viewstate

sealed class Button {

    data class Tvod(
        val type: ViewAction,
        val description: String?,
        val title: String,
        val style: Button.Tvod.Style,
    ) : Button() {
        enum class Style {
            PRIMARY, SECONDARY
        }
    }

}
