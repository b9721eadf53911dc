package be.pellatix.lfvp.uicomponents.topgradient

import android.animation.ArgbEvaluator

/**
 * The colours of [TopGradientDecorator]'s gradient: its top and middle colours go from their
 * "from" value (list at rest) to their "to" value (first item scrolled away); [height] is the
 * shader's height in pixels.
 */
class LinearGradientGenerator(
    val argbEvaluator: ArgbEvaluator,
    val startColorFrom: Int,
    val startColorTo: Int,
    val midColorFrom: Int,
    val midColorTo: Int,
    val height: Lazy<Int>,
)
