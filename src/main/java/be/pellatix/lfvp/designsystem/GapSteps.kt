package be.pellatix.lfvp.designsystem

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The design system's spacing steps, in multiples of its 4 dp grid. */
object Gap {
    val X2: Dp = 8.dp
}
