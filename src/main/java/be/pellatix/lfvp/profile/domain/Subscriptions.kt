/*
 * Groups an account's subscriptions into current products and other ones, each entry a sealed
 * Subscription in one of two variants.
 */
package be.pellatix.lfvp.profile.domain

data class Subscriptions(
    val currentProducts: ArrayList<Subscription>,
    val other: ArrayList<Subscription>
) {

    /**
     * Current and Other carry identical fields, so only the subclass tells them apart; neither
     * list's type limits it to one variant.
     */
    sealed class Subscription {
        abstract val name: String
        abstract val byline: String
        abstract val uniqueSellingPoints: List<String>
        abstract val logoUrl: String

        data class Current(
            override val name: String,
            override val byline: String,
            override val logoUrl: String,
            override val uniqueSellingPoints: List<String>
        ) : Subscription()

        data class Other(
            override val name: String,
            override val byline: String,
            override val logoUrl: String,
            override val uniqueSellingPoints: List<String>
        ) : Subscription()
    }
}
