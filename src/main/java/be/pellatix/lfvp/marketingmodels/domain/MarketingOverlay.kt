/*
 * Two overlay forms. A pop-up has typed ids, an image and one or two calls to action, and it is
 * parcelable with a generated adapter. A snackbar has plain string ids and a message, with neither
 * of those.
 */
package be.pellatix.lfvp.marketingmodels.domain

import android.os.Parcelable
import be.pellatix.lfvp.functional.popup.domain.MarketingCampaignId
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

sealed class MarketingOverlay {
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class PopUp(
        val id: MarketingId,
        val campaignId: MarketingCampaignId,
        val title: String,
        val byline: String?,
        val image: String,
        val callToAction: MarketingCallToAction,
        val secondaryCallToAction: MarketingCallToAction?,
    ) : MarketingOverlay(), Parcelable

    data class Snackbar(
        val id: String,
        val campaignId: String?,
        val message: String,
    ) : MarketingOverlay()
}
