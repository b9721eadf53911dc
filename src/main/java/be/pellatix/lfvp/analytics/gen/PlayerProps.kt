package be.pellatix.lfvp.analytics.gen

/**
 * Player metadata added to the properties of an event.
 */
data class PlayerProps(
    /**
     * Unique identifier for the video player session
     */
    val videoPlayerSessionId: String?,

    /**
     * Whether the player is in fullscreen mode
     */
    val fullscreen: Boolean,

    /**
     * Value of volume
     */
    val volume: Float,

    /**
     * Indicate the device that is used to watch the content
     */
    val playbackDevice: PlaybackDevice,

    /**
     * Value indicating the application which played the content
     */
    val playbackSource: PlaybackSource,

    /**
     * Position where the event is fired
     */
    val position: Long?,

    /**
     * Total asset duration
     */
    val duration: Long?,

    /**
     * Livestream or not
     */
    val isLivestream: Boolean,

    /**
     * Id of the video (sent as asset_id)
     */
    val assetId: String?,

    /**
     * Title of the video (sent as asset_title)
     */
    val assetTitle: String?,

    /**
     * Id of the broadcast this asset was part of
     */
    val broadcastAssetId: String?,

    /**
     * Title of the broadcast this asset was part of
     */
    val broadcastAssetTitle: String?,

    /**
     * Position in the broadcast this asset was part of
     */
    val broadcastPosition: Long?,

    /**
     * Duration of the broadcast this asset was part of
     */
    val broadcastDuration: Long?,
) {
    /**
     * Writes this event's player properties into the given map. A null field leaves its key absent
     * rather than writing null, while non-null fields are always written. A key already in the map
     * is overwritten, and a new key keeps its insertion position.
     */
    internal fun applyIncludedProperties(map: LinkedHashMap<String, Any?>) {
        // The player version is a constant added on every call, independent of the props.
        map["videoplayer_version"] = "1.29.2"
        videoPlayerSessionId?.let {
            map["videoplayer_session_id"] = it
        }
        map["videoplayer_fullscreen"] = fullscreen
        map["videoplayer_volume"] = volume
        // Enums are sent as their rawValue, not their Kotlin name.
        map["videoplayer_playback_device"] =
                playbackDevice.rawValue
        map["videoplayer_playback_source"] =
                playbackSource.rawValue
        position?.let {
            map["videoplayer_position"] = it
        }
        duration?.let {
            map["videoplayer_duration"] = it
        }
        map["videoplayer_live"] = isLivestream
        assetId?.let {
            map["asset_id"] = it
        }
        assetTitle?.let {
            map["asset_title"] = it
        }
        broadcastAssetId?.let {
            map["broadcast_asset_id"] = it
        }
        broadcastAssetTitle?.let {
            map["broadcast_asset_title"] = it
        }
        broadcastPosition?.let {
            map["broadcast_position"] = it
        }
        broadcastDuration?.let {
            map["broadcast_duration"] = it
        }
    }
}
