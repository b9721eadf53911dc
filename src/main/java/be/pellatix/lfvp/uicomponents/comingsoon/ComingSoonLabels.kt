/*
 * Renders a ComingSoonLabel as two stacked texts: the top label in a small label style above the
 * bottom label in a medium one. ComingSoonLabels keeps the theme's text colour and adds vertical
 * padding. ComingSoonLabelsOverlay fills the width on a black band at 0.6 alpha, draws both lines
 * in white and pads all sides by 8 dp.
 */
package be.pellatix.lfvp.uicomponents.comingsoon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.resolve

@Composable
fun ComingSoonLabels(
    comingSoonLabelsState: ComingSoonLabel,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.padding(vertical = 4.dp)) {
        // topLabel is a design-system Text resolved during composition, while bottomLabel is a
        // plain string shown as given.
        Text(text = comingSoonLabelsState.topLabel.resolve(), style = MaterialTheme.typography.labelSmall)
        Text(text = comingSoonLabelsState.bottomLabel, style = MaterialTheme.typography.labelMedium)
    }
}

@Composable
fun ComingSoonLabelsOverlay(
    comingSoonLabelsOverlayState: ComingSoonLabel,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.6f))
            .padding(8.dp),
    ) {
        Text(
            text = comingSoonLabelsOverlayState.topLabel.resolve(),
            color = Color.White,
            style = MaterialTheme.typography.labelSmall,
        )
        Text(
            text = comingSoonLabelsOverlayState.bottomLabel,
            color = Color.White,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
