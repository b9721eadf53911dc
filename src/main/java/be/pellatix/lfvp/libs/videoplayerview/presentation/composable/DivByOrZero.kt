package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

/**
 * [dividend] / [divisor], or 0 when the divisor is 0 (no duration yet).
 */
fun divByOrZero(dividend: Double, divisor: Double): Double =
    if (divisor == 0.0) 0.0 else dividend / divisor
