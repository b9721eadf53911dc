/*
 * Moshi adapter that converts marker types to and from JSON strings, passing null through
 * unchanged in both directions.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import net.pellatix.popcorn.player.Player

/**
 * Serializer for [Player.Video.Info.Marker.Type] types.
 */
internal class VideoMarkerTypeSerializer {
    /**
     * A null string yields a null type without calling Type.from.
     */
    @FromJson
    fun deserialize(string: String?): Player.Video.Info.Marker.Type? {
        return string?.let {
            Player.Video.Info.Marker.Type.from(it)
        }
    }

    @ToJson
    fun serialize(type: Player.Video.Info.Marker.Type?): String? {
        return type?.value
    }
}
