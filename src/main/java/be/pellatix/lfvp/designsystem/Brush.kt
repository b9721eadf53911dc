package be.pellatix.lfvp.designsystem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/**
 * A design token colour: one colour, or a linear gradient of (stop, colour) pairs at an angle in
 * degrees.
 */
sealed class Brush {
    data class SolidColor(val value: Long) : Brush() {
        val color: Color get() = Color(value.toULong())
    }

    data class LinearGradient(val colorStops: List<Pair<Float, Color>>, val angleInDegrees: Float) : Brush()

    companion object {
        @JvmStatic
        fun angledLinearGradient(colorStops: List<Pair<Float, SolidColor>>, angleInDegrees: Float): LinearGradient =
            LinearGradient(colorStops.map { (stop, solid) -> stop to solid.color }, angleInDegrees)

        /**
         * Top to bottom (180 degrees), the colours spread evenly from the first stop to the last.
         */
        @JvmStatic
        fun verticalGradient(colors: List<Color>): LinearGradient =
            LinearGradient(colors.mapIndexed { index, color -> index.toFloat() / (colors.size - 1) to color }, 180f)
    }
}

/**
 * The token's colour: a gradient's first stop colour.
 */
val Brush.color: Color
    @JvmName("colorOf")
    get() = getColor()

fun Brush.getColor(): Color {
    // A gradient yields its first stop colour. A gradient with no stops throws on first().
    return when (this) {
        is Brush.LinearGradient -> getColors().first()
        is Brush.SolidColor     -> color
    }
}

fun Brush.getColors(): List<Color> {
    return when (this) {
        is Brush.SolidColor     -> listOf(color)
        is Brush.LinearGradient -> colorStops.map { it.second }
    }
}

fun Brush.toComposeBrush(): androidx.compose.ui.graphics.Brush {
    return when (this) {
        is Brush.SolidColor     -> SolidColor(color)
        is Brush.LinearGradient -> {
            // Splits the (stop, colour) pairs into the parallel lists the shader takes.
            val colors = colorStops.map { it.second }
            val stops = colorStops.map { it.first }
            LinearGradientShader(colors, stops, angleInDegrees)
        }
    }
}
