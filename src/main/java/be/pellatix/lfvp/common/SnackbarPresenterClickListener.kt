/*
 * Serves as the click listener for several unrelated views, with the branch fixed by kind and its
 * inputs held in first and second, which each branch casts to the types it expects. Branches
 * dismiss snackbars, report a linked title click to the details view model, move the selection in
 * the episodes panel, hand holders and callbacks to ExecutorCompat.itemPosition for downloads,
 * live channels and search grids, clear the search bar and bind popup menu items. Kind 7 wraps
 * another instance of this class to add a snackbar dismissal after its click.
 */
package be.pellatix.lfvp.common

import android.view.View

import androidx.core.os.ExecutorCompat
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView

import be.pellatix.lfvp.designsystem.AvatarLambda
import be.pellatix.lfvp.details.presentation.DefaultDetailsViewModel
import be.pellatix.lfvp.details.presentation.adapter.SectionAdapter
import be.pellatix.lfvp.details.presentation.tv.EpisodesAndMorePanelLayout
import be.pellatix.lfvp.details.presentation.tv.EpisodesAndMorePanelLayoutLambda
import be.pellatix.lfvp.details.presentation.tv.adapter.SectionSelectorItemAdapter
import be.pellatix.lfvp.details.presentation.tv.viewstate.SeasonSectionSelectorItem
import be.pellatix.lfvp.details.presentation.tv.viewstate.SectionSelectorItem
import be.pellatix.lfvp.details.presentation.tv.viewstate.SelectableSection
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.download.presentation.DownloadsAdapter
import be.pellatix.lfvp.live.presentation.ChannelItemViewHolder
import be.pellatix.lfvp.live.presentation.ChannelItemViewHolderLambda
import be.pellatix.lfvp.live.presentation.viewstate.LiveChannelViewState
import be.pellatix.lfvp.search.presentation.viewholder.GridRowViewHolder
import be.pellatix.lfvp.searchcontainer.SearchContainerFragment

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout

import net.pellatix.popcorn.view.popup.PopupMenuAdapter
import net.pellatix.popcorn.view.popup.PopupMenuItem

/** Click listener whose behaviour is chosen by [kind]; [first] and [second] are the captured values. */
class SnackbarPresenterClickListener(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {
    // dispatchDismiss is protected in the Snackbar library class.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
    override fun onClick(view: View?) {
        // Any kind above 7 falls through to the popup menu item binding.
        when (kind) {
            0 -> {
                (first as Snackbar).dismiss()
                // The callback may be null, in which case the snackbar is dismissed but no
                // dismissal is reported.
                val callback = second as SnackbarPresenter.Callback?
                callback?.onDismiss()
            }
            1 -> {
                val listener = (first as SectionAdapter.ExtrasPanelViewHolder).listener
                val linkedItem = (second as SectionViewState.ExtrasPanel).linkedItem
                (listener.viewModel as DefaultDetailsViewModel).onLinkedTitleClicked(linkedItem.targetId)
            }
            2 -> {
                // This position is used both to find a panel entry whose sectionSelectorIndex
                // matches and as an index into the selector adapter's items.
                val itemPosition = ExecutorCompat.getItemPosition(second as SectionSelectorItemAdapter.SectionSelectorItemViewHolder)
                val layout = first as EpisodesAndMorePanelLayout
                val index = layout.episodesAndMorePanelItemAdapter.items.indexOfFirst {
                    it is SelectableSection && it.sectionSelectorIndex == itemPosition
                }
                // When a panel entry matches, the grid selects its row and posts kind 0 of
                // EpisodesAndMorePanelLayoutLambda to run later on the view's queue; otherwise the
                // selector item is selected and its season index is passed to
                // onSeasonSectionDataNeeded, which is skipped if null.
                if (index != -1) {
                    val binding = layout.binding
                    (binding.closedCaptionFormats as VerticalGridView).setSelectedPosition(index)
                    (binding.closedCaptionFormats as VerticalGridView).post(EpisodesAndMorePanelLayoutLambda(layout, 0))
                } else {
                    val sectionSelectorItemAdapter = layout.sectionSelectorItemAdapter
                    // This branch expects an unmatched position to hold a
                    // SeasonSectionSelectorItem; anything else, null included, fails the cast
                    // below.
                    val item = sectionSelectorItemAdapter.items[itemPosition] as SectionSelectorItem?
                    sectionSelectorItemAdapter.setSelectedPosition(itemPosition)
                    layout.onSeasonSectionDataNeeded?.invoke((item as SeasonSectionSelectorItem).seasonIndex)
                }
            }
            3 -> {
                val adapter = second as DownloadsAdapter
                ExecutorCompat.itemPosition(first as RecyclerView.ViewHolder, AvatarLambda(adapter, 9))
            }
            4 -> {
                // Whether the channel can seek to its start picks kind 0 or kind 1 of
                // ChannelItemViewHolderLambda.
                val canSeekToStart = (first as LiveChannelViewState).canSeekToStart
                val holder = second as ChannelItemViewHolder
                if (canSeekToStart) {
                    ExecutorCompat.itemPosition(holder, ChannelItemViewHolderLambda(holder, 0))
                } else {
                    ExecutorCompat.itemPosition(holder, ChannelItemViewHolderLambda(holder, 1))
                }
            }
            // Here second is already the (Int) -> Unit callback and is passed on unchanged.
            5 -> ExecutorCompat.itemPosition(first as GridRowViewHolder, second as (Int) -> Unit)
            6 -> {
                (first as SearchContainerFragment).searchBar.setText(null)
                (second as TextInputLayout).sendAccessibilityEvent(8)
            }
            7 -> {
                val bar = first as Snackbar
                (second as SnackbarPresenterClickListener).onClick(view)
                bar.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION)
            }
            else -> PopupMenuAdapter.PopupMenuItemViewHolder.ItemViewHolder.`bind$lambda$2`(
                first as PopupMenuAdapter.PopupMenuItemViewHolder.ItemViewHolder,
                second as PopupMenuItem.Item,
                view
            )
        }
    }
}
