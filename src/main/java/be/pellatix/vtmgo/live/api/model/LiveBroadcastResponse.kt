/*
 * Moshi model of a broadcast, where a missing imageUrl becomes empty and both times are nullable.
 */
package be.pellatix.vtmgo.live.api.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class LiveBroadcastResponse(
    val name: String,
    val imageUrl: String = "",
    val startsAt: Date?,
    val endsAt: Date?,
)
