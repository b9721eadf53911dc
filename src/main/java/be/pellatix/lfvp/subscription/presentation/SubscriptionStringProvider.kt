package be.pellatix.lfvp.subscription.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import be.pellatix.lfvp.subscription.api.SubscriptionStringProvider

/**
 * Static local, so providing a new value recomposes the whole subtree.
 */
internal val LocalSubscriptionComposableStringProvider =
    staticCompositionLocalOf<SubscriptionStringProvider> { error("No SubscriptionStringProvider provided") }

/**
 * Makes the given string provider available to the composed content.
 */
@Composable
internal fun SubscriptionStringProvider(stringProvider: SubscriptionStringProvider, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalSubscriptionComposableStringProvider provides stringProvider, content = content)
}
