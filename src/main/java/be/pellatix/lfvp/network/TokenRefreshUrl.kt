/*
 * Builds the token refresh endpoint: the current environment's LFVP API base URL followed by the
 * segments VTM_GO, tokens and refresh.
 */
package be.pellatix.lfvp.network

import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.vtmgo.lfvpApiUrl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

fun tokenRefreshUrl(serverEnvRepo: ServerEnvRepo): HttpUrl {
    val baseUrl = lfvpApiUrl(serverEnvRepo)
    return baseUrl.toHttpUrl()
        .newBuilder()
        .addPathSegment("VTM_GO")
        .addPathSegments("tokens/refresh")
        .build()
}
