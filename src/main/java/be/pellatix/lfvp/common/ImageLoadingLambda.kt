/*
 * Produces, on each call, the value picked by the kind fixed at construction: date formats, a
 * punctuation regex, SDK-level checks, Dp sizes, floats, shared clients or a state holder. Several
 * kinds throw IllegalStateException through error() instead of returning a value.
 */
package be.pellatix.lfvp.common

import android.os.Build

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.unit.Dp

import be.pellatix.advertising.userprofile.base.http.HttpClient

import coil3.network.CacheStrategy
import coil3.network.cachecontrol.CacheControlCacheStrategy

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Shared no-argument lambda bodies, selected by [kind]. */
class ImageLoadingLambda(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Unit
        1 -> HttpClient.volatileClient()
        // Each call builds a new formatter, so callers never share one SimpleDateFormat, which is
        // not thread-safe.
        2 -> SimpleDateFormat("yyyyMMdd", Locale.ROOT)
        3 -> "\\p{Punct}".toRegex()
        4 -> FirebaseCrashlytics.getInstance()
        // Above API 26 the strategy follows HTTP Cache-Control headers; on 26 and below Coil's
        // default strategy is used.
        5 -> if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) CacheControlCacheStrategy() else CacheStrategy.DEFAULT
        // neverEqualPolicy counts every write as a change, even of an equal value, so readers are
        // always notified.
        6 -> mutableStateOf<Any?>(value = null, policy = neverEqualPolicy())
        7 -> error("no ContrastColorProvider found")
        8 -> null
        9 -> error("No FormFactor provided")
        10 -> error("Previews are broken for now, I'm sorry.")
        11 -> error("no resources provided")
        12 -> error("no window information found")
        13 -> System.currentTimeMillis()
        14 -> error("did not provide a resource provider")
        15 -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        16 -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        // The quoted Z is printed as plain text, so the zone is pinned to UTC for the output to be
        // correct.
        17 -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
        18 -> android.icu.text.SimpleDateFormat("HH:mm", Locale.ROOT)
        19 -> error("did not provide a resource provider")
        20 -> Dp(value = 560F)
        21 -> error("No current editing swimlane set")
        22 -> Dp(value = 60F)
        23 -> Dp(value = 80F)
        24 -> Dp(value = 52F)
        25 -> Dp(value = 4F)
        26 -> Dp(value = 12F)
        27 -> error("no storefront compose configuration found")
        28 -> 4.6F
        else -> 6.8F
    }
}
