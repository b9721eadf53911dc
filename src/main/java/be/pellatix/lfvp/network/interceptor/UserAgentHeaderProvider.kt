package be.pellatix.lfvp.network.interceptor

import coil3.memory.MemoryCacheService
import java.util.Locale
import okhttp3.Request
import okhttp3.dnsoverhttps.BootstrapDns

internal class UserAgentHeaderProvider(
    val service: MemoryCacheService,
    val sdkVersion: Int,
) : DefaultHeaderInterceptor.HeaderProvider {

    /**
     * Always returns a header; only the platform and sdkVersion vary, e.g. "Android TV 30" on a TV
     * with sdkVersion 30.
     */
    override fun provideHeader(request: Request): Pair<String, String>? {
        val imageLoader = service.imageLoader as BootstrapDns
        // Locale.ROOT keeps the uppercasing independent of the device language.
        val brand = "MEDIA_APP".uppercase(Locale.ROOT)
        val platform = if (imageLoader.isTv()) "Android TV" else "Android"
        val userAgent = "$brand/20.250502 (com.example.mediaapp; build:20343; $platform $sdkVersion) okhttp/4.12.0"
        return Pair("User-Agent", userAgent)
    }
}
