package be.pellatix.lfvp.network.interceptor

import coil3.memory.MemoryCacheService
import okhttp3.Request
import okhttp3.dnsoverhttps.BootstrapDns

// kind 0 provides the app version header, any other kind the device segment header
internal class AppInfoHeaderProvider(
    val service: MemoryCacheService,
    val kind: Int,
) : DefaultHeaderInterceptor.HeaderProvider {

    /**
     * Never returns null; on a TV, for example, a kind other than 0 yields "lfvp-device-segment"
     * with "TV>Android".
     */
    override fun provideHeader(request: Request): Pair<String, String>? {
        when (kind) {
            0 -> {
                val appVersion = (service.imageLoader as BootstrapDns).dnsHostname as String
                return Pair("x-app-version", appVersion)
            }
            else -> {
                // The only possible values are "TV>Android" and "Mobile>Android".
                val segment = (if ((service.imageLoader as BootstrapDns).isTv()) "TV" else "Mobile") + ">Android"
                return Pair("lfvp-device-segment", segment)
            }
        }
    }
}
