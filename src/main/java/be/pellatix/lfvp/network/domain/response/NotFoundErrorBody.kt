/*
 * Carries two nullable strings, cause and message, parsed by a Moshi-generated adapter.
 */
package be.pellatix.lfvp.network.domain.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotFoundErrorBody(
    val cause: String?,
    val message: String?
)
