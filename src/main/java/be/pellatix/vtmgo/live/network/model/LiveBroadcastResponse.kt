/*
 * Moshi model for one broadcast; imageUrl defaults to an empty string when the JSON omits it, and
 * toBroadcast copies the four fields into the domain Broadcast.
 */
package be.pellatix.vtmgo.live.network.model

import com.squareup.moshi.JsonClass
import domain.Broadcast
import java.util.Date

@JsonClass(generateAdapter = true)
data class LiveBroadcastResponse(
    val name: String,
    val imageUrl: String = "",
    val startsAt: Date?,
    val endsAt: Date?,
) {
    fun toBroadcast() = Broadcast(
        name = name,
        imageUrl = imageUrl,
        startsAt = startsAt,
        endsAt = endsAt,
    )
}
