package net.pellatix.popcorn.extension

import android.content.Context
import android.os.Build
import net.pellatix.popcorn.Popcorn

/**
 * "<app package>/<app version> Popcorn/<version> (Android <release>; <model>)".
 */
fun Context.buildPopcornUserAgent(): String {
    val appVersion = packageManager.getPackageInfo(packageName, 0).versionName
    return "$packageName/$appVersion Popcorn/${Popcorn.version} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
}
