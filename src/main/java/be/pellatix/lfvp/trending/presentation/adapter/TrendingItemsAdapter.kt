/*
 * Builds the rows of a trending list shown in a RecyclerView: playable entries become rows with an
 * inline video player, teaser, header and detail panel, and end-of-list entries become a refresh
 * footer. ListAdapter diffs each submitted list of view states, getItemViewType maps every state
 * to a view type, onCreateViewHolder builds the matching holder, and onBindViewHolder copies the
 * state into its views. Footer clicks and impressions reach the listener's view model, and
 * listChanged runs after each committed list. Playable holders are cleaned up both when they leave
 * the window and when they are recycled.
 */
package be.pellatix.lfvp.trending.presentation.adapter

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import be.pellatix.lfvp.common.RemoteImageTransformation
import be.pellatix.lfvp.common.addRoundedCorners
import be.pellatix.lfvp.common.layoutInflater
import be.pellatix.lfvp.common.loadRemoteImage
import be.pellatix.lfvp.designsystem.buttons.LfvpButton
import be.pellatix.lfvp.designsystem.buttons.TransparentSmallButton
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.trending.R
import be.pellatix.lfvp.trending.databinding.TrendingFooterBinding
import be.pellatix.lfvp.trending.databinding.TrendingItemBinding
import be.pellatix.lfvp.trending.presentation.adapter.TrendingItemsAdapterKt.TYPE_FOOTER
import be.pellatix.lfvp.trending.presentation.adapter.TrendingItemsAdapterKt.TYPE_ITEM
import be.pellatix.lfvp.trending.presentation.TrendingFragment
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingItemViewState
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataTextLayout
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffableItemCallback
import be.pellatix.vtmgo.features.trending.VtmGoTrendingResourceProvider

@Suppress("WeakerAccess")
class TrendingItemsAdapter(
    private val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,
    private val lifecycle: Lifecycle,
) : ListAdapter<TrendingItemViewState, RecyclerView.ViewHolder>(
    ViewStateDiffableItemCallback()
), LifecycleObserver {
    init {
        // RecyclerView rejects setHasStableIds once the adapter has registered observers, so it is
        // set here in the constructor, before any RecyclerView can attach.
        setHasStableIds(true)
    }

    /**
     * The stable id is the hash of the view state's own id widened to Long, so an entry keeps its
     * row identity across submitted lists as long as its id string stays the same.
     */
    override fun getItemId(position: Int) = getItem(position).id.hashCode().toLong()

    /**
     * Read only when a footer callback fires, not when the holder is built, so a listener set or
     * cleared later still applies; while it is null, footer clicks and impressions do nothing.
     */
    var listener: TrendingFragment? = null
    /**
     * Called from onCurrentListChanged once ListAdapter has committed a new list, whether or not
     * anything changed on screen.
     */
    var listChanged: (() -> Unit)? = null

    private var recyclerView: RecyclerView? = null

    /**
     * The when has no else branch, so it compiles only while these two subtypes cover every
     * TrendingItemViewState; a new subtype needs a branch here and a matching view type in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is TrendingItemViewState.Playable -> TYPE_ITEM
            is TrendingItemViewState.EndOfListItem -> TYPE_FOOTER
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> {
                // attachToRoot is false because RecyclerView adds the row itself; the parent is
                // passed only so the row's layout params are resolved against it.
                val view = parent.layoutInflater.inflate(
                    R.layout.trending_item, parent, false
                )
                // every required child is looked up in turn; the first missing id ends up in the exception
                var id = R.id.trending_detail_group_background
                // The located children are only used to prove they exist; the binding itself is
                // made by TrendingItemBinding.bind once every lookup has passed.
                val binding = run binding@{
                    ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@binding null
                    id = R.id.trending_detail_meta_data
                    val trendingDetailMetaData =
                        ViewBindings.findChildViewById<MetaDataTextLayout>(view, id) ?: return@binding null
                    id = R.id.trending_detail_mylist_button
                    val trendingDetailMylistButton =
                        ViewBindings.findChildViewById<TransparentSmallButton>(view, id) ?: return@binding null
                    id = R.id.trending_detail_play_button
                    val trendingDetailPlayButton =
                        ViewBindings.findChildViewById<TransparentSmallButton>(view, id) ?: return@binding null
                    id = R.id.trending_detail_poster_image
                    val trendingDetailPosterImage =
                        ViewBindings.findChildViewById<ImageView>(view, id) ?: return@binding null
                    id = R.id.trending_detail_poster_image_overlay
                    val trendingDetailPosterImageOverlay =
                        ViewBindings.findChildViewById<ImageView>(view, id) ?: return@binding null
                    id = R.id.trending_detail_title
                    val trendingDetailTitle =
                        ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@binding null
                    id = R.id.trending_header
                    val trendingHeader =
                        ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@binding null
                    id = R.id.trending_item_description
                    val trendingItemDescription =
                        ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@binding null
                    id = R.id.trending_item_teaser
                    val trendingItemTeaser =
                        ViewBindings.findChildViewById<ImageView>(view, id) ?: return@binding null
                    id = R.id.trending_item_title
                    val trendingItemTitle =
                        ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@binding null
                    id = R.id.trending_item_title_caption
                    val trendingItemTitleCaption =
                        ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@binding null
                    id = R.id.trending_item_title_image
                    val trendingItemTitleImage =
                        ViewBindings.findChildViewById<ImageView>(view, id) ?: return@binding null
                    id = R.id.trending_unfocused_touch_interceptor
                    val trendingUnfocusedTouchInterceptor =
                        ViewBindings.findChildViewById<View>(view, id) ?: return@binding null
                    id = R.id.trending_video_player
                    val trendingVideoPlayer =
                        ViewBindings.findChildViewById<ViewStub>(view, id) ?: return@binding null
                    // The cast needs the root of trending_item to be a FrameLayout; any other root
                    // type throws ClassCastException here instead of the missing-view exception.
                    TrendingItemBinding.bind(view as FrameLayout)
                } ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

                // Each new playable holder gets its own video player view, tied to the adapter's
                // lifecycle and started with no saved state, so no playback position carries over
                // from an earlier player.
                TrendingPlayableItemViewHolder(
                    videoPlayerViewProvider.createLfvpVideoPlayerView(
                        parent.context,
                        lifecycle,
                        savedState = null
                    ),
                    binding,
                    this
                )
            }
            TYPE_FOOTER -> {
                // The two lambdas are the footer's refresh-click and item-viewed callbacks, and
                // both forward to the listener's view model.
                TrendingFooterViewHolder(
                    TrendingFooterBinding.inflate(parent.layoutInflater, parent, false),
                    {
                        listener?.viewModel?.onRefreshClicked()
                    },
                    {
                        listener?.viewModel?.onRefreshItemViewed()
                    }
                )
            }
            else -> {
                // Only reachable if a view type other than the two returned by getItemViewType is
                // requested.
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TrendingPlayableItemViewHolder -> {
                // The cast holds because getItemViewType gave this position the item view type,
                // and only Playable states map to it.
                val item = getItem(position) as TrendingItemViewState.Playable
                with(holder.binding) {
                    // The player gets the whole playable state before the surrounding views are
                    // filled in.
                    holder.trendingVideoPlayer.playableViewState = item

                    // Holders are reused for other items, so the else branch has to clear outline
                    // and clipping explicitly; otherwise a row without rounded corners would keep
                    // the corners of the item it showed before.
                    if (item.showRoundedCorners) {
                        trendingVideoPlayer.addRoundedCorners(holder.roundedCornersRadius.toFloat())
                        trendingItemTeaser.addRoundedCorners(holder.roundedCornersRadius.toFloat())
                    } else {
                        trendingVideoPlayer.outlineProvider = null
                        trendingVideoPlayer.clipToOutline = false
                        trendingItemTeaser.outlineProvider = null
                        trendingItemTeaser.clipToOutline = false
                    }

                    // Only the visibility follows the flag; the header image is still loaded below
                    // whether or not it is shown.
                    trendingItemTitleImage.isVisible = item.isHeaderImageVisible
                    trendingItemTitleCaption.isVisible = true
                    // videoCount is passed both as the plural quantity and as the format argument;
                    // in English, 1 picks the singular string and 5 picks the plural string with 5
                    // filled in.
                    trendingItemTitleCaption.text = root.resources.getQuantityString(
                        VtmGoTrendingResourceProvider.videoCountQuantityLabel,
                        item.videoCount,
                        item.videoCount,
                    )
                    trendingItemTitleImage.loadRemoteImage(
                        item.headerImageUrl,
                        transformations = listOf(RemoteImageTransformation.CircleCrop)
                    )

                    trendingItemTitle.text = item.title
                    trendingItemDescription.text = item.description

                    // The interceptor covers the row while the item lacks focus and is hidden once
                    // it has focus.
                    trendingUnfocusedTouchInterceptor.isVisible = !item.hasFocus

                    // detail
                    trendingDetailPosterImage.loadRemoteImage(
                        item.detail.imageUrl,
                        placeholder = holder.placeholder
                    )
                    trendingDetailPosterImageOverlay.loadRemoteImage(item.detail.overlayImageUrl)
                    trendingDetailTitle.text = item.detail.title
                    trendingDetailMetaData.bind(item.detail.metaData)
                    // The play button's label and icon both come from the detail state, so they
                    // can change from item to item; the my-list button below always uses the same
                    // label resource.
                    trendingDetailPlayButton.bind(
                        LfvpButton.State(
                            root.resources.getString(item.detail.playButtonLabel),
                            item.detail.playButtonIcon
                        )
                    )
                    trendingDetailMylistButton.bind(
                        LfvpButton.State(
                            root.resources.getString(VtmGoTrendingResourceProvider.myListLabel),
                            item.detail.myListIcon,
                            contentDescription = root.resources.getString(
                                item.detail.myListContentDescriptionLabel,
                                item.detail.title
                            )
                        )
                    )
                }

                // Assigned only after every view has been bound, so the holder's stored item
                // always matches what its views show.
                holder.item = item
            }
            is TrendingFooterViewHolder -> {
                holder.bind()
            }
        }
    }

    /**
     * Both lists are ignored; the callback only signals that a new list is now current.
     */
    override fun onCurrentListChanged(
        previousList: MutableList<TrendingItemViewState>,
        currentList: MutableList<TrendingItemViewState>
    ) {
        listChanged?.invoke()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Checks the wider PlayableViewHolder type, not TrendingPlayableItemViewHolder, so any
        // holder of that type gets cleaned up.
        if (holder is PlayableViewHolder) holder.cleanup()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // A holder can reach both detach and recycle, so cleanup may run twice on the same holder
        // and must cope with being repeated.
        if (holder is PlayableViewHolder) holder.cleanup()
    }
}
