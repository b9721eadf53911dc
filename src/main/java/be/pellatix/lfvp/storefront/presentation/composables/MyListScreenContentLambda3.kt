/*
 * Draws the My List screen body for the view state given by an animated-content transition. It
 * picks one of four screens: the My List empty state, the My List grid, the purchases empty state
 * or the purchases grid. The choice follows viewState.activeContent, and each branch sits in its
 * own replace group with a distinct key, so switching branches replaces the previous content
 * instead of reusing its slots. Each callback goes only to its own screen, while topContentPadding
 * reaches both grids.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.room.RoomDatabaseKt
import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.work.ListenableFutureKt
import androidx.work.impl.Api21Impl
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel

class MyListScreenContentLambda3(
    @JvmField val onMyListStartAddingClicked: () -> Unit,
    @JvmField val onMyListEmptyStateShown: () -> Unit,
    @JvmField val onMyListTeaserClicked: (Any) -> Unit,
    @JvmField val onMyListGridShown: () -> Unit,
    @JvmField val topContentPadding: Float,
    @JvmField val onNavigateToStorefrontClicked: (Any) -> Unit,
    @JvmField val onPurchasesEmptyStateShown: () -> Unit,
    @JvmField val onPurchaseTeaserClicked: (Any) -> Unit,
    @JvmField val onPurchasesGridShown: () -> Unit
) : Function4<AnimatedContentScopeImpl, MyListStorefrontViewModel.ViewState, ComposerImpl, Int, Unit> {

    override fun invoke(
        scope: AnimatedContentScopeImpl,
        viewState: MyListStorefrontViewModel.ViewState,
        composer: ComposerImpl,
        changed: Int
    ) {
        if (Updater.isTraceInProgress()) {
            Updater.traceEventStart(
                "be.pellatix.lfvp.storefront.presentation.composables.MyListScreenContent.<anonymous> (MyListScreenContent.kt:48)"
            )
        }
        val activeContent = viewState.activeContent
        val isMyList = activeContent is MyListStorefrontViewModel.ViewState.MyList
        // The empty-state check applies only to MyList. A MyList that should not show it falls
        // through to the grid branch.
        if (isMyList && (activeContent as MyListStorefrontViewModel.ViewState.MyList).shouldShowEmptyState) {
            composer.startReplaceGroup(-1891629103)
            MyListEmptyStateKt.MyListEmptyState(
                onMyListStartAddingClicked, onMyListEmptyStateShown,
                null, composer, 0
            )
            composer.end(false)
        } else if (isMyList) {
            composer.startReplaceGroup(1489231812)
            ListenableFutureKt.MyListGrid_FJfuzF0(
                activeContent as MyListStorefrontViewModel.ViewState.MyList,
                onMyListTeaserClicked,
                onMyListGridShown,
                null,
                topContentPadding,
                composer, 0
            )
            composer.end(false)
        } else {
            if (activeContent !is MyListStorefrontViewModel.ViewState.Purchases) {
                // Active content that is neither MyList nor Purchases stops composition by
                // throwing the exception the helper returns.
                throw `CursorUtil$$ExternalSyntheticOutline0`.m_4(-1891633198, composer, false)
            }
            // This outer group for purchases closes only after the inner empty-state or grid group
            // closes, so the end calls mirror the starts.
            composer.startReplaceGroup(1489562334)
            val state = activeContent.state
            if (state is MyListStorefrontViewModel.ViewState.Purchases.Empty) {
                composer.startReplaceGroup(-1891608573)
                RoomDatabaseKt.PurchasesEmptyState(
                    state, onNavigateToStorefrontClicked,
                    onPurchasesEmptyStateShown, null, composer, 0
                )
                composer.end(false)
            } else {
                // A purchases state that is neither Empty nor Teasers throws in the same way.
                if (state !is MyListStorefrontViewModel.ViewState.Purchases.Teasers) {
                    throw `CursorUtil$$ExternalSyntheticOutline0`.m_4(-1891612252, composer, false)
                }
                composer.startReplaceGroup(-1891598444)
                // Like the My List grid call, it passes a null modifier and 0 changed flags.
                Api21Impl.PurchasesGrid_FJfuzF0(
                    state,
                    onPurchaseTeaserClicked,
                    onPurchasesGridShown,
                    null,
                    topContentPadding,
                    composer, 0
                )
                composer.end(false)
            }
            composer.end(false)
        }
        // Ends the trace only when one is in progress, matching the start at the top.
        if (Updater.isTraceInProgress()) {
            Updater.traceEventEnd()
        }
    }
}
