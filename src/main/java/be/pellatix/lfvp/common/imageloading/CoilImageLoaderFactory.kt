package be.pellatix.lfvp.common.imageloading

import android.content.Context

import be.pellatix.lfvp.common.ImageLoadingLambda

import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.network.CacheStrategy
import coil3.network.okhttp.OkHttpNetworkFetcherFactory

import okhttp3.OkHttpClient

/**
 * Builds the app's singleton image loader: images load through the given OkHttpClient, with the
 * cache strategy of the API level.
 */
class CoilImageLoaderFactory(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
) : SingletonImageLoader.Factory {

    override fun newImageLoader(context: PlatformContext): ImageLoader =
        ImageLoader.Builder(this.context)
            .components {
                add(
                    OkHttpNetworkFetcherFactory(
                        callFactory = { okHttpClient },
                        cacheStrategy = { ImageLoadingLambda(5)() as CacheStrategy },
                    ),
                )
            }
            .build()
}
