/*
 * Moshi-parsed live page payload: the JSON "channels" array maps to linearChannels, and abroad
 * falls back to false when the field is absent.
 */
package be.pellatix.vtmgo.live.data

import be.pellatix.vtmgo.common.model.api.AbroadAware
import be.pellatix.vtmgo.live.domain.LinearChannel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LivePageData (
    override val abroad: Boolean = false,
    @Json(name = "channels") val linearChannels: List<LinearChannel>
) : AbroadAware
