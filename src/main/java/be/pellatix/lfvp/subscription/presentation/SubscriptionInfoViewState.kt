package be.pellatix.lfvp.subscription.presentation

/**
 * uniqueSellingPoints may be null, so readers must handle an absent list.
 */
internal data class SubscriptionInfoViewState(
    val name: String,
    val logoUrl: String,
    val byline: String,
    val uniqueSellingPoints: List<String>?,
)
