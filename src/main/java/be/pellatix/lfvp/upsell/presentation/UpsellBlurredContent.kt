/*
 * Wraps the upsell content in a provider fed with the blurred bitmap LiveData. It then passes the
 * style dictionary and the fragment unchanged to UpsellStyleContent.
 */
package be.pellatix.lfvp.upsell.presentation

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import be.pellatix.lfvp.designsystem.LfvpLocalBlurredBitmapProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary

@Composable
internal fun UpsellBlurredContent(
    blurredBitmap: LiveData<Bitmap?>,
    lfvpStyleDictionary: LfvpStyleDictionary,
    fragment: UpsellFragment,
) {
    LfvpLocalBlurredBitmapProvider(blurredBitmap) {
        UpsellStyleContent(lfvpStyleDictionary, fragment)
    }
}
