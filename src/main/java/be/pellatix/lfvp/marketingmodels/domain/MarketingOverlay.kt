package be.pellatix.lfvp.marketingmodels.domain

sealed class MarketingOverlay {
    abstract val id: String
    abstract val campaignId: String?

    data class PopUp(
        override val id: String,
        override val campaignId: String?,
        val title: String,
        val byline: String?,
        val image: String,
        val callToAction: MarketingCallToAction,
        val secondaryCallToAction: MarketingCallToAction?,
    ) : MarketingOverlay()

    data class Snackbar(
        override val id: String,
        override val campaignId: String?,
        val message: String,
    ) : MarketingOverlay()
}
