package be.pellatix.lfvp.uicomponents.comingsoon

import be.pellatix.lfvp.designsystem.Text

/**
 * The two lines of a coming-soon label: [topLabel] above, [bottomLabel] (the date) below.
 */
data class ComingSoonLabel(
    val topLabel: Text,
    val bottomLabel: String,
)
