package net.pellatix.popcorn.subtitles.entity

/**
 * One subtitle cue: its text, shown from [start] to [end] (seconds), with the WebVTT settings
 * line, position and size (percentages, -1 when not set) and the text alignment.
 */
data class Cue(
    val text: CharSequence,
    val start: Double,
    val end: Double,
    val line: Int = -1,
    val position: Int = -1,
    val alignment: Alignment = Alignment.START,
    val size: Int = -1,
) {
    enum class Alignment {
        START,
        MIDDLE,
        END,
    }
}
