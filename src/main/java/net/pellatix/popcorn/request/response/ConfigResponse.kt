package net.pellatix.popcorn.request.response

import com.squareup.moshi.JsonClass
import net.pellatix.popcorn.helper.Heartbeat
import net.pellatix.popcorn.player.Player

/**
 * Wrapper object for the POPCORN API responses.
 */
@JsonClass(generateAdapter = true)
data class ConfigResponse(val video: Player.Video, val heartbeat: Heartbeat? = null)
