/*
 * Returns the device advertising ID, or null when ad tracking is limited, no info comes back, or
 * any Throwable is thrown.
 */
package net.pellatix.popcorn.ads

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

object GoogleAdvertising {
    fun getId(context: Context): String? {
        return try {
            AdvertisingIdClient.getAdvertisingIdInfo(context)?.let {
                if (it.isLimitAdTrackingEnabled) null else it.id
            }
        } catch (t: Throwable) {
            null
        }
    }
}
