package be.pellatix.lfvp.storefront.presentation.mapper

/**
 * The day and channel chosen in a TV guide row, kept when the page is fetched again.
 */
data class TvGuideState(
    val selectedDayIndex: Int,
    val tvGuideId: String,
    val selectedChannelId: String,
)
