/*
 * Binds one trending feed item to a video player. The given player view is wrapped in a full-size
 * TrendingVideoPlayerWrapper that replaces a layout stub, and the holder registers as that
 * wrapper's listener. Player events and taps on the unfocused-item interceptor are forwarded to
 * the view model, which is reached through the adapter's listener. Focus logic reads the player's
 * vertical centre in the window, and pause and cleanup act on the wrapped player view.
 */
package be.pellatix.lfvp.trending.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.common.DebounceOnClickListener
import be.pellatix.lfvp.common.setView
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.trending.R
import be.pellatix.lfvp.trending.databinding.TrendingFilteredItemBinding
import be.pellatix.lfvp.trending.playerwrapper.TrendingVideoPlayerWrapper
import be.pellatix.lfvp.trending.presentation.focus.FocusableViewHolder
import be.pellatix.lfvp.trending.presentation.focus.getYPositionInWindow

internal class TrendingFilteredItemViewHolder(
    playerView: LfvpPopcornVideoPlayerView,
    val binding: TrendingFilteredItemBinding,
    private val listener: TrendingFilteredItemsAdapter,
) : RecyclerView.ViewHolder(binding.root),
    FocusableViewHolder,
    PlayableViewHolder, TrendingVideoPlayerWrapper.Listener {

    /**
     * Resolved from resources once, on first access, as a pixel dimension; the adapter turns it
     * back into a Float with toFloat.
     */
    val roundedCornersRadius: Number
        by lazy { binding.root.context.resources.getDimension(R.dimen.lfvp_teaser_rounded_corners_radius) }

    val trendingVideoPlayer = TrendingVideoPlayerWrapper(binding.root.context, playerView).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }.also {
        binding.trendingUnfocusedTouchInterceptor.setOnClickListener(DebounceOnClickListener { onFeedItemClicked() })
        // The player wrapper takes the place of the stub in the layout
        binding.trendingVideoPlayer.setView(it)
        // Routes the wrapper's callbacks back to this holder's overrides below.
        it.listener = this
    }

    override fun getFocusPointYPositionInWindow(): Int {
        val playerYPositionInWindow = trendingVideoPlayer.getYPositionInWindow().toInt()
        // The focus point is the player's vertical centre: a top at 300 px with a height of 400 px
        // gives 500.
        return playerYPositionInWindow + (trendingVideoPlayer.height / 2)
    }

    override fun pause() {
        trendingVideoPlayer.videoPlayerView.pause()
    }

    override fun cleanup() {
        // Saving comes first, while the player view has not yet been cleaned up.
        trendingVideoPlayer.savePlayerPosition()
        trendingVideoPlayer.videoPlayerView.cleanup(true)
    }

    private fun onFeedItemClicked() {
        // Every callback here is dropped when the adapter has no listener or view model.
        listener.listener?.viewModel?.onUnfocusedPlayerClicked(bindingAdapterPosition)
    }

    override fun savePlayerPosition(playableId: String, currentPosition: Double) {
        listener.listener?.viewModel?.savePlayerPosition(playableId, currentPosition)
    }

    override fun onPlayerReleased(playableId: String) {
        listener.listener?.viewModel?.onPlayerReleased(playableId)
    }

    override fun onMuteToggleClicked() {
        listener.listener?.viewModel?.onMuteToggleClicked()
    }

    override fun onPlayerCompleted(playableId: String) {
        listener.listener?.viewModel?.onPlayerCompleted(playableId)
    }
}
