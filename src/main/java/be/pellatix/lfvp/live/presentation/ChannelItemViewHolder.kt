/*
 * Binds one live-channel row of a RecyclerView. It wires the row's buttons and the row itself to
 * callbacks that take the item's position, and it slides the row sideways when it gains or loses
 * focus. updateEPG finds the broadcast airing right now and shows its title, its time range and
 * how far it has progressed. The clock is read on each call, so the adapter must call updateEPG
 * again for the progress bar and the current programme to move on.
 */
package be.pellatix.lfvp.live.presentation

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.common.DebounceOnClickListener
import be.pellatix.lfvp.designsystem.buttons.LfvpIconButton
import be.pellatix.lfvp.live.R
import be.pellatix.lfvp.live.presentation.adapter.LiveViewAdapter
import be.pellatix.lfvp.live.presentation.viewstate.LiveChannelViewState
import be.pellatix.vtmgo.features.live.VtmGoLiveStringProvider
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

internal class ChannelItemViewHolder(
    view: View,
    private val stringProvider: VtmGoLiveStringProvider,
    private val onChannelClicked: (position: Int) -> Unit,
    private val onPlayPauseClicked: (position: Int) -> Unit,
    private val onResolutionsButtonClicked: (position: Int, anchor: View) -> Unit,
    private val onSeekToStartClicked: (position: Int) -> Unit,
    private val onSeekToLiveClicked: (position: Int) -> Unit,
    private val focusListener: LiveViewAdapter.OnFocusChangeListener,
) : RecyclerView.ViewHolder(view) {

    /**
     * Resolved lazily, so each theme attribute is looked up only on first read and then cached for
     * this holder.
     */
    val icPlay by lazy { view.context.getAttributeResourceId(R.attr.liveChannelItemPlayIcon) }
    val icPause by lazy { view.context.getAttributeResourceId(R.attr.liveChannelItemPauseIcon) }
    val icSeekToStart by lazy { view.context.getAttributeResourceId(R.attr.liveChannelItemSeekToStartIcon) }
    val icSeekToLive by lazy { view.context.getAttributeResourceId(R.attr.liveChannelItemSeekToLiveIcon) }

    /**
     * Pixel offset the focused row slides left by; lazy, so the dimension is read on first focus
     * change.
     */
    private val animationOffset by lazy {
        view.context.resources
            .getDimensionPixelSize(R.dimen.live_channels_translation_offset)
    }

    /**
     * findViewById gives null when the inflated layout lacks this id, so the three buttons are
     * nullable and every use below goes through ?.
     */
    val playPauseButton: LfvpIconButton? =
        view.findViewById(R.id.live_fragment_rcv_channel_item_play_pause)
    val resolutionsButton: LfvpIconButton? =
        view.findViewById(R.id.live_fragment_rcv_channel_item_resolutions)
    val seekButton: LfvpIconButton? =
        view.findViewById(R.id.live_fragment_rcv_channel_item_seek_to_start)
    val titleTxt: AppCompatTextView =
        view.findViewById(R.id.live_fragment_rcv_channel_item_title_txt)
    val timeTxt: AppCompatTextView =
        view.findViewById(R.id.live_fragment_rcv_channel_item_time_txt)
    val logoImg: ImageView =
        view.findViewById(R.id.live_fragment_rcv_channel_item_logo_img)
    val progBar: ProgressBar =
        view.findViewById(R.id.live_fragment_rcv_channel_item_progbar)

    init {
        resolutionsButton?.contentDescription =
            view.context.getString(stringProvider.resolutionButtonLabel)
        playPauseButton?.setOnClickListener {
            itemPosition { position ->
                onPlayPauseClicked(position)
            }
        }
        resolutionsButton?.setOnClickListener { v ->
            itemPosition { position ->
                onResolutionsButtonClicked(position, v)
            }
        }
        // Only the whole-row click is debounced; play/pause and resolution clicks reach their
        // callbacks on every tap.
        view.setOnClickListener(
            DebounceOnClickListener {
                itemPosition { position ->
                    onChannelClicked(position)
                }
            },
        )
        // The focus listener is told of the change before the row animates.
        view.setOnFocusChangeListener { v, hasFocus ->
            bindingAdapterPosition.let { pos ->
                if (hasFocus) {
                    focusListener.onChannelFocused()
                } else {
                    focusListener.onChannelLostFocus()
                }

                v.clearAnimation()
                try {
                    if (hasFocus) {
                        // With an offset of 24 px, the focused row moves to translationX -24 over
                        // 200 ms; losing focus animates it back to 0.
                        v.animate()
                            .translationX(-animationOffset.toFloat())
                            .setDuration(200)
                            .start()
                    } else {
                        v.animate()
                            .translationX(0f)
                            .setDuration(200)
                            .start()
                    }
                } catch (e: java.lang.Exception) {
                    // Animation failures are ignored
                }
            }
        }
    }

    /**
     * Picks the first broadcast in list order that is airing now; broadcasts missing a start or
     * end time are never chosen.
     */
    fun updateEPG(state: LiveChannelViewState, anim: Boolean = true) {
        val context = itemView.context
        val now = System.currentTimeMillis()
        val currentBroadcastChoice =
            state.channel.broadcasts.firstOrNull { program ->
                val startsAt = program.startsAt ?: return@firstOrNull false
                val endsAt = program.endsAt ?: return@firstOrNull false
                // The interval is half-open: at the exact end instant a programme is no longer
                // current, and one starting at that instant is.
                now >= startsAt.getTime() && now < endsAt.getTime()
            }

        var percentProgressWithinTheHour: Int = 0
        if (currentBroadcastChoice != null) {
            val nowSeconds =
                TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
            val startTimeSeconds = (( currentBroadcastChoice.startsAt )?.getTime() ?: run {
                null
            })?.let { TimeUnit.SECONDS.convert(it, TimeUnit.MILLISECONDS) }
            val endTimeSeconds = (( currentBroadcastChoice.endsAt )?.getTime() ?: run {
                null
            })?.let { TimeUnit.SECONDS.convert(it, TimeUnit.MILLISECONDS) }

            // This is the percentage of the broadcast's own length, not of an hour. Example: start
            // 20:00, end 21:00, now 20:15 gives 900 / 3600 * 100 = 25.
            percentProgressWithinTheHour = if (startTimeSeconds != null && endTimeSeconds != null) {
                (((nowSeconds - startTimeSeconds) / (endTimeSeconds - startTimeSeconds).toFloat()) * 100).roundToInt()
            } else {
                0
            }
        }

        // The anim flag picks the animated setProgress overload; without it the bar jumps straight
        // to the value.
        if (anim) {
            progBar.setProgress(percentProgressWithinTheHour, true)
        } else {
            progBar.setProgress(percentProgressWithinTheHour)
        }

        // With no current broadcast, the time text is hidden and the title uses the fallback
        // string.
        val currentBroadcastVisibility =
            if (currentBroadcastChoice == null) View.GONE else View.VISIBLE
        timeTxt.visibility = currentBroadcastVisibility

        titleTxt.text = if (currentBroadcastChoice != null) {
            currentBroadcastChoice.name
        } else {
            context.getString(stringProvider.channelItemFallbackTitle)
        }

        if (currentBroadcastChoice != null) {
            // Produces text such as "20:00 - 21:00", with each time formatted by DateUtils in the
            // device's time style.
            val pattern = "%s - %s"

            val sTime = ( currentBroadcastChoice.startsAt )?.getTime()?.let {
                DateUtils.formatDateTime(context, it, DateUtils.FORMAT_SHOW_TIME)
            }

            val eTime = ( currentBroadcastChoice.endsAt )?.getTime()?.let {
                DateUtils.formatDateTime(context, it, DateUtils.FORMAT_SHOW_TIME)
            }

            val buttonString = String.format(
                pattern,
                sTime,
                eTime,
            )
            // The text is only set when a broadcast is current; otherwise the old text stays, but
            // the view is GONE.
            timeTxt.text = buttonString
        }
    }
}
