/*
 * Brush that paints a linear gradient at a given angle across any size. The constructor normalizes
 * the angle once. createShader_uvyYCjk then places the start and end points symmetrically about
 * the center of each size it receives, at the distance where the size's diagonal projects onto the
 * gradient direction.
 */
package be.pellatix.lfvp.designsystem;

import android.graphics.Shader;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.ShaderBrush;

import coil3.size.DimensionKt;
import coil3.util.FileSystemsKt;

import java.util.ArrayList;

public final class LinearGradientShader extends ShaderBrush {
    public final ArrayList colors;
    public final float normalizedAngle;
    public final float angleInRadians;
    public final ArrayList stops;

    public LinearGradientShader(ArrayList colors, ArrayList stops, float angle) {
        this.colors = colors;
        this.stops = stops;
        // Mirrors the angle to 90 − angle and folds it into [0, 360). The extra +360 lifts
        // negative remainders into range. Examples: angle 0 gives 90, 180 gives 270, and 450 gives
        // 0.
        float mod = (((90 - angle) % 360) + 360) % 360;
        this.normalizedAngle = mod;
        this.angleInRadians = (float) Math.toRadians(mod);
    }


    @Override
    public final Shader createShader_uvyYCjk(long size) {
        float sqrt = (float) Math.sqrt((float) Math.pow(Size.getWidth_impl(size), 2) + (float) Math.pow(Size.getHeight_impl(size), 2));
        float acos = (float) Math.acos(Size.getWidth_impl(size) / sqrt);
        float normalizedAngle = this.normalizedAngle;
        float angleInRadians = this.angleInRadians;
        float projectionAngle;
        // In the second and fourth quadrants the angle is mirrored before the diagonal's angle is
        // subtracted. For a 100 by 100 size at angle 0, the diagonal is 141.4 and acos is π/4, so
        // the projection angle is π/4 and h is 50.
        if ((normalizedAngle > 90.0f && normalizedAngle < 180.0f) || (normalizedAngle > 270.0f && normalizedAngle < 360.0f)) {
            projectionAngle = 3.1415927f - angleInRadians - acos;
        } else {
            projectionAngle = angleInRadians - acos;
        }
        float h = Math.abs((float) Math.cos(projectionAngle) * sqrt) / 2;
        double d = angleInRadians;
        float cos = (float) Math.cos(d) * h;
        float sin = h * (float) Math.sin(d);
        // Start and end lie h on either side of the center. The y term is negated because screen y
        // grows downward. In the 100 by 100 example at angle 0, start is 50 below the center and
        // end is 50 above it.
        long start = Offset.plus_MK_Hz9U(FileSystemsKt.getCenter_uvyYCjk(size), DimensionKt.Offset(-cos, sin));
        long end = Offset.plus_MK_Hz9U(FileSystemsKt.getCenter_uvyYCjk(size), DimensionKt.Offset(cos, -sin));
        return ColorKt.LinearGradientShader_VjE6UOU(start, end, this.colors, this.stops);
    }
}
