/*
 * Holds the one playerToken string that the manage-downloads call returns.
 */
package be.pellatix.lfvp.download.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadTokenResponse(val playerToken: String)
