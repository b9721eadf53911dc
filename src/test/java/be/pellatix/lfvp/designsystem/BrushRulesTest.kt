/*
 * Checks the design system's Brush: a solid colour and a gradient both give their first colour,
 * and the gradient gives its stop colours in order. toComposeBrush turns them into SolidColor or
 * LinearGradientShader, and the shader turns degrees into its normalizedAngle.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import org.junit.Assert.assertEquals
import org.junit.Test

class BrushRulesTest {

    private val red = Brush.SolidColor(Color.Red.value.toLong())
    private val blue = Brush.SolidColor(Color.Blue.value.toLong())

    @Test
    fun `a solid colour draws as one colour, a gradient as its stops from the first`() {
        val gradient = Brush.angledLinearGradient(listOf(0f to red, 1f to blue), 180f)
        assertEquals(Color.Red, red.getColor())
        assertEquals(Color.Red, gradient.getColor())
        assertEquals(listOf(Color.Red, Color.Blue), gradient.getColors())
        assertEquals(SolidColor(Color.Red), red.toComposeBrush())
        val shader = gradient.toComposeBrush() as LinearGradientShader
        assertEquals(listOf(Color.Red, Color.Blue), shader.colors)
        assertEquals(listOf(0f, 1f), shader.stops)
    }

    @Test
    fun `a gradient angle in degrees is turned into a drawing angle in 0 until 360`() {
        // The expected angles fit 90 minus the given angle, wrapped into 0 until 360. For example,
        // 180 gives -90, which becomes 270, and 450 gives -360, which becomes 0.
        val angles = listOf(0f, 90f, 180f, 270f, -90f, 450f).map {
            LinearGradientShader(emptyList(), emptyList(), it).normalizedAngle
        }
        assertEquals(listOf(90f, 0f, 270f, 180f, 180f, 0f), angles)
    }
}
