/*
 * Loads images from URLs with Coil's singleton loader. RemoteImage and SubcomposeRemoteImage both
 * build their request through remoteImageRequest, which sets the data, the size, the caller's
 * listener, the mapped transformations and crossfade. Both draw DummyImage instead when running in
 * inspection mode. preloadImage enqueues a request and returns at once, while rememberRemoteImage
 * suspends until the request succeeds or fails.
 */
package be.pellatix.lfvp.designsystem

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.common.RemoteImageTransformation
import be.pellatix.lfvp.common.ScaleTransformation
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageScope
import coil3.decode.BitmapFactoryDecoder
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.crossfade
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Stands in for a remote image in previews: a magenta box with a yellow outline that fills its
 * constraints after the caller's modifier.
 */
@Composable
fun DummyImage(modifier: Modifier, contentDescription: String?, url: String) {
    Box(
        modifier = modifier
            .semantics {
                // An empty description is left unset rather than announced. The URL is the test
                // tag so a preview or test can tell images apart.
                if (!contentDescription.isNullOrEmpty()) {
                    this.contentDescription = contentDescription
                }
                testTag = url
            }
            .background(color = Color.Magenta, shape = RectangleShape)
            .drawBehind {
                // 1dp yellow border on every side
                val borderWidth = 1.dp.toPx()
                // Each side is a separate line, drawn after the magenta fill.
                drawLine(Color.Yellow, Offset.Zero, Offset(0f, size.height), borderWidth)
                // Lines are stroked centred on their path, so half of each 1dp width lies outside
                // the box.
                drawLine(Color.Yellow, Offset.Zero, Offset(size.width, 0f), borderWidth)
                drawLine(Color.Yellow, Offset(size.width, 0f), Offset(size.width, size.height), borderWidth)
                drawLine(Color.Yellow, Offset(0f, size.height), Offset(size.width, size.height), borderWidth)
            }
            .fillMaxSize(),
    )
}

/**
 * Shows placeholder while loading, and fallbackPlaceholder both on error and when the model data
 * is null. onSuccess fires from the request listener after a successful load.
 */
@Composable
fun RemoteImage(
    url: String,
    modifier: Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    enableCrossfeed: Boolean = true,
    placeholder: Painter? = null,
    fallbackPlaceholder: Painter? = null,
    onSuccess: () -> Unit = {},
    transformations: List<RemoteImageTransformation> = emptyList(),
) {
    // In previews no request is made. A placeholder box is drawn with the URL as its test tag.
    if (LocalInspectionMode.current) {
        DummyImage(modifier, contentDescription, url)
        return
    }

    val request = remoteImageRequest(LocalContext.current, url, transformations, enableCrossfeed) {
        // Only success is reported here, and the request and result the listener receives are
        // dropped.
        listener(onSuccess = { _, _ -> onSuccess() })
    }

    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = fallbackPlaceholder,
        fallback = fallbackPlaceholder,
        alignment = alignment,
        contentScale = contentScale,
    )
}

/**
 * Unlike RemoteImage, failure is shown by composing the fallback with the error state, and onError
 * is also called from the listener. No loading placeholder is set.
 */
@Composable
fun SubcomposeRemoteImage(
    url: String,
    modifier: Modifier,
    contentDescription: String?,
    contentScale: ContentScale,
    alignment: Alignment,
    enableCrossfeed: Boolean = true,
    fallback: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit,
    onSuccess: () -> Unit = {},
    onError: () -> Unit = {},
    transformations: List<RemoteImageTransformation> = emptyList(),
) {
    if (LocalInspectionMode.current) {
        DummyImage(modifier, contentDescription, url)
        return
    }

    val request = remoteImageRequest(LocalContext.current, url, transformations, enableCrossfeed) {
        // Both callbacks ignore the request and the result, so a caller only learns which way the
        // load ended.
        listener(
            onSuccess = { _, _ -> onSuccess() },
            onError = { _, _ -> onError() },
        )
    }

    SubcomposeAsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier,
        error = fallback,
        alignment = alignment,
        contentScale = contentScale,
    )
}

/**
 * Shared request builder. The listener block runs on the builder, so callers add their callbacks
 * to this same request.
 */
private fun remoteImageRequest(
    context: Context,
    url: String,
    transformations: List<RemoteImageTransformation>,
    enableCrossfeed: Boolean,
    listener: ImageRequest.Builder.() -> Unit,
): ImageRequest = ImageRequest.Builder(context).apply {
    data(url)
    // Any Scale transformation makes the image load at its original size instead of the size
    // derived from the view.
    if (transformations.any { it is RemoteImageTransformation.Scale }) {
        size(coil3.size.Size.ORIGINAL)
    }
    listener()
    // Each CircleCrop maps to Coil's circle crop and each Scale to a ScaleTransformation with its
    // factor, in list order. An empty list adds none.
    transformations(transformations.map { transformation ->
        when (transformation) {
            is RemoteImageTransformation.CircleCrop -> CircleCropTransformation()
            is RemoteImageTransformation.Scale -> ScaleTransformation(scale = transformation.scale)
        }
    })
    // The flag only switches Coil's crossfade on or off for this request.
    crossfade(enableCrossfeed)
}.build()

/**
 * Warms the singleton loader, the same one AsyncImage uses by default, so a later RemoteImage of
 * the same URL can find the image in that loader's caches. cacheDisabled keeps it out of the
 * memory cache.
 */
fun preloadImage(context: Context, url: String, cacheDisabled: Boolean = false) {
    val request = ImageRequest.Builder(context)
        .data(url)
        .apply {
            // Turning the cache off skips the memory cache and forces the BitmapFactory decoder.
            // The request is enqueued without waiting for its result.
            if (cacheDisabled) {
                memoryCachePolicy(CachePolicy.DISABLED)
                // The third lambda argument, the image loader, is unused. The decoder reads
                // straight from the fetched source with the request's options.
                decoderFactory { result, options, _ -> BitmapFactoryDecoder(result.source, options) }
            }
        }
        .build()

    SingletonImageLoader.get(context)
        .enqueue(request)
}

/**
 * This is a suspend function, not a composable. Each call enqueues a new request on the singleton
 * loader and reports failure as null rather than throwing.
 */
suspend fun rememberRemoteImage(
    context: Context,
    data: String,
): SuccessResult? {
    // Resumes exactly once with the loaded result, or null when loading failed. The isCompleted
    // checks keep a late listener call from resuming a second time. Cancelling the caller disposes
    // the enqueued request.
    return suspendCancellableCoroutine<SuccessResult?> { continuation ->
        val imageLoader = SingletonImageLoader.get(context)

        val imageRequest: ImageRequest = ImageRequest.Builder(context)
            .data(data)
            .listener(
                onError = { _, _ ->
                    if (!continuation.isCompleted) {
                        continuation.resume(null) {}
                    }
                },
                onSuccess = { _, result ->
                    if (!continuation.isCompleted) {
                        continuation.resume(result) {}
                    }
                }
            )
            .build()

        val disposable = imageLoader.enqueue(imageRequest)

        continuation.invokeOnCancellation { disposable.dispose() }
    }
}
