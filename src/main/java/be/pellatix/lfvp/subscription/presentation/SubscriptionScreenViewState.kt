package be.pellatix.lfvp.subscription.presentation

internal data class SubscriptionScreenViewState(
    val emailAddress: String?,
    val currentSubscriptions: ArrayList<SubscriptionViewData>,
    val others: ArrayList<SubscriptionViewData>,
)
