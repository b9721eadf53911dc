/*
 * Turns a design-token angle into a Compose shader. Both ends of the gradient line lie on a line
 * through the centre, and the half-length h comes from the diagonal projected onto the gradient
 * direction. Angle 0 runs bottom to top and 180 runs top to bottom.
 */
package be.pellatix.lfvp.designsystem

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader as linearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The angle is in degrees. The stored angle is (90 - angle) mapped into [0, 360); the extra +
 * 360 is needed because % keeps the sign. For example, 0 gives 90 and 180 gives 270.
 */
class LinearGradientShader(
    val colors: List<Color>,
    val stops: List<Float>,
    angle: Float,
) : ShaderBrush() {
    val normalizedAngle: Float = (((90 - angle) % 360) + 360) % 360
    val angleInRadians: Float = Math.toRadians(normalizedAngle.toDouble()).toFloat()

    override fun createShader(size: Size): Shader {
        val diagonal = sqrt(size.width * size.width + size.height * size.height)
        val diagonalAngle = acos(size.width / diagonal)
        val projectionAngle = if ((normalizedAngle > 90f && normalizedAngle < 180f) || (normalizedAngle > 270f && normalizedAngle < 360f)) {
            Math.PI.toFloat() - angleInRadians - diagonalAngle
        } else {
            angleInRadians - diagonalAngle
        }
        // For a 100x100 area at angle 0: radians pi/2, diagonal about 141.4, diagonalAngle pi/4,
        // projection pi/4, so h = 0.707 * 141.4 / 2 = 50, giving start (50, 100) and end (50, 0).
        val h = abs(cos(projectionAngle) * diagonal) / 2
        val x = cos(angleInRadians) * h
        val y = h * sin(angleInRadians)
        val start = size.center + Offset(-x, y)
        val end = size.center + Offset(x, -y)
        return linearGradientShader(start, end, colors, stops)
    }
}
