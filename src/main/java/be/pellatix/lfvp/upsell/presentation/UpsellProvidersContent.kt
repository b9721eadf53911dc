/*
 * Opens the upsell composable chain started by UpsellFragment. Window information and the
 * design-system resource provider are supplied outermost, so everything below, down to
 * UpsellScreen, can read them. The bitmap, dictionary and fragment pass through unchanged.
 */
package be.pellatix.lfvp.upsell.presentation

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import be.pellatix.lfvp.designsystem.LfvpLocalLfvpResProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LfvpWindowInformationProvider
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider

@Composable
internal fun UpsellProvidersContent(
    resProvider: DesignSystemResProvider,
    blurredBitmap: LiveData<Bitmap?>,
    lfvpStyleDictionary: LfvpStyleDictionary,
    fragment: UpsellFragment,
) {
    LfvpWindowInformationProvider {
        LfvpLocalLfvpResProvider(resProvider) {
            UpsellBlurredContent(blurredBitmap, lfvpStyleDictionary, fragment)
        }
    }
}
