/*
 * Maps classId to a fixed value: most ids give a Dp size, while 24 and 25 give the Float values
 * 1.0 and 0.6.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.ui.unit.dp

// Shared provider for banner sizes and alpha values, selected by classId.
class BannerSizeProvider(private val classId: Int) : Function0<Any> {

    /**
     * The return type is Any, so callers must cast the result to Dp or Float. Every id outside 0
     * to 28, negatives included, yields 4.dp, and some ids share a value: 3 and 9 both give 20.dp.
     */
    override fun invoke(): Any =
        when (classId) {
            0 -> 100.dp
            1 -> 120.dp
            2 -> 86.dp
            3 -> 20.dp
            4 -> 16.dp
            5 -> 240.dp
            6 -> 320.dp
            7 -> 24.dp
            8 -> 62.dp
            9 -> 20.dp
            10 -> 16.dp
            11 -> 120.dp
            12 -> 150.dp
            13 -> 120.dp
            14 -> 375.dp
            15 -> 360.dp
            16 -> 400.dp
            17 -> 320.dp
            18 -> 280.dp
            19 -> 16.dp
            20 -> 24.dp
            21 -> 16.dp
            22 -> 32.dp
            23 -> 24.dp
            24 -> 1.0f
            25 -> 0.6f
            26 -> 320.dp
            27 -> 200.dp
            28 -> 8.dp
            else -> 4.dp
        }
}
