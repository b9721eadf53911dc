/*
 * Builds a fixed User-Agent header from hard-coded app identifiers, the given sdkVersion and a
 * platform name taken from the is_tv resource.
 */
package be.pellatix.lfvp.network.interceptor

import android.content.Context
import be.pellatix.lfvp.libs.common.R
import java.util.Locale
import okhttp3.Request

internal class UserAgentHeaderProvider(
    val context: Context,
    val sdkVersion: Int,
) : DefaultHeaderInterceptor.HeaderProvider {

    override fun provideHeader(request: Request): Pair<String, String>? {
        val brand = "MEDIA_APP".uppercase(Locale.ROOT)
        val platform = if (context.resources.getBoolean(R.bool.is_tv)) "Android TV" else "Android"
        // With sdkVersion 34 on a phone this yields "MEDIA_APP/20.250502 (com.example.mediaapp;
        // build:20343; Android 34) okhttp/4.12.0".
        val userAgent = "$brand/20.250502 (com.example.mediaapp; build:20343; $platform $sdkVersion) okhttp/4.12.0"
        return Pair("User-Agent", userAgent)
    }
}
