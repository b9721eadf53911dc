/*
 * Coil image transformation that draws a bitmap into a new ARGB_8888 bitmap scaled by a fixed
 * factor. The size argument Coil passes in is ignored.
 */
package be.pellatix.lfvp.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import coil3.size.Size;
import coil3.transform.Transformation;

public final class ScaleTransformation extends Transformation {
    public final float scale;

    public ScaleTransformation(float scale) {
        this.scale = scale;
    }

    /**
     * The cache key embeds the factor, so results for different scales are cached separately.
     */
    public final String getCacheKey() {
        return "scaled(" + this.scale + ")";
    }

    public final Bitmap transform(Bitmap input, Size size) {
        float width = input.getWidth();
        float scale = this.scale;
        // Sizes truncate toward zero: a 101x50 bitmap at scale 0.5 becomes 50x25. A factor that
        // truncates a side to 0 makes createBitmap throw.
        int newWidth = (int) (width * scale);
        int newHeight = (int) (input.getHeight() * scale);
        Rect destinationBounds = new Rect(0, 0, newWidth, newHeight);
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        // Drawing the full source rectangle into the smaller or larger destination rectangle lets
        // the canvas do the resampling; the null paint applies no filtering.
        canvas.drawBitmap(input, new Rect(0, 0, input.getWidth(), input.getHeight()), destinationBounds, null);
        return scaledBitmap;
    }
}
