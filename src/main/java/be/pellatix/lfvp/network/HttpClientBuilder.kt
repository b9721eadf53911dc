/*
 * Builds the app's OkHttpClient by first building a bare client and then copying it through
 * newBuilder. The copy gets retries, timeouts, the app thread pool, DNS-over-HTTPS and the
 * supplied interceptors, while the bare client serves only the DNS lookups.
 */
package be.pellatix.lfvp.network

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.Dispatchers

import java.net.InetAddress
import java.util.concurrent.TimeUnit

import okhttp3.Dispatcher
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import okhttp3.logging.HttpLoggingInterceptor

class HttpClientBuilder(currentTimeProvider: DefaultCurrentTimeProvider) {

    companion object {
        @JvmStatic
        fun createInstance(
            interceptors: List<Interceptor>
        ): OkHttpClient {
            val client = OkHttpClient.Builder()
                .build()
            return client
                .newBuilder()
                .apply {
                    retryOnConnectionFailure(true)
                    connectTimeout(30L, TimeUnit.SECONDS)
                    readTimeout(10L, TimeUnit.SECONDS)
                    writeTimeout(10L, TimeUnit.SECONDS)
                    dispatcher(
                        Dispatcher(
                            Dispatchers.lfvpThreadPool
                        )
                    )
                    // Host names are resolved over HTTPS through the bare client; the two
                    // bootstrap addresses let the resolver reach its own host without system DNS.
                    dns(
                        DnsOverHttps.Builder()
                            .client(client)
                            .url("https://dns.google/dns-query".toHttpUrl())
                            .bootstrapDnsHosts(
                                InetAddress.getByName("8.8.8.8"),
                                InetAddress.getByName("8.8.4.4")
                            )
                            .build()
                    )
                    interceptors.forEach {
                        addInterceptor(it)
                    }
                    // This interceptor is added after the caller's interceptors, so BASIC logging
                    // (request and response lines only) sees requests as those interceptors
                    // changed them.
                    addInterceptor(
                        HttpLoggingInterceptor().apply {
                            level = HttpLoggingInterceptor.Level.BASIC
                        }
                    )
                }.build()
        }
    }
}
