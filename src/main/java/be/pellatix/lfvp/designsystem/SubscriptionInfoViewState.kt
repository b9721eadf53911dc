/*
 * Holds the display fields of one subscription entry; uniqueSellingPoints may be null.
 */
package be.pellatix.lfvp.designsystem

data class SubscriptionInfoViewState(
    val name: String,
    val logoUrl: String,
    val uniqueSellingPoints: List<String>?,
    val byline: String,
)
