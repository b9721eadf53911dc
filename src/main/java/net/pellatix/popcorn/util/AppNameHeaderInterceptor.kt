package net.pellatix.popcorn.util

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app (its package) in a header of every request.
 */
class AppNameHeaderInterceptor(context: Context) : Interceptor {
    private val appName = context.packageName

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(HEADER, appName).build())

    private companion object {
        const val HEADER = "x-app-name"
    }
}
