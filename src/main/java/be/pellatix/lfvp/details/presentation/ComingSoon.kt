/*
 * All three texts use the design system's default text color, each with its own type style: small
 * regular, large bold and medium regular. The dictionary is read once per composition, and its
 * styles and color are shared by all three.
 */
package be.pellatix.lfvp.details.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState

/**
 * The details page's coming-soon section: its top label, the middle label and the date it comes from, one
 * under the other.
 */
@Composable
fun ComingSoon(state: SectionViewState.ComingSoon, modifier: Modifier = Modifier) {
    val dictionary = lfvpStyleDictionary
    val color = dictionary.baseColorTextDefault.getColor()
    // The bottom padding is applied after the caller's modifier. spacedBy places 4 dp only between
    // texts, not before the first or after the last.
    Column(modifier = modifier.padding(bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(state.label.topLabel, style = dictionary.baseTypographyTextRegularSmall, color = color)
        // The middle label is the only bold one, set in the large style.
        Text(state.label.middleLabel, style = dictionary.baseTypographyTextBoldLarge, color = color)
        Text(state.label.fromLabel, style = dictionary.baseTypographyTextRegularMedium, color = color)
    }
}
