/*
 * Holds a broadcast's name, image and optional times as Moshi reads them.
 */
package be.pellatix.lfvp.live.network.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class LiveBroadcastResponse(
    val name: String,
    val imageUrl: String = "",
    val startsAt: Date?,
    val endsAt: Date?,
)
