/*
 * Lays out the subscription screen as a full-size dark box that holds the design system toolbar,
 * and the toolbar's body comes from SubscriptionScreenToolbarContent. The string provider is read
 * from the composition local, so the screen has to be composed inside SubscriptionStringProvider,
 * or the local's default throws. A helper wraps a titled list of subscriptions into a collection
 * view state.
 */
package be.pellatix.lfvp.subscription.presentation

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import be.pellatix.lfvp.designsystem.SubscriptionInfoCollectionViewState
import be.pellatix.lfvp.designsystem.SubscriptionInfoViewState
import be.pellatix.lfvp.designsystem.Toolbar
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary

/**
 * The subscription management screen: a toolbar with the screen's title and back button over the
 * account, the nudge and the subscription sections.
 */
@Composable
internal fun SubscriptionScreen(viewState: SubscriptionScreenViewState, modifier: Modifier, onBack: () -> Unit) {
    val stringProvider = LocalSubscriptionComposableStringProvider.current
    val title = stringResource(stringProvider.subscriptionTitle)
    Box(modifier.fillMaxSize().background(lfvpStyleDictionary.baseColorUiDark1.color)) {
        // Keying remember on onBack and title rebuilds the toolbar lambda only when one of them
        // changes.
        Toolbar(
            toolbar = remember(onBack, title) {
                {
                    title(title)
                    backButton(onBack)
                }
            },
            modifier = Modifier.fillMaxSize(),
            focusRestoreKey = "subscription_toolbar",
            alignment = Alignment.TopCenter,
            content = SubscriptionScreenToolbarContent(viewState, stringProvider),
        )
    }
}

/**
 * The copy into a new ArrayList keeps later changes to the caller's list out of the view state.
 */
internal fun toSubscriptionCollectionViewState(
    @StringRes title: Int,
    subscriptions: List<SubscriptionInfoViewState>,
): SubscriptionInfoCollectionViewState = SubscriptionInfoCollectionViewState(title, ArrayList(subscriptions))
