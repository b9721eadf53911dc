/*
 * Holds the eligibility reply as Moshi parses it, and maps it to the domain eligibility result.
 */
package be.pellatix.lfvp.download.network

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import be.pellatix.lfvp.download.domain.DownloadRedirectionError
import be.pellatix.lfvp.download.domain.DownloadsEligibility
import be.pellatix.lfvp.download.domain.DownloadsUpsell
import com.squareup.moshi.JsonClass

/**
 * Moshi uses a generated adapter, so the upsell default of null applies when the JSON omits it.
 */
@JsonClass(generateAdapter = true)
data class DownloadsEligibilityResponse(
    val downloadAllowed: Boolean,
    val upsell: DownloadsUpsell? = null,
)

/**
 * A refusal without an upsell to show instead is a parsing error.
 */
fun DownloadsEligibilityResponse.toDownloadsEligibility(): Either<DownloadRedirectionError, DownloadsEligibility> =
    when {
        /**
         * Allowed is checked first. For example, downloadAllowed true together with an upsell
         * still gives Allowed.
         */
        downloadAllowed -> DownloadsEligibility.Allowed.right()
        upsell != null -> DownloadsEligibility.NotAllowed(upsell).right()
        else -> DownloadRedirectionError.Parsing.left()
    }
