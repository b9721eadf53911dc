/*
 * Body of the download-token call, decoded by Moshi, holding only the required player token.
 */
package be.pellatix.lfvp.download.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadTokenResponse(
    val playerToken: String
)
