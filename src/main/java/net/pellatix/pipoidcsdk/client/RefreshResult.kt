package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Class for the tokens refresh result.
 */
internal sealed class RefreshResult {
    /**
     * Class for the success.
     */
    @JsonClass(generateAdapter = true)
    data class Success(
            @Json(name = "access_token") val accessToken: String,
            @Json(name = "refresh_token") val refreshToken: String
    ) : RefreshResult()
}
