package be.pellatix.lfvp.profile.presentation.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import be.pellatix.lfvp.profile.domain.Subscriptions

internal data class `ProfileOverviewItemViewState$CurrentSubscription`(
    @DrawableRes val icon: Int,
    val subscriptions: Subscriptions,
    @StringRes val title: Int,
    val currentSubscriptionName: String?,
    @DrawableRes val endIcon: Int? = null,
) : ProfileOverviewItemViewState {
    /**
     * Prints the short name CurrentSubscription, not the backticked class name; keep the listed
     * fields in step with the constructor.
     */
    override fun toString(): String =
        "CurrentSubscription(icon=$icon, subscriptions=$subscriptions, title=$title, " +
            "currentSubscriptionName=$currentSubscriptionName, endIcon=$endIcon)"
}
