package net.pellatix.popcorn.helper

import android.widget.ImageView

/**
 * Loads the images the player shows (posters, seek thumbnails) with the app's image library.
 */
interface ImageLoader {
    fun loadBitmap(url: String, bitmapLoadedCallback: (bitmap: Any?) -> Unit, failureCallback: (() -> Unit))
    fun onImageLoadRequired(view: ImageView, url: String)
}
