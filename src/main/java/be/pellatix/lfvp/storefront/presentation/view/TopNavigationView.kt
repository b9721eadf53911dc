/*
 * Hosts the storefront top navigation composable inside an Android view, drawing it from the
 * StorefrontContainerViewState held by the LfvpStateComposeView base. Callers assign the click
 * callbacks as plain properties. Content reads their values each time it runs, so a handler
 * replaced later is only used after the next composition.
 */
package be.pellatix.lfvp.storefront.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontContainerTopNavigation
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState

class TopNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LfvpStateComposeView<StorefrontContainerViewState>(context, attrs) {
    /**
     * Each callback defaults to a no-op, so clicks on a handler that is never set do nothing.
     */
    var onLogoClick: () -> Unit = {}
    var onItemClick: (StorefrontContainerViewState.MultiPage.TopNavigation.Item) -> Unit = {}
    var onCollapsedItemClick: () -> Unit = {}
    var onSearchClick: () -> Unit = {}
    var onExitKidsClick: () -> Unit = {}
    var onBackClick: () -> Unit = {}

    @Composable
    override fun Content(
        state: StorefrontContainerViewState,
        modifier: Modifier,
    ) {
        StorefrontContainerTopNavigation(
            state = state,
            onLogoClick = onLogoClick,
            onItemClick = onItemClick,
            onCollapsedItemClick = onCollapsedItemClick,
            onSearchClick = onSearchClick,
            onExitKidsClick = onExitKidsClick,
            onBackClick = onBackClick,
        )
    }
}
