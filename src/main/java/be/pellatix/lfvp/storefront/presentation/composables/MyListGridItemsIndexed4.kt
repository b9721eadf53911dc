/*
 * Renders one cell of the My List grid. Given the grid's item index, it looks up the teaser,
 * builds or reuses a click handler and draws a MyListTeaser sized by the storefront grid config.
 * MyListGridLambda0 creates it with the same teaser list whose size it gives the grid as the item
 * count, so every index it receives lies inside that list. After the skip check it opens two
 * replace groups and closes each with composer.end. The remembered click handler is rebuilt
 * whenever viewState, isTv, focusManager, onTeaserClicked or the teaser changes.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.work.OperationKt
import be.pellatix.lfvp.designsystem.LazyGridScopeImpl
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * Item content of the My List grid: draws a [TeaserViewState.MyList] teaser
 * at the given index as a MyListTeaser.
 */
class MyListGridItemsIndexed4(
    @JvmField val items: List<TeaserViewState.MyList>,
    @JvmField val viewState: MyListStorefrontViewModel.ViewState.MyList,
    @JvmField val isTv: Boolean,
    @JvmField val focusManager: FocusOwner,
    @JvmField val onTeaserClicked: (Any) -> Unit,
    @JvmField val lazyGridScope: LazyGridScopeImpl,
) : Function5<LazyGridItemScopeImpl, Modifier, Int, ComposerImpl, Int, Unit> {

    override fun invoke(
        itemScope: LazyGridItemScopeImpl,
        modifier: Modifier,
        index: Int,
        composer: ComposerImpl,
        changed: Int
    ) {
        // Compose changed-flag bookkeeping: skip when none of the arguments changed
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        // Each parameter has its own bit field. When the caller left the modifier's bits (0x30) at
        // zero, the composer compares it, adding 32 if it changed and 16 if not.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(index)) 256 else 128)
        }
        // Skips only when bit 0 is clear and the masked bits equal 1170. For example, a changed
        // modifier sets 32 instead of 16, which the 0x493 mask drops, so the result falls short of
        // 1170 and the item recomposes.
        if ((dirty and 0x493) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.designsystem.itemsIndexed.<anonymous> (focusLazyGridLayouts.kt:92)")
            }
            val teaser = items[index]
            composer.startReplaceGroup(-1378781773)
            val isEditing = viewState.isEditing
            composer.startReplaceGroup(-598662888)
            val isTvChanged = composer.changed(isTv)
            val invalid = composer.changedInstance(viewState) or isTvChanged or
                composer.changedInstance(focusManager) or composer.changed(onTeaserClicked) or
                composer.changedInstance(teaser)
            var onEvent = composer.rememberedValue()
            // Composer.Empty means nothing was remembered yet, as on first composition. In either
            // case a new handler is stored so later passes reuse it until an input changes.
            if (invalid || onEvent === Composer.Empty) {
                onEvent = `MyListGridKt$MyListGrid$1$1$3$1$1`(isTv, viewState, focusManager, onTeaserClicked, teaser)
                composer.updateRememberedValue(onEvent)
            }
            val onClick = onEvent as Function0<Unit>
            // Closes the inner group opened before the remember step; the outer group is closed
            // after MyListTeaser.
            composer.end(false)
            val myList = StoreGridConfigProviderKt.getStorefrontComposeConfigProvider(composer).grid.myList
            OperationKt.MyListTeaser(
                teaser,
                isEditing,
                onClick,
                StoreGridConfigProviderKt.gridConfig(lazyGridScope, modifier, myList, composer),
                null,
                composer,
                0,
                16
            )
            composer.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }
}
