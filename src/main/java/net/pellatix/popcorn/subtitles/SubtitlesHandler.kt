/*
 * Shows the subtitle cue matching the player's stream position in a TextView and repeats this
 * every 100 ms through Handler messages. startStopSubtitles starts or stops that loop. Each pass
 * finds the cue through currentCue, updates the text, alignment and gravity, may speak new text,
 * and reposts itself. currentIndex is a cursor that moves forward as the position passes cue ends,
 * and setting player or cues resets it to -1. The class also serves as its TextToSpeech init
 * listener.
 */
package net.pellatix.popcorn.subtitles

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.speech.tts.TextToSpeech
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import java.util.Locale
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.subtitles.entity.Cue

/**
 * Messages run on the constructing thread's looper, or on the main looper if that thread has none;
 * textView's layout params must be FrameLayout.LayoutParams because showSubtitles casts them.
 */
class SubtitlesHandler(
    private val textView: TextView,
    ttsFactory: (TextToSpeech.OnInitListener) -> TextToSpeech = {
        TextToSpeech(textView.context.applicationContext, it)
    }
) : Handler(Looper.myLooper() ?: Looper.getMainLooper()), TextToSpeech.OnInitListener {

    private val tts = ttsFactory(this)

    var player: Player? = null
        set(value) {
            field = value
            reset()
        }
    // Falls back to 0.0 when there is no player.
    private val position: Double
        get() = player?.streamPosition ?: 0.0

    var cues: List<Cue> = emptyList()
        set(value) {
            field = value
            reset()
        }

    @VisibleForTesting
    internal var currentIndex = -1

    var ttsEnabled: Boolean = false

    // Hides the view first, so it stays invisible with no cue or during ads; text and speech
    // change only when the cue text differs, so a cue isn't re-spoken each tick.
    private fun showSubtitles() {
        textView.visibility = View.INVISIBLE
        if (player?.isPlayingAds != true) {
            currentCue?.let {
                textView.visibility = View.VISIBLE
                if (textView.text != it.text) {
                    textView.setText(it.text)
                    if (ttsEnabled) {
                        tts.speak(
                            it.text.toString().replace("\n", " "),
                            TextToSpeech.QUEUE_ADD,
                            null,
                            null
                        )
                    }
                }
                textView.textAlignment = it.alignment.text
                textView.gravity = Gravity.BOTTOM or it.alignment.view
                textView.layoutParams = (textView.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.BOTTOM or it.alignment.view
                }
            }
        }
        sendEmptyMessageDelayed(UPDATE_MSG, 100)
    }

    // Relies on cues being in time order. Example with cues 0–2 and 3–5, index -1 and position 4:
    // index -1 is skipped to 0, 4 > 2 moves to 1, and 3 ≤ 4 ≤ 5 returns the second cue. At
    // position 2.5, index 1 stops in the gap and returns null. Past the last cue the index ends at
    // cues.size.
    @VisibleForTesting
    internal val currentCue: Cue?
        get() {
            var result: Cue? = null
            while (currentIndex < cues.size) {
                val currentCue = cues.getOrNull(currentIndex)
                if (currentCue == null) {
                    currentIndex++
                } else if (position < currentCue.start) {
                    if (currentIndex < 1) {
                        break
                    }
                    // go back, if seeked back or to another part
                    if (position < cues.getOrNull(currentIndex - 1)?.end ?: 0.0) {
                        reset()
                    } else {
                        break
                    }
                } else if (position <= currentCue.end) {
                    result = currentCue
                    break
                } else if (position > currentCue.end) {
                    currentIndex++
                }
            }
            return result
        }

    var currentSubtitleLanguage: String? = null
        set(value) {
            field = value
            value?.let {
                tts.language = Locale(it)
            }

        }

    fun reset() {
        currentIndex = -1
    }

    // Clears pending updates first so calls never run two loops; a null player fails the isEnded
    // check and hides the view.
    fun startStopSubtitles() {
        removeMessages(UPDATE_MSG)
        if (player?.isEnded == false && cues.isNotEmpty()) {
            showSubtitles()
        } else {
            textView.visibility = View.GONE
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        showSubtitles()
    }

    // Applies a language that was set before the engine finished initialising.
    override fun onInit(status: Int) {
        currentSubtitleLanguage?.let {
            tts.language = Locale(it)
        }
    }

    companion object {
        private const val UPDATE_MSG = 123
    }
}
