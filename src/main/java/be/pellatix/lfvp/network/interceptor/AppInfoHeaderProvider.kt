/*
 * Supplies one header per request for the default header interceptor, chosen by kind: the
 * installed app's version name, or a device segment of "TV>Android" or "Mobile>Android" taken from
 * the is_tv boolean resource.
 */
package be.pellatix.lfvp.network.interceptor

import android.content.Context
import be.pellatix.lfvp.libs.common.R
import okhttp3.Request

// kind 0 provides the app version header, any other kind the device segment header
internal class AppInfoHeaderProvider(
    val context: Context,
    val kind: Int,
) : DefaultHeaderInterceptor.HeaderProvider {

    override fun provideHeader(request: Request): Pair<String, String>? {
        when (kind) {
            0 -> {
                // A null versionName becomes an empty value rather than dropping the header.
                val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
                return Pair("x-app-version", appVersion)
            }
            else -> {
                val segment = (if (context.resources.getBoolean(R.bool.is_tv)) "TV" else "Mobile") + ">Android"
                return Pair("lfvp-device-segment", segment)
            }
        }
    }
}
