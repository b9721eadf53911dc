/*
 * Required name, an imageUrl with a default, and nullable start and end dates.
 */
package be.pellatix.lfvp.storefront.api.model.teaser

import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
public data class LiveBroadcastResponse(
    val name: String,
    val imageUrl: String = "",
    val startsAt: Date?,
    val endsAt: Date?
)
