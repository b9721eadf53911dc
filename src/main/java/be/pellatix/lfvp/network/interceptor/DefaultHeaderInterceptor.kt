package be.pellatix.lfvp.network.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/** Sets the header of each provider that gives one on every request that passes through. */
class DefaultHeaderInterceptor(private val headerProviders: List<HeaderProvider>) : Interceptor {

    interface HeaderProvider {
        fun provideHeader(request: Request): Pair<String, String>?
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        headerProviders.forEach { provider ->
            provider.provideHeader(request)?.let { (name, value) -> builder.header(name, value) }
        }
        return chain.proceed(builder.build())
    }
}
