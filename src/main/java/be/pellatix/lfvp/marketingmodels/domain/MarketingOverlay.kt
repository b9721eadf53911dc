package be.pellatix.lfvp.marketingmodels.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MarketingOverlay {
    abstract val id: String
    abstract val campaignId: String?

    @Parcelize
    data class PopUp(
        override val id: String,
        override val campaignId: String?,
        val title: String,
        val byline: String?,
        val image: String,
        val callToAction: MarketingCallToAction,
        val secondaryCallToAction: MarketingCallToAction?,
    ) : MarketingOverlay(), Parcelable

    data class Snackbar(
        override val id: String,
        override val campaignId: String?,
        val message: String,
    ) : MarketingOverlay()
}
