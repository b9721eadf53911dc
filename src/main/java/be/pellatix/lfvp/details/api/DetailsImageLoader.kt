/*
 * Loads the image at a URL and hands the result, typed Any?, to the callback.
 */
package be.pellatix.lfvp.details.api

fun interface DetailsImageLoader {
    fun load(url: String, onBitmapLoaded: (bitmap: Any?) -> Unit)
}
