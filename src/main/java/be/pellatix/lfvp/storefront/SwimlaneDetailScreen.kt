/*
 * Shows the swimlane detail page. It collects the detail view model's state, bound to the
 * lifecycle, and hands both the view model and that state to SwimlaneDetailContent inside the
 * storefront config provider.
 */
package be.pellatix.lfvp.storefront

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import be.pellatix.lfvp.storefront.di.StorefrontContext
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel
import be.pellatix.lfvp.storefront.presentation.composables.ProvideStorefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.composables.SwimlaneDetailContent

/**
 * Passes the State object rather than its value, so SwimlaneDetailContent reads the current value
 * itself and recomposes when it changes.
 */
@Composable
internal fun SwimlaneDetailScreen(
    storefrontContext: StorefrontContext,
    fragment: SwimlaneDetailFragment,
    viewModel: SwimlaneDetailViewModel,
    modifier: Modifier = Modifier,
) {
    // Collection only runs while the lifecycle is at least STARTED.
    val viewState = viewModel.viewState.collectAsStateWithLifecycle()

    // The content is composed inside this provider, so it has access to the storefront compose
    // config.
    ProvideStorefrontComposeConfigProvider {
        SwimlaneDetailContent(
            applicationContext = storefrontContext,
            vm = viewModel,
            fragment = fragment,
            viewState = viewState,
        )
    }
}
