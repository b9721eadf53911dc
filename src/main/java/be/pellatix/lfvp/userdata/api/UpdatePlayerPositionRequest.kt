package be.pellatix.lfvp.userdata.api

import com.squareup.moshi.JsonClass

/**
 * Body of updatePlayerPosition: position and duration in seconds, marker the asset type or null.
 */
@JsonClass(generateAdapter = true)
data class UpdatePlayerPositionRequest(
    val position: Int,
    val duration: Int,
    val marker: String?,
)
