/*
 * Reads the tracking data of a launch deeplink from an Intent: the raw link, a referrer when the
 * extra holds a Uri, and the five utm query parameters.
 */
package be.pellatix.lfvp.navigation

import android.content.Intent
import android.net.Uri

import arrow.core.raise.nullable

object DeeplinkTrackingInfoExtractor {
    data class TrackingInfo(
        val url: String,
        val referrer: String?,
        val utmSource: String?,
        val utmMedium: String?,
        val utmCampaign: String?,
        val utmTerm: String?,
        val utmContent: String?,
    )

    /**
     * Extracts the deeplink and its utm parameters from an [Intent], or null when it carries no usable link.
     */
    fun extract(intent: Intent): TrackingInfo? = nullable {
        /**
         * Inside nullable, bind on a null dataString makes the whole result null.
         */
        val dataString = intent.dataString.bind()
        val referrer = intent.extras?.get("android.intent.extra.REFERRER")
        /**
         * A referrer stored as anything other than a Uri, such as a plain String, becomes null
         * instead of failing.
         */
        val referrerText = (referrer as? Uri)?.toString()
        /**
         * If the extractor gives null, the whole result is null too, even though the referrer was
         * already read.
         */
        val data = UriDataExtractor.extractData(dataString).bind()
        TrackingInfo(
            dataString,
            referrerText,
            data.queryParams["utm_source"],
            data.queryParams["utm_medium"],
            data.queryParams["utm_campaign"],
            data.queryParams["utm_term"],
            data.queryParams["utm_content"],
        )
    }
}
