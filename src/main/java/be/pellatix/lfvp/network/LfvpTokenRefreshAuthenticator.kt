package be.pellatix.lfvp.network

import arrow.core.raise.nullable

import coil3.ComponentRegistry

import okhttp3.Request
import okhttp3.Response

suspend fun Response.tokenRefreshThroughAuthenticator(builder: ComponentRegistry.Builder): Request? {
    // Only a response whose reason phrase is exactly LFVP_TOKEN_EXPIRED is refreshed; any other
    // response yields null.
    if(message != "LFVP_TOKEN_EXPIRED") return null
    // If refreshToken or recreateRequest gives null, the original request is returned with an
    // empty FAKE_UNAUTH_FAILED header instead of null.
    return nullable {
        val refreshedTokens = builder.refreshToken().bind()
        builder.recreateRequest(this@tokenRefreshThroughAuthenticator, refreshedTokens)
    } ?: request.newBuilder().addHeader(
        "FAKE_UNAUTH_FAILED", ""
    ).build()
}
