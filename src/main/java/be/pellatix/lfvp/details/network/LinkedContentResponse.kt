package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass
import navigation.TargetResponse

/**
 * Description and blockedFor default to null, so the generated adapter must track whether each one
 * was present.
 */
@JsonClass(generateAdapter = true)
data class LinkedContentResponse(
    val title: String,
    val target: TargetResponse,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val description: String? = null,
    val blockedFor: String? = null
)
