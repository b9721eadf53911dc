/*
 * Shows a season name either as a clickable DropdownButton or as a plain SeasonTitle, depending on
 * the selectionEnabled flag in its State. The onClick callback is passed only to the dropdown
 * branch.
 */
package be.pellatix.lfvp.details.presentation.composable

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.designsystem.DropdownButton
import be.pellatix.lfvp.designsystem.LfvpStateComposeView

class SeasonComposeView(
    context: Context,
    attrs: AttributeSet?,
) : LfvpStateComposeView<SeasonComposeView.State>(context, attrs, 0) {

    data class State(val season: String, val selectionEnabled: Boolean)

    /**
     * This is a plain property, not Compose state, so assigning it does not by itself recompose
     * the dropdown.
     */
    var onClick: () -> Unit = {}

    @Composable
    override fun Content(viewState: State, modifier: Modifier) {
        val (season, selectionEnabled) = viewState
        if (selectionEnabled) {
            DropdownButton(
                text = season,
                onClick = onClick
            )
        } else {
            SeasonTitle(season = season)
        }
    }
}
