/*
 * Shows a button that opens a themed popup menu listing a disable entry followed by one entry per
 * subtitle track, and reports the chosen track to a listener. Assigning subtitles rebuilds the
 * labels, loadSubtitles marks which entry is checked, and a menu click updates that mark and
 * passes the matching track, or null for the disable entry, to the listener. Menu item ids equal
 * label positions, which sit one ahead of positions in subtitles.
 */
package net.pellatix.popcorn.subtitles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import net.pellatix.popcorn.extension.getResId
import net.pellatix.popcorn.extension.setSelected
import net.pellatix.popcorn.player.Player

/**
 * JvmOverloads emits the one-, two- and three-argument constructors that layout inflation needs,
 * and the default style attribute gives the button its look.
 */
class SubtitlesSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.videoPlayerSubtitlesButtonStyle
) : AppCompatImageView(
    context, attrs, defStyleAttr
), View.OnClickListener {

    var subtitles: List<Player.Video.Subtitle> = emptyList()
        set(value) {
            field = value
            // Slot 0 holds the disable label, so slot i maps to value[i - 1]; two tracks give
            // three labels.
            languages = Array(value.size + 1) { i ->
                if (i == 0) {
                    context.getString(R.string.video_player_disable_subtitles)
                } else {
                    val subtitle = value[i - 1]
                    val language = subtitle.language.displayLanguage
                    // A track whose locale yields no display language is labelled as closed
                    // captions instead.
                    if (language.isEmpty()) {
                        context.getString(
                            R.string.video_player_closed_captions
                        )
                    } else {
                        language.capitalize()
                    }
                }
            }
        }

    var listener: Listener? = null

    // Index 0 is the "disable subtitles" entry
    private var selectedIndex = 0
    private var languages = emptyArray<String>()

    init {
        setOnClickListener(this)
    }

    fun loadSubtitles(subtitles: Player.Video.Subtitle) {
        // A track not in the list gives indexOf -1, so the disable entry at 0 becomes checked.
        selectedIndex = this.subtitles.indexOf(subtitles) + 1
    }

    override fun onClick(v: View?) {
        v ?: return

        PopupMenu(
            ContextThemeWrapper(
                context,
                context.getResId(R.attr.videoPlayerSubtitlePopupMenuStyle)
            ),
            v
        ).apply {

            // Add languages to menu
            languages.forEachIndexed { index, item ->
                menu.add(0, index, index, item)
                    .setSelected(context, index == selectedIndex)
            }

            setOnMenuItemClickListener { index ->
                selectedIndex = index.itemId
                // Choosing item 0 calls getOrNull(-1), which passes null to mean subtitles are
                // turned off.
                listener?.onSubtitlesSelected(subtitles.getOrNull(selectedIndex - 1))
                true
            }
            show()
        }
    }

    interface Listener {
        fun onSubtitlesSelected(subtitle: Player.Video.Subtitle?)
    }
}
