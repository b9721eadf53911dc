package net.pellatix.popcorn.ads.freewheel.utils

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Wrapper object for getting the Google Ad Id.
 */
internal object GoogleAdIdUtil {

    /**
     * Gets the Google Ad Id.
     */
    @SuppressWarnings("TooGenericExceptionCaught")
    fun getId(context: Context) = try {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)

        adInfo?.let {
            // Returns null when the user has limited ad tracking, so the id is withheld.
            if (it.isLimitAdTrackingEnabled) null else it.id
        }
    } catch (t: Throwable) {
        // Any failure, including errors, yields null.
        null
    }
}
