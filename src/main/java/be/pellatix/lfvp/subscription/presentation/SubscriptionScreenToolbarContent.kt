/*
 * Produces the toolbar body of the subscription screen as a composable lambda that captures the
 * view state and string provider given at creation. The lambda lays out a scrollable column capped
 * at 480 dp wide. It shows the signed-in account when an email is known, then the
 * change-subscription link, then the current and other subscriptions as separate collections, each
 * titled by the string provider. An empty list produces neither its collection nor its trailing
 * gap.
 */
package be.pellatix.lfvp.subscription.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.designsystem.CurrentAccount
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.NudgeLink
import be.pellatix.lfvp.designsystem.SubscriptionInfoCollection
import be.pellatix.lfvp.designsystem.ToolbarInformation
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.subscription.api.SubscriptionStringProvider

/**
 * The lambda reads only the captured viewState and stringProvider, so a changed view state needs a
 * fresh call to this function.
 */
internal fun SubscriptionScreenToolbarContent(
    viewState: SubscriptionScreenViewState,
    stringProvider: SubscriptionStringProvider,
): @Composable BoxScope.(ToolbarInformation) -> Unit = {
    Column(
        Modifier
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
            .sizeIn(maxWidth = 480.dp)
            .fillMaxHeight(),
        Arrangement.Top,
        Alignment.Start,
    ) {
        // Top spacing is whatever resolve yields from the 56 dp and 72 dp size functions.
        Gap(resolve(56::dp, 72::dp))

        // With no email, neither the account row nor its 24 dp gap appears.
        viewState.emailAddress?.let { emailAddress ->
            CurrentAccount(emailAddress)
            Gap(24.dp)
        }

        NudgeLink(
            stringProvider.changeSubscriptionTitle,
            stringProvider.changeSubscriptionDescription,
        )

        Gap(16.dp)
        // The 16 dp gap sits inside this check, so an empty current list leaves only the single
        // gap after the link before the other subscriptions.
        if (viewState.currentSubscriptions.isNotEmpty()) {
            SubscriptionInfoCollection(
                toSubscriptionCollectionViewState(
                    stringProvider.currentSubscriptionTitle,
                    viewState.currentSubscriptions,
                )
            )
            Gap(16.dp)
        }
        if (viewState.others.isNotEmpty()) {
            SubscriptionInfoCollection(
                toSubscriptionCollectionViewState(
                    stringProvider.otherSubscriptionTitle,
                    viewState.others,
                )
            )
        }
    }
}
