package be.pellatix.lfvp.common.topgradient

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import be.pellatix.lfvp.uicomponents.R
import be.pellatix.lfvp.uicomponents.topgradient.LinearGradientGenerator
import be.pellatix.lfvp.uicomponents.topgradient.TopGradientDecorator
import be.pellatix.lfvp.uicomponents.utils.getAttributeColor

/**
 * The gradient a scrolling list draws under the toolbar: transparent while the list is at its top,
 * the theme's background colour (half of it in the middle) once the first item has scrolled away.
 */
class TopGradientDecoratorProvider {
    fun provideTopGradientDecorator(context: Context): TopGradientDecorator {
        val background = context.getAttributeColor(android.R.attr.colorBackground)
        val generator = LinearGradientGenerator(
            ArgbEvaluator(),
            Color.TRANSPARENT,
            background,
            Color.TRANSPARENT,
            ColorUtils.setAlphaComponent(background, Color.alpha(background) / 2),
            lazy { context.resources.getDimensionPixelSize(R.dimen.toolbar_top_gradient_height) },
        )
        return TopGradientDecorator(context, generator)
    }
}
