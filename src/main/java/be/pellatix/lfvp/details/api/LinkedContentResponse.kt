/*
 * Moshi model for linked content: a required title and target, plus an image, description and
 * blockedFor that may be null.
 */
package be.pellatix.lfvp.details.api

import be.pellatix.lfvp.network.response.TargetResponse

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkedContentResponse(
    val title: String,
    val target: TargetResponse,
    val imageUrl: String?,
    val description: String? = null,
    val blockedFor: String? = null
)
