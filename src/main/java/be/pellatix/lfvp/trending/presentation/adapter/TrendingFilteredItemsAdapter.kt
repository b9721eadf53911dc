/*
 * Feeds the trending filtered list into a RecyclerView, using ListAdapter to diff the view states.
 * Playable states get an item holder with its own player view from the provider, and EndOfListItem
 * states get a footer whose refresh callbacks reach the view model. Every view model call goes
 * through listener and is dropped while the listener or its view model is null. Holders that
 * implement PlayableViewHolder are cleaned up both when detached from the window and when
 * recycled.
 */
package be.pellatix.lfvp.trending.presentation.adapter

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.common.addRoundedCorners
import be.pellatix.lfvp.common.layoutInflater
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.trending.databinding.TrendingFilteredItemBinding
import be.pellatix.lfvp.trending.databinding.TrendingFooterBinding
import be.pellatix.lfvp.trending.presentation.adapter.TrendingFilteredItemsAdapterKt.TYPE_FOOTER
import be.pellatix.lfvp.trending.presentation.adapter.TrendingFilteredItemsAdapterKt.TYPE_ITEM
import be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingFilteredItemViewState
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingFilteredItemViewState.EndOfListItem
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingFilteredItemViewState.Playable
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffableItemCallback

internal class TrendingFilteredItemsAdapter(
    private val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,
    private val lifecycle: Lifecycle,
) : ListAdapter<TrendingFilteredItemViewState, RecyclerView.ViewHolder>(ViewStateDiffableItemCallback()),
    LifecycleObserver {

    init {
        // Stable ids come from getItemId, so each item's id must stay the same across list updates
        // for holders to be matched to their items.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Equal ids give equal stable ids; the Int hash is only widened to Long.
        return getItem(position).id.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // This when is used as an expression without an else, so these two checks cover every view
        // state.
        return when(getItem(position)) {
            is Playable -> TYPE_ITEM
            is EndOfListItem -> TYPE_FOOTER
        }
    }

    /**
     * Assigned from outside; while it is null, clicks and player events are ignored.
     */
    var listener: TrendingFilteredFragment? = null
    /**
     * Held only between onAttachedToRecyclerView and onDetachedFromRecyclerView.
     */
    private var recyclerView: RecyclerView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            // Each item holder gets a new player view bound to the adapter's lifecycle.
            TYPE_ITEM -> TrendingFilteredItemViewHolder(
                binding = TrendingFilteredItemBinding.inflate(parent.layoutInflater, parent, false),
                playerView = videoPlayerViewProvider.createLfvpVideoPlayerView(parent.context, lifecycle, null),
                listener = this
            )
            TYPE_FOOTER -> TrendingFooterViewHolder(
                TrendingFooterBinding.inflate(parent.layoutInflater, parent, false),
                ::onRefreshClickCallback,
                ::onRefreshViewedCallback
            )
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    private fun onRefreshViewedCallback() {
        listener?.viewModel?.onRefreshItemViewed()
    }

    private fun onRefreshClickCallback() {
        listener?.viewModel?.onRefreshClicked()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(viewHolder) {
            is TrendingFilteredItemViewHolder -> {
                val viewState = getItem(position)
                
                // Smart-casts the state; a holder of this type is only created for Playable items.
                if (viewState is Playable) {
                    viewHolder.trendingVideoPlayer.playableViewState = viewState

                    // Both branches set the outline state because holders are reused. Without the
                    // else, a recycled holder would keep the rounded corners of an earlier item.
                    if (viewState.showRoundedCorners) {
                        val roundedCornersRadius = viewHolder.roundedCornersRadius.toFloat()
                        viewHolder.binding.trendingVideoPlayer.addRoundedCorners(roundedCornersRadius)
                        viewHolder.binding.trendingItemTeaser.addRoundedCorners(roundedCornersRadius)
                    }
                    else {
                        viewHolder.binding.trendingVideoPlayer.outlineProvider = null
                        viewHolder.binding.trendingVideoPlayer.clipToOutline = false
                        viewHolder.binding.trendingItemTeaser.outlineProvider = null
                        viewHolder.binding.trendingItemTeaser.clipToOutline = false
                    }
                    viewHolder.binding.trendingItemDescription.text = viewState.title
                    // With a player attached, the interceptor is GONE and takes no taps. Otherwise
                    // it is visible, and its tap reaches onUnfocusedPlayerClicked through the
                    // holder.
                    viewHolder.binding.trendingUnfocusedTouchInterceptor.visibility = if (viewState.hasPlayer) View.GONE else View.VISIBLE
                }
            }
            is TrendingFooterViewHolder -> viewHolder.bind()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is PlayableViewHolder) {
            // A holder that is detached and then recycled runs cleanup on both calls, saving the
            // player position each time.
            holder.cleanup()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is PlayableViewHolder) {
            holder.cleanup()
        }
    }
}
