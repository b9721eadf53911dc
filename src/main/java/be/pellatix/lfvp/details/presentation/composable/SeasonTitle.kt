/*
 * Draws a season name as bold medium text in the default text colour by wrapping the string in
 * Text.Str for the design system's Text, and passes the caller's modifier through unchanged.
 */
package be.pellatix.lfvp.details.presentation.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary

@Composable
fun SeasonTitle(season: String, modifier: Modifier = Modifier) {
    Text(
        Text.Str(season),
        style = getLfvpStyleDictionary().baseTypographyTextBoldMedium.copy(
            color = getLfvpStyleDictionary().baseColorTextDefault.getColor()
        ),
        modifier = modifier
    )
}
