package be.pellatix.lfvp.designsystem

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The design system's spacing steps, in multiples of 4 dp (the phone and tablet dictionary's coreSizing4; X2 as its
 * coreSizing8).
 */
object Gap {
    val X2: Dp = 8.dp
}
