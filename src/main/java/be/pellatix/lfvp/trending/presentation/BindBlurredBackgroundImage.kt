/*
 * Scales the given bitmap and blurs it inside a coroutine in the fragment's lifecycle scope, then
 * stores the result in the view model's blurred-bitmap state, which the fragment observes.
 */
package be.pellatix.lfvp.trending.presentation

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import be.pellatix.lfvp.common.blurred
import be.pellatix.lfvp.common.createScaledBitmap
import kotlinx.coroutines.launch

internal fun TrendingFilteredFragment.bindBlurredBackgroundImage(
    bitmap: Bitmap,
    context: Context,
) {
    lifecycleScope.launch {
        val blurredDrawableBitmap = bitmap.createScaledBitmap()?.blurred(context = context)
        // A null from either step leaves the previously published blurred image unchanged.
        if (blurredDrawableBitmap != null) {
            viewModel._blurredBitmap.value = blurredDrawableBitmap
        }
    }
}
