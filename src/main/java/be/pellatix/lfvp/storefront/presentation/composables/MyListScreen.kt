/*
 * Draws the my list page from MyListStorefrontViewModel's view state and reports back through
 * callbacks: clicks, tab changes and a shown callback when each grid or empty state appears.
 * Nothing is drawn while loading. The tab row only exists when the state has purchases, and the
 * purchases branches are only taken when that tab is active and purchases exist; otherwise the my
 * list branches are used. Both grids share one generic TeaserGrid that reads keys, titles and
 * images through lambdas.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.storefront.Tile
import be.pellatix.lfvp.storefront.domain.MyListDetail
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel.ViewState
import be.pellatix.lfvp.storefront.presentation.MyListTab
import be.pellatix.lfvp.storefront.presentation.storefrontResourceProvider

/**
 * The my list page: the tabs (when the account has purchases), then the tab on show: my list's
 * grid with its edit button, or its empty state; the purchases' grid or their empty state.
 */
@Composable
internal fun MyListScreen(
    viewState: ViewState,
    onStartAddingClicked: () -> Unit,
    onEditClicked: () -> Unit,
    onMyListEmptyStateShown: () -> Unit,
    onMyListGridShown: () -> Unit,
    onPurchaseEmptyStateShown: () -> Unit,
    onPurchaseGridShown: () -> Unit,
    onMyListTeaserClicked: (Swimlane.MyList.Teaser) -> Unit,
    onTabClicked: (MyListTab) -> Unit,
    onNavigateToStorefrontClicked: (String) -> Unit,
    onPurchaseTeaserClicked: (MyListDetail.Purchases.State.Items.Teaser) -> Unit,
) {
    if (viewState.isLoading) return
    val resources = storefrontResourceProvider
    // The configured item count is resolved to a float and truncated, with at least one column:
    // 3.7 gives 3, and 0.5 gives 0, which becomes 1.
    val columns = storefrontComposeConfigProvider.grid.myList.amountOfItems.resolve().toInt().coerceAtLeast(1)
    Column(modifier = Modifier.fillMaxSize().testTag("my_list")) {
        val purchases = viewState.purchases
        if (purchases != null) {
            Row {
                TextButton(onClick = { onTabClicked(MyListTab.MY_LIST) }) { Text(stringResource(resources.myList.title)) }
                TextButton(onClick = { onTabClicked(MyListTab.PURCHASES) }) { Text(purchases.tabName) }
            }
        }
        when {
            viewState.activeTab == MyListTab.PURCHASES && purchases is ViewState.Purchases.Empty -> {
                // Keyed on the purchases value, so the callback runs again whenever a different
                // empty state arrives, but not on every recomposition.
                LaunchedEffect(purchases) { onPurchaseEmptyStateShown() }
                EmptyState(purchases.title, purchases.description, purchases.cta.label) { onNavigateToStorefrontClicked(purchases.cta.id) }
            }
            viewState.activeTab == MyListTab.PURCHASES && purchases is ViewState.Purchases.Teasers -> {
                LaunchedEffect(purchases) { onPurchaseGridShown() }
                TeaserGrid(columns, purchases.teasers, { it.detailId }, { it.title }, { it.imageUrl }, onPurchaseTeaserClicked)
            }
            // This branch is also reached when the purchases tab is active but the state has no
            // purchases.
            viewState.myList.teasers.isEmpty() ->
                MyListEmptyState(onStartAddingClicked, onMyListEmptyStateShown, Modifier.testTag("my_list_empty"))
            else -> {
                // Keyed on Unit, so the callback runs once each time this branch enters
                // composition (for example on switching back from the purchases tab), not when the
                // teasers change.
                LaunchedEffect(Unit) { onMyListGridShown() }
                // The edit button label flips with my list's edit mode, using the swimlane's edit
                // strings.
                val editLabel = if (viewState.myList.isEditing) resources.swimlane.buttonEditEditing else resources.swimlane.buttonEditNotEditing
                TextButton(onClick = onEditClicked, modifier = Modifier.testTag("my_list_edit")) { Text(stringResource(editLabel)) }
                TeaserGrid(columns, viewState.myList.teasers, { it.detailId }, { it.title }, { it.imageUrl }, onMyListTeaserClicked)
            }
        }
    }
}

@Composable
private fun EmptyState(title: String, body: String, cta: String, onCtaClicked: () -> Unit) {
    // Uses the same my_list_empty test tag as MyListEmptyState, so tests find either empty state
    // the same way.
    Column(modifier = Modifier.padding(16.dp).testTag("my_list_empty"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title)
        Text(body)
        TextButton(onClick = onCtaClicked) { Text(cta) }
    }
}

@Composable
private fun <T> TeaserGrid(
    columns: Int,
    teasers: List<T>,
    key: (T) -> String,
    title: (T) -> String,
    imageUrl: (T) -> String?,
    onClick: (T) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Lazy grid keys must be unique, so two teasers with the same detailId in one list would
        // fail. The key also keeps each tile's state tied to its teaser when the list changes.
        items(teasers, key = key) { teaser -> Tile(title(teaser), imageUrl(teaser)) { onClick(teaser) } }
    }
}
