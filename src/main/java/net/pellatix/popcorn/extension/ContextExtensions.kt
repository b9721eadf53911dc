package net.pellatix.popcorn.extension

import android.content.Context
import android.media.AudioManager
import android.os.Build
import net.pellatix.popcorn.Popcorn

/**
 * "<app package>/<app version> Popcorn/<version> (Android <release>; <model>)".
 */
fun Context.buildPopcornUserAgent(): String {
    val appVersion = packageManager.getPackageInfo(packageName, 0).versionName
    return "$packageName/$appVersion Popcorn/${Popcorn.version} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
}

/**
 * The label of the application, as the launcher shows it.
 */
fun Context.getApplicationName(): String = applicationInfo.loadLabel(packageManager).toString()

fun Context.getApplicationVersionName(): String = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()

/**
 * The music stream's level as a fraction of its maximum: 6 of 15 gives 0.4.
 */
fun Context.getDeviceVolume(): Float {
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
}
