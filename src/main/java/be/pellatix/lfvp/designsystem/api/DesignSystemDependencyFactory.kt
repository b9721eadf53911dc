package be.pellatix.lfvp.designsystem.api

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary

/**
 * What the design system draws with: the app's resources, its style dictionary and the blurred
 * bitmap shown behind overlays.
 */
class DesignSystemDependencyFactory(
    val resProvider: DesignSystemResProvider,
    val styleDictionary: LfvpStyleDictionary,
    val blurredBitmap: LiveData<Bitmap?>,
) {
    /**
     * Implemented by the application; screens reach the factory through it.
     */
    interface Provider {
        fun designSystemDependencyFactory(): DesignSystemDependencyFactory
    }
}
