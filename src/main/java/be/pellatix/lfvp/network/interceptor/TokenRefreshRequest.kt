/*
 * Serializes a refresh token into a JSON body, for example lfvpToken "abc" gives
 * {"lfvpToken":"abc"}, via the adapter Moshi resolves on each call.
 */
package be.pellatix.lfvp.network.interceptor

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
internal data class TokenRefreshRequest(
    val lfvpToken: String,
) {
    fun toJsonString(moshi: Moshi): String =
        moshi
            .adapter(TokenRefreshRequest::class.java)
            .toJson(
                this,
            )
}
