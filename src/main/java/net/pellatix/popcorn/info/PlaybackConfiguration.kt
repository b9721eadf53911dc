package net.pellatix.popcorn.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a video is played: muted or not, the buffer sizes and the preferred audio track.
 */
@Parcelize
data class PlaybackConfiguration(
    val muted: Boolean = false,
    val buffer: BufferConfiguration = BufferConfiguration(),
    val preferredAudioLanguage: String? = null,
    val preferredAudioDescriptive: Boolean? = null,
) : Parcelable
