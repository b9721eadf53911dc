/*
 * Binds one playable trending item to a card that hosts an inline video player and routes the
 * card's clicks and the player's events to the view model. The constructor wraps the given player
 * view in a TrendingVideoPlayerWrapper and registers the holder as that wrapper's listener. Click
 * handlers and player callbacks all go through the adapter's listener and its viewModel, and each
 * is silently dropped while either of those is null. Item clicks read the current item at click
 * time.
 */
package be.pellatix.lfvp.trending.presentation.adapter

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.common.DebounceOnClickListener
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.trending.R
import be.pellatix.lfvp.trending.databinding.TrendingItemBinding
import be.pellatix.lfvp.trending.playerwrapper.TrendingVideoPlayerWrapper
import be.pellatix.lfvp.common.setView
import be.pellatix.lfvp.trending.presentation.focus.FocusableViewHolder
import be.pellatix.lfvp.trending.presentation.focus.getYPositionInWindow
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingItemViewState.Playable
import be.pellatix.lfvp.uicomponents.utils.getAttributeColor
import be.pellatix.lfvp.uicomponents.utils.getAttributePixelSizeValue

internal class TrendingPlayableItemViewHolder(
    view: LfvpPopcornVideoPlayerView,
    val binding: TrendingItemBinding,
    val listener: TrendingItemsAdapter,
) : RecyclerView.ViewHolder(binding.root), PlayableViewHolder, FocusableViewHolder,
    TrendingVideoPlayerWrapper.Listener {

    /**
     * The wrapper is sized to MATCH_PARENT in both directions so it fills the container it is
     * placed into.
     */
    val trendingVideoPlayer = TrendingVideoPlayerWrapper(binding.root.context, view).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    val roundedCornersRadius: Float by lazy {
        binding.root.context.getAttributePixelSizeValue(
            R.attr.trendingRoundedCornersRadius,
            -1,
        ).toFloat()
    }

    val placeholder by lazy {
        val color = binding.root.context.getAttributeColor(
            be.pellatix.lfvp.designtokens.common.R.attr.baseColorUiDark4Token,
        )
        ColorDrawable(color)
    }

    /**
     * Click handlers read this when they fire, so it must hold the bound item; while it is null
     * the id-based clicks do nothing.
     */
    var item: Playable? = null

    init {
        // The play button, title and poster all lead to the same detail action with the item id,
        // while the my-list button and the header trigger their own actions.
        binding.trendingDetailPlayButton.setOnClickListener(
            DebounceOnClickListener {
                item?.let {
                    listener.listener?.viewModel?.goToDetail(it.id)
                }
            },
        )

        binding.trendingDetailMylistButton.setOnClickListener(
            DebounceOnClickListener {
                item?.let {
                    listener.listener?.viewModel?.onMyListClicked(it.id)
                }
            },
        )

        binding.trendingDetailTitle.setOnClickListener(
            DebounceOnClickListener {
                item?.let {
                    listener.listener?.viewModel?.goToDetail(it.id)
                }
            },
        )

        binding.trendingDetailPosterImage.setOnClickListener(
            DebounceOnClickListener {
                item?.let {
                    listener.listener?.viewModel?.goToDetail(it.id)
                }
            },
        )

        binding.trendingHeader.setOnClickListener(
            DebounceOnClickListener {
                item?.let {
                    listener.listener?.viewModel?.goToFilteredView(it.id)
                }
            },
        )

        binding.trendingUnfocusedTouchInterceptor.setOnClickListener(
            DebounceOnClickListener {
                // The position is read at click time, so it reflects where the holder currently
                // sits in the adapter rather than where it was first bound.
                val position = bindingAdapterPosition
                listener.listener?.viewModel?.onUnfocusedPlayerClicked(position)
            },
        )

        // Makes the player's mute, completion, release and position-save callbacks arrive at the
        // overrides below.
        trendingVideoPlayer.listener = this

        binding.trendingVideoPlayer.setView(trendingVideoPlayer)
    }

    override fun cleanup() {
        // Drops the player's view state so it no longer refers to this holder's last item.
        trendingVideoPlayer.playableViewState = null
    }

    override fun getFocusPointYPositionInWindow(): Int {
        // Returns the vertical centre of the player in window coordinates, for example a top of
        // 300 and a height of 400 give 500.
        val y = trendingVideoPlayer.getYPositionInWindow().toInt()
        val halfHeight = trendingVideoPlayer.height / 2
        return y + halfHeight
    }

    override fun pause() {
        trendingVideoPlayer.videoPlayerView.pause()
    }

    override fun savePlayerPosition(
        playableId: String,
        position: Double,
    ) {
        // Forwards the playable id and playback position unchanged to the view model.
        listener.listener?.viewModel?.savePlayerPosition(playableId, position)
    }

    override fun onMuteToggleClicked() {
        listener.listener?.viewModel?.onMuteToggleClicked()
    }

    override fun onPlayerCompleted(playableId: String) {
        listener.listener?.viewModel?.onPlayerCompleted(playableId)
    }

    override fun onPlayerReleased(playableId: String) {
        listener.listener?.viewModel?.onPlayerReleased(playableId)
    }
}
