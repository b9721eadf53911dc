package be.pellatix.lfvp.analytics.popcorn

import android.content.Context
import android.media.AudioManager

/**
 * The media volume of the device, from 0 to 1.
 */
internal fun Context.getDeviceVolume(): Float {
    val audioManager = getSystemService(AudioManager::class.java) ?: return 0f
    val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    return if (max == 0) 0f else audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / max
}
