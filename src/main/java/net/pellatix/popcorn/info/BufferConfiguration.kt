package net.pellatix.popcorn.info

import android.os.Parcelable
import androidx.media3.exoplayer.DefaultLoadControl
import kotlinx.parcelize.Parcelize

/**
 * Buffer sizes of the player, in milliseconds; the defaults are Media3's.
 */
@Parcelize
data class BufferConfiguration(
    val minBufferMs: Int = DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
    val maxBufferMs: Int = DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
    val bufferForPlaybackMs: Int = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
    val bufferForPlaybackAfterRebufferMs: Int = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
) : Parcelable
