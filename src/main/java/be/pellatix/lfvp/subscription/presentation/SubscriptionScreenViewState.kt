/*
 * Screen-level state: an optional signed-in email plus the current and other subscription entries
 * to display.
 */
package be.pellatix.lfvp.subscription.presentation

import be.pellatix.lfvp.designsystem.SubscriptionInfoViewState

internal data class SubscriptionScreenViewState(
    val emailAddress: String?,
    val currentSubscriptions: List<SubscriptionInfoViewState>,
    val others: List<SubscriptionInfoViewState>,
)
