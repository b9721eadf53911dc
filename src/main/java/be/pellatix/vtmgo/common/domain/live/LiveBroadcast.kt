/*
 * Describes one live broadcast and formats its optional start and end times for display.
 */
package be.pellatix.vtmgo.common.domain.live

import android.content.Context
import android.text.format.DateUtils
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class LiveBroadcast(
    val name: String,
    val imageUrl: String = "",
    val startsAt: Date?,
    val endsAt: Date?
) {
    /**
     * Returns null when endsAt is absent. Otherwise it shows only the time of day, in the device's
     * clock format.
     */
    fun formatEndsAt(context: Context): String? =
        endsAt?.let { DateUtils.formatDateTime(context, it.time, DateUtils.FORMAT_SHOW_TIME) }

    fun formatStartsAt(context: Context): String? =
        startsAt?.let { DateUtils.formatDateTime(context, it.time, DateUtils.FORMAT_SHOW_TIME) }
}
