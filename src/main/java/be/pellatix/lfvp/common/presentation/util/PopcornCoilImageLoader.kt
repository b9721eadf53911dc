/*
 * Adapts the app's remote-image helpers to the ImageLoader interface, either returning a loaded
 * bitmap through callbacks or filling an ImageView straight from a URL.
 */
package be.pellatix.lfvp.common.presentation.util

import android.content.Context
import android.widget.ImageView

import be.pellatix.lfvp.common.loadRemoteImage

import net.pellatix.popcorn.helper.ImageLoader

class PopcornCoilImageLoader(val appContext: Context) : ImageLoader {

    override fun loadBitmap(url: String, bitmapLoadedCallback: (bitmap: Any?) -> Unit, failureCallback: (() -> Unit)) {
        // Wraps failureCallback in a lambda so it fits the helper's failure parameter.
        appContext.loadRemoteImage(url, bitmapLoadedCallback) { failureCallback() }
    }

    override fun onImageLoadRequired(view: ImageView, url: String) {
        view.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            loadRemoteImage(url)
        }
    }
}
