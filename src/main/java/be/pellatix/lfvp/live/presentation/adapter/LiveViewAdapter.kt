/*
 * Binds a list of live-channel view states to RecyclerView rows and turns taps on a row's buttons
 * into Listener calls that carry that row's channel. The list is diffed by channel id, and stable
 * item ids come from that same id, so a channel keeps its row identity when the list is reordered.
 * A full bind sets the logo, selection, EPG and the play/pause and seek buttons from the view
 * state. A bind carrying the EPG payload refreshes only the EPG, with animation. The focus
 * listener is handed to every view holder this adapter creates.
 */
package be.pellatix.lfvp.live.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.common.loadRemoteImage
import be.pellatix.lfvp.designsystem.buttons.LfvpIconButton
import be.pellatix.lfvp.live.R
import be.pellatix.lfvp.live.domain.LinearChannel
import be.pellatix.lfvp.live.presentation.ChannelItemViewHolder
import be.pellatix.lfvp.live.presentation.viewstate.LiveChannelViewState
import be.pellatix.vtmgo.features.live.VtmGoLiveStringProvider

internal class LiveViewAdapter(
    private val listener: Listener,
    private val focusListener: OnFocusChangeListener
) : ListAdapter<LiveChannelViewState, RecyclerView.ViewHolder>(Diff) {

    private val stringProvider = VtmGoLiveStringProvider

    init {
        // Stable ids require getItemId to return the same value for the same item across list
        // updates; here that value is derived from channelId, the same key Diff uses to match
        // items.
        setHasStableIds(true)
    }

    /**
     * Every position uses the one channel-row layout, so the view type is the layout resource id
     * itself and onCreateViewHolder can inflate it directly.
     */
    override fun getItemViewType(position: Int): Int = R.layout.live_fragment_rcv_channel_item

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each callback receives the holder's position and looks the channel up with getItem
            // at tap time, so it reports whichever item sits at that position in the current list.
            // The resolutions callback ignores its second argument.
            R.layout.live_fragment_rcv_channel_item ->
                ChannelItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(viewType, parent, false),
                    stringProvider = stringProvider,
                    onChannelClicked = { position ->
                        val channel = getItem(position)
                            .channel

                        listener.onListItemClicked(channel)
                    },
                    onPlayPauseClicked = { position ->
                        val channel = getItem(position)
                            .channel

                        listener.onPlayPauseButtonClick(channel)
                    },
                    onResolutionsButtonClicked = { position, _ ->
                        val channel = getItem(position)
                            .channel

                        listener.onResolutionsButtonClick(channel)
                    },
                    onSeekToStartClicked = { position ->
                        val channel = getItem(position)
                            .channel

                        listener.onSeekToStartClicked(channel)
                    },
                    onSeekToLiveClicked = { position ->
                        val channel = getItem(position)
                            .channel

                        listener.onSeekToLiveClicked(channel)
                    },
                    focusListener
                )
            else -> throw IllegalArgumentException(
                "onCreateViewHolder(): Invalid viewType ${parent.resources.getResourceEntryName(viewType)} for LiveViewAdapter"
            )
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids follow the channel, so a row keeps its id when it moves to another position.
        return getItem(position).channel.channelId.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates ChannelItemViewHolder, so this cast holds for every
        // holder this adapter binds.
        holder as ChannelItemViewHolder
        val viewState = getItem(position)
        val channel = viewState.channel

        val showTimeTrack = true
        holder.timeTxt.isVisible = showTimeTrack
        holder.progBar.isVisible = showTimeTrack
        // Rows at even positions (0, 2, 4) are activated and odd rows are not, so the activated
        // state alternates down the list.
        holder.itemView.isActivated = holder.bindingAdapterPosition % 2 == 0
        holder.logoImg.loadRemoteImage(channel.channelLogoUrl)
        holder.logoImg.contentDescription = channel.name

        val resolutionsButton = holder.resolutionsButton

        // The resolutions button can be absent from the layout; the safe call then skips it.
        resolutionsButton?.isVisible = viewState.canChangeResolution

        val isSelected = viewState.selected
        holder.itemView.isSelected = isSelected
        holder.progBar.isSelected = isSelected
        // A full bind draws the EPG without animation; only the payload path below animates it.
        holder.updateEPG(viewState, anim = false)

        holder.playPauseButton?.let { button ->
            if (isSelected) {
                button.isVisible = true
                val isPlaying = viewState.isPlaying
                val iconRes = if (isPlaying) holder.icPause else holder.icPlay
                button.bind(
                    LfvpIconButton.Icon(iconRes),
                )
                button.contentDescription =
                    with (stringProvider) {
                        button.context.getString(
                            if (isPlaying) pauseButtonLabel else playButtonLabel
                        )
                    }
            } else {
                // Unselected rows hide play/pause with isInvisible, which keeps its space in the
                // layout, while the seek button below uses isGone and gives its space up.
                button.isInvisible = true
            }
        }
        holder.seekButton?.let { button ->
            val canSeekToLive = viewState.canSeekToLive
            val canSeekToStart = viewState.canSeekToStart
            // When neither seek direction is possible, the button leaves the layout and its click
            // handler is cleared, so a recycled row cannot fire a handler bound to an earlier
            // channel.
            if (!canSeekToLive && !canSeekToStart) {
                button.isGone = true
                button.setOnClickListener(null)
            } else {
                button.isVisible = true
                // Seek to start wins when both are possible: with canSeekToStart = true and
                // canSeekToLive = true, the row shows the seek-to-start icon and label, and taps
                // call onSeekToStartClicked.
                val iconRes = if (canSeekToStart) holder.icSeekToStart else holder.icSeekToLive
                button.bind(
                    LfvpIconButton.Icon(iconRes)
                )
                button.contentDescription =
                    with (stringProvider) {
                        button.context.getString(
                            if (canSeekToStart) {
                                seekToStartButtonLabel
                            } else {
                                seekToLiveButtonLabel
                            }
                        )
                    }
                // The handler captures channel and canSeekToStart from this bind, so each rebind
                // replaces it with current values.
                button.setOnClickListener {
                    if (canSeekToStart) {
                        listener.onSeekToStartClicked(channel)
                    } else {
                        listener.onSeekToLiveClicked(channel)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as ChannelItemViewHolder
        // The payload is a string marker. When it is present, only the EPG is refreshed, with
        // animation; otherwise super falls back to the full two-argument bind above.
        if (payloads.contains("EPG_UPDATE")) {
            // EPG Update
            val viewState = getItem(position)
            holder.updateEPG(viewState, true)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    interface OnFocusChangeListener {
        fun onChannelFocused()
        fun onChannelLostFocus()
    }

    /**
     * Each callback receives the LinearChannel of the tapped row rather than a position.
     */
    interface Listener {
        fun onListItemClicked(channel: LinearChannel)
        fun onPlayPauseButtonClick(channel: LinearChannel)
        fun onSeekToStartClicked(channel: LinearChannel)
        fun onSeekToLiveClicked(channel: LinearChannel)
        fun onResolutionsButtonClick(channel: LinearChannel)
    }

    companion object {
        private val Diff = object : DiffUtil.ItemCallback<LiveChannelViewState>(){
            // Items match by channelId, the same key getItemId hashes, so diffing and stable ids
            // agree on which row is which.
            override fun areItemsTheSame(
                oldItem: LiveChannelViewState,
                newItem: LiveChannelViewState
            ): Boolean = oldItem.channel.channelId == newItem.channel.channelId

            // Contents are compared with the view state's equals, so whatever that equality covers
            // decides when a matched row is rebound.
            override fun areContentsTheSame(
                oldItem: LiveChannelViewState,
                newItem: LiveChannelViewState
            ): Boolean =  oldItem == newItem
        }
    }
}
