package net.pellatix.popcorn.subtitles

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.subtitles.entity.Cue

/**
 * Shows the subtitle cue at the player's position over the video (and reads it aloud when text to
 * speech is on), through a SubtitlesHandler.
 */
class SubtitlesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textView = TextView(context, attrs, defStyleAttr).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        visibility = View.GONE
    }

    private val handler = SubtitlesHandler(textView)

    init {
        addView(textView)
    }

    var ttsEnabled: Boolean
        get() = handler.ttsEnabled
        set(value) {
            handler.ttsEnabled = value
        }

    fun setPlayer(player: Player?) {
        handler.player = player
        handler.startStopSubtitles()
    }

    /**
     * The chosen subtitle; its language is the one text to speech reads in.
     */
    fun showCue(subtitle: Player.Video.Subtitle) {
        handler.currentSubtitleLanguage = subtitle.language
    }

    fun setCues(cues: List<Cue>) {
        handler.cues = cues
        handler.startStopSubtitles()
    }

    fun clearSubtitle() {
        handler.cues = emptyList()
        handler.startStopSubtitles()
        textView.text = null
    }
}

/**
 * The text alignment of a cue's alignment.
 */
internal val Cue.Alignment.text: Int
    get() = when (this) {
        Cue.Alignment.START -> View.TEXT_ALIGNMENT_TEXT_START
        Cue.Alignment.MIDDLE -> View.TEXT_ALIGNMENT_CENTER
        Cue.Alignment.END -> View.TEXT_ALIGNMENT_TEXT_END
    }

/**
 * The horizontal gravity of a cue's alignment.
 */
internal val Cue.Alignment.view: Int
    get() = when (this) {
        Cue.Alignment.START -> Gravity.START
        Cue.Alignment.MIDDLE -> Gravity.CENTER_HORIZONTAL
        Cue.Alignment.END -> Gravity.END
    }
