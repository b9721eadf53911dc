package be.pellatix.lfvp.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.asImage
import coil3.load
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.transform.CircleCropTransformation

/**
 * Loads the image at url through the app's image loader; the drawable goes to onSuccess, the
 * failure's cause to onError.
 */
fun Context.loadRemoteImage(url: String, onSuccess: (Drawable) -> Unit, onError: (Throwable) -> Unit) {
    val request = ImageRequest.Builder(this)
        .data(url)
        .listener(
            onError = { _, result -> onError(result.throwable) },
            onSuccess = { _, result -> onSuccess(result.image.asDrawable(resources)) },
        )
        .build()
    SingletonImageLoader.get(this).enqueue(request)
}

/**
 * Shows the image at url in this view; a null url clears it. [placeholder] shows while it loads,
 * when the url is null and when loading fails.
 */
fun ImageView.loadRemoteImage(url: String?, placeholder: Drawable? = null) =
    loadRemoteImage(url, placeholder, emptyList())

/**
 * As [loadRemoteImage], with [transformations] applied to the image in their order.
 */
fun ImageView.loadRemoteImage(
    url: String?,
    placeholder: Drawable? = null,
    transformations: List<RemoteImageTransformation>,
) {
    load(url) {
        val image = placeholder?.asImage()
        placeholder(image)
        fallback(image)
        error(image)
        // Each transformation type maps to one coil transformation, and the list order is kept.
        transformations(transformations.map {
            when (it) {
                is RemoteImageTransformation.CircleCrop -> CircleCropTransformation()
                is RemoteImageTransformation.Scale -> ScaleTransformation(it.scale)
            }
        })
    }
}
