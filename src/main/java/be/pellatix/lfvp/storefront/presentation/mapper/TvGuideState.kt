package be.pellatix.lfvp.storefront.presentation.mapper

/**
 * As a data class, two states with the same three fields compare equal.
 */
data class TvGuideState(
    val tvGuideId: Id<TvGuide>,
    val selectedChannelId: Id<Channel>,
    val selectedDayIndex: Int,
)
